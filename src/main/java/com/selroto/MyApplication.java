/*
 * Keeps the running Application in a static field so code without a Context, such as the
 * preference utilities, can reach it, and starts Firebase when the process starts. The static
 * helpers show dialogs on a given activity; aleartPopUp and aleartPopUpForLogOut share popUp's
 * layout and differ only in what OK does, the second ending in logOut.
 */
package com.selroto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selroto.activity.ActivityLogin;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.utils.SharedPreferenceUtility1;
import com.google.firebase.FirebaseApp;

/**
 * The application: holds the context the preference utilities read, and the dialogs every screen
 * shows.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; every SharedPreferenceUtility call goes through it, so preferences
     * can only be used after the platform has created the application.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Each call builds and shows a new dialog; OK only dismisses it.
     */
    public static void alertDialog(Activity activity, String msg, String title) {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setMessage(msg);
        adb.setTitle(title);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.show();
    }

    public static void aleartPopUp(Activity activity, String msg) {
        // popUp returns the dialog unshown, so the OK listener is attached before show().
        final Dialog dialog = popUp(activity, msg);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The same popup, whose OK logs the user out.
     */
    public static void aleartPopUpForLogOut(final Activity activity, String msg) {
        final Dialog dialog = popUp(activity, msg);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, since the log-out's cleared task finishes this activity.
                dialog.dismiss();
                logOut(activity);
            }
        });
        dialog.show();
    }

    /**
     * Clears the saved user, keeps the user name for the log-in field and opens log-in as a new
     * task.
     */
    public static void logOut(Activity activity) {
        // Read before clear(), which empties this same file; with no saved name the empty string
        // is carried over.
        String userName = SharedPreferenceUtility.getInstance().get("username", "");
        SharedPreferenceUtility.getInstance().clear();
        // The second file is untouched by clear(), so the name outlives the log-out.
        SharedPreferenceUtility1.getInstance().save("after_logout_name", userName);

        Intent intent = new Intent(activity, ActivityLogin.class);
        // CLEAR_TASK works only together with NEW_TASK; the pair finishes every activity in the
        // task, so Back cannot return to the logged-out user's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * The layout must hold idMsg and btnOk; both callers look up btnOk without a null check.
     */
    private static Dialog popUp(Activity activity, String msg) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_funds_pop);
        ((TextView) dialog.findViewById(R.id.idMsg)).setText(msg);
        return dialog;
    }
}
