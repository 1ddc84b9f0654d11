/*
 * Uploads an image from a Uri to Cloudinary and emits the resulting URL through an RxJava Single.
 * uploadImage defers the work to startUpload on the computation scheduler. startUpload reads the
 * presentation config, sets up MediaManager with a signature provider backed by the API, then
 * dispatches an upload whose callback completes the emitter. Signing is lazy: Cloudinary calls
 * provideSignature when it needs a signature, and that call blocks on an API request.
 */
package com.veltavo.fnplus.shared.network.repositories

import android.content.Context
import android.net.Uri
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.cloudinary.android.signed.Signature
import com.cloudinary.android.signed.SignatureProvider
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.CloudinarySignature
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class ImageUploadRepository(
    private val context: Context,
    private val unifiedApiService: FnPlusApi,
    private val userSession: DeviceSessionProvider,
    private val config: ConfigRepository
) {

    /**
     * Nothing runs until subscription. Each subscription starts a separate upload, and the Single
     * ends only when the upload callback reports success or error.
     */
    fun uploadImage(imageUri: Uri): Single<String> {
        return Single.create<String> { resultEmitter :SingleEmitter<String> ->
            startUpload(imageUri, resultEmitter)
        }.subscribeOn(Schedulers.computation())
    }

    private fun startUpload(imageUri: Uri, resultEmitter: SingleEmitter<String>) {
        val cachedPresentation = config.presentation
        // Without the presentation config there is no cloud name, folder or signature URL, so the
        // Single fails at once.
        if (cachedPresentation == null) {
            resultEmitter.onError(IllegalStateException("Presentation config not available"))
            return
        }
        cachedPresentation.let { presentation ->
            val callback: SignatureProvider = object : SignatureProvider {
                override fun provideSignature(params: Map<*, *>?): Signature {
                    // The provider must return a value directly, so the signature is fetched
                    // synchronously with blockingGet. An API failure surfaces as an exception from
                    // this method.
                    val signature = unifiedApiService
                        .getCloudinarySignature(presentation.imageUploadSignatureUrl ?: "")
                        .blockingGet() as CloudinarySignature
                    return Signature(signature.signature, signature.api_key, signature.time_stamp)
                }

                override fun getName(): String {
                    return "UploadImageInteractor - SignatureProvider"
                }
            }

            val configMap = HashMap<String, String>()
                .also {
                    it["cloud_name"] = presentation.imageUploadCloudName ?: ""
                }

            // Initialise the media manager on first use only
            val mediaManager: MediaManager = try{
        // get throws IllegalStateException before init, and that is what triggers the setup below.
        // The callback and cloud name captured at that first init stay in use for every later
        // upload, even if the config changes.
        MediaManager.get()
            } catch(e : IllegalStateException) {
        MediaManager.init(
        context,
        callback,
        configMap
        )
        MediaManager.get()
            }

            mediaManager.upload(imageUri).let { request ->

                val params = HashMap<String, Any>()
                    .also {
                        // Each upload goes into a per-session subfolder of the configured folder;
                        // for example, folder photos and session token abc give photos/abc.
                        it["folder"] = "${presentation.imageUploadFolder ?:""}/${userSession.getSessionToken() ?: ""}"
                        // Keeps the file's own name and makes it unique, so repeated uploads of
                        // the same file do not collide.
                        it["use_filename"] = true
                        it["unique_filename"] = true }

                request.options(params)

                request.callback(object : UploadCallback {
                    override fun onReschedule(requestId: String?, error: ErrorInfo?) {
                        timber.log.Timber.d("onReschedule - $requestId: ${error?.code} - ${error?.description}")
                    }

                    override fun onProgress(
                        requestId: String?,
                        bytes: Long,
                        totalBytes: Long
                    ) {
                        timber.log.Timber.d("onProgress - $requestId, $bytes of $totalBytes")
                    }

                    override fun onStart(requestId: String?) {
                        timber.log.Timber.d("onStart - $requestId")
                    }

                    override fun onError(
                        requestId: String?,
                        error: ErrorInfo?
                    ) {
                        timber.log.Timber.d("onError - $requestId: ${error?.code} - ${error?.description}")
                        // The failure becomes an Error built from the code and description, and
                        // either part may print as null.
                        resultEmitter.onError(Error("${error?.code} - ${error?.description}"))
                    }

                    override fun onSuccess(requestId: String?, resultData: MutableMap<*, *>?) {
                        timber.log.Timber.d("onSuccess - $requestId")
                        // Success is reported only for a non-empty string url in the result data;
                        // any other shape fails the Single.
                        if (resultData?.get("url") is String &&
                            (resultData["url"] as String).isNotEmpty()) {
                            resultEmitter.onSuccess(resultData["url"] as String)
                        } else {
                            resultEmitter.onError(IllegalStateException("Invalid response format"))
                        }
                    }

                })

                // dispatch only queues the request, and the result arrives later through the
                // callback above.
                request.dispatch(context) // start upload
            }
        }
    }
}
