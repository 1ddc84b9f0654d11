package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.fenbevex.android.foodnetwork.conversion.ConversionsActivity;
import com.torlator.brag.BragManager;

import contentserver.ContentServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a device with an app store, the fifth launch after five days asks whether the user
 * enjoys the app; "No" opens the feedback form, and the feedback is posted as a ticket to the
 * feedback service on the host the settings name, then dropped from the pending tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void dislikingTheAppPostsTheFeedbackTicket() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            store.activityInfo.packageName = "store.test";
            store.activityInfo.name = "store.test.Details";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app.getPackageName())), store);
            app.getSharedPreferences(BragManager.PREFS_FILE, 0).edit()
                    .putString(BragManager.PREFS_FEEDBACK_HOST_KEY, server.baseUrl()).commit();
            SharedPreferences brag = app.getSharedPreferences("BragPreferences", 0);
            brag.edit().putInt("BragLaunchesKey", 4)
                    .putLong("BragDaysKey", System.currentTimeMillis() - 6 * 86400000L).commit();

            ConversionsActivity activity = Robolectric.buildActivity(ConversionsActivity.class,
                    ConversionsActivity.newIntent(app)).setup().get();
            ShadowLooper.idleMainLooper();
            DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("brag_initial_prompt");
            ((AlertDialog) prompt.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("brag_leave_feedback");
            View page = form.getDialog().getWindow().getDecorView();
            ((EditText) OldLoaders.byWord(page, "Email")).setText("cook@example.test");
            ((EditText) OldLoaders.byWord(page, "Your feedback")).setText("More soups, please");
            OldLoaders.byWord(page, "Send feedback").performClick();

            String externalId = brag.getString("BragPendingZendeskKeys", null);
            assertTrue("the ticket was not stored as pending", externalId != null);
            assertTrue("the ticket is still pending", OldLoaders.runUntil(() -> !brag.contains("BragPendingZendeskKeys")));
            String query = URLEncoder.encode("type:ticket external_id:" + externalId, "UTF-8");
            HttpURLConnection search = (HttpURLConnection) new URL(server.baseUrl()
                    + "/feedback/search.json?query=" + query).openConnection();
            search.setRequestProperty("Authorization", "Basic ZmVlZGJhY2s6ZmVlZGJhY2s=");
            try (InputStream in = search.getInputStream()) {
                String found = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(found, found.contains("More soups, please"));
            }
        } finally {
            server.stop();
        }
    }
}
