/*
 * Shared base for the app's view models, holding two string LiveData error channels (general and
 * first-load), a CompositeDisposable for Rx subscriptions, and optional delegation to an
 * AuthorizationRepository. Subclasses report failures through postErrorMessage or
 * postFirstLoadError, which log the throwable and set the value. Screens observe the value and
 * then call the matching clear method. Repository calls quietly do nothing when no repository was
 * passed in.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.fnplus.shared.network.model.dalton.GoogleProfile
import com.fenbevex.android.foodnetwork.auth.UserSocialAccountInfo
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import retrofit2.Response
import timber.log.Timber

abstract class BaseViewModel(
    private val authRepository: AuthorizationRepository? = null
) : ViewModel(), KoinComponent {

    val errorMessage = MediatorLiveData<String>()
    protected val compositeDisposable = CompositeDisposable()
    val firstLoadError = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription subclasses added, so no Rx callback reaches this view model
        // after it is cleared.
        compositeDisposable.clear()
    }

    // Post the error message to the error message LiveData object
    protected open fun postErrorMessage(throwable: Throwable, message: String = "") {
        Timber.e(throwable)
        // Uses setValue, so this must run on the main thread.
        errorMessage.value = message
    }

    protected open fun postFirstLoadError(throwable: Throwable, message: String = "") {
        Timber.e(throwable)
        firstLoadError.value = message
    }

    /** Logs the error and posts the default (empty) message, which the screen shows as its generic error. */
    protected fun handleErrorDefault(throwable: Throwable) {
        postErrorMessage(throwable)
    }

    fun clearErrorMessage() {
        errorMessage.value = null
    }

    fun clearFirstLoadError() {
        firstLoadError.value = null
    }

    /**
     * Returns null, not an empty stream, when the view model was built without a repository.
     */
    protected fun fetchGoogleProfile(accessToken: String): Observable<Response<GoogleProfile>>? {
        return authRepository?.fetchGoogleProfile(accessToken)
    }

    fun updateSocialAccountInfo(userSocialAccountInfo: UserSocialAccountInfo, linkAccount: Boolean) {
        // A no-op when no repository was given.
        authRepository?.linkSocialAccount(userSocialAccountInfo, linkAccount)
    }

}
