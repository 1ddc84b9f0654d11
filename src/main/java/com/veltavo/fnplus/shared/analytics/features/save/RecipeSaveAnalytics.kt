/*
 * Builds analytics payloads for saving, importing, editing, deleting, printing and sharing
 * recipes, and for meal plan and shopping list actions, then hands them to AnalyticsService. Most
 * event methods fill one mutable map of AnalyticsKey to String from an AnalyticsPageData and an
 * AnalyticsLinkData. They send it through trackAction, or through trackState with PageLoad for
 * page loads. The link data is either built from scratch or taken from
 * analyticsRepository.getLinkData() with some fields replaced. A separate set of methods ending in
 * Link sends no event at all: each one only passes a new AnalyticsLinkData to
 * analyticsRepository.addLink, and some event methods call one of them right after sending.
 */
package com.veltavo.fnplus.shared.analytics.features.save

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentPageType
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSiteSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.Tags
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

/**
 * Holds no state beyond these two dependencies. analyticsService receives every event, and
 * analyticsRepository both supplies link data to start from and receives new links.
 */
class RecipeSaveAnalytics(
    val analyticsService: AnalyticsService,
    val analyticsRepository: AnalyticsRepository
) {

    /**
     * Records replace photo on the recipe template. The landing page uses the Recipes sub section,
     * the UniversalRecipeTemplate page name and the UniversalSaves site section. The link starts
     * from the repository's current link data, fixes module, title and locUrl as literals, and
     * sets targetURL to that page's pageTrackingName.
     */
    fun trackUniversalSavesReplacePhoto() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            PageName.UniversalRecipeTemplate.value,
            ContentSiteSection.UniversalSaves.value
        )
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = "universal saves",
            linkTitle = "replace photo",
            locUrl = "fnk:landing:universal recipe template",
            targetURL = pageData.pageTrackingName
        )
        // Page values go in first and link values second, so if both maps hold the same key, the
        // link value is the one sent.
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesReplacePhoto, data)
    }

    /**
     * Picks the action and link title together by destructuring a Pair, so the two cannot
     * disagree. For example, true gives CreatePersonalRecipe for both, and false gives
     * EditPersonalRecipe for both.
     */
    fun trackSavePersonalRecipe(isNewRecipe: Boolean) {
        val (action, linkTitle) = if (isNewRecipe) {
            AnalyticsAction.CreatePersonalRecipe to LinkTitle.CreatePersonalRecipe
        } else {
            AnalyticsAction.EditPersonalRecipe to LinkTitle.EditPersonalRecipe
        }
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageName = PageName.UniversalRecipeTemplate
        // The link here is built from scratch, so nothing from the repository's link data reaches
        // this event. locUrl reuses the template page name string, and targetURL points at the
        // personal recipe detail page.
        data.putAll(createUniversalSavesLandingPage(pageName.value).analyticsMap)
        data.putAll(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalRecipeTemplate.value,
                linkTitle = linkTitle.value,
                locUrl = pageName.value,
                targetURL = PageName.PersonalRecipeDetail.value
            ).analyticsMap
        )
        analyticsService.trackAction(action, data)
    }

    /**
     * Has the same shape as the photo events, but the page name and locUrl are passed as empty
     * strings and a different action is sent.
     */
    fun trackSaveRecipeViaShareSheet() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            "",
            ContentSiteSection.UniversalSaves.value
        )
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = "universal saves",
            linkTitle = "save recipe via share sheet",
            locUrl = "",
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesSaveRecipeViaShareSheet, data)
    }

    fun trackUniversalSavesSelectPhoto() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            PageName.UniversalRecipeTemplate.value,
            ContentSiteSection.UniversalSaves.value
        )
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = "universal saves",
            linkTitle = "select photo",
            locUrl = "fnk:landing:universal recipe template",
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesSelectPhoto, data)
    }

    /**
     * isPersonal picks the detail page through createRecipeDetailPage, and locUrl becomes that
     * page's pageTrackingName. The target is always the native share card.
     */
    fun trackShareIngredientList(isPersonal: Boolean) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createRecipeDetailPage(isPersonal)
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = ModuleName.UniversalSaves.value,
            linkTitle = LinkTitle.ShareRecipeIngredients.value,
            locUrl = pageData.pageTrackingName,
            targetURL = TargetURL.NativeShareCard.value
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.ClickShareIngredientList, data)
    }

    /**
     * Builds the link first and merges it before the page data, the reverse of the photo events,
     * so on a shared key the page value wins. It sends the same action as trackHowToAddRecipes and
     * differs from it only in using the ingress card module.
     */
    fun trackHowToAddRecipesIngress() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.UniversalSavesIngressCard.value,
            linkTitle = LinkTitle.HowToAddRecipes.value,
            locUrl = PageName.ImportNewRecipe.value,
            targetURL = ""
        )
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            "",
            ContentSiteSection.UniversalSaves.value
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(pageData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesHowToAddRecipes, data)
    }

    /**
     * Sends no event; it only passes the link to analyticsRepository.addLink, with targetURL left
     * at its AnalyticsLinkData default. trackPasteFromUrl calls it after sending
     * ImportPersonalRecipe.
     */
    fun trackSaveImportedRecipeLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalRecipeTemplate.value,
                linkTitle = LinkTitle.SaveImportedRecipe.value,
                locUrl = PageName.SavesRecipes.value
            )
        )
    }

    /**
     * Uses the LocURL form of the imported recipe detail page as location, not the PageName form
     * that trackEditImportedRecipe uses as its own locUrl.
     */
    fun trackEditImportedRecipeLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.EditRecipe.value,
                linkTitle = LinkTitle.EditImportedRecipe.value,
                locUrl = LocURL.ImportedRecipeDetail.value
            )
        )
    }

    /**
     * trackCreatePersonalRecipe calls this after sending its action, so each create event is
     * followed by this template link going to the repository.
     */
    fun trackCreatePersonalRecipeLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalRecipeTemplate.value,
                linkTitle = LinkTitle.CreatePersonalRecipe.value,
                locUrl = PageName.SavesLandingRecipes.value
            )
        )
    }

    /**
     * trackEditPersonalRecipe calls this after sending its action. The location is the LocURL form
     * of the personal recipe detail page.
     */
    fun trackEditPersonalRecipeLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.EditRecipe.value,
                linkTitle = LinkTitle.EditPersonalRecipe.value,
                locUrl = LocURL.PersonalRecipeDetail.value
            )
        )
    }

    /**
     * Has the same title as trackEditPersonalRecipeLink, but uses the template module and the
     * template page name as location.
     */
    fun trackEditPersonalRecipeTemplateLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalRecipeTemplate.value,
                linkTitle = LinkTitle.EditPersonalRecipe.value,
                locUrl = PageName.UniversalRecipeTemplate.value
            )
        )
    }

    /**
     * Registers the save link with the personal recipe detail page name as its location.
     */
    fun trackSavePersonalRecipeLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalRecipeTemplate.value,
                linkTitle = LinkTitle.SavePersonalRecipe.value,
                locUrl = PageName.PersonalRecipeDetail.value
            )
        )
    }

    /**
     * trackImportRecipeResult calls this after sending either outcome, so a failed import also
     * passes this link to the repository.
     */
    fun trackImportRecipeCardLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.ImportRecipeCard.value,
                linkTitle = LinkTitle.ImportNewRecipe.value,
                locUrl = PageName.ImportNewRecipe.value
            )
        )
    }

    /**
     * Uses the ingress card module like trackPersonalRecipeIngressLink, but takes its location
     * from PageName.SavesLandingRecipes rather than LocURL.SavesLandingRecipes.
     */
    fun trackPasteFromWebLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalSavesIngressCard.value,
                linkTitle = LinkTitle.PasteFromWeb.value,
                locUrl = PageName.SavesLandingRecipes.value
            )
        )
    }

    /**
     * Takes its location from the LocURL constant for the saves landing page, not the PageName
     * one.
     */
    fun trackPersonalRecipeIngressLink() {
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalSavesIngressCard.value,
                linkTitle = LinkTitle.PersonalRecipe.value,
                locUrl = LocURL.SavesLandingRecipes.value
            )
        )
    }

    /**
     * isPersonal changes only locUrl, through getRecipeDetailLocation; module and title are fixed.
     */
    fun trackViewShoppingListLink(isPersonal: Boolean) {
        val location = getRecipeDetailLocation(isPersonal)
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalSaves.value,
                linkTitle = LinkTitle.ViewShoppingList.value,
                locUrl = location
            )
        )
    }

    /**
     * Builds the same link as trackViewShoppingListLink, field for field, and passes it to the
     * repository the same way.
     */
    fun trackViewShoppingListPageLink(isPersonal: Boolean) {
        val location = getRecipeDetailLocation(isPersonal)
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.UniversalSaves.value,
                linkTitle = LinkTitle.ViewShoppingList.value,
                locUrl = location
            )
        )
    }

    /**
     * Uses the confirmation snackbar module. isPersonal chooses which detail page is the location.
     */
    fun trackViewMealPlanLink(isPersonal: Boolean) {
        val location = getRecipeDetailLocation(isPersonal)
        analyticsRepository.addLink(
            AnalyticsLinkData(
                moduleName = ModuleName.ConfirmationSnackbar.value,
                linkTitle = LinkTitle.ViewMealPlan.value,
                locUrl = location
            )
        )
    }

    /**
     * Sends an empty sub section for imported detail pages, whereas createPersonalRecipeDetailPage
     * sends the Personal one. pageName passes through as given; the delete, edit and print events
     * pass an empty string.
     */
    fun createImportedRecipeDetailPage(pageName: String) = AnalyticsPageData(
        contentSiteSection = ContentSiteSection.Recipes.value,
        contentSubSection = "",
        contentPageType = ContentPageType.RecipeDetails.value,
        pageName = pageName
    )

    /**
     * true gives LocURL.PersonalRecipeDetail and false gives LocURL.ImportedRecipeDetail. The
     * result feeds locUrl in the view, meal plan and shopping list methods.
     */
    fun getRecipeDetailLocation(isPersonal: Boolean): String = if (isPersonal) {
        LocURL.PersonalRecipeDetail.value
    } else {
        LocURL.ImportedRecipeDetail.value
    }

    /**
     * The parameter order is sub section, page name, site section, which differs from the order of
     * the fields it fills, so callers must pass the site section last. The page type is the
     * literal "landing" rather than a ContentPageType constant.
     */
    fun createLandingPage(subSection: String, pageName: String, siteSection: String) =
        AnalyticsPageData(
            contentSiteSection = siteSection,
            contentSubSection = subSection,
            contentPageType = "landing",
            pageName = pageName
        )

    /**
     * Fixes the Recipes site section, the Personal sub section and the RecipeDetails type; only
     * pageName varies.
     */
    fun createPersonalRecipeDetailPage(pageName: String): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = ContentSiteSection.Recipes.value,
            contentSubSection = ContentSubSection.Personal.value,
            contentPageType = ContentPageType.RecipeDetails.value,
            pageName = pageName
        )
    }

    /**
     * Pairs each detail page with its matching page name. true gives the personal page named
     * PersonalRecipeDetail; false gives the imported page named ImportedRecipeDetail.
     */
    fun createRecipeDetailPage(isPersonal: Boolean): AnalyticsPageData {
        return if (isPersonal) {
            createPersonalRecipeDetailPage(PageName.PersonalRecipeDetail.value)
        } else {
            createImportedRecipeDetailPage(PageName.ImportedRecipeDetail.value)
        }
    }

    /**
     * Fixes the site section to UniversalSaves and the sub section to Recipes, so callers choose
     * only the page name. trackSavePersonalRecipe and trackUniversalSavesPageLoad use it.
     */
    fun createUniversalSavesLandingPage(pageName: String): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = ContentSiteSection.UniversalSaves.value,
            contentSubSection = ContentSubSection.Recipes.value,
            contentPageType = ContentPageType.Landing.value,
            pageName = pageName
        )
    }

    /**
     * Has the same page and link layout as the replace, select and clear photo events; only the
     * link title and action differ.
     */
    fun trackAddPhoto() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            PageName.UniversalRecipeTemplate.value,
            ContentSiteSection.UniversalSaves.value
        )
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = "universal saves",
            linkTitle = "add photo",
            locUrl = "fnk:landing:universal recipe template",
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesAddPhoto, data)
    }

    /**
     * Sends AddPersonalRecipeToShoppingList whatever isPersonal is; isPersonal changes only the
     * page data and locUrl. locUrl comes from getRecipeDetailLocation, while targetURL is the
     * page's pageTrackingName.
     */
    fun trackAddToShoppingList(isPersonal: Boolean) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createRecipeDetailPage(isPersonal)
        val location = getRecipeDetailLocation(isPersonal)
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = ModuleName.UniversalSaves.value,
            linkTitle = LinkTitle.AddToShoppingList.value,
            locUrl = location,
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.AddPersonalRecipeToShoppingList, data)
    }

    /**
     * Replaces only module, title and locUrl, so targetURL stays whatever getLinkData returned.
     * locUrl is the detail page's pageTrackingName rather than a LocURL constant.
     */
    fun trackAddToMealPlan(isPersonal: Boolean) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createRecipeDetailPage(isPersonal)
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = ModuleName.UniversalSaves.value,
            linkTitle = LinkTitle.AddToMealPlan.value,
            locUrl = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesAddToMealPlan, data)
    }

    /**
     * Clear photo event, with the same page and link layout as the other photo events.
     */
    fun trackClearPhoto() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            PageName.UniversalRecipeTemplate.value,
            ContentSiteSection.UniversalSaves.value
        )
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = "universal saves",
            linkTitle = "clear photo",
            locUrl = "fnk:landing:universal recipe template",
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesClearPhoto, data)
    }

    /**
     * Sends the create action with a link built from scratch, then calls
     * trackCreatePersonalRecipeLink. The map is complete before that call, so the link being added
     * does not reach this event.
     */
    fun trackCreatePersonalRecipe() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportRecipeDrawer.value,
            linkTitle = LinkTitle.CreatePersonalRecipe.value,
            locUrl = PageName.ImportNewRecipe.value,
            targetURL = PageName.UniversalRecipeTemplate.value,
        )
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            "",
            ContentSiteSection.UniversalSaves.value
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(pageData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.CreatePersonalRecipe, data)
        trackCreatePersonalRecipeLink()
    }

    /**
     * Sends the link exactly as getLinkData returns it, with no field replaced. The page uses the
     * Saves site section, not UniversalSaves, and the SavesRecipes page name.
     */
    fun trackOpenImportDialog() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData =
            createLandingPage(
                ContentSubSection.Recipes.value,
                PageName.SavesRecipes.value,
                ContentSiteSection.Saves.value
            )
        val linkData = analyticsRepository.getLinkData()
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.OpenImportDialog, data)
    }

    /**
     * recipeSource may be null. In that case no ContentTags entry is set here, and the key appears
     * only if the link or page map already carried it.
     */
    fun trackDeleteImportedRecipe(recipeSource: String?) {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportedRecipeCard.value,
            linkTitle = LinkTitle.DeleteImportedRecipe.value,
            locUrl = LocURL.ImportedRecipeDetail.value,
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(createImportedRecipeDetailPage("").analyticsMap)
        recipeSource?.let {
            // Set after both putAll calls, so this tag replaces any ContentTags value from those
            // maps. String.replace swaps every occurrence of PLACEHOLDER in the template for the
            // source; a template without it is sent unchanged.
            data[AnalyticsKey.ContentTags] =
                Tags.ContentTag.value.replace(
                    "PLACEHOLDER",
                    recipeSource
                )
        }
        analyticsService.trackAction(AnalyticsAction.DeleteImportedRecipe, data)
    }

    /**
     * Same as the imported delete, except that recipeSource is non-null, so the ContentTags entry
     * is always written.
     */
    fun trackDeletePersonalRecipe(recipeSource: String) {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.PersonalRecipeCard.value,
            linkTitle = LinkTitle.DeletePersonalRecipe.value,
            locUrl = LocURL.PersonalRecipeDetail.value,
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(createPersonalRecipeDetailPage("").analyticsMap)
        data[AnalyticsKey.ContentTags] =
            Tags.ContentTag.value.replace(
                "PLACEHOLDER",
                recipeSource
            )
        analyticsService.trackAction(AnalyticsAction.DeletePersonalRecipe, data)
    }

    /**
     * locUrl here is the PageName form of the imported detail page, unlike the LocURL form used by
     * the delete and print events. The link targets the recipe template.
     */
    fun trackEditImportedRecipe(recipeSource: String) {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportedRecipe.value,
            linkTitle = LinkTitle.EditImportedRecipe.value,
            locUrl = PageName.ImportedRecipeDetail.value,
            targetURL = PageName.UniversalRecipeTemplate.value
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(createImportedRecipeDetailPage("").analyticsMap)
        data[AnalyticsKey.ContentTags] =
            Tags.ContentTag.value.replace(
                "PLACEHOLDER",
                recipeSource
            )
        analyticsService.trackAction(AnalyticsAction.EditImportedRecipe, data)
    }

    /**
     * After the action, trackEditPersonalRecipeLink passes a separate edit link to the repository,
     * with a different module and location from the one sent here.
     */
    fun trackEditPersonalRecipe(recipeSource: String) {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.PersonalRecipeCard.value,
            linkTitle = LinkTitle.EditPersonalRecipe.value,
            locUrl = PageName.PersonalRecipeDetail.value,
            targetURL = PageName.UniversalRecipeTemplate.value
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(createPersonalRecipeDetailPage("").analyticsMap)
        data[AnalyticsKey.ContentTags] =
            Tags.ContentTag.value.replace(
                "PLACEHOLDER",
                recipeSource
            )
        analyticsService.trackAction(AnalyticsAction.EditPersonalRecipe, data)
        trackEditPersonalRecipeLink()
    }

    /**
     * Goes through trackState with PageLoad rather than trackAction. Only targetURL is replaced,
     * so module, title and locUrl come from whatever link data the repository returns at load
     * time.
     */
    fun trackUniversalSavesPageLoad() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createUniversalSavesLandingPage(PageName.UniversalRecipeTemplate.value)
        val linkData = analyticsRepository.getLinkData().copy(
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    /**
     * Differs from trackHowToAddRecipesIngress only in using the import drawer module; the action,
     * location and merge order are the same.
     */
    fun trackHowToAddRecipes() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportRecipeDrawer.value,
            linkTitle = LinkTitle.HowToAddRecipes.value,
            locUrl = PageName.ImportNewRecipe.value,
            targetURL = ""
        )
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            "",
            ContentSiteSection.UniversalSaves.value
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(pageData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesHowToAddRecipes, data)
    }

    /**
     * Same as trackUniversalSavesPageLoad, but built with createLandingPage and the
     * ImportNewRecipe page name.
     */
    fun trackImportRecipePageLoad() {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData =
            createLandingPage(
                ContentSubSection.Recipes.value,
                PageName.ImportNewRecipe.value,
                ContentSiteSection.UniversalSaves.value
            )
        val linkData = analyticsRepository.getLinkData().copy(
            targetURL = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    /**
     * Merges the repository's link data untouched after the page data. ContentTags is added only
     * when recipeSource is non-null.
     */
    fun trackImportedRecipePageLoad(recipeSource: String?) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val linkData = analyticsRepository.getLinkData()
        data.putAll(createImportedRecipeDetailPage(PageName.ImportedRecipeDetail.value).analyticsMap)
        data.putAll(linkData.analyticsMap)
        recipeSource?.let {
            data[AnalyticsKey.ContentTags] =
                Tags.ContentTag.value.replace(
                    "PLACEHOLDER",
                    recipeSource
                )
        }
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    /**
     * Sends ImportPersonalRecipe with a link that targets the recipe template, then passes the
     * save imported recipe link to the repository.
     */
    fun trackPasteFromUrl() {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportRecipeDrawer.value,
            linkTitle = LinkTitle.PasteFromUrl.value,
            locUrl = PageName.ImportNewRecipe.value,
            targetURL = PageName.UniversalRecipeTemplate.value,
        )
        val pageData = createLandingPage(
            ContentSubSection.Recipes.value,
            "",
            ContentSiteSection.UniversalSaves.value
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(pageData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.ImportPersonalRecipe, data)
        trackSaveImportedRecipeLink()
    }

    /**
     * Same as trackImportedRecipePageLoad, but for the personal detail page with its Personal sub
     * section.
     */
    fun trackPersonalRecipePageLoad(recipeSource: String?) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val linkData = analyticsRepository.getLinkData()
        data.putAll(createPersonalRecipeDetailPage(PageName.PersonalRecipeDetail.value).analyticsMap)
        data.putAll(linkData.analyticsMap)
        recipeSource?.let {
            data[AnalyticsKey.ContentTags] =
                Tags.ContentTag.value.replace(
                    "PLACEHOLDER",
                    recipeSource
                )
        }
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    /**
     * recipeSource is required, so the ContentTags entry is always set. Location and page data are
     * those of the imported detail page.
     */
    fun trackPrintImportedRecipe(recipeSource: String) {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.ImportedRecipeCard.value,
            linkTitle = LinkTitle.PrintImportedRecipe.value,
            locUrl = LocURL.ImportedRecipeDetail.value,
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(createImportedRecipeDetailPage("").analyticsMap)
        data[AnalyticsKey.ContentTags] = Tags.ContentTag.value.replace(
            "PLACEHOLDER",
            recipeSource
        )
        analyticsService.trackAction(AnalyticsAction.PrintImportedRecipe, data)
    }

    /**
     * Same as trackPrintImportedRecipe, but with the personal recipe card module and the personal
     * detail page.
     */
    fun trackPrintPersonalRecipe(recipeSource: String) {
        val linkData = AnalyticsLinkData(
            moduleName = ModuleName.PersonalRecipeCard.value,
            linkTitle = LinkTitle.PrintPersonalRecipe.value,
            locUrl = LocURL.PersonalRecipeDetail.value,
        )
        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(linkData.analyticsMap)
        data.putAll(createPersonalRecipeDetailPage("").analyticsMap)
        data[AnalyticsKey.ContentTags] = Tags.ContentTag.value.replace(
            "PLACEHOLDER",
            recipeSource
        )
        analyticsService.trackAction(AnalyticsAction.PrintPersonalRecipe, data)
    }

    /**
     * isSuccess picks only the action: true gives ImportedRecipeSuccessfully and false gives
     * ImportedRecipeUnsuccessfully. The page and link data are the same either way, and
     * trackImportRecipeCardLink runs after both outcomes.
     */
    fun trackImportRecipeResult(isSuccess: Boolean) {
        val action = if (isSuccess) {
            AnalyticsAction.ImportedRecipeSuccessfully
        } else {
            AnalyticsAction.ImportedRecipeUnsuccessfully
        }

        val data = mutableMapOf<AnalyticsKey, String>()
        data.putAll(
            createLandingPage(
                ContentSubSection.Recipes.value,
                "",
                ContentSiteSection.UniversalSaves.value
            ).analyticsMap
        )
        data.putAll(
            AnalyticsLinkData(
                moduleName = ModuleName.ImportedRecipePaste.value,
                linkTitle = LinkTitle.PasteFromWeb.value,
                locUrl = LocURL.ImportWebRecipe.value
            ).analyticsMap
        )

        analyticsService.trackAction(action, data)
        trackImportRecipeCardLink()
    }

    /**
     * Mirrors trackAddToMealPlan with the remove title and action. targetURL is left as
     * getLinkData returned it.
     */
    fun trackRemoveFromMealPlan(isPersonal: Boolean) {
        val data = mutableMapOf<AnalyticsKey, String>()
        val pageData = createRecipeDetailPage(isPersonal)
        val linkData = analyticsRepository.getLinkData().copy(
            moduleName = ModuleName.UniversalSaves.value,
            linkTitle = LinkTitle.RemoveFromMealPlan.value,
            locUrl = pageData.pageTrackingName
        )
        data.putAll(pageData.analyticsMap)
        data.putAll(linkData.analyticsMap)
        analyticsService.trackAction(AnalyticsAction.UniversalSavesRemoveFromMealPlan, data)
    }
}
