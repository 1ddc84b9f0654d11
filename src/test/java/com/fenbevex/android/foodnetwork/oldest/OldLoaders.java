package com.fenbevex.android.foodnetwork.oldest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.loader.ConfigLoaderData;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.torlator.http.BaseLoader;
import com.torlator.tools.WebConfigurationManager;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test support for the oldest generation: points its config at the content server and runs the looper a bounded count. */
public final class OldLoaders {

    private OldLoaders() {
    }

    /** Starts the content server and stores its legacy config URL where BaseConfig reads it. */
    public static ContentServer startServer() throws Exception {
        ContentServer server = ContentServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ContentServer.PREFS_FILE, 0).edit()
                .putString(ContentServer.LEGACY_CONFIG_URL_KEY, server.legacyConfigUrl()).commit();
        return server;
    }

    /** Starts the content server and loads its config as the old splash does, replacing any config an earlier test left. */
    public static ContentServer startServerWithConfig() throws Exception {
        ContentServer server = startServer();
        Application app = RuntimeEnvironment.getApplication();
        ConfigLoaderData data = new ConfigLoaderData(app);
        BaseLoader loader = new BaseLoader(app, data);
        loader.registerListener(0, (l, d) -> { });
        loader.startLoading();
        if (!runUntil(data::isComplete) || data.getResultData(BaseConfig.class) == null) {
            server.stop();
            throw new AssertionError("the legacy config did not load");
        }
        WebConfigurationManager.getInstance().setConfiguration(app, data.getResultData(BaseConfig.class));
        return server;
    }

    /**
     * Advances the paused main looper 100 ms at a time, giving the loaders' background threads a
     * short pause each round, until done holds or 150 rounds have passed. Returns done's last value.
     */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** The control of the screen that a person finds by its word: after a layout pass, the view shown on the screen that reads it, or, empty, hints it. */
    public static View byWord(Activity screen, String word) {
        return byWord(screen.getWindow().getDecorView(), word);
    }

    public static View byWord(View root, String word) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame: the layout pass
        ArrayDeque<View> views = new ArrayDeque<>(java.util.List.of(root));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect()) && (word.contentEquals(((TextView) v).getText())
                    || ((TextView) v).length() == 0 && word.contentEquals(String.valueOf(((TextView) v).getHint()))))
                return v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("nothing on the screen reads '" + word + "'");
    }

    /** Installs a mail app that takes shared text, as a device has; returns its compose screen. */
    public static ComponentName installMailApp(Context context) throws IntentFilter.MalformedMimeTypeException {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, send);
        return mail;
    }
}
