package com.fenbevex.android.foodnetwork.gigya;

import android.content.Context;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GigyaAPIManager from six providers. Nothing is cached, so each get() returns a new
 * manager.
 */
public final class GigyaAPIManager_Factory implements Factory {

    private Provider<Context> contextProvider;


    private Provider<SessionUtils> sessionUtilsProvider;

    private Provider<SignUpUtils> signUpUtilsProvider;

    private Provider<ViewUtils> viewUtilsProvider;

    private Provider<GigyaRequestManager> requestManagerProvider;

    private Provider<EventTrackingManager> eventTrackingManagerProvider;


    /**
     * Raw Factory, so get() returns Object. Call create() for the typed result.
     */
    @Override
    public Object get() {
        return create();
    }

    public GigyaAPIManager create() {
        return newInstance(contextProvider, sessionUtilsProvider, signUpUtilsProvider, viewUtilsProvider, requestManagerProvider, eventTrackingManagerProvider);
    }


    /**
     * Calls each provider's get() once, in the order the constructor takes its arguments.
     */
    public static GigyaAPIManager newInstance(Provider<Context> contextProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<SignUpUtils> signUpUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<GigyaRequestManager> requestManagerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
        return new GigyaAPIManager(contextProvider.get(), sessionUtilsProvider.get(), signUpUtilsProvider.get(), viewUtilsProvider.get(), requestManagerProvider.get(), eventTrackingManagerProvider.get());
    }

    /**
     * For callers that already hold the six dependencies and need no providers.
     */
    public static GigyaAPIManager createInstance(Context context, SessionUtils sessionUtils, SignUpUtils signUpUtils, ViewUtils viewUtils, GigyaRequestManager requestManager, EventTrackingManager eventTrackingManager) {
        return new GigyaAPIManager(context, sessionUtils, signUpUtils, viewUtils, requestManager, eventTrackingManager);
    }

}
