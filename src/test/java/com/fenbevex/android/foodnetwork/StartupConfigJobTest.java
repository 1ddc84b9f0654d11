package com.fenbevex.android.foodnetwork;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.model.BaseConfig;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O1: the old splash loads the config document and the chefs from the content server, the chefs next. */
@RunWith(RobolectricTestRunner.class)
public class StartupConfigJobTest {

    private ContentServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = ContentServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences(ContentServer.PREFS_FILE, 0).edit()
                .putString(ContentServer.LEGACY_CONFIG_URL_KEY, server.legacyConfigUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashLoadsConfigFromServer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BaseConfig config = null;
        // Only the main looper's due work runs: the splash animations never end on a moving clock.
        for (long end = System.currentTimeMillis() + 15000; config == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            config = WebConfigurationManager.getInstance().getConfiguration(splash, BaseConfig.class);
        }
        assertNotNull("the splash stored no config", config);
        assertTrue(config.isComplete());
        assertTrue(config.getServiceInfo(BaseConfig.SERVICE_TALENT_LIST).getUrl().startsWith(server.baseUrl()));
    }
}
