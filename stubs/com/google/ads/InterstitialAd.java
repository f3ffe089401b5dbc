// Stand-in for the ad service's full-screen ad, which can't be had here: no network; the ad
// arrives on the main thread after loadAd, and show() only logs.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Never calls onFailedToReceiveAd, which the real ad calls when no ad comes.
            if (listener != null) listener.onReceiveAd(this);
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Log.i("InterstitialAd", "shown");
    }
}
