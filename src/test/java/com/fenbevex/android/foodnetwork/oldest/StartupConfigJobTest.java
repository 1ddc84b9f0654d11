package com.fenbevex.android.foodnetwork.oldest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenbevex.android.foodnetwork.MainActivity;
import com.fenbevex.android.foodnetwork.SplashActivity;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.torlator.tools.WebConfigurationManager;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** O1: the old splash loads the config and the chefs from the content server, then opens the old main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupConfigJobTest {

    @Test
    public void splashLoadsConfigAndChefsThenOpensMain() throws Exception {
        ContentServer server = OldLoaders.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowChoreographer.setPaused(true); // no frames: the splash's looping animations would never end
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent[] next = new Intent[1];
            assertTrue(OldLoaders.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
            assertTrue(splash.isFinishing());
            BaseConfig config = WebConfigurationManager.getInstance().getConfiguration(app, BaseConfig.class);
            assertNotNull(config.getServiceInfo(BaseConfig.SERVICE_TALENT_LIST));
            assertTrue(config.isComplete());
        } finally {
            server.stop();
        }
    }
}
