/*
 * Contract for sending a named request with GSObject parameters, running a provider-based social
 * login from an Activity, and logging out. Results and failures come back through two handler
 * types nested in GigyaRequestManager.
 */
package com.fenbevex.android.foodnetwork.gigya;

import android.app.Activity;

import com.gigya.socialize.GSObject;

/**
 * Interface for gigya request manager.
 */

public interface GigyaRequestInterface {

    void request(final String method,
                 final GSObject params,
                 final GigyaRequestManager.GigyaOnResponseHandler responseHandler,
                 final GigyaRequestManager.GigyaOnErrorHandler errorHandler);

    void socialLogin(final Activity activity,
                     final String provider,
                     final GigyaRequestManager.GigyaOnResponseHandler responseHandler,
                     final GigyaRequestManager.GigyaOnErrorHandler errorHandler);

    void logout();

}
