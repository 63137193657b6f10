// Stand-in for the ads SDK's rewarded video: with no ad service here no video ever loads.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public boolean isLoaded() {
        return false;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    public void show() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
