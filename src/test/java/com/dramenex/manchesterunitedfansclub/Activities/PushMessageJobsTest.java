/*
 * Feeds two remote messages to MyFirebaseMessagingService and reads back the notification it
 * posts. A message that carries title and body data shows them as is, and its tap intent opens
 * MainActivity. A message that carries only a notification body shows the app's fixed
 * notification_title with that body.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.Services.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageJobsTest {

    @Test
    public void messageShowsDataTitleAndBodyOrFixedTitleAndNotificationBodyAndOpensMain() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The data payload supplies both the title and the body shown.
        Bundle data = new Bundle();
        data.putString("title", "Kick-off");
        data.putString("body", "The derby starts now");
        service.onMessageReceived(new RemoteMessage(data));
        // The notification is read by id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Kick-off", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The derby starts now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        Bundle plain = new Bundle();
        // Only the notification body key is set and no title, so the title falls back to the
        // notification_title string.
        plain.putString("gcm.notification.body", "Goal!");
        service.onMessageReceived(new RemoteMessage(plain));
        // The second message is read again under id 0.
        shown = shadowOf(manager).getNotification(0);
        assertEquals(service.getString(R.string.notification_title), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Goal!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
