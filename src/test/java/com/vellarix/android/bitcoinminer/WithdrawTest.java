/*
 * Fills the Withdraw form step by step and checks that the address is validated before the amount.
 * A 33-character address is refused with a field error and a toast. Empty and zero amounts are
 * each refused. A valid form with amount 5 then reaches the balance check, which fails and
 * replaces the interstitial ad object.
 */
package com.vellarix.android.bitcoinminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static final String ADDRESS = "1234567890123456789012345678901234";

    @Test
    public void formChecksAddressThenAmount() {
        Withdraw activity = Robolectric.buildActivity(Withdraw.class).setup().get();
        EditText address = activity.findViewById(R.id.btcAddress);
        EditText amount = activity.findViewById(R.id.totalBtc);
        // The button is found by position, the third child of the address field's parent, so this
        // breaks if that layout's child order changes.
        View button = ((ViewGroup) address.getParent()).getChildAt(2);

        // Dropping the first character gives 33 characters against the required 34.
        address.setText(ADDRESS.substring(1));
        amount.setText("5");
        button.performClick();
        assertEquals("BTC address should be of 34 character", address.getError().toString());
        assertEquals("Please Enter Valid BTC address", ShadowToast.getTextOfLatestToast());
        Object ad = ReflectionHelpers.getField(activity, "mInterstitialAd");

        address.setText(ADDRESS);
        for (String none : new String[] {"", "0"}) {
            amount.setText(none);
            // The error is cleared before each click, so the assertion sees an error set by that
            // click alone.
            amount.setError(null);
            button.performClick();
            assertEquals("Please Enter valid Bitcoins", amount.getError().toString());
        }

        amount.setText("5");
        amount.setError(null);
        button.performClick();
        // No amount error means 5 passed validation, and the toast comes from the balance check,
        // since the fresh total is below 250000 satoshis.
        assertNull(amount.getError());
        assertEquals("You do not have 250000 SATOSHIS\nWithdraw minimum 0.0025BTC", ShadowToast.getTextOfLatestToast());
        assertNotSame(ad, ReflectionHelpers.getField(activity, "mInterstitialAd"));
    }
}
