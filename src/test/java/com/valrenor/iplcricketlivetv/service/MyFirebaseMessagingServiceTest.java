package com.valrenor.iplcricketlivetv.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.valrenor.iplcricketlivetv.R;
import com.valrenor.iplcricketlivetv.activity.SplashActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Notification deliver(MyFirebaseMessagingService service, String text) {
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("message", text), null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void firstPushShowsItsTextThenLaterOnesAnInboxList() {
        MyFirebaseMessagingService.notificationId = 0;
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Notification first = deliver(service, "Toss at 7");
        assertEquals("IPL Cricket Live TV", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Toss at 7", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(R.raw.notification, Integer.parseInt(first.sound.getLastPathSegment()));

        Notification second = deliver(service, "Match starts");
        assertEquals("2 notifications", second.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        CharSequence[] lines = second.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertArrayEquals(new String[] {"Toss at 7", "Match starts"},
                new String[] {lines[0].toString(), lines[1].toString()});
    }

    @Test
    public void aPushWithoutAMessageShowsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("sender", Collections.<String, String>emptyMap(), "Body only"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
