package com.fenbevex.android.foodnetwork.activities.dev;

import android.view.View;

/**
 * Click listener that passes the click on to {@code DeveloperSettingsActivity}.
 */
public final class DeveloperSettingsClickListener implements View.OnClickListener {
    /**
     * Shared instance.
     */
    public static final DeveloperSettingsClickListener instance = new DeveloperSettingsClickListener();

    /**
     * This method never returns normally. If the call returns, throw null raises a
     * NullPointerException.
     */
    @Override
    public final void onClick(final View v) {
        DeveloperSettingsActivity.throwCrashOnClick(v);
        throw null;
    }
}
