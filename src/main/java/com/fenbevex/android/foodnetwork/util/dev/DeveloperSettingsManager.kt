/*
 * Reads and writes developer options in shared preferences through SharedPreferencesUtils, and
 * restarts the app through the injected AppRestarter. The landing-block debug switches are plain
 * booleans that default to false. Feature flags are checked through isFlagEnabled with a
 * FlaggedFeature. The ingredient-search toggle and the config-path reset are deferred through
 * applyAfterDelay and returned as a Single, so they take effect only after a subscriber waits
 * three seconds.
 */
package com.fenbevex.android.foodnetwork.util.dev

import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMain
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class DeveloperSettingsManager(
    private val appRestarter: AppRestarter,
    private val prefsUtils: SharedPreferencesUtils,
    private val productType: Identifiable
) {

    fun restartApp() = appRestarter.restart()

    fun setShowLandingBlockBg(value: Boolean) {
        prefsUtils.putBoolean("debug.feature.showLandingBlockBg", value)
    }

    fun getConfigPath(): String? {
        return firstNonNull(
            prefsUtils.getString("com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY"),
            productType.getIdentifier()
        )
    }

    fun setExplorePageUrl(url: String?) {
        // A null url is stored as an empty string rather than removing the key.
        prefsUtils.putString("com.inthekitchen.sni.itk.util.PREFS_EXPLORE_PAGE_URL_KEY", url.orEmpty())
    }

    fun isShowLandingBlockBg(): Boolean =
        prefsUtils.getBoolean("debug.feature.showLandingBlockBg", false)

    fun setShowLandingBlockMessage(value: Boolean) {
        prefsUtils.putBoolean("debug.feature.showLandingBlockMessage", value)
    }

    fun isShowLandingBlockMessage(): Boolean =
        prefsUtils.getBoolean("debug.feature.showLandingBlockMessage", false)

    fun isFeatureEnabled(feature: FlaggedFeature): Boolean =
        prefsUtils.isFlagEnabled(feature)

    /**
     * The current flag is read inside the delayed block, so the toggle inverts whatever value
     * holds when it runs, not when it was requested.
     */
    fun toggleIngredientSearch(): Single<Unit> =
        applyAfterDelay {
            val key = FlaggedFeature.INGREDIENT_SEARCH.featureKey
            prefsUtils.putBoolean(key, !isIngredientSearchEnabled)
        }

    fun resetConfigPath(): Single<Unit> {
        return applyAfterDelay {
            prefsUtils.remove("com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY")
        }
    }

    val isIngredientSearchEnabled: Boolean
        get() = isFeatureEnabled(FlaggedFeature.INGREDIENT_SEARCH)

    val isLiveClassReactionsEnabled: Boolean
        get() = isFeatureEnabled(FlaggedFeature.LIVE_CLASS_REACTIONS_FEATURE)

    /**
     * Unlike toggleIngredientSearch, this writes at once and returns nothing to wait on.
     */
    fun toggleLiveClassReactions() {
        with(FlaggedFeature.LIVE_CLASS_REACTIONS_FEATURE) {
            prefsUtils.putBoolean(featureKey, !isFeatureEnabled(this))
        }
    }

    /**
     * Allows the caller to apply some change after a 3 second timed delay.
     */
    fun <T : Any> applyAfterDelay(changeMethod: () -> T): Single<T> {
        // Single.timer starts only on subscription, so changeMethod runs once for each subscriber,
        // three seconds after it subscribes, and not at all if that subscriber disposes first.
        return Single.timer(3, TimeUnit.SECONDS).map { changeMethod.invoke() }
            .subscribeIoObserveMain()
    }
}
