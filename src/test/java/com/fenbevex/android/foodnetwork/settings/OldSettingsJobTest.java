/*
 * One test builds SettingsActivity with no signed-in user and checks the recipe-box button's
 * label, then finds the Sign up control through OldLoaders.byWord. It taps Clear search history
 * and reads the latest toast.
 */
package com.fenbevex.android.foodnetwork.settings;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.SettingsActivity;
import com.fenbevex.android.foodnetwork.oldest.OldLoaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signed out, the old settings offer recipe-box sign-in and registration, and clear the search history. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsJobTest {

    @Test
    public void signedOutShowsSignInAndRegistration() {
        // setup() runs the activity through its start-up steps before any view is read.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        Button signIn = (Button) activity.findViewById(R.id.recipeboxBtn);
        assertEquals(activity.getString(R.string.recipebox_login), signIn.getText().toString());
        // The control found by its word must be the registration button, checked by its id.
        assertEquals(R.id.recipeboxRegistrationBtn, OldLoaders.byWord(activity, "Sign up").getId());
        OldLoaders.byWord(activity, "Clear search history").performClick();
        // ShadowToast records toasts, so the confirmation is read without a window.
        assertEquals(activity.getString(R.string.msg_search_history_cleared), ShadowToast.getTextOfLatestToast());
    }
}
