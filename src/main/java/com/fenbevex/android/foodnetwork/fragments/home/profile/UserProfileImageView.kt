/*
 * Shows the signed-in user's photo, cropped to a circle, or a logged-off icon for guests. bind
 * supplies the session, helpers and image loader. After that the view follows the session's login
 * state while attached, disposing the subscription on detach and resubscribing on reattach.
 */
package com.fenbevex.android.foodnetwork.fragments.home.profile

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.SessionUtils
import io.reactivex.disposables.Disposable
import timber.log.Timber

class UserProfileImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private lateinit var userSession: DeviceSessionProvider
    private lateinit var sessionUtils: SessionUtils
    private lateinit var requestManager: RequestManager

    private var loginSubscription: Disposable? = null

    /**
     * Guards the lateinit fields. Attaching to a window before bind must not touch them, so
     * subscribing waits until bind sets this flag.
     */
    private var hasSession = false

    fun bind(userSession: DeviceSessionProvider, sessionUtils: SessionUtils, requestManager: RequestManager) {
        this.userSession = userSession
        this.sessionUtils = sessionUtils
        this.requestManager = requestManager

        hasSession = true

        subscribeToLoginState()
    }

    private fun subscribeToLoginState() {
        if (!hasSession) {
            return
        }
        // bind and attach can both subscribe; disposing first keeps only one live subscription.
        loginSubscription?.dispose()

        // startWith emits the current login state first, so the image is set at once rather than
        // on the next session change.
        loginSubscription = userSession.observeSession()
            .startWith(!userSession.isGuest())
            .subscribe(
                ::updateImage,
                ::logLoginError)
    }

    private fun updateImage(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            requestManager
                .load(sessionUtils.getPhotoUrl())
                .placeholder(R.drawable.ic_profile_logged_off)
                .circleCrop()
                .into(this)
        } else {
            setImageResource(R.drawable.ic_profile_logged_off)
        }
    }

    private fun logLoginError(t: Throwable) {
        Timber.e(t, "UserSession.loginStateChanges() throw error.")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeToLoginState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loginSubscription?.dispose()
    }
}
