/*
 * Wraps the Gigya socialize SDK's GSAPI singleton for three operations: a generic API request,
 * login through a social provider, and logout. Request and login register a lambda that routes the
 * SDK's callback into handleResponse. For a missing response it calls the error handler with null;
 * for error code 0 it calls the response handler; otherwise it calls the error handler with the
 * response. The callback's method name and context are not used.
 */
package com.fenbevex.android.foodnetwork.gigya;

import android.app.Activity;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.android.GSAPI;

public class GigyaRequestManager {


    private static final String TAG = GigyaRequestManager.class.getSimpleName();

    //---------------------------------------------------------------------

    /**
     * @param method     api service method
     * @param params     request parameters
     * @param onResponse success listener
     * @param onError    error listener
     */
    public void sendRequest(String method, GSObject params, GigyaOnResponseHandler onResponse, GigyaOnErrorHandler onError) {
        // The result arrives later through the SDK callback, not as a return value.
        GSAPI.getInstance().sendRequest(method, params, (requestMethod, response, context) -> onRequestResult(onResponse, onError, requestMethod, response, context), null);
    }

    private void onRequestResult(GigyaOnResponseHandler listener, GigyaOnErrorHandler errorListener, String method, GSResponse response, Object context) {
        handleResponse(response, listener, errorListener);
    }


    //---------------------------------------------------------------------

    /**
     * @param provider   social media provider ("facebook", etc.)
     * @param onResponse response listener callback
     * @param onError    error listener callback
     */
    public void loginWithProvider(Activity activity, String provider, GigyaOnResponseHandler onResponse, GigyaOnErrorHandler onError) {
        // Any exception from building params or starting login is printed, and the error
        // handler then receives null.
        try {
            GSObject params = new GSObject();
            params.put("provider", provider);
            GSAPI.getInstance().login(activity, params, (method, response, context) -> onLoginResult(onResponse, onError, method, response, context), null);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(null, onError);
        }
    }

    private void onLoginResult(GigyaOnResponseHandler listener, GigyaOnErrorHandler errorListener, String method, GSResponse response, Object context) {
        handleResponse(response, listener, errorListener);
    }

    //---------------------------------------------------------------------

    /**
     * Logs the current user out of Gigya
     */
    public void logout() {
        GSAPI.getInstance().logout();
    }

    //---------------------------------------------------------------------

    private void handleResponse(GSResponse response, GigyaOnResponseHandler responseHandler, GigyaOnErrorHandler errorHandler) {
        if (response != null) {
            dispatchResponse(response, responseHandler, errorHandler);
        } else {
            try {
                notifyError(null, errorHandler);
                // The exception is thrown and caught within this block, so its only effect beyond
                // the error callback is a printed stack trace; nothing reaches the caller.
                throw new Exception("Gigya Error");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchResponse(GSResponse response, GigyaOnResponseHandler responseHandler, GigyaOnErrorHandler errorHandler) {
        // An error code of 0 counts as success; any other value, negative or positive, goes to the
        // error handler with the full response.
        if (response.getErrorCode() == 0) {
            notifyResponse(response, responseHandler);
        } else {
            // Unlike notifyError, this has no null check, so a null errorHandler with a non-zero
            // error code throws NullPointerException inside the callback.
            errorHandler.onError(response);
        }
    }

    //---------------------------------------------------------------------

    private void notifyResponse(GSResponse response, GigyaOnResponseHandler responseHandler) {
        // With a null handler, a successful response is dropped.
        if (responseHandler != null) {
            responseHandler.onResponse(response);
        }
    }

    private void notifyError(GSResponse response, GigyaOnErrorHandler errorHandler) {
        if (errorHandler != null) {
            errorHandler.onError(response);
        }
    }

    //---------------------------------------------------------------------

    public interface GigyaOnResponseHandler {
        void onResponse(GSResponse gsResponse);
    }

    public interface GigyaOnErrorHandler {
        /**
         * Receives null when login setup throws or the SDK delivers no response, so
         * implementations must handle a null argument.
         */
        void onError(GSResponse gsResponse);
    }

}
