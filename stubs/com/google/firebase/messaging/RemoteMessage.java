/*
 * Stand-in for Firebase Cloud Messaging, whose push server cannot be had here and whose served
 * versions need AndroidX: only the members the app calls.
 */
package com.google.firebase.messaging;

import java.util.Map;

/** One push as delivered: its sender, its data and, if any, a notification body. */
public final class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
