/*
 * Covers the fund screens reached from the main screen's funds, history and profile tabs. Each
 * test logs a user in, adds server records with pay and withdraw where it needs them, opens a
 * screen with openFrom, and checks its rows, popups, intents and the server wallet. pay and
 * withdraw post straight to the server's endpoints, so the history screens list records the app
 * itself never made. The last test builds two history adapters by hand and checks how a row
 * formats its name, status and date, with no server involved.
 */
package com.selroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selroto.activity.ActivityAddFunds;
import com.selroto.activity.ActivityAddFundsWithGooglePay;
import com.selroto.activity.ActivityCashAddHistory;
import com.selroto.activity.ActivityCashWithdrownHistory;
import com.selroto.activity.ActivityLogin;
import com.selroto.activity.ActivityWithdrawFunds;
import com.selroto.activity.ApprovedAddFund;
import com.selroto.activity.ApprovedWithdrawFund;
import com.selroto.activity.MainActivity;
import com.selroto.adapters.WiningAmountHistoryAdapters;
import com.selroto.adapters.WithdrawHistoryAdapters;
import com.selroto.models.WiningAmountModel;
import com.selroto.models.WithdrawHistoryModels;
import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding points, paying online, withdrawing, the fund histories and the profile details.
 */
public class FundsTest extends AppTest {

    /** Opens a tab of the main screen, then one of its rows. */
    private static Activity openFrom(int tab, int row) {
        // Both clicks happen on the main screen: the tab first, then the row it shows; next starts
        // the screen the row's intent names.
        MainActivity main = main();
        click(main, tab);
        click(main, row);
        return next(main);
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // Builds a fresh view for the position with no recycled view; it is not attached to the
        // list.
        return list.getAdapter().getView(position, null, list);
    }

