/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. It reaches no ad network:
 * it carries only the members that the app calls.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** No ad network is reached, so every load reports that no ad loaded. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad loaded: ads stand-in"));
    }

    public abstract void show(Activity activity);
}
