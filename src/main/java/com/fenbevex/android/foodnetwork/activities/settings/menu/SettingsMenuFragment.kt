/*
 * Shows the settings menu: a version line, a list of menu rows supplied by the view model, and a
 * loading view. initViews fills the version text, installs the adapter with a click handler that
 * maps each SettingsMenuAction to an intent or SDK call, and may append an environment tag.
 * bindViewModel then feeds menu items into that adapter and drives the loading view from
 * getShareVisible. Most actions call an analytics method on the view model with the row position
 * before launching, and intents go through launchIntent. On destroy it stores the consent status
 * of one hard-coded consent group.
 */
package com.fenbevex.android.foodnetwork.activities.settings.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsActivity
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class SettingsMenuFragment : ViewModelFragment<SettingsMenuViewModel>(
    SettingsMenuViewModel::class,
    R.layout.fragment_settings_menu
) {
    /**
     * Both are resolved lazily from Koin when first used.
     */
    private val systemUtils: SystemUtils by inject()
    private val analyticsDataManager : AnalyticsPersistentDataManager by inject()

    override fun initViews(savedInstanceState: Bundle?) {
        // The version text comes from the hard-coded name and code in getVersionName.
        view!!.findViewById<AppCompatTextView>(ResourceIds.versionText).text = getVersionName()

        setupEmptyState()
        initMenuItemsList()
        showEnvironment()
    }

    // Appends the API environment to the version text unless it is the default one
    private fun showEnvironment() {
        "/itk/v4/config?device_type=android&version=6".split("/").run {
            // Splitting the fixed path on "/" gives "", "itk", "v4" and the config part, so
            // this[1] is "itk" and nothing gets appended.
            if (size > 1 && this[1] != "itk") {
                val text =
                    view!!.findViewById<AppCompatTextView>(ResourceIds.versionText).text.toString() + "\nEnv : ${this[1]}"
                view!!.findViewById<AppCompatTextView>(ResourceIds.versionText).text = text
            }
        }
    }

    private fun initMenuItemsList() {
        val menuRecyclerView = view!!.findViewById<RecyclerView>(ResourceIds.menuRecyclerView)
        // bindMenuItems casts this adapter back, so it must be installed before any menu items
        // arrive.
        menuRecyclerView.adapter = SettingsMenuAdapter().apply {
            // ShareApp is handled by openPrivacyCenter, which calls viewModel.shareApp.
            itemClickListener = { action, position ->
                when (action) {
                    is SettingsMenuAction.WebView -> handleOpenWebView(action.url, action.type, position)
                    SettingsMenuAction.ConsentSettings -> handleShowCmpBanner(position)
                    SettingsMenuAction.DevSettings -> handleOpenDeveloperSettings()
                    SettingsMenuAction.Notifications -> handleOpenNotifications(position)
                    SettingsMenuAction.RateApp -> handleOpenAppStore(position)
                    SettingsMenuAction.ShareApp -> handleOpenPrivacyCenter()
                    // Not offered by this menu.
                    SettingsMenuAction.Feedback, SettingsMenuAction.AppInfo -> Unit
                }
            }
        }
    }

    override fun bindViewModel(viewModel: SettingsMenuViewModel) {
        // The share-visible flag drives the loading view, and both observers stop with the view
        // lifecycle.
        viewModel.getShareVisible().observe(viewLifecycleOwner) { bindLoading(it) }
        viewModel.getMenuItems().observe(viewLifecycleOwner) { bindMenuItems(it) }
    }

    private fun openDeveloperSettings() {
        context?.let { context ->
            startActivity(DeveloperSettingsActivity.createIntent(context))
        }
    }

    override fun onDestroy() {
        // Reads the status with a new SDK instance and stores it before super.onDestroy runs.
        analyticsDataManager.setConsentId(OTPublishersHeadlessSDK(requireContext()).getConsentStatusForGroupId("C0004"))
        super.onDestroy()
    }

    private fun getVersionName(): String {
        // The version_name format string must take the name and then the code, in that order.
        return String.format(
            getString(R.string.version_name),
            "7.29.0",
            45700411
        )
    }

    private fun setupEmptyState() {
        // Nothing to set up for this menu
    }

    private fun openAppStore(position: Int) {
        val appStoreIntent = Intent(Intent.ACTION_VIEW);
        val packageString = "com.fenbevex.android.foodnetwork"
        // Amazon devices get an Amazon store link, and all other devices get a Play Store link for
        // the same package.
        if (systemUtils.isAmazonDevice()) {
            appStoreIntent.data = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=$packageString")
        } else {
            appStoreIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageString")
        }
        // Tracking runs before the launch, so it is recorded even when no app can open the link.
        viewModel.trackRate(position)
        launchIntent(appStoreIntent)
    }

    private fun openNotificationSettings(position: Int) {
        context?.let { context ->
            val intent = Intent()
            // On API 26 and up, the package extra is used. From API 21 to 25 the same action takes
            // "app_package" and "app_uid" extras, so API 24 takes the second branch. Older
            // versions open the app details screen.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + context.packageName)
                }
            }
            viewModel.trackToggle(position)
            launchIntent(intent)
        }
    }

    private fun openWebView(webViewUrl: String, type: WebViewUrlType, position: Int) {
        // Only these two types are tracked, and every type is opened with an ACTION_VIEW intent.
        if (type == WebViewUrlType.VisitorAgreement) {
            viewModel.trackChange(position)
        } else if (type == WebViewUrlType.PrivacyNotice) {
            viewModel.trackDismissal(position)
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webViewUrl))
        launchIntent(intent)
    }

    private fun openPrivacyCenter() {
        // If the host is not an AppCompatActivity, nothing is tracked or shared.
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            viewModel.trackClose()
            viewModel.shareApp(appCompatActivity)
        }
    }

    private fun showCmpBanner(position: Int) {
        // Tracking happens before the activity check, so it counts even when nothing opens.
        viewModel.trackSelection(position)
        val activity = activity
        if (activity != null) {
            try {
                OTPublishersHeadlessSDK(activity).showPreferenceCenterUI(activity)
            } catch (exception: Exception) {
                Timber.d("Exception while launching OneTrust CMP banner")
            }
        }
    }

    private fun launchIntent(intent: Intent) {
        // A detached fragment has no context, so the launch is silently skipped. Only
        // ActivityNotFoundException is caught.
        context?.let { context ->
            try {
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Timber.d(SettingsMenuFragment::class.java.simpleName, exception.toString())
            }
        }
    }

    private fun bindLoading(isLoading: Boolean) {
        (view!!.findViewById<LoadingView>(ResourceIds.loadingView)).isVisible = isLoading
    }

    private fun bindMenuItems(menuItems: List<SettingsMenuItem>) {
        // The cast fails if initMenuItemsList has not set a SettingsMenuAdapter.
        view!!.findViewById<RecyclerView>(ResourceIds.menuRecyclerView)
            .adapter.run { this as SettingsMenuAdapter }
            .submitList(menuItems)
    }

    /**
     * Each handle method delegates one-for-one to the matching open or show method.
     */
    private fun handleOpenWebView(url: String, type: WebViewUrlType, position: Int) {
        openWebView(url, type, position)
    }

    private fun handleShowCmpBanner(position: Int) {
        showCmpBanner(position)
    }

    private fun handleOpenDeveloperSettings() {
        openDeveloperSettings()
    }

    private fun handleOpenNotifications(position: Int) {
        openNotificationSettings(position)
    }

    private fun handleOpenAppStore(position: Int) {
        openAppStore(position)
    }

    private fun handleOpenPrivacyCenter() {
        openPrivacyCenter()
    }


}
