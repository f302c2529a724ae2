// Stand-in for the ad library's interstitial ad (AdMob is not rebuilt): load answers with a blank
// ad, and show tells the full-screen callback that the ad was shown, then dismissed.
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;

public class InterstitialAd {
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Always loads, at once; AdMob's may fail.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
