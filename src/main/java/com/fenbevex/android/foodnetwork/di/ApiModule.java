/*
 * Builds the networking and storage objects that the dependency graph hands out. These are an
 * OkHttp client that signs each request with a short-lived HS256 JWT, a second client with a disk
 * cache, the Retrofit ApiService, the Room database and a DatabaseManager. A request passes
 * through the logging interceptor and then the auth interceptor, which calls createAuthToken every
 * time, so each request carries fresh iat and expiration claims. The claims come from the android
 * id, the PathProvider and the SessionUtils captured when the interceptor is made. The Retrofit
 * base URL is read from preferences each time createApiService runs.
 */
package com.fenbevex.android.foodnetwork.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.room.Room;

import com.fenbevex.android.foodnetwork.api.AsyncApiServiceAdapter;
import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.database.DatabaseProxy;
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase;
import com.fenbevex.android.foodnetwork.di.providers.PathProvider;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.urbanairship.UAirship;
import com.veltavo.fnplus.shared.utils.AppPreferences;

import io.fabric.sdk.android.services.network.HttpRequest;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.schedulers.Schedulers;

public class ApiModule {

    private static final String logTag = ApiModule.class.getSimpleName();

    PathProvider createPathProvider() {
        return new PathProvider();
    }

    /**
     * The String form of jjwt's signWith treats its argument as a Base64-encoded key. That is why
     * the text is encoded here, and jjwt decodes it back to key bytes when signing.
     */
    String getJwtSecret() {
        return HttpRequest.Base64.encode("YOUR_JWT_SECRET");
    }

    /**
     * The map replaces the whole JWT header; jjwt adds the alg entry itself when compact() signs.
     */
    Map<String, Object> createJwtHeader() {
        Map<String, Object> claims = new HashMap<>();
        claims.put("typ", "JWT");
        return claims;
    }

    CallAdapter.Factory createCallAdapterFactory() {
        // Retrofit calls that return RxJava types subscribe on the io scheduler, so network work
        // runs off the calling thread.
        return RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
    }

    @SuppressLint("HardwareIds")
    String getAndroidId(Context context) {
        // Settings.Secure key for the per-device id, which becomes the device_id claim.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    Map<String, Object> createJwtClaims(String androidId, PathProvider pathProvider,
                                        SessionUtils sessionUtils) {
        Map<String, Object> claims = new HashMap<>();
        claims.put("gigya_uid", sessionUtils.getUid());
        claims.put("path", pathProvider.getPath());
        claims.put("device_id", androidId);
        claims.put("iss", "api.foodnetwork.com");
        // Issued-at is given in seconds as a double, and the fraction is kept: 2500 ms since the
        // epoch gives 2.5.
        claims.put("iat", (new java.util.Date().getTime()) / 1000.0);
        return claims;
    }

    String createAuthToken(String androidId, PathProvider pathProvider,
                           SessionUtils sessionUtils) {
        return provideAuthToken(getJwtSecret(), createJwtClaims(androidId, pathProvider, sessionUtils),
                createJwtHeader());
    }

    /**
     * The token is valid for 600,000 ms from the moment it is created. For that reason the
     * interceptor builds a new token for each request rather than reusing one.
     */
    String provideAuthToken(String secret, Map<String, Object> claims, Map<String, Object> header) {
        java.util.Date nowDate = new java.util.Date();
        java.util.Date expiresAtDate = new java.util.Date();
        expiresAtDate.setTime(nowDate.getTime() + (10 * 60 * 1000)); // 10 minutes
        String jwt = Jwts.builder()
                .setClaims(claims)
                .setHeader(header)
                .setExpiration(expiresAtDate)
                .signWith(SignatureAlgorithm.HS256, secret).compact();
        // The Authorization header value is this fixed scheme prefix followed by the compact JWT.
        return "SNI1-JWT-SHA256 Application=ITK JWT=" + jwt;
    }

    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    /**
     * androidId, pathProvider and sessionUtils are captured once. getPath and getUid still run
     * inside createJwtClaims on every request, so a change of path or user shows up in the next
     * token.
     */
    Interceptor createAuthHeaderInterceptor(final String androidId, final PathProvider pathProvider, final SessionUtils sessionUtils) {
        return chain -> {
            Request original = chain.request();

            final String auth = createAuthToken(androidId, pathProvider, sessionUtils);
            Request request = original.newBuilder()
                    .header("X-Platform", "android")
                    .header("User-Agent", "android")
                    .header("Authorization", auth)
                    .header("X-Timezone", java.util.TimeZone.getDefault().getID())
                    .build();

            Log.d(logTag, "Timezone - " + java.util.TimeZone.getDefault().getID());
            Log.d(logTag, "Channel Id - " + UAirship.shared().getPushManager().getChannelId());

            // Only the rebuilt request, carrying the four headers, goes on down the chain; the
            // original request is not sent.
            return chain.proceed(request);
        };
    }

    OkHttpClient createHttpClient(HttpLoggingInterceptor logging, Interceptor authInterceptor) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request before the auth headers are attached.
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(authInterceptor);
        // A connection attempt and each read are each cut off after 30 seconds.
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        return httpClient.build();
    }

    OkHttpClient createAutoPlayOkHttpClient(Context context, NetworkUtils networkUtils) {
        // The disk cache in the app cache directory is capped at 104,857,600 bytes (100 MiB).
        // Connectivity is checked for each request when it is intercepted, not when the client is
        // built.
        return new OkHttpClient.Builder()
                .cache(new okhttp3.Cache(
                        context.getCacheDir(),
                        1024 * 1024 * 100))
                .addInterceptor(chain -> {
                    Request request;
                    if (networkUtils.isNetworkAvailable()) {
                        request = chain.request();
                    } else {
                        // Offline: answer from the cache only
                        request = chain.request().newBuilder()
                                .cacheControl(okhttp3.CacheControl.FORCE_CACHE)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    DatabaseManager createDatabaseManager(DatabaseProxy databaseProxy) {
        return new DatabaseManager(databaseProxy);
    }

    ITKRoomDatabase createRoomDatabase(Context context) {
        // Each call builds a new Room database object backed by the file with this name; no
        // migrations are registered.
        return Room.databaseBuilder(context, ITKRoomDatabase.class, "roomDatabas3")
                .build();
    }

    /**
     * The origin of the config path setting (a content server on this machine) when it holds an
     * absolute URL, as the app's Koin API module reads it; else the API host.
     */
    private static String baseUrl() {
        String configPath = AppPreferences.INSTANCE.getString(App.getInstance(), "com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY");
        HttpUrl configUrl = configPath == null ? null : HttpUrl.parse(configPath);
        return configUrl != null ? configUrl.resolve("/").toString() : "https://api.foodnetwork.com/";
    }

    ApiService createApiService(OkHttpClient okHttpClient, CallAdapter.Factory callAdapterFactory) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl())
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        ApiService planeApiService = retrofit.create(ApiService.class);
        // Callers receive this AsyncApiServiceAdapter, built around the Retrofit-made service and
        // the io scheduler, rather than the raw Retrofit service.
        return new AsyncApiServiceAdapter(planeApiService, Schedulers.io());
    }
}
