package com.veltavo.fnplus.shared.analytics.abtesting

import com.adobe.mobile.Target
import com.adobe.mobile.TargetLocationRequest
import io.reactivex.Single
import io.reactivex.SingleEmitter

object AdobeTargetUtil {
    /**
     * Makes a request to Adobe Target and loads the response asynchronously.
     *
     * If [automation] is `true`, returns a fixed test response that selects
     * variant A.
     *
     * @return a Single that is resolved with the target response.
     */
    fun makeTargetRequest(testLocationName: String, defaultContent: String?, parameters: Map<String, String>, automation: Boolean): Single<String> =
        if (automation)
            // Fixed response for automation.
            Single.just("{\"experience\":\"a\"}")
        else {
            val targetRequestParameters = Target.createRequest(testLocationName, defaultContent, parameters)
            // Single.create defers the request until subscription, and each subscriber starts its
            // own load.
            Single.create { emitter -> loadTargetAsync(targetRequestParameters, emitter) }
        }

    private fun loadTargetAsync(request: TargetLocationRequest, emitter: SingleEmitter<String>) {
        Target.loadRequest(request) { input -> emitResult(emitter, input) }
    }

    private fun emitResult(emitter: SingleEmitter<String>, input: String) {
        // A callback arriving after disposal is dropped. This path never signals an error, so the
        // Single completes only if the callback fires.
        if (!emitter.isDisposed) {
            emitter.onSuccess(input)
        }
    }
}
