/*
 * Drives the conversions screen under Robolectric: each test builds the activity from its own
 * newIntent, idles the main looper so the first conversion is drawn, then reads
 * converted_measurement. One test enters a new amount on the keypad; the other leaves through the
 * weight tab and a back-stack entry, then checks the volume result after the pop.
 */
package com.fenbevex.android.foodnetwork.conversion;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.oldest.OldLoaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The conversions screen opens on 1 tablespoon and shows it in teaspoons; its keypad enters another amount. */
@RunWith(RobolectricTestRunner.class)
public class ConversionsJobTest {

    @Test
    public void opensOnOneTablespoonInTeaspoons() {
        ConversionsActivity activity = Robolectric.buildActivity(ConversionsActivity.class,
                ConversionsActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        // The screen's text is read only after idling the main looper, so work it posted there has
        // run.
        ShadowLooper.idleMainLooper();
        TextView converted = (TextView) activity.findViewById(R.id.converted_measurement);
        assertEquals("3", converted.getText().toString());
        // C is pressed before 2. At 3 teaspoons per tablespoon, as the first assertion shows, the
        // expected 6 fits an amount of 2; an entry of 12 would give 36.
        OldLoaders.byWord(activity, "C").performClick();
        OldLoaders.byWord(activity, "2").performClick(); // 2 tablespoons
        assertEquals("6", converted.getText().toString());
    }

    @Test
    public void returningFromTheBackStackAfterTheWeightTabConvertsVolumeAgain() {
        ConversionsActivity activity = Robolectric.buildActivity(ConversionsActivity.class,
                ConversionsActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.fake_tab_weight).performClick();
        // The empty Fragment replaces whatever sits in main_root, and addToBackStack lets the
        // later pop undo it.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_root, new Fragment()).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        // the view comes back on its volume tab: 1 tablespoon in teaspoons
        TextView converted = (TextView) activity.findViewById(R.id.converted_measurement);
        assertEquals("3", converted.getText().toString());
    }
}
