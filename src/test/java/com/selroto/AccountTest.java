/*
 * Drives the account screens under Robolectric against the test's server fixture: each test starts
 * a screen, types into and clicks its views, then checks the next started Intent, field errors,
 * toasts, dialogs and saved preferences. Rules are checked one at a time by changing a single
 * input from a valid form, so each failure message comes from exactly one rule.
 */
package com.selroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.selroto.activity.ActivityForgotPassword;
import com.selroto.activity.ActivityForgotUserName;
import com.selroto.activity.ActivityLogin;
import com.selroto.activity.ActivityOTP;
import com.selroto.activity.ActivityResetPassword;
import com.selroto.activity.ActivitySignUp;
import com.selroto.activity.MainActivity;
import com.selroto.utils.SharedPreferenceUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher, signing up, logging in, the OTP, forgotten names and passwords, changing the
 * password and logging out.
 */
public class AccountTest extends AppTest {

    /**
     * Starts MainActivity with the launcher Intent the package manager resolves for this package,
     * as tapping the app icon would.
     */
    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selroto");
        return start(MainActivity.class, launcher);
    }

    @Test
    public void launcherOpensLogInWhenLoggedOutAndTheMainScreenWhenLoggedIn() {
        Activity first = launch();
        // Logged out, MainActivity finishes at once and the Intent it started is log-in, matching
        // its onCreate check.
        assertTrue(first.isFinishing());
        assertEquals(ActivityLogin.class.getName(), nextIntent(first).getComponent().getClassName());

        // After loggedIn(100), the same launch stays open and the static header views show the
        // title and a wallet of 100.
        loggedIn(100);
        Activity main = launch();
        assertFalse(main.isFinishing());
        assertEquals("WELCOME", MainActivity.textview_title.getText().toString());
        assertEquals("100", MainActivity.tvWallet.getText().toString());
    }

    /**
     * Fills every field validly, with matching passwords and the terms box ticked, so a test can
     * break one field and see only that rule fire.
     */
    private static ActivitySignUp filledSignUp(String userName) {
        Activity login = start(ActivityLogin.class);
        click(login, R.id.layoutSignup);
        ActivitySignUp signUp = (ActivitySignUp) next(login);
        type(signUp, R.id.etName, "Asha");
        type(signUp, R.id.etMobileNo, "9000000002");
        type(signUp, R.id.etUserName, userName);
        type(signUp, R.id.etPassword, "pass12");
        type(signUp, R.id.etRetypePassword, "pass12");
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        return signUp;
    }

    @Test
    public void signUpRegistersTheUserAndReturnsToLogIn() {
        ActivitySignUp signUp = filledSignUp("asha");
        click(signUp, R.id.btnRegister);

        Intent login = nextIntent(signUp);
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        String userId = login.getStringExtra("userID");
        // Log-in receives the new user id and the code the server holds for it, while the account
        // stays unverified until the OTP screen confirms it.
        assertEquals(server.otp(userId), login.getStringExtra("otp"));
        assertFalse(server.verified(userId));
        // No password is kept in preferences after registering.
        assertEquals("", SharedPreferenceUtility.getInstance().get("password", ""));
    }

    @Test
    public void signUpRefusesWhatItsRulesDo() {
        ActivitySignUp signUp = filledSignUp("asha");
        // A single space counts as no name.
        type(signUp, R.id.etName, " ");
        click(signUp, R.id.btnRegister);
        assertEquals("Please enter your name", error(signUp, R.id.etName));

        type(signUp, R.id.etName, "Asha");
        // Nine digits fail the ten-digit rule.
        type(signUp, R.id.etMobileNo, "900000000");
        click(signUp, R.id.btnRegister);
        assertEquals("Please enter valid 10 digit phone number", error(signUp, R.id.etMobileNo));

        type(signUp, R.id.etMobileNo, "9000000002");
        type(signUp, R.id.etUserName, "as ha");
        click(signUp, R.id.btnRegister);
        assertEquals("username may not contain space", error(signUp, R.id.etUserName));

        type(signUp, R.id.etUserName, "asha");
        type(signUp, R.id.etRetypePassword, "pass13");
        click(signUp, R.id.btnRegister);
        // A password mismatch shows a toast, not a field error.
        assertEquals("Password Not matching", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.etRetypePassword, "pass12");
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(false);
        click(signUp, R.id.btnRegister);
        assertEquals("I Accept Terms And Conditions", ShadowToast.getTextOfLatestToast());
        // With the terms box cleared, nothing is started.
        assertNull(shadowOf(signUp).getNextStartedActivity());

        // Seeds another account with the same user name, so the otherwise valid form now fails
        // only on that.
        server.addUser("Other", "9000000009", "asha", "x", true, 0);
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        click(signUp, R.id.btnRegister);
        assertEquals("The user name is already taken", alert());
    }

    @Test
    public void logInSendsAVerifiedUserToTheMainScreenAnUnverifiedOneToTheOtp() {
        server.addUser("Ravi", "9000000001", "ravi", "secret1", true, 250);
        String unverified = server.addUser("Mala", "9000000003", "mala", "secret3", false, 0);
        ActivityLogin login = start(ActivityLogin.class);

        type(login, R.id.etUserName, "ravi");
        // A wrong password gives an alert, not a field error.
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.btnLogin);
        assertEquals("Wrong user name or password", alert());

        type(login, R.id.etUserName, "mala");
        type(login, R.id.etPassword, "secret3");
        // A correct password for an unverified account opens the OTP screen with that account's id
        // and current code instead of logging in.
        click(login, R.id.btnLogin);
        Intent otp = nextIntent(login);
        assertEquals(ActivityOTP.class.getName(), otp.getComponent().getClassName());
        assertEquals(unverified, otp.getStringExtra("userID"));
        assertEquals(server.otp(unverified), otp.getStringExtra("otp"));

        type(login, R.id.etUserName, "ravi");
        type(login, R.id.etPassword, "secret1");
        click(login, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
        assertTrue(SharedPreferenceUtility.getInstance().get("isLogin", false));
        // The 250 given to addUser comes back as the saved wallet, and again no password is
        // stored.
        assertEquals("250", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        assertEquals("", SharedPreferenceUtility.getInstance().get("password", ""));
    }

    @Test
    public void logInShowsTheAdminNumberThatOpensWhatsApp() {
        ActivityLogin login = start(ActivityLogin.class);
        assertShows("9876543210", login, R.id.tvAdminNo);

        // Tapping the number opens a chat Intent with that number.
        click(login, R.id.tvAdminNo);
        Intent chat = nextIntent(login);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=9876543210", chat.getDataString());
    }

    @Test
    public void otpRefusesAWrongCodeResendsOneAndVerifiesTheRightOne() {
        String userId = server.addUser("Mala", "9000000003", "mala", "secret3", false, 0);
        String firstOtp = server.otp(userId);
        // The OTP screen is started with the same code and id that log-in passes it.
        ActivityOTP otp = start(ActivityOTP.class, new Intent().putExtra("otp", firstOtp).putExtra("userID", userId));

        // Appending a digit makes the typed code surely differ from the right one.
        type(otp, R.id.et_OTP, firstOtp + "1");
        click(otp, R.id.btnSubmitOtp);
        assertEquals("Your OTP not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        click(otp, R.id.btnResendOTP);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("A new OTP was sent"));
        // server.otp is read after the resend, so the fresh code is typed.
        type(otp, R.id.et_OTP, server.otp(userId));
        click(otp, R.id.btnSubmitOtp);
        assertEquals(ActivityLogin.class.getName(), nextIntent(otp).getComponent().getClassName());
        assertTrue(server.verified(userId));
    }

    @Test
    public void forgotUserNameWantsAMobileAndAnswersForARegisteredOne() {
        server.addUser("Ravi", "9000000001", "ravi", "secret1", true, 0);
        ActivityForgotUserName screen = start(ActivityForgotUserName.class);
        // Submitting with the field empty gives a field error.
        click(screen, R.id.btnSubmit);
        assertEquals("please enter mobile no", error(screen, R.id.etMobileNo));

        type(screen, R.id.etMobileNo, "9000000001");
        click(screen, R.id.btnSubmit);
        // A registered mobile gets a popup answer rather than a field error.
        assertEquals("New user name send to your mobile No.!", popUp());
    }

    @Test
    public void forgotPasswordWantsAMobileAndAnswersForARegisteredOne() {
        server.addUser("Ravi", "9000000001", "ravi", "secret1", true, 0);
        ActivityForgotPassword screen = start(ActivityForgotPassword.class);
        click(screen, R.id.btnSubmit);
        assertEquals("please enter registered mobile no", error(screen, R.id.etMobileNo));

        type(screen, R.id.etMobileNo, "9000000001");
        click(screen, R.id.btnSubmit);
        assertEquals("New password send to your mobile No.!", popUp());
    }

    @Test
    public void changePasswordChecksTheConfirmationAndTheOldPassword() {
        // loggedIn sets up a user whose current password is secret1, which the last step accepts.
        loggedIn(0);
        MainActivity main = main();
        click(main, R.id.btnChangePassword);
        ActivityResetPassword screen = (ActivityResetPassword) next(main);

        type(screen, R.id.etOldPassword, "secret1");
        type(screen, R.id.etNewPassword, "secret2");
        type(screen, R.id.etCnfrmPassword, "secret3");
        // The confirmation is checked before the old password: here the old one is right but the
        // confirmation differs.
        click(screen, R.id.btnSubmit);
        assertEquals("Password not match !!", popUp());

        type(screen, R.id.etCnfrmPassword, "secret2");
        // With the confirmation now matching, a wrong old password gives its own message.
        type(screen, R.id.etOldPassword, "secret9");
        click(screen, R.id.btnSubmit);
        assertEquals("The old password is wrong", popUp());

        type(screen, R.id.etOldPassword, "secret1");
        click(screen, R.id.btnSubmit);
        assertEquals("Password changed", popUp());

        // The back arrow finishes the screen.
        click(screen, R.id.imageLeft_arrow);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logOutFromTheMenuKeepsTheUserNameForLogIn() {
        loggedIn(0);
        MainActivity main = main();
        click(main, R.id.btnLogout);

        Intent intent = nextIntent(main);
        // Log-out clears the whole task, and the log-in flag is gone from preferences.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPreferenceUtility.getInstance().get("isLogin", false));
        ActivityLogin login = start(ActivityLogin.class, intent);
        // The user name survives because logOut copies it to the kept file before clearing the
        // main one.
        assertShows("ravi", login, R.id.etUserName);
    }

    @Test
    public void logOutFromThePopUpOfAScreenWithNoSavedUser() {
        // Saves the log-in flag and a user name but no user_id; opening the main screen then shows
        // the log-out popup.
        SharedPreferenceUtility.getInstance().save("isLogin", true);
        SharedPreferenceUtility.getInstance().save("username", "ravi");
        MainActivity main = main();
        assertEquals("LogOut your app first !", popUp());

        // OK on that popup logs out: the flag is cleared, and log-in, started from the main
        // screen, shows the saved name.
        okPopUp();
        assertFalse(SharedPreferenceUtility.getInstance().get("isLogin", false));
        ActivityLogin login = start(ActivityLogin.class, nextIntent(main));
        assertShows("ravi", login, R.id.etUserName);
    }
}
