/*
 * Receives Firebase Cloud Messaging pushes and turns data messages that carry a title and message
 * into a system notification. onMessageReceived checks the data map and passes title, message and
 * an optional time to showNotification. showNotification picks MainActivity or ActivityLogin from
 * the saved isLogin flag and wraps it in a PendingIntent. On Android O and later it registers a
 * channel and attaches a custom expanded layout; earlier versions get a plain notification. Both
 * branches notify with the same fixed id, so a new push replaces the one shown before instead of
 * stacking.
 */
package com.selroto.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selroto.R;
import com.selroto.activity.ActivityLogin;
import com.selroto.activity.MainActivity;
import com.selroto.utils.SharedPreferenceUtility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FireBaseMessagingService extends FirebaseMessagingService {

    private static String TAG = "FireBaseMessagingService";
    public static String NOTIFICATION_CHANNEL_ID = "com.itw.firebasepushnotificationdemo";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onNewToken(String token) {
        // The refreshed token is only logged; this class neither stores it nor sends it anywhere.
        Log.e(TAG, "Refreshed token received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Payloads must carry "title" and "message"; a push without them shows nothing.
        if (remoteMessage.getData().containsKey("title") && remoteMessage.getData().containsKey("message")) {
            Map<String, String> data = remoteMessage.getData();
            Log.e(TAG,"notificationxxxx: "+ data.toString());
            Log.e(TAG, "Message Notification title: "+ data.get("title").toString());
            Log.e(TAG, "Message Notification message: "+ data.get("message").toString());


            String title =  data.get("title");
            String message =  data.get("message");
            // time is not required by the check above, so it may be null when the payload lacks
            // it.
            String time =  data.get("time");
            showNotification(getBaseContext(),title,message,time);
        }
    }

    private void showNotification(Context context, String title, String message, String time) {
        Intent intent;
        // The login flag defaults to false, so with no saved value a tap opens the login screen.
        if(SharedPreferenceUtility.getInstance().get("isLogin",false)){
            intent = new Intent(context, MainActivity.class);
        }else{
            intent = new Intent(context, ActivityLogin.class);
        }

        // A unique data URI and action on every push keep this Intent from matching earlier ones
        // under Intent.filterEquals. getActivity therefore gives a PendingIntent for this push
        // instead of updating an older one, even though every push uses request code 0.
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        intent.setAction("actionstring" + System.currentTimeMillis());
        // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the target activity in the task
        // is reused through onNewIntent, and the activities above it are removed, instead of a new
        // copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pi = PendingIntent.getActivity(context, 0,
                intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification channels exist only from API 26, so the channel-based builder and
        // createNotificationChannel are used only on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The custom layout gets the title, message and time texts and is attached as the
            // expanded view after the notification is built.
            RemoteViews downloadViews = new RemoteViews(context.getPackageName(), R.layout.activity_custom_notification);
            downloadViews.setTextViewText(R.id.title, title);
            downloadViews.setTextViewText(R.id.text, message);
            downloadViews.setTextViewText(R.id.time, time);

            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(getNotificationIcon())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                            R.drawable.logo))

                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pi)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory("service")
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentTitle(title)
                    .build();
            // Assigned on the built Notification object, so this layout sets the expanded view
            // directly.
            notification.bigContentView = downloadViews;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

            // Creating a channel with an existing id again is allowed on every push; the platform
            // keeps the channel's current importance.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }else{
            // Pre-O branch: a builder with no channel and no custom layout that cancels itself on
            // tap and shows the message as plain content text.
            Notification notification = new NotificationCompat.Builder(this)
                    // set the notification icon
                    .setSmallIcon(getNotificationIcon())

                    // allow auto cancel when pressed
                    .setAutoCancel(true)

                    .setContentText(message)

                    // set the intent that will fire when the user taps the notification
                    .setContentIntent(pi)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentTitle(title)
                    .build();

            NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

            // Builds the notification and issues it.
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * From LOLLIPOP on, the small icon is R.drawable.logo; earlier versions get the launcher
     * mipmap.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.logo : R.mipmap.ic_launcher;
    }

    /**
     * Makes the same version test and the same icon choice as getNotificationIcon.
     */
    private int getNotificationLargeIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.logo : R.mipmap.ic_launcher;
    }
}
