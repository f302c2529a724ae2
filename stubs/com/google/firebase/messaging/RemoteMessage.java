// Stand-in for Firebase's push message (Firebase is not rebuilt): a message, with or without a
// notification payload.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
