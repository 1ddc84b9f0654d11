/*
 * Builds analytics payloads for the recipe-collection details page. Page loads and save or share
 * actions merge the collection's own analytics map with fixed link fields and with page fields
 * from buildPageDetails, then send the result through the analytics service. Card clicks,
 * logged-out saves and the back button send nothing. Instead they store link data in the
 * repository, which a later trackPageLoad reads via getLinkData and merges into its payload.
 * Because the maps are merged with putAll, a key written later in a method overrides the same key
 * written earlier.
 */
package com.veltavo.fnplus.shared.analytics.features.collection

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.analytics.protocols.ContentProtocol
import com.veltavo.fnplus.shared.analytics.protocols.RecipeCollectionProtocol

class RecipeCollectionAnalyticsTracker(
    private val analyticsService: AnalyticsService,
    private val repository: AnalyticsRepository
) {

    /**
     * These constants set page naming and link defaults; PAGE_TAG is the prefix that the
     * collection title is appended to.
     */
    companion object {
        const val PAGE_NAME = "recipe-collection-details"
        const val PAGE_TAG = "fnk:recipe-collection-details:"
        const val CHANNEL = "recipes"
        const val SUB_CHANNEL = "collections"
        const val VIEW_BACK = "back"
        const val LINK_POSITION_DEFAULT_VALUE = "0"
    }

    /**
     * Every caller passes the collection title, not an ID. So a title of Pasta Night gives the
     * page name fnk:recipe-collection-details:Pasta Night, and a null title leaves just the
     * prefix.
     */
    private fun buildPageDetails(
        collectionId: String?
    ) = AnalyticsPageData(
        contentPageType = PAGE_NAME,
        pageName = "$PAGE_TAG${collectionId.orEmpty()}",
        contentSiteSection = CHANNEL,
        contentSubSection = SUB_CHANNEL
    )

    /**
     * Returns the link data held by the repository, which sendLinkData and the link-only tracking
     * methods below write.
     */
    fun getLinkData() = repository.getLinkData()

    fun sendLinkData(analyticsLinkData: AnalyticsLinkData) {
        repository.saveLinkData(analyticsLinkData)
    }

    fun trackPageLoad(
        recipeCollectionData: RecipeCollectionProtocol
    ) {
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        // The stored link data is reused with its target replaced by this page's tag, so the
        // incoming link points at this page.
        val currentContentLinkData =
            getLinkData().copy(targetURL = pageDetails.pageTag)
        // The merge order sets precedence: page fields override link fields, which in turn
        // override the collection's own fields.
        val contentAnalyticsMap = mutableMapOf<AnalyticsKey, String>().apply {
            putAll(recipeCollectionData.analyticsMap)
            putAll(currentContentLinkData.analyticsMap)
            putAll(pageDetails.toPageAnalyticsMap())
        }
        // Reported as the PageLoad state, unlike the other events in this class, which all go
        // through trackAction.
        analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = contentAnalyticsMap
        )
    }

    fun trackSaveRecipeCollection(
        recipeCollectionData: RecipeCollectionProtocol,
        clickItemData: CollectionSummaryProtocol
    ) {
        val saveRecipeCollectionData = mutableMapOf<AnalyticsKey, String>()
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        saveRecipeCollectionData.apply {
            putAll(recipeCollectionData.analyticsMap)
            put(AnalyticsKey.ModuleName, "recipe collection details")
            put(AnalyticsKey.LinkTitle, "save recipe collection")
            put(AnalyticsKey.LinkPosition, "0")
            put(AnalyticsKey.LocURL, pageDetails.pageTag)
            put(AnalyticsKey.TargetURL, "fnk:saves:saves - add to board dialogue")
            // The clicked item's map comes after the fixed link fields, so any of those keys it
            // carries replace them; page fields are applied last.
            putAll(clickItemData.analyticsMap)
            putAll(pageDetails.toPageAnalyticsMap())
        }

        analyticsService.trackAction(
            action = AnalyticsAction.SaveRecipeCollection,
            data = saveRecipeCollectionData
        )
    }

    /**
     * Builds the same payload shape as trackSaveRecipeCollection, differing only in link title,
     * clicked-item type and action.
     */
    fun trackSaveRecipe(
        recipeCollectionData: RecipeCollectionProtocol,
        clickItemData: ContentProtocol
    ) {
        val saveRecipeData = mutableMapOf<AnalyticsKey, String>()
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        saveRecipeData.apply {
            putAll(recipeCollectionData.analyticsMap)
            put(AnalyticsKey.ModuleName, "recipe collection details")
            put(AnalyticsKey.LinkTitle, "save recipe")
            put(AnalyticsKey.LinkPosition, "0")
            put(AnalyticsKey.LocURL, pageDetails.pageTag)
            put(AnalyticsKey.TargetURL, "fnk:saves:saves - add to board dialogue")
            putAll(clickItemData.analyticsMap)
            putAll(pageDetails.toPageAnalyticsMap())
        }

        analyticsService.trackAction(
            action = AnalyticsAction.SaveRecipe,
            data = saveRecipeData
        )
    }

    fun trackShareFromNativeShareCard(
        recipeCollectionData: RecipeCollectionProtocol,
        smActionType: String?
    ) {
        val shareFromNativeShareCardData = mutableMapOf<AnalyticsKey, String>()
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        shareFromNativeShareCardData.apply {
            putAll(recipeCollectionData.analyticsMap)
            put(AnalyticsKey.ModuleName, "share card")
            put(AnalyticsKey.LinkTitle, "click to share")
            put(AnalyticsKey.LinkPosition, "0")
            // Location and target are swapped compared with trackShareIcon: here the location is
            // the share card and the target is the page tag.
            put(AnalyticsKey.LocURL, "native share card")
            put(AnalyticsKey.TargetURL, pageDetails.pageTag)
            putAll(pageDetails.toPageAnalyticsMap())
            // A null share type is sent as an empty string; because it is set after the page
            // fields, it is the last write.
            put(AnalyticsKey.SmActionType, smActionType ?: "")
        }

        analyticsService.trackAction(
            action = AnalyticsAction.ShareFromNativeShareCard,
            data = shareFromNativeShareCardData
        )
    }

    fun trackShareIcon(
        recipeCollectionData: RecipeCollectionProtocol
    ) {
        val shareIconData = mutableMapOf<AnalyticsKey, String>()
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        shareIconData.apply {
            putAll(recipeCollectionData.analyticsMap)
            put(AnalyticsKey.ModuleName, "share")
            put(AnalyticsKey.LinkTitle, "share icon")
            put(AnalyticsKey.LinkPosition, "0")
            put(AnalyticsKey.LocURL, pageDetails.pageTag)
            put(AnalyticsKey.TargetURL, "native share card")
            putAll(pageDetails.toPageAnalyticsMap())
        }

        analyticsService.trackAction(
            action = AnalyticsAction.ClickShareIcon,
            data = shareIconData
        )
    }

    /**
     * Nothing is sent at this point; the link data waits in the repository for the next
     * trackPageLoad to merge it. A position of 3 is stored as the string "3".
     */
    fun trackRecipeCardClick(
        recipeCollectionData: RecipeCollectionProtocol,
        linkPosition: Int
    ) {
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        val locUrl = pageDetails.pageTag
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = "recipe collection details",
            linkTitle = "recipe card",
            locUrl = locUrl,
            linkPosition = "$linkPosition"
        )
        repository.saveLinkData(analyticsLinkData)
    }

    /**
     * Stores link data the same way trackRecipeCardClick does, but with a fixed position of "0";
     * no event is sent.
     */
    fun trackSaveRecipeCollectionLoggedOut(
        recipeCollectionData: RecipeCollectionProtocol
    ) {
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        val locUrl = pageDetails.pageTag
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = "recipe collection details",
            linkTitle = "save recipe collection-logged out",
            locUrl = locUrl,
            linkPosition = LINK_POSITION_DEFAULT_VALUE
        )
        repository.saveLinkData(analyticsLinkData)
    }

    /**
     * Identical to trackSaveRecipeCollectionLoggedOut except for the link title.
     */
    fun trackSaveRecipeLoggedOut(
        recipeCollectionData: RecipeCollectionProtocol
    ) {
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        val locUrl = pageDetails.pageTag
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = "recipe collection details",
            linkTitle = "save recipe-logged out",
            locUrl = locUrl,
            linkPosition = LINK_POSITION_DEFAULT_VALUE
        )
        repository.saveLinkData(analyticsLinkData)
    }

    /**
     * The module name is "back" and the link title is "back button"; the collection is used only
     * to build the page tag.
     */
    fun trackBackButton(
        recipeCollectionData: RecipeCollectionProtocol
    ) {
        val pageDetails = buildPageDetails(recipeCollectionData.collectionTitle)
        val locUrl = pageDetails.pageTag
        val analyticsLinkData = AnalyticsLinkData(
            moduleName = VIEW_BACK,
            linkTitle = "$VIEW_BACK button",
            locUrl = locUrl,
            linkPosition = LINK_POSITION_DEFAULT_VALUE
        )
        repository.saveLinkData(analyticsLinkData)
    }
}
