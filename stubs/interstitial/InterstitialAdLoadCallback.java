// Stand-in for the ad library's interstitial load callback (AdMob is not rebuilt).
package interstitial;

import ads.AdLoadError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(AdLoadError loadAdError);
}
