/*
 * Exercises the roulette reached from the main screen's roulette button: the slot list, the bid
 * screen and the results list, all fed by the server that the shared base serves. Slot rows are
 * picked by the position constants declared first, and tapping a row either pops a message, opens
 * the declared result or starts bidding. Bidding tests fill the digit grid one row at a time
 * through points. They then check the total, the minimum, the client-side and server-side balance
 * refusals, and the wallet on both the screen and the server.
 */
package com.selroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selroto.activity.MainActivity;
import com.selroto.roulette.Roulette2;
import com.selroto.roulette.RouletteHomeActivity;
import com.selroto.roulette.RoulettePointActivity;
import com.selroto.roulette.RouletteResultActivity;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.Network;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The roulette: slots by time code, bidding on an open slot, and the results.
 */
public class RouletteTest extends AppTest {

    /**
     * These are row positions in the slot list as the server returns it, each named for the state
     * of the slot at that position.
     */
    private static final int DECLARED = 0, CLOSED = 1, OPEN = 2, NOT_YET_OPEN = 3, NOT_STARTED = 4;

    private static RouletteHomeActivity rouletteHome() {
        MainActivity main = main();
        // playRoulette is a static view on MainActivity, so click is given the view itself rather
        // than an activity and an id.
        click(MainActivity.playRoulette);
        return (RouletteHomeActivity) next(main);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void slotsActByTheirTimeCode() {
        loggedIn(500);
        RouletteHomeActivity home = rouletteHome();
        assertShows("500", home, R.id.tvWallet);
        ListView slots = home.findViewById(R.id.listMarketSlot);
        assertEquals(5, slots.getAdapter().getCount());
        // The open slot is drawn at full alpha, while a closed slot is dimmed to half.
        View open = slots.getAdapter().getView(OPEN, null, slots);
        assertEquals("09:30 AM  Bidding is open", cell(open, R.id.tvPoint));
        assertEquals(1f, open.findViewById(R.id.tvPoint).getAlpha(), 0);
        assertEquals(0.5f, slots.getAdapter().getView(CLOSED, null, slots).findViewById(R.id.tvPoint).getAlpha(), 0);

        // The two arrays are parallel: tapping messageSlots[i] must pop messages[i].
        String[] messages = {"Bidding closed, the result comes at 09:35 AM", "Bidding opens at 09:45 AM", "Bidding has not started"};
        int[] messageSlots = {CLOSED, NOT_YET_OPEN, NOT_STARTED};
        for (int i = 0; i < messageSlots.length; i++) {
            tapRow(home, R.id.listMarketSlot, messageSlots[i]);
            assertEquals(messages[i], popUp());
        }

        // A declared slot opens Roulette2, which shows that slot's winning digit.
        tapRow(home, R.id.listMarketSlot, DECLARED);
        Activity result = next(home);
        assertEquals(Roulette2.class, result.getClass());
        assertShows("7", result, R.id.tvWinningDigit);

        tapRow(home, R.id.listMarketSlot, OPEN);
        Intent bidding = nextIntent(home);
        assertEquals(RoulettePointActivity.class.getName(), bidding.getComponent().getClassName());
        // The open slot's id goes both into the market_id extra and into shared preferences under
        // "id".
        assertEquals("3", bidding.getStringExtra("market_id"));
        assertEquals("3", SharedPreferenceUtility.getInstance().get("id", ""));

        click(home, R.id.layoutResult);
        assertEquals(RouletteResultActivity.class.getName(), nextIntent(home).getComponent().getClassName());

        // a refresh that brings no answer leaves the slots shown usable
        server.stop();
        // The refresh sent after the server stops gets no answer, yet the open row still starts
        // bidding, so the failed reload keeps the earlier list.
        click(home, R.id.layoutRefrash);
        tapRow(home, R.id.listMarketSlot, OPEN);
        assertEquals(RoulettePointActivity.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    /** Types points for one digit, as into its row of the grid. */
    private static void points(RoulettePointActivity screen, int digit, String points) {
        // Builds the grid row for the digit and sets the text of its amount field. The asserts
        // that follow expect the on-screen total to track this text.
        AdapterView<?> grid = screen.findViewById(R.id.gridPoints);
        View row = grid.getAdapter().getView(digit, null, grid);
        ((EditText) row.findViewById(R.id.etAmount)).setText(points);
    }

    private static RoulettePointActivity bidding(String slotId) {
        return start(RoulettePointActivity.class, new Intent().putExtra("market_id", slotId));
    }

    @Test
    public void rouletteBidsAreTotalledCheckedAndSubmitted() throws Exception {
        String userId = loggedIn(500);
        RoulettePointActivity screen = bidding("3");
        assertShows("09:30 AM", screen, R.id.tvHeaderText);
        // The grid has ten rows, one for each digit 0 to 9.
        assertEquals(10, ((AdapterView<?>) screen.findViewById(R.id.gridPoints)).getAdapter().getCount());

        points(screen, 0, "20");
        points(screen, 5, "30");
        points(screen, 1, "5");
        // The total is 20 + 30 + 5 = 55.
        assertShows("55", screen, R.id.tvTotalAmount);
        click(screen, R.id.btnProceed);
        // The total is over 10, but digit 1 holds only 5, so the minimum of 10 applies to each
        // entry and proceeding is refused.
        assertEquals("Please enter minimum 10 points", popUp());

        // Raising digit 1 to 600 makes the total 650, which exceeds the 500 in the wallet.
        points(screen, 1, "600");
        click(screen, R.id.btnProceed);
        assertEquals("Sorry! Insufficient Balance", popUp());

        // Clearing digit 1 drops it from the total, leaving 20 + 30 = 50.
        points(screen, 1, "");
        assertShows("50", screen, R.id.tvTotalAmount);
        click(screen, R.id.btnProceed);
        assertEquals("Bids placed successfully", popUp());
        // After the bids the wallet is 500 - 50 = 450, both on screen and on the server.
        assertShows("450", screen, R.id.tvWallet);
        assertEquals(450, server.wallet(userId));

        // Withdrawing 440 on the server leaves 10 there, while the screen still shows 450. The
        // next bid passes the screen's own check but the server refuses it with a differently
        // worded message, and the shown wallet is not lowered.
        withdraw(userId, 440);
        points(screen, 2, "20");
        click(screen, R.id.btnProceed);
        assertEquals("Insufficient balance", popUp());
        assertShows("450", screen, R.id.tvWallet);
    }

    @Test
    public void aSlotThatIsNotOpenEndsTheBidScreenWithItsMessage() {
        loggedIn(500);
        // Slot 5 is one whose bidding has not started, so building the bid screen for it pops that
        // message, and confirming the popup finishes the screen.
        ActivityController<RoulettePointActivity> controller = Robolectric.buildActivity(RoulettePointActivity.class,
                new Intent().putExtra("market_id", "5")).setup();
        Network.settle();
        assertEquals("Bidding has not started", popUp());
        okPopUp();
        assertTrue(controller.get().isFinishing());

        // the ended screen's countdown stops with it
        controller.pause().stop().destroy();
        // Five minutes of looper time would let a countdown that is still running fire again, yet
        // the popup read afterwards is still the same message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("Bidding has not started", popUp());
    }

    @Test
    public void resultsShowPendingBidsAndTheWinOrLossOfDeclaredOnes() throws Exception {
        String userId = loggedIn(500);
        RoulettePointActivity screen = bidding("3");
        points(screen, 4, "10");
        click(screen, R.id.btnProceed);
        // These two bids are posted on time_id 1, which the results show as declared with digit 7,
        // so 07 wins and 03 loses. The earlier 10 points on digit 4 in slot 3 stay pending.
        serverPost("spring-create-bid", "{\"user_id\":\"" + userId + "\",\"time_id\":\"1\",\"bid_data\":"
                + "[{\"digit\":\"07\",\"point\":\"10\"},{\"digit\":\"03\",\"point\":\"10\"}]}");

        click(screen, R.id.layoutResult);
        Activity results = next(screen);
        ListView list = results.findViewById(R.id.listHistory);
        // There are three rows: the pending bid first, then the two declared bids.
        assertEquals(3, list.getAdapter().getCount());
        View pending = list.getAdapter().getView(0, null, list);
        // The pending row shows its digit zero-padded, with Pending in place of both the result
        // digit and the status.
        assertEquals("04", cell(pending, R.id.tvEnterDigit));
        assertEquals("Pending", cell(pending, R.id.tvDigit));
        assertEquals("Pending", cell(pending, R.id.tvStatus));
        View won = list.getAdapter().getView(1, null, list);
        assertEquals("7", cell(won, R.id.tvDigit));
        assertEquals("Win", cell(won, R.id.tvStatus));
        assertEquals("Lost", cell(list.getAdapter().getView(2, null, list), R.id.tvStatus));
    }
}
