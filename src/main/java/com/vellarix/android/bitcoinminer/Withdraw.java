/*
 * Shows a withdrawal screen with a banner ad and checks its form when the payment button is
 * pressed. withdraw1 first starts an interstitial ad, then checks the address length and then the
 * amount field. Every branch ends in an error message, and nothing is sent or stored.
 */
package com.vellarix.android.bitcoinminer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Withdraw extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        // The ads SDK is initialised before the banner in the layout loads its request.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void loadInterstitialAd() {
        // Each call builds a new interstitial and replaces the field, so repeated taps each start
        // a fresh load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad shows as soon as its load finishes, with no separate call to show it.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private InterstitialAd mInterstitialAd;

    //validating the withdrawal form when the payment button is pressed

    public void withdraw1 (View view){

        loadInterstitialAd();

        EditText textBtc = findViewById(R.id.btcAddress);
        String strBtc=textBtc.getText().toString();
        // Only the trimmed length is checked, so 33 or 35 characters fails, while any 34
        // characters passes.
        if (strBtc.trim().length() != 34) {
            textBtc.setError("BTC address should be of 34 character");
            Toast.makeText(this, "Please Enter Valid BTC address", Toast.LENGTH_LONG).show();
        } else {
            EditText totalBtc = findViewById(R.id.totalBtc);
            String coinBtc=totalBtc.getText().toString();

            // Only an exact "0" counts as zero, so "0.0" or " 0" still gets the minimum-balance
            // message.
            if (coinBtc.trim().length() != 0 && !coinBtc.equals("0")) {
                Toast.makeText(this, "You do not have 250000 SATOSHIS\nWithdraw minimum 0.0025BTC", Toast.LENGTH_LONG).show();
            }else {
                totalBtc.setError("Please Enter valid Bitcoins");
            }

        }

    }
}
