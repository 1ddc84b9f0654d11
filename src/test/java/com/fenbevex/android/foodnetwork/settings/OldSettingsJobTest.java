package com.fenbevex.android.foodnetwork.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O14: signed out, the old settings offer recipe-box sign-in and registration. */
@RunWith(RobolectricTestRunner.class)
public class OldSettingsJobTest {

    @Test
    public void signedOutShowsSignInAndRegistration() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        Button signIn = (Button) activity.findViewById(R.id.recipeboxBtn);
        assertEquals(activity.getString(R.string.recipebox_login), signIn.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipeboxRegistrationBtn).getVisibility());
    }
}
