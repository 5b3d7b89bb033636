/*
 * Drives the main screen and the screens reached from it under Robolectric, asserting on the
 * views, popups and intents that each tap produces. Most tests first set up a logged-in user with
 * a starting wallet through loggedIn, then build the main activity through main() and act on its
 * list rows and buttons. They read back the started activity or intent through next or nextIntent.
 * Several checks read static views held on MainActivity, so they see whichever main screen was
 * built last. Push handling and the star animation are driven directly, through a service instance
 * and through the main looper's clock.
 */
package com.selroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selroto.activity.ActivityComingSoon;
import com.selroto.activity.ActivityFullAndHalfsangam;
import com.selroto.activity.ActivityGameRates;
import com.selroto.activity.ActivityHowToPlay;
import com.selroto.activity.ActivityLogin;
import com.selroto.activity.ActivityLogin1;
import com.selroto.activity.ActivityNoticeBoard;
import com.selroto.activity.ActivityNotification;
import com.selroto.activity.ActivityTransactionDetails;
import com.selroto.activity.MainActivity;
import com.selroto.activity.StarAnimationView;
import com.selroto.fragment.ActivityPoints;
import com.selroto.fragment.ActivityRedboxPoints;
import com.selroto.services.FireBaseMessagingService;
import com.selroto.webservice.Network;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen, the game tiles and the screens the main screen's navigation opens.
 */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsWalletHelpLineAndMarketsInTheLiveLayout() throws Exception {
        // The user starts with 300 points, and the successful 200-point transaction posted next is
        // what brings the wallet shown below to 500.
        String userId = loggedIn(300);
        serverPost("transaction-data", "{\"transaction_id\":\"TID1\",\"amount\":\"200\",\"user_id\":\"" + userId
                + "\",\"payment_mode\":\"paytm\",\"transaction_status\":\"Success\"}");
        MainActivity main = main();

        assertEquals("500", MainActivity.tvWallet.getText().toString());
        assertShows("Help Line 9876543210", main, R.id.adminMobileNo);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutPhoneNo).getVisibility());
        assertEquals(View.VISIBLE, MainActivity.layoutWallet.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.playRoulette.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.demoMarket).getVisibility());

        ListView markets = main.findViewById(R.id.grid_Home);
        // The server gives three market rows, and the row at index 2 is closed for bidding, so
        // tapping it only raises the closed popup and starts nothing.
        assertEquals(3, markets.getAdapter().getCount());
        tapRow(main, R.id.grid_Home, 2);
        assertEquals("Bid is closed for today", popUp());

        SwipeRefreshLayout pull = main.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling
        // onRefresh directly fires the refresh that a pull gesture would. Here that refresh
        // restarts MainActivity.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        assertEquals(MainActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void marketRowsShowAPlaceholderForNoResultAndColourTheClosedStatus() {
        loggedIn(0);
        ListView markets = main().findViewById(R.id.grid_Home);
        // Each row is built straight from the adapter with no view to reuse, so getView inflates a
        // fresh row. Index 0 is an open market and index 2 a closed one.
        View open = markets.getAdapter().getView(0, null, markets);
        View closed = markets.getAdapter().getView(2, null, markets);

        assertEquals("SRIDEVI", ((TextView) open.findViewById(R.id.tvMarketName)).getText().toString());
        // Market 0 has no declared result yet, so its row shows the placeholder, while market 1
        // shows its declared result.
        assertEquals("xxx-xx-xxx", ((TextView) open.findViewById(R.id.results)).getText().toString());
        assertEquals("140-56-123", ((TextView) markets.getAdapter().getView(1, null, markets).findViewById(R.id.results)).getText().toString());
        // The status text colour depends only on open versus closed, one fixed colour for each.
        assertEquals(Color.parseColor("#07710b"), ((TextView) open.findViewById(R.id.tvStatusa)).getCurrentTextColor());
        assertEquals(Color.parseColor("#ab0503"), ((TextView) closed.findViewById(R.id.tvStatusa)).getCurrentTextColor());
    }

    @Test
    public void aMarketOpensItsGameTilesAndEachTileItsBidScreen() {
        loggedIn(0);
        MainActivity main = main();
        tapRow(main, R.id.grid_Home, 0);
        // Tapping a market swaps in its dashboard and sets the shared static title to the market
        // name followed by DASHBOARD.
        assertEquals("SRIDEVI DASHBOARD", MainActivity.textview_title.getText().toString());

        // The three arrays are parallel: tile i must start screens[i] with gameType games[i]. That
        // sends the five plain games to ActivityPoints, the two sangams to
        // ActivityFullAndHalfsangam and the last three to ActivityRedboxPoints.
        int[] tiles = {R.id.rlSingle, R.id.rlJodi, R.id.rlSinglePatti, R.id.rlDoublePatti, R.id.rlTriplePatti,
                R.id.rlHalfSangam, R.id.rlFullSangam, R.id.rlSpDpTp, R.id.rlRedBracket, R.id.rlRedBox};
        String[] games = {"Single", "Jodi", "Single Patti", "Double Patti", "Triple Patti", "Half Sangam",
                "Full Sangam", "SP DP TP", "Red Bracket", "Red Box"};
        Class<?>[] screens = {ActivityPoints.class, ActivityPoints.class, ActivityPoints.class, ActivityPoints.class,
                ActivityPoints.class, ActivityFullAndHalfsangam.class, ActivityFullAndHalfsangam.class,
                ActivityRedboxPoints.class, ActivityRedboxPoints.class, ActivityRedboxPoints.class};
        // All ten tiles are clicked in turn on the same dashboard, and each click's intent is
        // checked before the next tile is clicked.
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            Intent intent = nextIntent(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(games[i], intent.getStringExtra("gameType"));
        }
        // Back, as Activity.onBackPressed does it on a device (Robolectric's shadow only finishes).
        main.getFragmentManager().popBackStackImmediate();
        // Popping the dashboard restores the home title and shows the refresh icon again.
        assertEquals("WELCOME", MainActivity.textview_title.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.imgRefrash.getVisibility());
    }

    @Test
    public void marketsAndTilesShownStayUsableWhenTheServerStopsAnswering() {
        loggedIn(0);
        // The activity is built through a controller rather than main(), so that it can be paused
        // and resumed after the server stops. Network.settle follows each phase that sends
        // requests, so their outcome lands before the next step.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Network.settle();
        MainActivity main = controller.get();
        server.stop();
        // The resume triggers a reload that gets no answer, because the server has already
        // stopped.
        controller.pause().resume();
        Network.settle();

        tapRow(main, R.id.grid_Home, 0);
        assertEquals("SRIDEVI DASHBOARD", MainActivity.textview_title.getText().toString());
        click(main, R.id.rlSingle);
        // Markets from the first load still open the dashboard, but with the server gone the
        // Single tile starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Builds the main screen, clicks the given button on it and returns the activity that the
     * click started.
     */
    private static Activity openFromMain(int button) {
        MainActivity main = main();
        click(main, button);
        return next(main);
    }

    @Test
    public void gameRatesListTheServersRates() {
        loggedIn(0);
        Activity rates = openFromMain(R.id.btnGameRates);
        assertEquals(ActivityGameRates.class, rates.getClass());
        // Rows 1 and 7 are checked against the server's rates, and the parent layout only becomes
        // visible once the rates have loaded.
        assertShows("Single", rates, R.id.gamename1);
        assertShows("10 ka 95", rates, R.id.price1);
        assertShows("Full Sangam", rates, R.id.gamename7);
        assertShows("10 ka 100000", rates, R.id.price7);
        assertEquals(View.VISIBLE, rates.findViewById(R.id.layoutParent).getVisibility());
    }

    @Test
    public void howToPlayShowsTheTextAndTheLinkThatOpensTheVideo() {
        loggedIn(0);
        Activity howTo = openFromMain(R.id.btnHowToPlay);
        assertEquals(ActivityHowToPlay.class, howTo.getClass());
        // The title asserted here sits on MainActivity's static title view, which is changed while
        // this screen opens. The expected text is exactly what the code sets.
        assertEquals("How To Pay", MainActivity.textview_title.getText().toString());
        assertFalse(text(howTo, R.id.tvDescription).isEmpty());
        String link = "https://www.youtube.com/watch?v=howtoplay01";
        assertShows(link, howTo, R.id.tvYoutubeLinksURL);

        TextView linkView = howTo.findViewById(R.id.tvYoutubeLinksURL);
        // The link text must carry exactly one URLSpan, and clicking that span must start a VIEW
        // intent for the same URL.
        URLSpan[] spans = ((Spanned) linkView.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(linkView);
        Intent video = nextIntent(howTo);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(link, video.getDataString());
    }

    @Test
    public void noticeBoardShowsTheAdminNumberThatOpensWhatsApp() {
        loggedIn(0);
        Activity notice = openFromMain(R.id.btnNoticeBoard);
        assertEquals(ActivityNoticeBoard.class, notice.getClass());
        assertShows("9876543210", notice, R.id.tvAdminMobile);

        // Tapping the admin number starts a VIEW of a messaging link built from that same number.
        click(notice, R.id.tvAdminMobile);
        assertEquals("https://api.whatsapp.com/send?phone=9876543210", nextIntent(notice).getDataString());
    }

    @Test
    public void notificationsListTheServersNotices() {
        loggedIn(0);
        Activity notices = openFromMain(R.id.btnNotification);
        assertEquals(ActivityNotification.class, notices.getClass());
        ListView list = notices.findViewById(R.id.listNotification);
        // The server has two notices, and row 1 is the second of them, with its description and
        // time shown as sent.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Withdrawals are paid the same day.", ((TextView) row.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("2026-12-05 09:00:00", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void transactionsListTheUsersPayments() throws Exception {
        String userId = loggedIn(0);
        // This transaction's status is Failed, yet it still yields a row, and its id, amount, mode
        // and status come back in that row unchanged.
        serverPost("transaction-data", "{\"transaction_id\":\"TID7\",\"amount\":\"600\",\"user_id\":\"" + userId
                + "\",\"payment_mode\":\"paytm\",\"transaction_status\":\"Failed\"}");
        Activity transactions = openFromMain(R.id.btnTransactions);
        assertEquals(ActivityTransactionDetails.class, transactions.getClass());
        ListView list = transactions.findViewById(R.id.list_bid_history);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("TID7", ((TextView) row.findViewById(R.id.tvTransactionId)).getText().toString());
        assertEquals("600", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("paytm", ((TextView) row.findViewById(R.id.tvPaymentMode)).getText().toString());
        assertEquals("Failed", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }

    /**
     * Builds the messaging service, delivers one data message with a title, message and time, and
     * returns the single notification it posts. The assert fails if zero or several notifications
     * are present.
     */
    private static Notification push() {
        FireBaseMessagingService service = Robolectric.buildService(FireBaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Result")
                .addData("message", "SRIDEVI 140-56-123").addData("time", "12:30").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        return notifications.get(0);
    }

    @Test
    public void aPushMessageBecomesANotificationOpeningTheMainScreenOrLogIn() {
        // With no user logged in, the notification's tap target is the login screen. After
        // loggedIn, the same push targets MainActivity instead.
        Notification loggedOut = push();
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(loggedOut.contentIntent).getSavedIntent().getComponent().getClassName());

        loggedIn(0);
        // push() asserts a count of one on its second call as well, so a second push replaces the
        // shown notification rather than adding another.
        Notification loggedInNotification = push();
        assertEquals("Result", shadowOf(loggedInNotification).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(loggedInNotification.contentIntent).getSavedIntent().getComponent().getClassName());

        // a push with no title and message in its data shows nothing
        Robolectric.buildService(FireBaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").build());
        // Counting again on the same manager shows the empty push left only the notification that
        // was already there.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /** Records where each star is drawn. */
    private static final class StarPositions extends Canvas {
        /**
         * Each translate call records its offsets as "dx,dy", so that two draws can be compared as
         * plain lists.
         */
        final List<String> positions = new ArrayList<>();

        @Override
        public void translate(float dx, float dy) {
            positions.add(dx + "," + dy);
            // The translation is still passed on, so drawing carries on as it would on an ordinary
            // canvas.
            super.translate(dx, dy);
        }
    }

    @Test
    public void starsOfTheHomeScreenMoveAsTimePasses() {
        loggedIn(0);
        StarAnimationView stars = find(main().getWindow().getDecorView(), StarAnimationView.class);
        // they start below the bottom edge and rise into view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        StarPositions before = new StarPositions();
        stars.draw(before);

        // Two more seconds of looper time must move at least one recorded offset, otherwise the
        // two lists would come out equal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StarPositions after = new StarPositions();
        stars.draw(after);
        // The non-empty check makes sure stars were actually drawn at the 30-second mark, so the
        // comparison below compares real positions.
        assertFalse(before.positions.isEmpty());
        assertNotEquals(before.positions, after.positions);
    }

    @Test
    public void theScreensNothingOpensStillOpen() {
        // Neither screen is reached from the main navigation, so each one is started directly.
        ActivityLogin1 login1 = start(ActivityLogin1.class);
        click(login1, R.id.btnLogin);
        // Clicking login stores a JSON array of single-letter strings under "list" in the
        // App_settings preferences.
        assertEquals("[\"R\",\"a\",\"h\",\"u\",\"l\"]",
                login1.getSharedPreferences("App_settings", Context.MODE_PRIVATE).getString("list", ""));

        Activity comingSoon = start(ActivityComingSoon.class);
        assertFalse(comingSoon.isFinishing());
    }
}
