/*
 * Base for the Robolectric UI tests. Each test gets a new BackendServer, whose address is
 * published as the backend.url property, and the server is stopped afterwards. The helpers start
 * activities and follow the intents those activities fire, tap views, list rows and popup-menu
 * entries, and read text, field errors, dialogs and menu titles. Each acting helper (start, click,
 * tapRow, choose) calls Network.settle before returning, so the asserts that follow see the
 * settled screen. loggedIn writes the preferences and must run before the first screen is started.
 */
package com.selroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selroto.activity.MainActivity;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.Network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stub.BackendServer;

/**
 * Runs the app on Robolectric against a fresh server stand-in, and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // frames come only when settle moves the clock: the home screen's animations never end
        ShadowChoreographer.setPaused(true);
        // A new server per test means no users, bids, withdrawals or payments carry over from one
        // test to the next.
        server = new BackendServer(0).start();
        // Published before any screen is started, since tests only start screens after this
        // @Before method has run.
        System.setProperty("backend.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A verified user with points, logged in as the log-in screen leaves one; returns the id. */
    protected String loggedIn(int wallet) {
        // The server wallet is seeded with the same value the preferences copy below; later
        // withdrawal checks rely on the two starting equal.
        String userId = server.addUser("Ravi", "9000000001", "ravi", "secret1", true, wallet);
        SharedPreferenceUtility preferences = SharedPreferenceUtility.getInstance();
        preferences.save("user_id", userId);
        preferences.save("username", "ravi");
        preferences.save("mobile", "9000000001");
        // Stored as a string, so a wallet of 500 becomes "500", which is the form screens show
        // back in tvWallet.
        preferences.save("wallet_amount", "" + wallet);
        preferences.save("isLogin", true);
        return userId;
    }

    /** Posts a JSON body straight to one of the stand-in's paths, as another client would. */
    protected String serverPost(String path, String json) throws IOException {
        // path is only the endpoint name, such as "AddWithdrawl"; the admin/api/v1 prefix and the
        // server address are added here.
        Request request = new Request.Builder().url(server.url() + "/admin/api/v1/" + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        // try-with-resources closes the response after its body is read in full; an HTTP error
        // status comes back as its body text and is not thrown.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A withdrawal another client makes: the server's wallet drops below the one the app holds. */
    protected void withdraw(String userId, int amount) throws IOException {
        // The amount is sent as a JSON string, so 100 becomes "amount":"100"; userId is pasted in
        // as it is and must hold no quotes.
        serverPost("AddWithdrawl", "{\"user_id\":\"" + userId + "\",\"amount\":\"" + amount + "\"}");
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the settle that follows
        // lets the work those steps fire finish before the test sees the screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Network.settle();
        return activity;
    }

    /** Opens the screen the activity started last, as Android would. */
    protected static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second next or nextIntent
        // for the same start fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The class comes from the intent's component, and the same intent is passed on so its
            // extras reach the new screen; an unknown class becomes an AssertionError.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the intent without starting it, so a test can check its action, data or package, or
     * start it by hand.
     */
    protected static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** The main screen with its home list loaded. */
    protected static MainActivity main() {
        return start(MainActivity.class);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // Fails with a clear message when the id is not in the current layout, instead of a
        // NullPointerException on performClick.
        assertNotNull(view);
        view.performClick();
        Network.settle();
    }

    /**
     * No click and no settle: the text only counts once a later click reads the field.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static CharSequence error(Activity activity, int id) {
        // Null when the field shows no error.
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** Taps row `position` of a list. */
    protected static void tapRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // No row view is passed, so the item-click listener gets only the position, with the id
        // set equal to it.
        list.performItemClick(null, position, position);
        Network.settle();
    }

    /** The message of the app's popup (MyApplication.aleartPopUp) showing last. */
    protected static String popUp() {
        // This is whichever dialog Robolectric saw last, so an alert shown after the popup would
        // make the idMsg lookup null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no popup", dialog);
        return ((TextView) dialog.findViewById(R.id.idMsg)).getText().toString();
    }

    /** Taps the OK of the popup showing last. */
    protected static void okPopUp() {
        // click's assertNotNull fails if the latest dialog has no btnOk.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    protected static String alert() {
        assertNotNull("no alert", ShadowAlertDialog.getLatestAlertDialog());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The titles of the popup menu showing last. */
    protected static String menu() {
        ListView list = popupMenuList();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are joined with "|", so two entries give "A|B" and one entry gives its title
            // alone.
            titles.append(i == 0 ? "" : "|").append(((MenuItem) list.getAdapter().getItem(i)).getTitle());
        }
        return titles.toString();
    }

    /** Chooses an entry of the popup menu showing last. */
    protected static void choose(String title) {
        ListView list = popupMenuList();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Titles must match exactly, including case and spaces.
            if (((MenuItem) adapter.getItem(i)).getTitle().toString().equals(title)) {
                list.performItemClick(null, i, i);
                Network.settle();
                return;
            }
        }
        // Reached only when no entry matched; the message lists the titles that were offered.
        fail("no menu entry " + title + " in " + menu());
    }

    private static ListView popupMenuList() {
        // Windows are walked from the newest to the oldest, so the menu shown last wins over the
        // activity's own lists.
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            ListView list = find(windows.get(i), ListView.class);
            // A list counts as a menu only when it has an adapter, at least one item, and a
            // MenuItem as its first item.
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && list.getAdapter().getItem(0) instanceof MenuItem) {
                return list;
            }
        }
        throw new AssertionError("no popup menu is showing");
    }

    /** The first view of a type in a view tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, with the view itself checked before its children, which are visited in
        // index order; returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void assertShows(String expected, Activity activity, int id) {
        assertEquals(expected, text(activity, id));
    }
}
