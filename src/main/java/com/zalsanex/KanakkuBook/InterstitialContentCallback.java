/*
 * Subclasses the interstitial full-screen callback so that each of its two display events writes
 * one debug line under the tag "KKBook Ads".
 */
package com.zalsanex.KanakkuBook;

import android.util.Log;

import interstitial.FullScreenContentCallback;
import interstitial.InterstitialAdLoadCallback;

/** Logs when a loaded interstitial ad is shown and when it is dismissed. */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialAdLoadCallback loadCallback;

    public InterstitialContentCallback(InterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Only these two events are overridden; any other event keeps the superclass behaviour.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("KKBook Ads", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("KKBook Ads", "The ad was dismissed.");
    }
}
