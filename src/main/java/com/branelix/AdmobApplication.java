/*
 * Holds the app-wide ad state. initializeAdsSdk starts the Mobile Ads SDK, loadFullScreenAd fills
 * the shared mInterstitialAd field asynchronously, and createGooglerRctangleAd puts one
 * medium-rectangle banner into a given container. That banner is kept in adView so that onPause,
 * onResume and onDestroy reach it. Android never calls those methods on an Application, so a
 * screen has to call them. Each createGooglerRctangleAd call replaces adView, so only the newest
 * banner gets those calls.
 */
package com.branelix;

import android.app.Application;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The application: starts the ads SDK, loads the interstitial that the learn screens show and
 * puts the rectangle banner of the test screen into its container.
 */
public class AdmobApplication extends Application {
    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_UNIT_ID";

    /**
     * Stays null until an interstitial has loaded; the screens check it before showing.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Null until createGooglerRctangleAd runs, which is why each of the three lifecycle methods
     * checks it first.
     */
    private AdView adView;

    public void initializeAdsSdk() {
        MobileAds.initialize(this, initializationStatus -> {
        });
    }

    public void loadFullScreenAd() {
        // The load is asynchronous: mInterstitialAd keeps its previous value until a callback
        // runs, so a screen checking it right after this call can still see null.
        InterstitialAd.load(this, INTERSTITIAL_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("AdmobApplication", loadAdError.getMessage());
                        // A failed reload also drops an interstitial that loaded earlier, so
                        // screens see null and skip showing.
                        mInterstitialAd = null;
                    }
                });
    }

    public void createGooglerRctangleAd(LinearLayout container, String unitId) {
        adView = new AdView(container.getContext());
        adView.setAdUnitId(unitId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // Clearing the container first keeps it to one banner when this is called again for the
        // same container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
