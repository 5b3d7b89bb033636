/*
 * Drives the bid screens from the home list. Each test logs a user in, opens a market row and a
 * game tile with openGame, queues bids with addBid and submits them, then checks the screen, the
 * popups and what the server stored. server.bids keeps every bid it took during the test in
 * arrival order, so field(n, key) can read bids sent from earlier screens in the same test. Wallet
 * checks compare the screen's tvWallet with server.wallet, to show that both moved together or
 * that neither moved.
 */
package com.selroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.selroto.activity.ActivityBidHistory;
import com.selroto.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The three bid screens: dates, the Open/Close session, adding, deleting and submitting bids, and
 * the rules each screen checks a bid against.
 */
public class BidTest extends AppTest {

    /**
     * Row positions in the home grid, as passed to tapRow.
     */
    private static final int SRIDEVI = 0, TIME_BAZAR = 1;

    /** Opens a market from the home list, then one of its game tiles. */
    private static Activity openGame(int market, int tile) {
        MainActivity main = main();
        tapRow(main, R.id.grid_Home, market);
        // The tile is clicked on the main screen after the market row tap; next then starts the
        // bid screen named by the intent the tile fired.
        click(main, tile);
        return next(main);
    }

    private static int bids(Activity screen) {
        ListView list = screen.findViewById(R.id.list_Multiple_Bids);
        // A list that has no adapter yet counts as zero bids, which is the case before the first
        // add.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void addBid(Activity screen, int numberField, String number, String points) {
        type(screen, numberField, number);
        type(screen, R.id.etPoints, points);
        // The click settles, so any popup or field error raised by the add is already showing when
        // addBid returns.
        click(screen, R.id.btnAddBids);
    }

    private static String today() {
        // Uses the default time zone and the yyyy-MM-dd form that the date button and history rows
        // are compared with.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private String field(int bid, String key) {
        List<Map<String, Object>> bids = server.bids();
        // The index runs over every bid the server took in this test; the cast expects the stored
        // value to be a string.
        return (String) bids.get(bid).get(key);
    }

