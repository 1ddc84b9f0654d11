/*
 * Supplies the settings menu rows and the share-app flow to the settings screen, and forwards row
 * taps to SettingsTrackingManager. getMenuItems starts a repository load and returns a LiveData
 * that receives the list on success; a failed load is only logged. shareApp runs in two stages:
 * prepareItemImage yields share info, and each emission opens the share sheet through
 * sharingHandler.shareItem. An error in either stage posts a generic message to errorMessage.
 * Every subscription is added to compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.activities.settings.menu

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.settings.SettingsTrackingManager
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.repositories.SettingsMenuRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.ItemShareInfo
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class SettingsMenuViewModel(
    private val settingsRepository: SettingsMenuRepository,
    private val sharingHandler: SharingHandler,
    private val shareTextUtils: ShareContentBuilder,
    private val analyticsManager: SettingsTrackingManager,
    private val systemUtils: SystemUtils
) : BaseViewModel() {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before menuItems and
     * shareVisible exist; code added here must not touch them.
     */
    init {
        analyticsManager.trackSettingsPageLoad()
    }

    private val menuItems = MutableLiveData<List<SettingsMenuItem>>()
    private val shareVisible = MutableLiveData<Boolean>()

    // region Menu Items

    private fun loadMenuItems() {
        compositeDisposable.add(
            settingsRepository.getSettingsMenu()
                .subscribeOnIoObservable()
                .subscribe(::postMenuItems, ::logMenuLoadError)
        )
    }

    private fun postMenuItems(settingsMenuItems: List<SettingsMenuItem>) {
        // postValue works from any thread; if several values are posted before the main thread
        // runs, only the last one is delivered.
        menuItems.postValue(settingsMenuItems)
    }

    private fun logMenuLoadError(throwable: Throwable) =
        Timber.e(throwable, "failed to load menu items")

    // endregion

    fun getShareVisible(): LiveData<Boolean> = shareVisible

    /**
     * Each call starts a fresh load, so calling this twice runs two requests that both post into
     * the same LiveData.
     */
    fun getMenuItems(): LiveData<List<SettingsMenuItem>> {
        loadMenuItems()

        return menuItems
    }

    fun shareApp(activity: AppCompatActivity) {
        val title = activity.getString(R.string.settings_share_title)

        val appLink: String

        // The store link is chosen by the device check, and the title and body text are the same
        // for both stores.
        if (systemUtils.isAmazonDevice()) {
            appLink = activity.getString(R.string.settings_share_link_amazon)
        } else {
            appLink = activity.getString(R.string.settings_share_link_google)
        }

        val shareText = activity.getString(R.string.settings_share_content)

        getSharingIntents(
            activity,
            shareTextUtils.createSimpleShareInfo(appLink, title, shareText)
        )
    }

    /**
     * Each track method passes the tapped row's index to one analytics event; for example,
     * trackSelection(3) records a do-not-sell tap at index 3.
     */
    fun trackSelection(index: Int) {
        analyticsManager.trackDoNotSellMyInfoTap(index)
    }

    fun trackDismissal(index: Int) {
        analyticsManager.trackPrivacyNoticeTap(index)
    }

    fun trackRate(index: Int) {
        analyticsManager.trackRateThisAppTap(index)
    }

    fun trackClose() {
        analyticsManager.trackShareIconClick()
    }

    fun trackToggle(index: Int) {
        analyticsManager.trackNotificationsTap(index)
    }

    fun trackChange(index: Int) {
        analyticsManager.trackVisitorAgreementTap(index)
    }

    /**
     * The share sheet opens from doOnNext, so onShareReady has nothing left to do. On an image
     * failure, doOnError shows the message and logShareError then logs the same throwable.
     */
    private fun getSharingIntents(activity: AppCompatActivity, shareInfo: ItemShareInfo) {
        val shareObservable = sharingHandler.prepareItemImage(shareInfo)
            .doOnNext { showSharingIntents(activity, it) }
            .doOnError { showImageError(activity, it) }

        compositeDisposable.add(
            shareObservable
                .subscribeIoObserveMainObservable()
                .subscribe(::onShareReady, ::logShareError)
        )
    }

    private fun showSharingIntents(activity: AppCompatActivity, shareInfo: ItemShareInfo) {
        // Share formats are applied to shareInfo before it is handed to shareItem.
        shareTextUtils.applyAppShareFormats(activity, shareInfo)

        val shareObservable =
            sharingHandler.shareItem(
                activity,
                shareInfo,
                null,
                listOf("message/rfc822", "facebook", "text/plain", "image/*"),
                { platformName ->
                    analyticsManager.trackShareFromNativeShareCard(platformName)
                },
                SharingCampaign.SETTINGS
            )
                .doOnError { showIntentError(activity, it) }

        compositeDisposable.add(
            shareObservable
                .subscribeIoObserveMainObservable()
                .subscribe(::onShareComplete, ::onShareFailure)
        )
    }

    private fun onShareReady(shareInfo: ItemShareInfo) {
        // Nothing to do.
    }

    private fun onShareComplete(unit: Unit) {
        // Nothing to do.
    }

    private fun onShareFailure(throwable: Throwable) {
        // Nothing to do.
    }

    private fun showIntentError(activity: AppCompatActivity, throwable: Throwable) {
        // The throwable is not used; users see the same generic text for every sharing failure.
        errorMessage.postValue(activity.getString(R.string.sharing_generic_error_message))
    }

    private fun showImageError(activity: AppCompatActivity, throwable: Throwable) {
        errorMessage.postValue(activity.getString(R.string.sharing_generic_error_message))
    }

    private fun logShareError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
