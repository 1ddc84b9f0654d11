/*
 * Splash screen that turns SplashViewModel events into navigation. A required login or a shared
 * recipe URI leads to MainActivity, the latter opening the Saves recipes tab with an import
 * action. A home event sends the launching intent back to the view model, a new version opens the
 * force update screen, and an error opens either that screen in server-down mode or a dialog.
 * Remote config failures are logged rather than thrown. Every launch through startIntents also
 * refreshes the social login session, and deep link events are handed to Adobe Target and Config.
 */
package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.adobe.mobile.Config
import com.adobe.mobile.Target
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.veltavo.fnplus.shared.utils.AppStartTimeSource
import com.veltavo.fnplus.shared.utils.applyFetchSettings
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.auth.SocialLoginManager
import com.fenbevex.android.foodnetwork.forceupdate.ForceUpdateActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.handleErrorDefault
import com.fenbevex.android.foodnetwork.viewmodels.deeplink.DeepLinkActivity
import org.koin.android.ext.android.inject

open class SplashActivity :
    DeepLinkActivity<SplashViewModel>(SplashViewModel::class, R.layout.activity_splash) {

    private  val authManager: SocialLoginManager by inject()
    private val remoteConfig: FirebaseRemoteConfig by inject()
    private val utilsProvider: AppStartTimeSource by inject()

    private var errorDialog: MaterialDialog? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        try {
            // Reading the lazily injected remoteConfig or applying its settings can throw; the
            // catch logs a fixed message so the splash keeps running.
            if (remoteConfig.isNotNull()) {
                remoteConfig.applyFetchSettings(R.xml.firebase_configs_service_error_mobile)
                remoteConfig.c()
            }
        } catch (e: Throwable) {
            logProvider.handleErrorDefault(Throwable("Exception in SplashActivity setupViews. FirebaseRemoteConfig is not initialized"))
        }
    }


    override fun startIntents(intentList: List<Intent>) {
        super.startIntents(intentList)
        // The session refresh runs only after the superclass has started the intents.
        authManager.refreshSession()
    }

    protected fun launchForceUpdateActivity(isServerDown: Boolean = false) {
        startActivity(ForceUpdateActivity.newIntent(this, isServerDown))
        // Finishing the splash keeps Back from returning to it from the force update screen.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Adobe lifecycle collection is paused whenever the splash leaves the foreground.
        Config.pauseCollectingLifecycleData()
    }

    private fun createMainIntent(): Intent {

        val launchIntent = MainActivity.buildIntent(this)
        // CLEAR_TOP makes an existing MainActivity in the task come to the top instead of leaving
        // activities stacked above it.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return launchIntent

    }

    private fun showFirstLoadErrorDialog() {
        // Stops a second dialog from stacking on one already showing; a null dialog counts as not
        // showing.
        if (errorDialog?.isShowing.orFalse()) return
        errorDialog = MaterialDialog.Builder(this).apply {
            theme(Theme.LIGHT)
            title(R.string.error)
            content(R.string.first_load_error)
            positiveText(android.R.string.ok)
            positiveColor(ContextCompat.getColor(this@SplashActivity, R.color.colorAccent))
            // OK closes the splash, and any dismissal clears the reference so a later error can
            // build a new dialog.
            onPositive { _, _ -> finish() }
            dismissListener { errorDialog = null }
            cancelable(true)
        }.show()
    }

    /**
     * Opens the force update screen when the server is flagged as down, otherwise shows the first load error dialog
     */
    private fun showLoadConfigErrorDialog() {
        try {
            when {
                // When the flag is true the server-down screen replaces the dialog; a false flag
                // or a missing config falls through to the dialog.
                remoteConfig.isNotNull() && remoteConfig.getBoolean("server_down_flag") -> {
                    launchForceUpdateActivity(isServerDown = true)
                }
                else -> {
                    showFirstLoadErrorDialog()
                }
            }
        } catch (e: Throwable) {
            logProvider.handleErrorDefault(Throwable("SplashActivity showLoadConfigErrorDialog. FirebaseRemoteConfig is not initialized"))
        }
    }

    override fun observeViewModel(viewModel: SplashViewModel) {
        viewModel.authRequiredLiveData.observe(this) {
            startIntents(listOf(createMainIntent()))
        }
        viewModel.uriLiveData.observe(this) { uri ->
            val intent = MainActivity.buildIntent(
                this,
                LandingDestination.Saves(
                    tab = LandingDestination.Saves.Tab.Recipes,
                    action = LandingDestination.Saves.SaveAction.ImportRecipeAction(uri),
                )
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startIntents(listOf(intent))
        }
        viewModel.homeEventLiveData.observe(this){
            val dataUri = intent.data
            // Launcher and share intents go to the view model unchanged; any other intent first
            // has its applink URL rewritten.
            if (intent.action == Intent.ACTION_MAIN || intent.action == Intent.ACTION_SEND) {
                viewModel.handleIntent(intent)
            }
            else {
                dataUri?.let {
                    val url = it.toString()
                    // applink URLs are rewritten to the matching web URL
                    if (url.contains("https://www.recipes.example/applink/")) {
                        intent.data = Uri.parse(url.replace("https://www.recipes.example/applink/", "https://www.recipes.example/"))
                    }
                    else {
                        intent.data = dataUri
                    }
                }
                viewModel.handleIntent(intent)
            }
        }
        viewModel.newVersionEventLiveData.observe(this){
            launchForceUpdateActivity()
        }
        viewModel.errorEventLiveData.observe(this){
            showLoadConfigErrorDialog()
        }
        viewModel.deepLinkEvent.observe(this){
            // Clearing the data means later reads of intent.data in this activity see null instead
            // of the deep link.
            intent.data = null
            // The pair's second value goes to Target as the preview restart deep link and its
            // first value is tracked as the Adobe deep link.
            Target.setPreviewRestartDeeplink(it.second)
            // The Adobe context is set to this activity before the deep link is tracked.
            Config.setContext(this)
            Config.trackAdobeDeepLink(it.first)
        }
    }
}
