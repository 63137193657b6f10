// Stand-in for the ads SDK's AdListener: there is no ad service here, so it is never told of a load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
