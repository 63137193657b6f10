/*
 * Launches MainActivity as the launcher would, runs the main looper so posted work finishes, then
 * walks the window's view tree depth first. It prints the text of each visible TextView, so the
 * output follows the layout's child order.
 */
package com.vellarix.android.bitcoinminer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric launches MainActivity as the launcher does and this prints what its screen shows.
 */

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        print(activity.getWindow().getDecorView());
    }

    /**
     * Recurses through every ViewGroup child, so nested layouts are reached. Only visible
     * TextViews are printed; subclasses such as buttons and edit fields count as TextViews too.
     */
    private void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        }
    }
}
