/*
 * Settings-style screen that lists app links and actions: share the app, about, feedback, FAQ,
 * terms, privacy, the store link and the links_about_br page. onCreate resolves the terms, privacy
 * and links_about_br URLs through onContentServer, builds the list and installs a click listener
 * that maps the tapped row's text back to an action. Web pages open in LinkWebViewActivity through
 * an intent extra, while share and feedback build send intents and show a chooser.
 */
package com.fenbevex.android.foodnetwork;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.tools.SharingTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LinkActivity extends BaseActivity {
    private static final String TAG = LinkActivity.class.getSimpleName();
    
    /**
     * Extra key under which showWebview passes the URL to open; LinkWebViewActivity reads it with
     * the same key.
     */
    protected static final String WEBVIEW_TYPE = "frag_type";

    private String mTOSUrl;
    private String mPrivacyPolicyUrl;
    private String mBRUrl;
    private String mMarketUrlString;
    
    private ListView mListView;
    private ArrayAdapter<String> mAdapter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LinkActivity.class);
        return intent;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_links);
        // onContentServer reads shared preferences on each call, so a change to the stored config
        // URL takes effect the next time this screen is created.
        mTOSUrl = onContentServer(getString(R.string.links_tos_url));
        mPrivacyPolicyUrl = onContentServer(getString(R.string.links_privacy_url));
        mBRUrl = onContentServer(getString(R.string.links_br_url));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.links_title);

        mListView = (ListView) findViewById(R.id.links_listview);

        // Rows are matched by their text, not their position, so reordering this list needs no
        // change in the click listener.
        ArrayList<String> linksList = new ArrayList<String>();
        linksList.add(getString(R.string.links_share_app));
        linksList.add(getString(R.string.links_about));
        linksList.add(getString(R.string.links_feedback));
        linksList.add(getString(R.string.links_faq));
        linksList.add(getString(R.string.links_tos));
        linksList.add(getString(R.string.links_privacy));
        // The store row's label is built from a format string and the platform name. It is kept in
        // a field because the listener must compare against this exact formatted text.
        mMarketUrlString = String.format(Locale.US, getString(R.string.links_marketurl), getString(R.string.config_platform)); 
        linksList.add(mMarketUrlString);
        linksList.add(getString(R.string.links_about_br));

        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, linksList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mListViewListener);
    }

    private AdapterView.OnItemClickListener mListViewListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick (AdapterView<?> adapterView, View v, int position, long id) {
            // Rows are simple_list_item_1 views, which are TextViews, so the cast holds for views
            // this adapter creates. The tap is tracked before dispatch, and if two resource
            // strings had the same text the earlier branch would win.
            TextView tv = (TextView) v;
            TrackingHelper.trackGeneralPage(LinkActivity.this, "Links", tv.getText().toString());

            if (tv.getText().equals(getString(R.string.links_about))) {
                launchAbout();
            } else if (tv.getText().equals(getString(R.string.links_feedback))) {
                launchFeedback();
            } else if (tv.getText().equals(getString(R.string.links_share_app))) {
                shareApp();
            } else if (tv.getText().equals(getString(R.string.links_faq))) {
                launchFaq();
            } else if (tv.getText().equals(getString(R.string.links_tos))) {
                showWebview(mTOSUrl);
            } else if (tv.getText().equals(getString(R.string.links_privacy))) {
                showWebview(mPrivacyPolicyUrl);
            } else if (tv.getText().equals(mMarketUrlString)) {
                launchMarketUrl();
            } else if (tv.getText().equals(getString(R.string.links_about_br))) {
                showWebview(mBRUrl);
            } else if (tv.getText().equals(getString(R.string.links_tutorial))) {
                startTutorial();
            }
        }
    };

    private void startTutorial() {
        Intent i = new Intent(this, TutorialActivity.class);
        startActivity(i);
    }

    private void shareApp() {
        // One targeted ACTION_SEND intent is built for each app that handles plain text, so each
        // app can get a body suited to it.
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ResolveInfo> resInfo = this.getPackageManager().queryIntentActivities(intent, 0);
        for(ResolveInfo resolveInfo : resInfo) {
             String packageName = resolveInfo.activityInfo.packageName;
             Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
             targetedShareIntent.setType("text/plain");
             targetedShareIntent.setPackage(packageName);
             String extraText = "";

             // Apps reported as using short messages get a compact text formatted with the device
             // name and config_market_url. The rest get the full body followed by the
             // config_market_url_google, config_market_url_ios and config_market_url_amazon links.
             if(SharingTools.doesPackageUseShortMessages(packageName)) {
                 extraText += String.format(Locale.US, getString(R.string.links_share_app_body_for_twitter),
                         getString(R.string.config_device_name),
                         getString(R.string.config_market_url));
             } else {
                 extraText += getString(R.string.links_share_app_body);
                 extraText += String.format(Locale.US, getString(R.string.links_share_app_body_links),
                         getString(R.string.config_market_url_google),
                         getString(R.string.config_market_url_ios),
                         getString(R.string.config_market_url_amazon));
             }
             targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, extraText);
             targetedShareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.links_share_title));
             targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.links_share_app_subject));
             targetedShareIntents.add(targetedShareIntent);
        }
        // With no handlers a toast says so. Otherwise the first intent becomes the chooser's main
        // target and the rest become initial intents: three resolved apps give a chooser around
        // the first intent plus two initial intents.
        if(0 == targetedShareIntents.size()) {
            ItkTools.showToast(this, R.string.links_share_no_apps, Toast.LENGTH_SHORT);
        } else{
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select App to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
            startActivity(chooserIntent);
        }
    }

    private void launchAbout() {
        Intent i = new Intent(this, AboutActivity.class);
        startActivity(i);

    }

    private void launchFaq() {
        Intent i = new Intent(this, FaqActivity.class);
        startActivity(i);
    }

    private void launchFeedback() {
        String device = Build.MANUFACTURER+" - "+Build.MODEL;
        int androidVersion = Build.VERSION.SDK_INT;
        String dataConnection = getDataConnection();

        // Gets the version of app
        String versionName = "Couldn't find version name";
        try {
            // If the package lookup fails, the placeholder version text stays in the report.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing..just display the other information
        }

        // The text opens with two blank lines so the user can type above the app version, device,
        // API level and connection type listed below.
        String initialText = "\n\nApp Version: " + versionName +
                "\nDevice: " + device +
                "\nPlatform Version: "+ androidVersion +
                "\nConnection: "+ dataConnection;
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.links_feedback_email_address)});
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.links_feedback_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, initialText);
        Intent i = Intent.createChooser(emailIntent, getString(R.string.links_feedback_email_chooser));
        startActivity(i);
    }

    /**
     * Determine if the user is connected using Mobile Data, WiFi, or not connected.
     * @return String
     */
    private String getDataConnection() {
        ConnectivityManager connectManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String dataConnectionString = "NO CONNECTION";
        // Mobile is checked first, so when both mobile and WiFi report CONNECTED the result is
        // "Mobile Data". getNetworkInfo returns null for a network type the device lacks, hence
        // the null checks.
        if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
            dataConnectionString = "Mobile Data";
        } else if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
            dataConnectionString = "WiFi";
        }
        return dataConnectionString;
    }

    private void showWebview(String url) {
        Intent i = new Intent(this, LinkWebViewActivity.class);
        i.putExtra(WEBVIEW_TYPE, url);
        startActivity(i);
    }

    /**
     * The page on the origin of the older loaders' config URL setting (a content server on this
     * machine) when that is set, as BaseConfig reads it; else the URL as the resource gives it.
     */
    private String onContentServer(String url) {
        // The override URL is read from this preference file and key; when it is absent the
        // resource URL is returned unchanged.
        String config = getSharedPreferences("com.fenbevex.android.foodnetwork.prefs", Context.MODE_PRIVATE)
                .getString("com.inthekitchen.sni.itk.util.PREFS_LEGACY_CONFIG_URL_KEY", null);
        if (config == null)
            return url;
        Uri origin = Uri.parse(config);
        // Only scheme and authority come from the config, while path, query and fragment come from
        // url. For example, a resource URL with scheme https, authority A and path /tos, combined
        // with a config of scheme http and authority B:8080, gives scheme http, authority B:8080,
        // path /tos.
        return Uri.parse(url).buildUpon().scheme(origin.getScheme()).encodedAuthority(origin.getEncodedAuthority()).build().toString();
    }

    /**
     * Open the market URL, or show it in a toast if it isn't an http URL.
     */
    private void launchMarketUrl() {
        String url = getString(R.string.config_market_url);
        // This is a plain substring test, so any string with http anywhere in it goes to
        // ACTION_VIEW.
        if (!url.contains("http")) {
            Log.e(TAG, "Marketing URL doesn't contain 'http': " + url);
            Toast.makeText(this, url, Toast.LENGTH_LONG).show();
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

}
