/*
 * Chooses which onboarding prompt to show from flags kept in shared preferences. A user with no
 * stored viewed version gets the new-user variant. For everyone else the saves prompts are
 * checked, and the universal one takes priority. Each saves key goes from not shown to pending
 * when it is queried and to shown when it is marked. The onboarding keeps appearing until the
 * matching mark method writes Shown.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import io.reactivex.Single

class OnBoardingVariantRepository(
    configPresentationProvider: ConfigRepository,
    sessionUtils: SessionUtils,
    preferencesUtils: SharedPreferencesUtils,
    systemUtils: SystemUtils
) {

    private val preferences = preferencesUtils

    /**
     * Integer codes stored per onboarding key; a key that was never written reads as NotShown (0).
     */
    enum class OnBoardingStates(val value: Int) {
        NotShown(0),
        Pending(1),
        Shown(2);
    }

    sealed class OnBoardingVariant {
        object NewUserVariant : OnBoardingVariant()
        object NoPromptVariant : OnBoardingVariant()
        object UniversalSavesPromptVariant : OnBoardingVariant()
        object SavesPromptVariant : OnBoardingVariant()
    }

    /**
     * Example: with no viewed version the result is NewUserVariant; with a stored version,
     * computeSavesOnBoardingState picks the universal, saves or no-prompt variant. Single.just
     * means the work runs at call time, not at subscription.
     */
    fun observeOnBoardingState(): Single<OnBoardingVariant> {
        val currentVariant = getStoredOnBoardingState()

        if (currentVariant == OnBoardingVariant.NoPromptVariant) {
            return Single.just(computeSavesOnBoardingState())
        }

        return Single.just(currentVariant)
    }

    /**
     * A null or empty stored version counts as never viewed.
     */
    fun getStoredOnBoardingState(): OnBoardingVariant {
        val version = preferences.getString("ON_BOARDING_VIEWED_VERSION")
        return if (version.isNullOrEmpty()) {
            OnBoardingVariant.NewUserVariant
        } else {
            OnBoardingVariant.NoPromptVariant
        }
    }

    /**
     * Both keys are queried before either is tested, so both can be marked Pending as a side
     * effect even when the universal variant wins.
     */
    fun computeSavesOnBoardingState(): OnBoardingVariant {
        val isSavesOnBoardingPendingOrNotShown = shouldShowOnBoardingFor("KEY_SAVES_SHOW_ONBOARDING")
        val isUniversalSavesOnBoardingPendingOrNotShown = shouldShowOnBoardingFor(
            "KEY_UNIVERSAL_SAVES_SHOW_ONBOARDING"
        )

        if (isUniversalSavesOnBoardingPendingOrNotShown) {
            return OnBoardingVariant.UniversalSavesPromptVariant
        }

        if (isSavesOnBoardingPendingOrNotShown) {
            return OnBoardingVariant.SavesPromptVariant
        }

        return OnBoardingVariant.NoPromptVariant
    }

    /**
     * Any non-empty version makes later calls treat the user as returning.
     */
    fun saveViewedVersion(version: String) {
        preferences.putString("ON_BOARDING_VIEWED_VERSION", version)
    }

    fun markSavesOnBoardingShown() {
        preferences.putInt("KEY_SAVES_SHOW_ONBOARDING", OnBoardingStates.Shown.value)
    }

    fun markOnBoardingMessageShown() {
        preferences.putBoolean("KEY_ON_BOARDING_MESSAGE_SHOWED", true)
    }

    fun markUniversalSavesOnBoardingShown() {
        preferences.putInt("KEY_UNIVERSAL_SAVES_SHOW_ONBOARDING", OnBoardingStates.Shown.value)
    }

    fun markUniversalSavesIngressOnBoarding() {
        preferences.putBoolean("KEY_UNIVERSAL_SAVES_INGRESS_ON_BOARDING", true)
    }

    fun hasNotSeenOnBoardingMessage(): Boolean {
        return !preferences.getBoolean("KEY_ON_BOARDING_MESSAGE_SHOWED")
    }

    /**
     * Returns true unless the key is stored as Shown. The saves key returns false early once the
     * landing is shown, and in that case nothing is written.
     */
    fun shouldShowOnBoardingFor(key: String): Boolean {
        val wasOnBoardingLandingShown =
            preferences.getBoolean("KEY_ON_BOARDING_LANDING_SHOWED")

        if (key == "KEY_SAVES_SHOW_ONBOARDING" && wasOnBoardingLandingShown) {
            return false
        }

        // Example: a stored 1 (Pending) gives hasSeen false, so the result is true again; only a
        // stored 2 ends it.
        val hasSeen = preferences.getInt(key, OnBoardingStates.NotShown.value) ==
                OnBoardingStates.Shown.value

        // An onboarding that has not been shown yet is marked as pending
        if (!hasSeen) {
            preferences.putInt(key, OnBoardingStates.Pending.value)
        }

        return !hasSeen
    }

    /**
     * True only on non-automation builds where the onboarding message has already been seen and
     * the universal ingress flag has not been set yet.
     */
    fun shouldShowUniversalIngress(): Boolean {
        return !BuildVariant.isAutomationBuild &&
                !hasNotSeenOnBoardingMessage() &&
                !preferences.getBoolean("KEY_UNIVERSAL_SAVES_INGRESS_ON_BOARDING", false)
    }
}
