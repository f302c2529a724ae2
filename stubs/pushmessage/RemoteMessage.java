// Stand-in for Firebase's push message (Firebase is not rebuilt): a message, with or without a
// notification payload.
package pushmessage;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
