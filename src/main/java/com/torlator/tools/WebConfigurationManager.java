package com.torlator.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's web configuration documents: the last one set for each configuration class is
 * held in memory and stored as its serialized text, so a later start (or a failed download) can
 * read it back. {@link #getConfiguration} returns null when none was ever stored.
 */
public final class WebConfigurationManager {

    private static final String TAG = WebConfigurationManager.class.getSimpleName();
    private static final String PREFS_NAME = "web_configuration";

    /** A configuration document that can be stored as text and read back. */
    public interface WebConfiguration {
        /** @return true when the text was parsed completely */
        boolean deserializeFromString(String string);

        String serializeToString();
    }

    private static final WebConfigurationManager sInstance = new WebConfigurationManager();

    private final Map<Class<?>, WebConfiguration> mConfigurations = new HashMap<>();

    private WebConfigurationManager() {
    }

    public static WebConfigurationManager getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends WebConfiguration> T getConfiguration(Context context, Class<T> cls) {
        WebConfiguration config = mConfigurations.get(cls);
        if (config == null && context != null) {
            String stored = prefs(context).getString(cls.getName(), null);
            if (stored != null) {
                try {
                    T restored = cls.newInstance();
                    if (restored.deserializeFromString(stored)) {
                        mConfigurations.put(cls, restored);
                        config = restored;
                    }
                } catch (InstantiationException | IllegalAccessException e) {
                    Log.e(TAG, "Cannot create " + cls.getName(), e);
                }
            }
        }
        return (T) config;
    }

    public synchronized void setConfiguration(Context context, WebConfiguration config) {
        if (config == null) {
            return;
        }
        mConfigurations.put(config.getClass(), config);
        String text = config.serializeToString();
        if (context != null && text != null) {
            prefs(context).edit().putString(config.getClass().getName(), text).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