    private static int rows(Activity screen, int listId) {
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    private void pay(String userId, int amount, String status) throws Exception {
        // The transaction id is T plus the amount, such as T700, so two payments in one test use
        // different amounts.
        serverPost("transaction-data", "{\"transaction_id\":\"T" + amount + "\",\"amount\":\"" + amount
                + "\",\"user_id\":\"" + userId + "\",\"payment_mode\":\"paytm\",\"transaction_status\":\"" + status + "\"}");
    }

    @Test
    public void addFundsAsksTheAdminOnWhatsAppOrOpensItsStoreListing() {
        loggedIn(0);
        Activity addFunds = openFrom(R.id.btnFunds, R.id.rl_Add_Funds);
        assertEquals(ActivityAddFunds.class, addFunds.getClass());
        assertShows("After requesting a Add Points please contact this no 9876543210", addFunds, R.id.txtMobileNo);

        // With no messaging package installed, the tap shows a toast and opens the package's store
        // listing instead.
        click(addFunds, R.id.btnSendAddRequest);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.whatsapp", nextIntent(addFunds).getDataString());

        // Registering a PackageInfo with that package name is enough for the screen to find it;
        // the next tap sends a SENDTO smsto intent aimed at the package.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        click(addFunds, R.id.btnSendAddRequest);
        Intent chat = nextIntent(addFunds);
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:9876543210", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
    }

    @Test
    public void onlinePaymentWantsTheMinimumAndRecordsAnUnpaidAndAPaidPayment() throws Exception {
        String userId = loggedIn(0);
        Activity payment = openFrom(R.id.btnFunds, R.id.rl_online_payment);
        assertEquals(ActivityAddFundsWithGooglePay.class, payment.getClass());
        // The payment choices' layout is visible once the screen has settled.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.linearLayout1).getVisibility());

        // 400 is under the 500 minimum, so the popup is raised.
        type(payment, R.id.etEnterAmount, "400");
        click(payment, R.id.btnAddPoint);
        assertEquals("Minimum Deposit Points is 500/-", popUp());
        // The field keeps at most nine digits, as the 11-digit entry is cut to its first nine.
        type(payment, R.id.etEnterAmount, "12345678901");
        click(payment, R.id.btnAddPoint);
        assertEquals("123456789", text(payment, R.id.etEnterAmount));

        type(payment, R.id.etEnterAmount, "600");
        click(payment, R.id.btnAddPoint);
        // Choosing the first payment layout in the chooser dialog ends in the network alert and
        // then a failure popup, and the wallet stays at 0.
        Dialog upiChoice = ShadowDialog.getLatestDialog();
        click(upiChoice.findViewById(R.id.layoutPaytm));
        assertEquals("Opps! Something went wrong\n Either check your internet connection or try again latter", alert());
        assertEquals("The payment failed, no points were added", popUp());
        assertEquals(0, server.wallet(userId));

        // After EasyUpiPayment.payNextPayment, tapping the second payment layout ends in the
        // Success toast and adds 600 to the server wallet.
        EasyUpiPayment.payNextPayment();
        click(payment, R.id.layoutGooglePay);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("Points added to your wallet", popUp());
        assertEquals(600, server.wallet(userId));
        // The server keeps both attempts: the failed one with its mode and status, and the paid
        // one with its own mode.
        String transactions = serverPost("online-transaction", "{\"user_id\":\"" + userId + "\"}");
        assertTrue(transactions.contains("\"payment_mode\":\"paytm\",\"datetime\""));
        assertTrue(transactions.contains("\"transaction_status\":\"Failed\""));
        assertTrue(transactions.contains("\"payment_mode\":\"GooglePay\""));

        // a payment app tapped before the admin's UPI ids have come pays no one
        Activity early = Robolectric.buildActivity(ActivityAddFundsWithGooglePay.class).create().get();
        // Only create() has run and nothing has settled, so the screen is still waiting for its
        // server data when the layout is tapped.
        type(early, R.id.etEnterAmount, "600");
        click(early, R.id.layoutPaytm);
        assertEquals("Opps! Something went wrong\n Either check your internet connection or try again latter", popUp());
    }

    @Test
    public void withdrawWantsAnAmountAndIsAnsweredFromTheWallet() {
        String userId = loggedIn(300);
        Activity withdraw = openFrom(R.id.btnFunds, R.id.rl_Withdraw_Fund);
        assertEquals(ActivityWithdrawFunds.class, withdraw.getClass());
        // An empty amount is refused with a field error before anything is sent.
        click(withdraw, R.id.btnSubmit);
        assertEquals("Enter Amount", error(withdraw, R.id.etEnterAmount));

        // 300 - 100 = 200 on the server.
        type(withdraw, R.id.etEnterAmount, "100");
        click(withdraw, R.id.btnSubmit);
        assertEquals("Withdrawal of 100 points approved", popUp());
        assertEquals(200, server.wallet(userId));

        // 500 is more than 200, so the request is declined and the wallet stays at 200.
        type(withdraw, R.id.etEnterAmount, "500");
        click(withdraw, R.id.btnSubmit);
        assertEquals("Insufficient balance, the request was declined", popUp());
        assertEquals(200, server.wallet(userId));
    }

    @Test
    public void withdrawHistoryListsApprovedAndDeclinedRequests() throws Exception {
        String userId = loggedIn(300);
        // 100 fits in 300 and is approved; 900 is then more than the 200 left and is declined,
        // giving one row of each status.
        withdraw(userId, 100);
        withdraw(userId, 900);
        Activity history = openFrom(R.id.btnFunds, R.id.rl_withdraw_Funds_History);
        assertEquals(ActivityCashWithdrownHistory.class, history.getClass());
        assertEquals(2, rows(history, R.id.withdrawHistoryList));
        View approved = row(history, R.id.withdrawHistoryList, 0);
        assertEquals("ravi", cell(approved, R.id.tvName));
        assertEquals("100", cell(approved, R.id.tvAmount));
        assertEquals("Approved", cell(approved, R.id.tvApproved_declined));
        // Only the length is checked: the ten characters of the date part, because the day the
        // test runs varies.
        assertEquals(10, cell(approved, R.id.tvDate).length());
        assertEquals("Decline", cell(row(history, R.id.withdrawHistoryList, 1), R.id.tvApproved_declined));
    }

    @Test
    public void addFundHistoryListsPaidAndFailedPayments() throws Exception {
        String userId = loggedIn(0);
        // One paid and one failed payment, so the screen shows one row of each status.
        pay(userId, 700, "Success");
        pay(userId, 800, "Failed");
        Activity history = openFrom(R.id.btnFunds, R.id.rl_add_Funds_History);
        assertEquals(ActivityCashAddHistory.class, history.getClass());
        assertEquals(2, rows(history, R.id.addFundHistoryList));
        assertEquals("Approved", cell(row(history, R.id.addFundHistoryList, 0), R.id.tvApproved_declined));
        assertEquals("800", cell(row(history, R.id.addFundHistoryList, 1), R.id.tvAmount));
        assertEquals("Decline", cell(row(history, R.id.addFundHistoryList, 1), R.id.tvApproved_declined));
    }

    @Test
    public void approvedAddFundsListOnlyThePaidPayments() throws Exception {
        String userId = loggedIn(0);
        pay(userId, 700, "Success");
        pay(userId, 800, "Failed");
        Activity approved = openFrom(R.id.btnHistory, R.id.rl_approved_add_fund);
        assertEquals(ApprovedAddFund.class, approved.getClass());
        // The failed 800 payment is left out.
        assertEquals(1, rows(approved, R.id.approvedWithroawList));
        assertEquals("700", cell(row(approved, R.id.approvedWithroawList, 0), R.id.tvAmount));
    }

    @Test
    public void approvedWithdrawalsListOnlyTheApprovedRequests() throws Exception {
        String userId = loggedIn(300);
        withdraw(userId, 100);
        withdraw(userId, 900);
        Activity approved = openFrom(R.id.btnHistory, R.id.rl_approved_withdraw_fund);
        assertEquals(ApprovedWithdrawFund.class, approved.getClass());
        // The declined 900 request is left out.
        assertEquals(1, rows(approved, R.id.approvedWithroawList));
        assertEquals("100", cell(row(approved, R.id.approvedWithroawList, 0), R.id.tvAmount));
    }

    /** Opens one profile row's dialog, fills its fields and saves; returns the dialog reopened. */
    private static Dialog saveDetails(MainActivity main, int rowId, int buttonId, int[] fields, String[] values) {
        // The row click opens its dialog; each value is typed into the field at the same index.
        click(main, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        click(dialog.findViewById(buttonId));
        // The dialog is closed and the row clicked again, so the returned dialog is the one shown
        // after the save.
        dialog.dismiss();
        click(main, rowId);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertFields(Dialog dialog, int[] fields, String[] values) {
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((EditText) dialog.findViewById(fields[i])).getText().toString());
        }
    }

    @Test
    public void profileDetailsAreSavedAndShownAgain() {
        loggedIn(0);
        MainActivity main = main();
        click(main, R.id.btnProfile);

        // The four arrays line up by index: row i's dialog fills fields[i] with values[i] and
        // saves with button i.
        int[][] fields = {{R.id.etAddress, R.id.etCity, R.id.etPincode},
                {R.id.etAccount_No, R.id.etBankName, R.id.etIFSC_Code, R.id.etAccount_Holder_Name},
                {R.id.etPaytm}, {R.id.etTezNo}, {R.id.etPhonepeNo}};
        String[][] values = {{"12 Hill Road", "Pune", "411001"}, {"1234567890", "State Bank", "SBIN0000001", "Ravi Kumar"},
                {"9000000011"}, {"9000000012"}, {"9000000013"}};
        int[] rows = {R.id.AddAddressDetails, R.id.AddBankDetail, R.id.AddPaytemDetail, R.id.AddGoogePayDetail, R.id.AddPhonepeDetail};
        int[] buttons = {R.id.btnAddress, R.id.btnBankDetails, R.id.btnAddPaytm, R.id.btnAddTezNo, R.id.btnPhonepeNo};
        for (int i = 0; i < rows.length; i++) {
            assertFields(saveDetails(main, rows[i], buttons[i], fields[i], values[i]), fields[i], values[i]);
        }

        // log-in brings the saved address back after a log-out
        click(main, R.id.btnLogout);
        // Logging out starts the login screen, and its intent is started by hand here.
        ActivityLogin login = start(ActivityLogin.class, nextIntent(main));
        // Only the password is typed; the login leads back to a main screen whose address dialog
        // shows the saved address.
        type(login, R.id.etPassword, "secret1");
        click(login, R.id.btnLogin);
        MainActivity again = (MainActivity) next(login);
        click(again, R.id.btnProfile);
        click(again, R.id.AddAddressDetails);
        assertFields(ShadowDialog.getLatestDialog(), new int[]{R.id.etAddress}, new String[]{"12 Hill Road"});
    }

    @Test
    public void historyRowsShowStatusNameAndDateAsTheirRulesSay() {
        Activity screen = start(ActivityCashAddHistory.class);
        ArrayList<WithdrawHistoryModels> withdrawals = new ArrayList<>();
        // Each pair is a name and a status code; the first name is the literal text "null".
        String[][] data = {{"null", "0"}, {"ravi", "2"}};
        for (String[] d : data) {
            WithdrawHistoryModels model = new WithdrawHistoryModels();
            model.setTvName(d[0]);
            model.setTvAmount("50");
            model.setStatus(d[1]);
            model.setDate("2026-12-01 10:00:00");
            withdrawals.add(model);
        }
        WithdrawHistoryAdapters adapter = new WithdrawHistoryAdapters(screen, withdrawals);
        // The row shows the literal "null" name as empty text and status 0 as Approved, and cuts
        // the date-time to its first ten characters.
        View blankName = adapter.getView(0, null, null);
        assertEquals("", cell(blankName, R.id.tvName));
        assertEquals("Approved", cell(blankName, R.id.tvApproved_declined));
        assertEquals("2026-12-01", cell(blankName, R.id.tvDate));
        // Status 2 shows as Decline.
        assertEquals("Decline", cell(adapter.getView(1, null, null), R.id.tvApproved_declined));

        ArrayList<WiningAmountModel> wins = new ArrayList<>();
        WiningAmountModel win = new WiningAmountModel();
        win.setAmount("950");
        win.setMarketName("SRIDEVI");
        win.setMarketType("Open");
        win.setDate("2026-12-02 18:30:00");
        wins.add(win);
        // The winnings row shows amount, market name and market type as given, and its date is cut
        // to ten characters in the same way.
        View winRow = new WiningAmountHistoryAdapters(screen, wins).getView(0, null, null);
        assertEquals("950", cell(winRow, R.id.tvAmount));
        assertEquals("SRIDEVI", cell(winRow, R.id.tvMarketName));
        assertEquals("Open", cell(winRow, R.id.tvMarketType));
        assertEquals("2026-12-02", cell(winRow, R.id.tvDate));
    }
}
