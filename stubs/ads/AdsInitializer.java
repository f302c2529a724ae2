// Stand-in for the ad library's initializer (AdMob is not rebuilt): there is nothing to start,
// so the listener is told at once that initialization is complete.
package ads;

import android.content.Context;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

public class AdsInitializer {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
