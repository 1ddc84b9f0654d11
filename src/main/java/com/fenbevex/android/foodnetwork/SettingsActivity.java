/*
 * Hosts SettingsFragment in the generic one-fragment layout and is opened through newIntent. The
 * fragment is added only on the first creation. After a recreation the fragment manager restores
 * it under the "settings" tag.
 */
package com.fenbevex.android.foodnetwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.fenbevex.android.foodnetwork.activity.BaseAccountManagerActivity;

/**
 * Host of the old settings screen ({@link SettingsFragment}), opened from the global menu.
 */
public class SettingsActivity extends BaseAccountManagerActivity {

    /**
     * Tag the settings fragment is added under, so it can be looked up again from the fragment
     * manager.
     */
    private static final String FRAG_SETTINGS = "settings";

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_generic_fragment);
        // Adding only when there is no saved state avoids stacking a second SettingsFragment over
        // the one restored after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_root, SettingsFragment.newInstance(), FRAG_SETTINGS)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
