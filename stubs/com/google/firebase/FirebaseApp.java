// Stand-in for Firebase's app object (Firebase is not rebuilt): one app a process.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /**
     * Never throws, unlike Firebase's before initialization.
     */
    public static FirebaseApp getInstance() {
        return INSTANCE;
    }
}
