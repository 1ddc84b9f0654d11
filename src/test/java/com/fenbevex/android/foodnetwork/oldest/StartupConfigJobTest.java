/*
 * Checks the old startup path against the local content server, which each test starts and stops
 * in a finally block. The first test seeds preferences, runs SplashActivity until it starts the
 * next activity, and reads the stored config through WebConfigurationManager. It then builds
 * MainActivity from that same intent and polls its fragment manager for the prompt's image. The
 * second test points the legacy config URL preference at a non-config page and drives
 * ConfigLoaderData through BaseLoader directly, expecting a finished but failed load with no
 * result.
 */
package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.fenbevex.android.foodnetwork.MainActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.SplashActivity;
import com.fenbevex.android.foodnetwork.loader.ConfigLoaderData;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.tools.PreferencesManager;
import com.torlator.http.BaseLoader;
import com.torlator.tools.WebConfigurationManager;
import com.torlator.ui.BRImageView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The old splash loads the config and the chefs from the content server, then opens the old
 * main screen, which after an update prompts with the config's what's-new image.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupConfigJobTest {

    @Test
    public void splashLoadsConfigAndChefsThenOpensMainWithWhatsNew() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // an earlier version ran: this start is the first after an update
            app.getSharedPreferences("preferences", 0).edit().putBoolean("first_time_loaded", false).commit();
            PreferencesManager.updateLastInstalledVersionCode(app, 0);
            ShadowChoreographer.setPaused(true); // no frames: the splash's looping animations would never end
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the intent is kept in
            // next[0] inside the poll; a later call would give null.
            assertTrue(OldLoaders.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // The config is read back after the splash has finished, so it shows what the splash
            // stored: the talent-list service must be present and isComplete true.
            BaseConfig config = WebConfigurationManager.getInstance().getConfiguration(app, BaseConfig.class);
            assertNotNull(config.getServiceInfo(BaseConfig.SERVICE_TALENT_LIST));
            assertTrue(config.isComplete());

            // MainActivity is built with the exact intent the splash started, so whatever the
            // splash put on it reaches the main screen.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            String[] shown = new String[1];
            // The poll needs both the fragment and its view, because a fragment can be found
            // before its view exists; shown[0] keeps the URL once it has been read.
            assertTrue("the what's-new image did not show", OldLoaders.runUntil(() -> {
                DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PopupDialog");
                if (prompt != null && prompt.getView() != null)
                    shown[0] = ((BRImageView) prompt.getView().findViewById(R.id.image)).getAssignedRemoteUrl();
                return shown[0] != null;
            }));
            // The shown URL is the failure message; only its ending is compared.
            assertTrue(shown[0], shown[0].endsWith("/images/cream.png"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aConfigAnswerThatIsNoConfigDocumentIsAFailure() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The legacy config URL preference is pointed at the server's about page, a reply that
            // is not a config document.
            app.getSharedPreferences(ContentServer.PREFS_FILE, 0).edit()
                    .putString(ContentServer.LEGACY_CONFIG_URL_KEY, server.baseUrl() + "/pages/about").commit();
            ConfigLoaderData data = new ConfigLoaderData(app);
            BaseLoader loader = new BaseLoader(app, data);
            // A listener is registered before startLoading, but its body is empty; the outcome is
            // read from data instead.
            loader.registerListener(0, (l, d) -> { });
            loader.startLoading();
            // isComplete true together with isSuccess false tells a finished failure apart from a
            // load still in progress.
            assertTrue(OldLoaders.runUntil(data::isComplete));
            assertFalse(data.isSuccess());
            assertEquals(null, data.getResultData(BaseConfig.class));
        } finally {
            server.stop();
        }
    }
}
