// Stand-in for the ad library's full-screen content callback (AdMob is not rebuilt).
package interstitial;

public abstract class FullScreenContentCallback {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();
}
