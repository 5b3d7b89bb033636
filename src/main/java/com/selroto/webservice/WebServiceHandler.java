/*
 * Every public send method builds a request with request(), optionally adds the Authorization
 * header with withHeader(), and passes it to send(), which enqueues it on one shared OkHttpClient.
 * The listener must be set before a call, since send's callback reads it only when the response
 * comes.
 */
package com.selroto.webservice;

import android.content.Context;
import android.util.Log;

import com.selroto.utils.SharedPreferenceUtility;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one call to the server asynchronously and hands the response body to serviceListener on
 * OkHttp's thread. Calls not named "WithOutHeader" carry the AuthKey saved at log-in.
 *
 * When the system property "backend.url" is set (for example http://127.0.0.1:8080), every call
 * goes to that origin with its own path; otherwise to the URL as given.
 */
public class WebServiceHandler {

    /**
     * Shared by all handlers, so they share one connection pool and dispatcher.
     */
    static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public WebServiceListener serviceListener;

    public WebServiceHandler(Context context) {
    }

    /**
     * Keys and values are paired by index; values shorter than keys throws, and extra values are
     * dropped. Keys {"a","b"} with values {"1","2"} give the form a=1&b=2.
     */
    public static FormBody.Builder createBuilder(String[] keys, String[] values) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < keys.length; i++) {
            builder.add(keys[i], values[i]);
        }
        return builder;
    }

    public void post(String url, FormBody.Builder builder) throws IOException {
        send(withHeader(request(url).post(builder.build())));
    }

    public void postWithOutHeader(String url, FormBody.Builder builder) throws IOException {
        send(request(url).post(builder.build()));
    }

    public void postJSON(String url, String body) throws IOException {
        send(withHeader(request(url).post(RequestBody.create(body, JSON))));
    }

    /**
     * Identical to postJSON.
     */
    public void postJSON_getDate(String url, String body) throws IOException {
        postJSON(url, body);
    }

    public void get(String url) throws IOException {
        send(withHeader(request(url)));
    }

    public void getWithOutHeader(String url) throws IOException {
        send(request(url));
    }

    private static Request.Builder request(String url) {
        // A malformed url throws IllegalArgumentException here, before anything is queued.
        HttpUrl target = HttpUrl.get(url);
        String backend = System.getProperty("backend.url");
        if (backend != null) {
            HttpUrl origin = HttpUrl.get(backend);
            // Only scheme, host and port come from the backend origin; the call's own path and
            // query stay, and any path in backend.url is ignored.
            target = target.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        return new Request.Builder().url(target);
    }

    private static Request.Builder withHeader(Request.Builder request) {
        // Reads the key anew for each request; with none saved the header is the empty string.
        return request.header("Authorization", SharedPreferenceUtility.getInstance().get("AuthKey", ""));
    }

    private void send(Request.Builder request) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is only logged; serviceListener is not called.
                Log.e("WebServiceHandler", "call failed: " + call.request().url(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body reaches the listener whatever the HTTP status, so error replies are
                // handed over like any other.
                String body = response.body().string();
                response.close();
                serviceListener.onResponse(body);
            }
        });
    }
}
