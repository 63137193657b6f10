/*
 * Drives MainActivity through Robolectric: each test launches it fresh, then clicks views, moves
 * the main looper's clock and checks the shown text, toasts, wake lock and activity fields.
 * Network state is forced on every NetworkInfo before mining so the activity's connection check
 * can be steered. Clock moves replace real waiting: ticks, countdowns and restarts happen only
 * when idle() advances the looper, so assertions must follow the right amount of idling.
 */
package com.vellarix.android.bitcoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A field, so tests can move the same activity through pause, resume and destroy after launch.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;

    @Before
    public void launch() {
        activity = controller.setup().get();
        // Runs tasks posted during startup, so the countdown text and total are set before any
        // test reads them.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the device's part: a phone names its networks, Robolectric's defaults don't
    private void network(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network gets the same state, so the activity sees no mix of connected and
        // disconnected networks.
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(ni).setConnectionStatus(state);
        }
    }

    /**
     * Advances the looper clock by ms and runs whatever falls due, standing in for real waiting.
     */
    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void launchShowsTotalHoldsWakeLockAndStartsCountdown() {
        // A fresh launch shows a zero total in the six-digit, two-decimal pattern.
        assertEquals("000000.00", text(R.id.satoshis));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Any whole number of seconds is accepted, so the countdown length can change without
        // breaking this test.
        assertTrue(text(R.id.showText).matches("Tap to get 750 SATOSHIS after \\d+ Seconds\\."));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.watch_video).getVisibility());
        // The wake lock follows the lifecycle: released on pause, taken again on resume, and
        // released again when the activity is torn down.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void miningGrowsTheTotalEachTickUntilStopped() {
        network(NetworkInfo.State.CONNECTED);
        View toggle = activity.findViewById(R.id.start_stop);
        toggle.performClick();
        // Starting mining creates an interstitial ad object, kept here to compare after stopping.
        Object firstAd = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertNotNull(firstAd);
        idle(1250);
        double total = activity.satoshis;
        assertEquals(new DecimalFormat("000000.00").format(total), text(R.id.satoshis));
        // After 1250 ms the total should equal 0.04 times the shown rate, within 0.0002; with a
        // rate of 2.50 that is 0.10.
        assertEquals(0.04 * Double.parseDouble(text(R.id.rate)), total, 0.0002);
        idle(1250);
        assertTrue(activity.satoshis > total);

        toggle.performClick();
        assertEquals("0.00", text(R.id.rate));
        // Stopping resets the rate display to 0.00 and replaces the interstitial ad object.
        assertNotSame(firstAd, ReflectionHelpers.getField(activity, "mInterstitialAd"));
        total = activity.satoshis;
        idle(5000);
        // A zero delta means no tick may run once mining is stopped.
        assertEquals(total, activity.satoshis, 0);

        toggle.performClick();
        // Mining is restarted and the activity then destroyed, so destroy itself must stop the
        // ticks.
        controller.pause().stop().destroy();
        total = activity.satoshis;
        idle(5000);
        assertEquals(total, activity.satoshis, 0);
    }

    @Test
    public void miningWithoutConnectionTellsSoAndMinesNothing() {
        // With every network disconnected, the click only shows a toast and leaves the rate at
        // 0.00.
        network(NetworkInfo.State.DISCONNECTED);
        activity.findViewById(R.id.start_stop).performClick();
        assertEquals("Internet Connection required for mining.", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(R.id.rate));
        idle(5000);
        assertEquals(0, activity.satoshis, 0);
    }

    @Test
    public void countdownEndOffersRewardAndTapCreditsItAndRestarts() {
        // Ten minutes of clock is assumed to outlast any countdown length.
        idle(600000);
        assertEquals("Tap below to get 750 SATOSHIS", text(R.id.showText));
        View button = activity.findViewById(R.id.watch_video);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // 750 added to a zero total shows as 000750.00.
        assertEquals("000750.00", text(R.id.satoshis));
        assertEquals("Congratulation you got 750 Satoshis.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, button.getVisibility());
        // One second later the countdown text is back, so it has restarted.
        idle(1000);
        assertTrue(text(R.id.showText).startsWith("Tap to get 750 SATOSHIS after"));
    }

    @Test
    public void totalIsKeptForTheNextLaunch() {
        idle(600000);
        activity.findViewById(R.id.watch_video).performClick();
        controller.pause().stop().destroy();
        // A second activity built after destroy must read the 750 saved by the first.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("000750.00", text(R.id.satoshis));
    }

    @Test
    public void withdrawTextOpensWithdraw() {
        activity.findViewById(R.id.withdraw).performClick();
        // The withdraw view's click should start the Withdraw activity, checked through the next
        // started intent.
        assertEquals(Withdraw.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
