/*
 * Sends analytics for the diet and allergy preference screens through AnalyticsService. Selection
 * changes are sent as actions whose name joins the action value, a colon and the preference name,
 * with link data built fresh each time. Page loads merge the link data currently held by
 * AnalyticsRepository with page data. Back clicks and the "preferences set" events first hand
 * their link to the repository, then send the repository's current link data as a page-load state,
 * so the update has to come before the read.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

/**
 * Tracks the Preferences Screen
 */


class PreferencesTracker(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    /**
     * Example: selecting an allergy named Peanut sends the SelectAllergyPreference value followed
     * by ":Peanut", and the same name also goes in as the link title. This event does not touch
     * the repository's stored link data.
     */
    fun trackAllergySelected(preferenceName: String) {
        val preferenceSelected = AnalyticsLinkData(
            moduleName = ModuleName.AllergyPreferences.value,
            linkTitle = preferenceName,
            locUrl = LocURL.Allergy.value,
            targetURL = TargetURL.DietAndAllergyPreferenceOnPageInteraction.value
        )
        analyticsService.trackAction(
            "${AnalyticsAction.SelectAllergyPreference.value}:${preferenceName}",
            preferenceSelected.toAnalyticsMap()
        )
    }

    /**
     * Diet counterpart of trackAllergySelected. It differs only in the module, the location and
     * the action.
     */
    fun trackDietSelected(preferenceName: String) {
        val preferenceSelected = AnalyticsLinkData(
            moduleName = ModuleName.DietPreferences.value,
            linkTitle = preferenceName,
            locUrl = LocURL.Diet.value,
            targetURL = TargetURL.DietAndAllergyPreferenceOnPageInteraction.value
        )
        analyticsService.trackAction(
            "${AnalyticsAction.SelectDietPreference.value}:${preferenceName}",
            preferenceSelected.toAnalyticsMap()
        )
    }

    /**
     * Builds the same link data as a selection; only the action value tells the two events apart.
     */
    fun trackAllergyUnselected(preferenceName: String) {
        val preferenceUnSelected = AnalyticsLinkData(
            moduleName = ModuleName.AllergyPreferences.value,
            linkTitle = preferenceName,
            locUrl = LocURL.Allergy.value,
            targetURL = TargetURL.DietAndAllergyPreferenceOnPageInteraction.value
        )
        analyticsService.trackAction(
            "${AnalyticsAction.UnselectAllergyPreference.value}:${preferenceName}",
            preferenceUnSelected.toAnalyticsMap()
        )
    }

    /**
     * Diet counterpart of trackAllergyUnselected.
     */
    fun trackDietUnselected(preferenceName: String) {
        val prefUnSelectedData = AnalyticsLinkData(
            moduleName = ModuleName.DietPreferences.value,
            linkTitle = preferenceName,
            locUrl = LocURL.Diet.value,
            targetURL = TargetURL.DietAndAllergyPreferenceOnPageInteraction.value
        )
        analyticsService.trackAction(
            "${AnalyticsAction.UnselectDietPreference.value}:${preferenceName}",
            prefUnSelectedData.toAnalyticsMap()
        )
    }

    /**
     * Link data goes into the map first and page data second. When both share a key, the page
     * value wins, and key order follows insertion order.
     */
    fun trackAllergyPageLoad() {
        val allergyData = LinkedHashMap<AnalyticsKey, String>()
        allergyData.putAll(analyticsRepository.currentLinkData().toAnalyticsMap())
        val data = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.Profile.value,
            contentSubSection = ContentSubSection.DietAndAllergy.value,
            contentPageType = ContentPageType.Landing.value,
            pageName = PageName.AllergyPreference.value
        )
        allergyData.putAll(data.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, allergyData)
    }

    /**
     * The back-click link is stored before currentLinkData is read, so the page-load state carries
     * this link and not an earlier one.
     */
    fun trackDietBackClick() {
        val backClickData = AnalyticsLinkData(
            moduleName = ModuleName.DietPreferences,
            linkTitle = LinkTitle.Back,
            locUrl = LocURL.Diet,
            targetURL = TargetURL.DietPreference
        )
        analyticsRepository.updateLinkData(backClickData)
        analyticsService.trackState(AnalyticsState.PageLoad, analyticsRepository.currentLinkData().toAnalyticsMap())
    }

    /**
     * Same merge as trackAllergyPageLoad, but with the diet page name.
     */
    fun trackDietPageLoad() {
        val dietData = LinkedHashMap<AnalyticsKey, String>()
        dietData.putAll(analyticsRepository.currentLinkData().toAnalyticsMap())
        val data = AnalyticsPageData(
            contentSiteSection = ContentSiteSection.Profile.value,
            contentSubSection = ContentSubSection.DietAndAllergy.value,
            contentPageType = ContentPageType.Landing.value,
            pageName = PageName.DietPreference.value
        )
        dietData.putAll(data.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, dietData)
    }

    /**
     * Same store-then-send sequence as trackDietBackClick, labelled with the allergy module and
     * location.
     */
    fun trackAllergyBackClick() {
        val backClickData = AnalyticsLinkData(
            moduleName = ModuleName.AllergyPreferences,
            linkTitle = LinkTitle.Back,
            locUrl = LocURL.Allergy,
            targetURL = TargetURL.DietPreference
        )
        analyticsRepository.updateLinkData(backClickData)
        analyticsService.trackState(AnalyticsState.PageLoad, analyticsRepository.currentLinkData().toAnalyticsMap())
    }

    /**
     * The target URL comes from the caller instead of a constant; every other field is fixed for
     * the allergy screen.
     */
    fun trackAllergyPreferencesSet(targetUrl: String) {
        val preferencesSet = AnalyticsLinkData(
            moduleName = ModuleName.AllergyPreferences.value,
            linkTitle = LinkTitle.SetAllergyPreferences.value,
            locUrl = LocURL.Allergy.value,
            targetURL = targetUrl
        )
        analyticsRepository.updateLinkData(preferencesSet)
        analyticsService.trackState(AnalyticsState.PageLoad, analyticsRepository.currentLinkData().toAnalyticsMap())
    }

    /**
     * The target is fixed to the allergy preference page, unlike trackAllergyPreferencesSet, which
     * takes its target from the caller.
     */
    fun trackDietPreferencesSet() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.DietPreferences,
            linkTitle = LinkTitle.SetDietPreferences,
            locUrl = LocURL.Diet,
            targetURL = TargetURL.AllergyPreference
        )
        analyticsRepository.updateLinkData(linkData)
        analyticsService.trackState(AnalyticsState.PageLoad, analyticsRepository.currentLinkData().toAnalyticsMap())
    }
}
