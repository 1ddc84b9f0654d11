/*
 * Shows the app name and, when the package manager can report it, the installed version on one
 * line of the About screen. The Up arrow closes the screen.
 */
package com.fenbevex.android.foodnetwork;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.activity.BaseActivity;

/**
 * The "About" page of the More screen: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_about_oldest);
        String version;
        try {
            // Flags 0 asks only for the basic package entry. versionName can itself be null, and
            // the text step below treats that the same as a lookup failure.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without a version the text is just the app name with no trailing space. For example,
            // a name "App" with version "1.2" gives "App 1.2", and with no version gives "App".
            version = null;
        }
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name)
                + (version == null ? "" : " " + version));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate arrives as android.R.id.home. Finishing returns to
        // whichever screen opened About.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
