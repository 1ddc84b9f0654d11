/*
 * Backs the developer settings screen: it exposes DeveloperSettingsManager directly and routes
 * override, restart and A/B test calls to the manager, the config repository or the debug A/B
 * repository. initAbTestData loads details for two fixed A/B keys and publishes them to
 * abTestDataA and abTestDataB, which the activity observes. Each load subscription is added to the
 * inherited compositeDisposable through addDisposable. Landing page overrides rewrite the last
 * path segment of the configured landing page href, store the result as the explore page URL and
 * restart the app.
 */
package com.fenbevex.android.foodnetwork.activities.dev

import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.ab.AbTestKeys
import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.debug.DebugAbTestRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.disposables.Disposable
import timber.log.Timber

class DeveloperSettingsViewModel internal constructor(
    val settingsManager: DeveloperSettingsManager,
    private val unifiedConfigProvider: ConfigRepository,
    private val debugAbTestRepository: DebugAbTestRepository,
) : BaseViewModel() {
    val abTestDataA: MutableLiveData<AbTestDetails> = MutableLiveData()
    val abTestDataB: MutableLiveData<AbTestDetails> = MutableLiveData()

    companion object {
        // A private extension inside the companion, so it can reach the private repository. It
        // subscribes to one key's details, passes each result to onLoaded and logs failures
        // without publishing anything.
        private fun DeveloperSettingsViewModel.loadAbTestVariant(
            key: AbTestRepository.Key,
            onLoaded: (AbTestDetails) -> Unit,
        ) {
            addDisposable(
                debugAbTestRepository
                    .getAbTestDetails(key)
                    .subscribe(
                        { details ->
                            onLoaded(details)
                        },
                        {
                            Timber.e(it, "Failed to load ab test data")
                        },
                    ),
            )
        }
    }

    /**
     * Sets the explore page URL to null, then restarts the app.
     */
    fun clearOverrides() = with(settingsManager) {
        setExplorePageUrl(null)
        restartApp()
    }

    fun restartApp() = settingsManager.restartApp()

    /**
     * Example: href "/pages/abc" with id "xyz" becomes "/pages/xyz". An href without "/" stays
     * unchanged. If any link in the config chain is null, nothing is stored and the app does not
     * restart.
     */
    fun overrideLandingPage(id: String) {
        unifiedConfigProvider.getPresentationBlocking()?.remoteConfig?.ui?.topPicks?.links?.landingPage?.href?.let { landingPagePath ->
            val landingPage = landingPagePath.replaceAfterLast("/", id)
            settingsManager.setExplorePageUrl(landingPage)
            settingsManager.restartApp()
        }
    }

    /**
     * Null arrives from the spinner's "Use Adobe" row, and any other value from an "Always" row.
     */
    fun updateOverrideVariant(
        key: AbTestRepository.Key,
        variant: AbTestRepository.Variant?,
    ) {
        debugAbTestRepository.saveVariant(key, variant)
    }

    fun addDisposable(disposable: Disposable) =
        compositeDisposable.add(disposable)

    /**
     * Starts both loads independently, so abTestDataA and abTestDataB may be filled in either
     * order.
     */
    fun initAbTestData() {
        loadAbTestVariant(AbTestKeys.liveClassesPreviewKey) { data ->
            abTestDataA.setValue(data)
        }
        loadAbTestVariant(AbTestKeys.myMealPlanLandingKey) { data ->
            abTestDataB.setValue(data)
        }
    }
}
