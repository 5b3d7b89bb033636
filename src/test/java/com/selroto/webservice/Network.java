package com.selroto.webservice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import okhttp3.Dispatcher;

/**
 * Lets every call the app sent reach the server stand-in, and every answer reach the screen. The
 * clock moves a frame at a time, so the home screen's endless animations end no wait.
 */
public final class Network {

    private Network() {
    }

    /**
     * Waits for three quiet rounds in a row, since an answer handled on the main looper may start
     * a further call.
     */
    public static void settle() {
        Dispatcher dispatcher = WebServiceHandler.client.dispatcher();
        long deadline = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("calls still running after 10 s");
            }
            try {
                // Gives OkHttp's worker threads real time to finish their calls.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