    @Test
    public void singleBidsAreAddedDeletedSubmittedAndShownInBidHistory() {
        String userId = loggedIn(500);
        Activity single = openGame(SRIDEVI, R.id.rlSingle);
        assertShows("Single", single, R.id.tvGameTypeName);
        assertShows(today(), single, R.id.btnSelectDate);

        click(single, R.id.btnSelectTypee);
        assertEquals("SRIDEVI Open|SRIDEVI Close", menu());
        choose("SRIDEVI Open");
        // etPanna is the Single screen's number field; the bids 5 for 10 points and 7 for 20
        // points queue as two rows.
        addBid(single, R.id.etPanna, "5", "10");
        addBid(single, R.id.etPanna, "7", "20");
        assertEquals(2, bids(single));
        ListView list = single.findViewById(R.id.list_Multiple_Bids);
        // Builds row 0's view from the adapter and clicks its delete button, which drops the 5 bid
        // and leaves only 7.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btnDelete));
        assertEquals(1, bids(single));

        click(single, R.id.btnSubmit);
        assertEquals("Bids placed successfully", popUp());
        // 500 - 20 = 480 on both the screen and the server, so only the remaining bid was charged.
        assertShows("480", single, R.id.tvWallet);
        assertEquals(480, server.wallet(userId));
        // A successful submit empties the queue.
        assertEquals(0, bids(single));

        // The history screen shows the one submitted bid with its session, game type, number,
        // points and today's date.
        Activity history = start(ActivityBidHistory.class);
        ListView rows = history.findViewById(R.id.list_bid_history);
        assertEquals(1, rows.getAdapter().getCount());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("SRIDEVI Open", ((TextView) row.findViewById(R.id.tvMarketName_Type)).getText().toString());
        assertEquals("Single", ((TextView) row.findViewById(R.id.tvGameType)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.tvBid)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals(today(), ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void singleAndPattiBidsAreRefusedOutsideTheirRules() {
        loggedIn(500);
        Activity single = openGame(SRIDEVI, R.id.rlSingle);
        // Each refusal is read from the field error or popup it raises: an empty number, points
        // under 5, points over 999999, and then a valid bid with no session chosen.
        addBid(single, R.id.etPanna, "", "10");
        assertEquals("Please enter number", error(single, R.id.etPanna));
        addBid(single, R.id.etPanna, "5", "4");
        assertEquals("Please select minimum 5 rupees", error(single, R.id.etPoints));
        addBid(single, R.id.etPanna, "5", "1000000");
        assertEquals("Please select maximum 999999 rupees", error(single, R.id.etPoints));
        addBid(single, R.id.etPanna, "5", "10");
        assertEquals("Please select Any Type", popUp());
        // None of the refused adds queued a row.
        assertEquals(0, bids(single));

        Activity patti = openGame(SRIDEVI, R.id.rlSinglePatti);
        click(patti, R.id.btnSelectTypee);
        choose("SRIDEVI Open");
        // Patti numbers need three digits: 19 is refused by length, 111 is refused as a Single
        // Patti, and 190 is taken.
        addBid(patti, R.id.autoCompleteTextView1, "19", "10");
        assertEquals("Please enter minimum 3 digits", error(patti, R.id.autoCompleteTextView1));
        addBid(patti, R.id.autoCompleteTextView1, "111", "10");
        assertEquals("Enter valied number!", popUp());
        addBid(patti, R.id.autoCompleteTextView1, "190", "10");
        assertEquals(1, bids(patti));

        Activity triple = openGame(SRIDEVI, R.id.rlTriplePatti);
        click(triple, R.id.btnSelectTypee);
        choose("SRIDEVI Close");
        // On Triple Patti it is the other way round: 190 is refused and 111 is taken.
        addBid(triple, R.id.autoCompleteTextView1, "190", "10");
        assertEquals("Enter valied number!", popUp());
        addBid(triple, R.id.autoCompleteTextView1, "111", "10");
        assertEquals(1, bids(triple));
    }

    @Test
    public void jodiBidsTakeTheOpenSessionOnTheirOwnAndTwoDigits() {
        loggedIn(500);
        Activity jodi = openGame(SRIDEVI, R.id.rlJodi);
        // Jodi needs two digits; its screen is submitted without any session being chosen.
        addBid(jodi, R.id.autoCompleteTextView1, "4", "10");
        assertEquals("Please enter minimum 2 digit", error(jodi, R.id.autoCompleteTextView1));
        addBid(jodi, R.id.autoCompleteTextView1, "45", "10");
        click(jodi, R.id.btnSubmit);

        // Jodi bids go to the server with Jodi as both the market type and the game type.
        assertEquals("Jodi", field(0, "market_type"));
        assertEquals("Jodi", field(0, "game_type"));
        assertEquals("45", field(0, "bid"));

        Activity closedOpen = openGame(TIME_BAZAR, R.id.rlJodi);
        // The second market refuses Jodi with an alert, and the btnSelectType view is not shown.
        assertEquals("No Bids Available For Today", alert());
        assertTrue(closedOpen.findViewById(R.id.btnSelectType).getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void theOpenCloseChoiceOffersTheMarketsSessionsAndMarksTheBids() {
        loggedIn(500);
        Activity closeOnly = openGame(TIME_BAZAR, R.id.rlDoublePatti);
        click(closeOnly, R.id.btnSelectTypee);
        // The second market offers only its Close session in the menu.
        assertEquals("TIME BAZAR Close", menu());
        choose("TIME BAZAR Close");
        assertShows("TIME BAZAR Close", closeOnly, R.id.btnSelectTypee);
        addBid(closeOnly, R.id.autoCompleteTextView1, "118", "10");
        click(closeOnly, R.id.btnSubmit);

        // The chosen session reaches the server as market_type Close, together with the game name.
        assertEquals("Close", field(0, "market_type"));
        assertEquals("Double Patti", field(0, "game_type"));
    }

    @Test
    public void theWalletBoundsWhatIsAddedAndWhatIsSent() throws Exception {
        String userId = loggedIn(30);
        Activity single = openGame(SRIDEVI, R.id.rlSingle);
        click(single, R.id.btnSelectTypee);
        choose("SRIDEVI Open");
        // With 30 points, the first 20 fits; adding a second 20 makes 40, which is over 30 and
        // raises the popup, yet the count shows both rows stay queued.
        addBid(single, R.id.etPanna, "1", "20");
        addBid(single, R.id.etPanna, "2", "20");
        assertEquals("Sorry! Insufficient Balance", popUp());
        assertEquals(2, bids(single));

        // On submit the 40 queued points are checked against the 30 available, and nothing is
        // sent: the server has no bids and still holds 30.
        click(single, R.id.btnSubmit);
        assertEquals("Sorry! Insufficient Balance", popUp());
        assertTrue(server.bids().isEmpty());
        assertEquals(30, server.wallet(userId));

        ListView list = single.findViewById(R.id.list_Multiple_Bids);
        // Deleting row 0 leaves 20 points queued, which the screen's 30 covers; the helper then
        // lowers only the server's wallet.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btnDelete));
        assertRefusedSubmitKeepsWalletAndBids(single, userId, 25, "30");
    }

    /**
     * Another client draws the server's wallet down: the server refuses the submit, and the screen
     * keeps its wallet and its bids.
     */
    private void assertRefusedSubmitKeepsWalletAndBids(Activity screen, String userId, int withdrawn, String wallet) throws Exception {
        // Counted before the submit, so the final check proves the refused submit removed no rows.
        int queued = bids(screen);
        // The withdrawal goes straight to the server, so the screen's wallet is now higher than
        // the server's.
        withdraw(userId, withdrawn);
        click(screen, R.id.btnSubmit);
        // The server's message differs in case from the screen's own "Sorry! Insufficient
        // Balance", which tells a server refusal apart from a local one.
        assertEquals("Insufficient balance", popUp());
        assertShows(wallet, screen, R.id.tvWallet);
        assertEquals(queued, bids(screen));
    }

    @Test
    public void sangamKeepsOnlyTheBidsTheWalletAndTheServerTake() throws Exception {
        String userId = loggedIn(30);
        Activity full = openGame(SRIDEVI, R.id.rlFullSangam);
        // Submitting with no queued Full Sangam bids still ends in the success popup.
        click(full, R.id.btnSubmit);
        assertEquals("Bids placed successfully", popUp());

        // The first number stays in its field between adds; two 20-point bids need 40 of the 30
        // points, so the second is refused and one row stays.
        type(full, R.id.autoCmpltTvFullSangam1, "123");
        addBid(full, R.id.autoCmpltTvFullSangam2, "456", "20");
        addBid(full, R.id.autoCmpltTvFullSangam2, "456", "20");
        assertEquals("Sorry! Insufficient Balance", popUp());
        assertEquals(1, bids(full));
        // 30 - 15 leaves 15 on the server, under the 20 queued, so the server refuses the submit.
        assertRefusedSubmitKeepsWalletAndBids(full, userId, 15, "30");
    }

    @Test
    public void halfAndFullSangamBidsJoinTheirNumbers() {
        String userId = loggedIn(500);
        Activity half = openGame(SRIDEVI, R.id.rlHalfSangam);
        assertShows("Half Sangam", half, R.id.tvGameTypeName);
        // The first half pairs patti 123 with single 6, and they are sent as "123-6".
        type(half, R.id.autoCmpltTV1, "123");
        addBid(half, R.id.etSingle1, "6", "10");
        // btnSelectType switches to the other half, where the single comes first and 012 is
        // refused as a patti.
        click(half, R.id.btnSelectType);
        type(half, R.id.autoCmpltTV2, "012");
        addBid(half, R.id.etSingle2, "4", "10");
        assertEquals("Enter valied number!", popUp());
        type(half, R.id.autoCmpltTV2, "190");
        addBid(half, R.id.etSingle2, "4", "10");
        assertEquals(2, bids(half));
        click(half, R.id.btnSubmit);
        // The second half is sent single first, as "4-190", under the market type Half Sangam.
        assertEquals("123-6", field(0, "bid"));
        assertEquals("4-190", field(1, "bid"));
        assertEquals("Half Sangam", field(1, "market_type"));

        Activity full = openGame(SRIDEVI, R.id.rlFullSangam);
        type(full, R.id.autoCmpltTvFullSangam1, "123");
        addBid(full, R.id.autoCmpltTvFullSangam2, "456", "15");
        click(full, R.id.btnSubmit);
        // Full Sangam joins both pattis as "123-456"; its market type and game type are spelt
        // differently.
        assertEquals("123-456", field(2, "bid"));
        assertEquals("FullSangam", field(2, "market_type"));
        assertEquals("Full Sangam", field(2, "game_type"));
        // 500 - 10 - 10 - 15 = 465.
        assertEquals(465, server.wallet(userId));
    }

    @Test
    public void redBoxAndRedBracketBidsQueueTheirFamilies() throws Exception {
        String userId = loggedIn(1000);
        Activity redBox = openGame(SRIDEVI, R.id.rlRedBox);
        // Typing 67 queues 8 bids, and 50 then adds 4 more, for 12 in all.
        addBid(redBox, R.id.autoCompleteTextView1, "67", "10");
        assertEquals(8, bids(redBox));
        addBid(redBox, R.id.autoCompleteTextView1, "50", "10");
        assertEquals(12, bids(redBox));
        click(redBox, R.id.btnSubmit);
        // All 12 go out as Jodi bids; index 0 is 12 and index 8 is 55, so the sent order is the
        // screen's own and not the typed order.
        assertEquals("12", field(0, "bid"));
        assertEquals("55", field(8, "bid"));
        assertEquals("Jodi", field(0, "game_type"));
        // 12 bids of 10 points each: 1000 - 120 = 880.
        assertEquals(880, server.wallet(userId));

        Activity bracket = openGame(SRIDEVI, R.id.rlRedBracket);
        type(bracket, R.id.autoCompleteTextView1, "16");
        type(bracket, R.id.etPoints, "5");
        // btnAddBidsRedBr adds only the typed 16; btnAddAllBreckets then adds 20 more, giving 21
        // rows.
        click(bracket, R.id.btnAddBidsRedBr);
        assertEquals(1, bids(bracket));
        type(bracket, R.id.autoCompleteTextView1, "16");
        type(bracket, R.id.etPoints, "5");
        click(bracket, R.id.btnAddAllBreckets);
        assertEquals(21, bids(bracket));
        // 21 rows of 5 points need 105; the server's 880 - 800 = 80 refuses them while the screen
        // keeps 880.
        assertRefusedSubmitKeepsWalletAndBids(bracket, userId, 800, "880");
    }

    @Test
    public void spDpTpBidsQueueTheFamilyOfTheDigitForTheChosenKind() {
        loggedIn(1000);
        Activity spDpTp = openGame(SRIDEVI, R.id.rlSpDpTp);
        type(spDpTp, R.id.autoCompleteTextView1, "3");
        type(spDpTp, R.id.etPoints, "10");
        // With no session chosen, the SP add raises a popup instead of queuing bids.
        click(spDpTp, R.id.btnAddBidsSp);
        assertEquals("Please select Any Type", popUp());

        click(spDpTp, R.id.btnSelectTypee);
        choose("SRIDEVI Close");
        // Each button replaces the queue with its family for digit 3, so the count drops from 12
        // (SP) to 9 (DP) to 1 (TP) instead of adding up.
        click(spDpTp, R.id.btnAddBidsSp);
        assertEquals(12, bids(spDpTp));
        click(spDpTp, R.id.btnAddBidsDp);
        assertEquals(9, bids(spDpTp));
        click(spDpTp, R.id.btnAddBidsTp);
        assertEquals(1, bids(spDpTp));
        // With the points emptied, the DP add fails with a field error and the single TP bid stays
        // queued.
        type(spDpTp, R.id.etPoints, "");
        click(spDpTp, R.id.btnAddBidsDp);
        assertEquals("Please select minimum 5 points", error(spDpTp, R.id.etPoints));
        click(spDpTp, R.id.btnSubmit);

        // The TP for digit 3 is 111, since 1 + 1 + 1 = 3; it is sent as Triple Patti in the Close
        // session.
        assertEquals("111", field(0, "bid"));
        assertEquals("Triple Patti", field(0, "game_type"));
        assertEquals("Close", field(0, "market_type"));
    }

    @Test
    public void bidHistoryFromTheHistoryTabSaysWhenThereIsNoRecord() {
        // A user with no bids: the history tab's row opens the history screen, and that screen
        // raises the no-record popup.
        loggedIn(0);
        MainActivity main = main();
        click(main, R.id.btnHistory);
        click(main, R.id.rl_Bid_History);
        Activity history = next(main);
        assertEquals(ActivityBidHistory.class, history.getClass());
        assertEquals("No Record Found!!", popUp());
    }
}
