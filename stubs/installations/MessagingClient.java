// Stand-in for Firebase's messaging client (Firebase is not rebuilt): the token is made once for
// this install and kept.
package installations;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class MessagingClient {
    private static final Object lock = new Object();
    private static MessagingClient instance;
    private String token;

    public static MessagingClient getInstance(FirebaseApp app) {
        synchronized (lock) {
            if (instance == null) instance = new MessagingClient();
            return instance;
        }
    }

    public String getToken(boolean create) {
        synchronized (lock) {
            if (token == null && create) token = UUID.randomUUID().toString();
            return token;
        }
    }
}
