package com.fenbevex.android.foodnetwork.di;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.fenbevex.android.foodnetwork.analytics.useriq.UserIqAnalytics;
import com.fenbevex.android.foodnetwork.analytics.useriq.UserIqAnalyticsManager;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.bus.MainThreadBus;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.util.dev.AppRestarter;
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;
import com.fenbevex.android.foodnetwork.util.dev.FeatureRegistry;
import com.fenbevex.android.foodnetwork.util.dev.FeaturesRegistryImpl;
import com.fenbevex.android.foodnetwork.util.dev.PhoenixAppRestarter;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

/**
 * Bindings available in the application-wide scope.
 */
public class AppModule {

    /**
     * Read once when this class loads and fixed for the life of the process; these Build values do
     * not change while the app runs.
     */
    public static final String model = Build.MODEL;
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    /**
     * Built with new, so this receiver's own injectable fields are not filled here; AppComponent
     * has a matching inject method for that.
     */
    NetworkChangeReceiver provideNetworkChangeReceiver() {
        return new NetworkChangeReceiver();
    }

    Gson provideGson() {
        return new Gson();
    }

    EventBus provideEventBus() {
        return new MainThreadBus();
    }

    /**
     * Hands out the application context, never an activity, so long-lived objects holding it
     * cannot keep a finished activity alive.
     */
    Context provideContext() {
        return this.app.getApplicationContext();
    }

    ConfigPresentationProvider provideConfigPresentationProvider() {
        return new ConfigPresentationProvider();
    }

    AppRestarter provideAppRestarter(Context context) {
        return new PhoenixAppRestarter(context);
    }

    /**
     * The developer settings manager is the Kotlin one that Koin holds as a single
     * (developersSettingsModule, with its splash restarter and config endpoint); the middle graph
     * hands out that same instance rather than a second one.
     */
    DeveloperSettingsManager provideDeveloperSettingsManager(DatabaseManager databaseManager, AppRestarter appRestarter, SharedPreferencesUtils sharedPreferencesUtils) {
        return KoinJavaComponent.get(DeveloperSettingsManager.class);
    }

    UserIqAnalytics provideUserIqAnalytics(ConfigPresentationProvider configPresentationProvider, ApiManager apiManager, Gson gson) {
        return new UserIqAnalyticsManager(configPresentationProvider, apiManager, gson);
    }

    FeatureRegistry provideFeatureRegistry() {
        return new FeaturesRegistryImpl();
    }

    /**
     * The longer side of the screen in pixels, whatever the orientation (the height a portrait
     * screen has), as util/SystemUtilsKt's screenHeight reads it.
     */
    Integer provideScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.heightPixels, metrics.widthPixels);
    }

    /**
     * Glide.with on the application context ties requests to the app's lifetime, so they are not
     * paused or cleared when an activity stops.
     */
    RequestManager provideRequestManager(Context context) {
        return Glide.with(context);
    }

}
