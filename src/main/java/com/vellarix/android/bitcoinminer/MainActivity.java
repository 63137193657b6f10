package com.vellarix.android.bitcoinminer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DecimalFormat;

/**
 * The main activity where the mining takes place.
 */

public class MainActivity extends AppCompatActivity {
    double satoshis;
    int counter = 0;
    int miningPhase = 0;
    private AdView mAdView;
    private boolean started = false;
    private RewardedVideoAd mRewardedVideoAd;

    //setting the handler and runnable

    private Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {

            //generates a random number
            double rand1 = Math.random() * 4.2;
            satoshis = satoshis + 0.04 * rand1;

            //showing the satoshis rate
            DecimalFormat df = new DecimalFormat("0.00");
            String message1 = "" + (df.format(rand1));

            //showing the total number of satoshis
            DecimalFormat dff = new DecimalFormat("000000.00");
            String message2 = "" + dff.format(satoshis);

            displayRate(message1);
            displaySatoshi(message2);

            if (started) {
                start(started);
            }
        }
    };

    private PowerManager.WakeLock wl;

    /**
     * The onCreate function is to initialise the main activity.
     *
     * @param savedInstanceState
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //sharedPreferences
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("MY_VALUE", MODE_PRIVATE);
        String sarvesh = sharedPreferences.getString("name", null);

        if (sarvesh != null) {
            satoshis = Double.parseDouble(sarvesh);
        } else {
            satoshis = 0;
        }

        setContentView(R.layout.activity_main);

        // to not lock the screen while mining. Screen Lock = screen off

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
        wl.setReferenceCounted(false);
        wl.acquire();

        //Admob initializations
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //rewarded video
        timer();

        Button getSomeCoins= findViewById(R.id.watch_video);
        getSomeCoins.setVisibility(View.INVISIBLE);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
                Button getSomeCoins= findViewById(R.id.watch_video);
                getSomeCoins.setVisibility(View.INVISIBLE);
                timer();

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                satoshis = 750 + satoshis;
                DecimalFormat dff = new DecimalFormat("000000.00");
                String message2 = "" + dff.format(satoshis);

                displaySatoshi(message2);
                Toast.makeText(getBaseContext(), "Congratulation you got 750 Satoshis.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Button getSomeCoins= findViewById(R.id.watch_video);
                getSomeCoins.setVisibility(View.INVISIBLE);
                loadRewardedVideoAd();
                timer();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        //showing the total number of satoshis mined before stopping the miner

        DecimalFormat dff = new DecimalFormat("000000.00");
        String message2 = "" + dff.format(satoshis);

        displaySatoshi(message2);

        // Intent to go to the Withdraw class
        TextView withdrawLink = findViewById(R.id.withdraw);

        withdrawLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create a new intent to open the activity
                Intent withdrawIntent = new Intent(MainActivity.this, Withdraw.class);
                // Start the new activity
                startActivity(withdrawIntent);
            }
        });

    }

    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }

    }

    public void showRewardedVideo(View view){
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
            timer();
            Button getSomeCoins= findViewById(R.id.watch_video);
            getSomeCoins.setVisibility(View.INVISIBLE);
            satoshis = 750 + satoshis;
            DecimalFormat dff = new DecimalFormat("000000.00");
            String message2 = "" + dff.format(satoshis);

            displaySatoshi(message2);
            Toast.makeText(getBaseContext(), "Congratulation you got 750 Satoshis.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The Start function is called when the start button is pressed; it reads the state of the toggle button
     * to decide whether the miner should start or stop mining.
     *
     * @param view
     */

    public void Start (View view) {

        ToggleButton startStopToggleButton = findViewById(R.id.start_stop);

        boolean hasStartStop = startStopToggleButton.isChecked();

        //the above boolean value turns true when the button is in on state

        if (hasStartStop) {
            start(hasStartStop);
        } else {

            double rand1 = 0;

            DecimalFormat df = new DecimalFormat("0.00");
            String message1 = "" + (df.format(rand1));

            displayRate(message1);
            stop (hasStartStop);

        }
    }

    private void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private InterstitialAd mInterstitialAd;


    /**
     * The stop function to stop the miner from mining; this is called when the start/stop button is pressed
     * and the toggle button is no longer checked.
     *
     * @param hasStartStop
     */

    public void stop(Boolean hasStartStop) {
        loadInterstitialAd();
        miningPhase = 0;
        started = hasStartStop;
        handler.removeCallbacks(runnable);
    }

    /**
     * The start function to start mining as the name says and this function is called when the start button is pressed and
     * there is the haveNetworkConnection function that tells whether there is internet connection or not and if
     * there is then we will start the miner after it we call the runnable function with the handler and after 1250
     * milliseconds (delay) the function will start else it will show a Internet connection needed for mining.
     * @param hasStartStop
     */

    public void start(Boolean hasStartStop) {
        if (miningPhase == 0) {
            loadInterstitialAd();
            miningPhase = 1;
        }

        if (haveNetworkConnection()) {
            started = hasStartStop;
            handler.postDelayed(runnable, 1250);
        } else {
            Toast.makeText(this, "Internet Connection required for mining.", Toast.LENGTH_LONG).show();
            displayRate("0.00");
        }
    }

    private CountDownTimer countDownTimer;

    // Rewarded ads
    public void timer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(600000, 1000) {

            public void onTick(long millisUntilFinished) {
                TextView mTextField = findViewById(R.id.showText);
                mTextField.setText("Tap to get 750 SATOSHIS after " + millisUntilFinished / 1000 + " Seconds.");
            }

            public void onFinish() {
                TextView mTextField = findViewById(R.id.showText);
                mTextField.setText("Tap below to get 750 SATOSHIS");
                Button getSomeCoins= findViewById(R.id.watch_video);
                getSomeCoins.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    /**
     * Shows the current mining rate.
     *
     * @param message1
     */

    private void displayRate(String message1) {

        TextView rateTextView = findViewById(R.id.rate);
        rateTextView.setText(message1);
    }

    /**
     * Shows the total satoshis mined by the miner.
     *
     * @param message2
     */

    private void displaySatoshi(String message2) {
        TextView satoshisTextView = findViewById(R.id.satoshis);
        satoshisTextView.setText(message2);
    }

    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences sharedPreferences = getSharedPreferences("MY_VALUE", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String sar = Double.toString(satoshis);

        editor.putString("name", sar);
        editor.apply();

    }

    //Rewarded Ads
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        wl.acquire();
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        wl.release();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        handler.removeCallbacks(runnable);
        countDownTimer.cancel();
        wl.release();
        super.onDestroy();
    }

    /**
     * This function detects both the wifi as well as the mobile data network and checks for the state of the network connectivity.
     *
     * @return true when Wi-Fi or mobile data is connected
     */

    private boolean haveNetworkConnection() {

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }


}
