/*
 * Turns user interactions on a recipe detail screen into analytics calls. Most methods build an
 * AnalyticsLinkData for the tapped control and pass it, with an action string, to report. report
 * derives page data from the recipe title, merges page, link and recipe through
 * RecipeDetailsAnalyticsProvider, and sends the result with sendAction. trackMyMealPlan and
 * trackShoppingListPromo send nothing; they only store link data through
 * analyticsRepository.updateLinkData. trackPageLoad attaches whatever
 * analyticsRepository.currentLinkData returns, so stored link data can travel with a later
 * page-load state. trackCompleteSharing assembles its map by hand, and the last two methods send
 * named events to Qualtrics and Apptentive only.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Keeps no state of its own; any link data that must outlive a single call is held by
 * analyticsRepository.
 */
class RecipeAnalyticsTracker(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    // The page name template carries a "PLACEHOLDER" token that is replaced by the recipe name.
    fun buildPageData(recipeName: String) = AnalyticsPageData(
        AnalyticsConstants.RecipeDetails.PageData.Single.ContentSiteSection.value,
        AnalyticsConstants.RecipeDetails.PageData.Single.ContentSubSection.value,
        AnalyticsConstants.RecipeDetails.PageData.Single.ContentPageType.value,
        AnalyticsConstants.RecipeDetails.PageData.Single.PageName.value.replace("PLACEHOLDER", recipeName)
    )

    /**
     * A missing title falls back to the empty string, so buildPageData always gets a non-null name
     * to put in place of the token.
     */
    fun recipeNameOf(item: CollectionItem): String = item.title ?: ""

    /**
     * Shared path for most trackers: action is both the name passed to sendAction and the action
     * inside the provider's parameter map.
     */
    fun report(
        action: String,
        item: CollectionItem,
        linkData: AnalyticsLinkData
    ) {
        // Page data is rebuilt here from the item, separately from the locUrl that callers usually
        // compute with the same buildPageData call, so both always carry the same page name.
        val pageData = buildPageData(recipeNameOf(item))
        val params = RecipeDetailsAnalyticsProvider(
            pageData = pageData,
            link = linkData,
            action = action,
            recipe = item
        ).data()
        analyticsService.sendAction(action, params)
    }

    /**
     * linkPosition "0" is used for every single control on the page; only the nutrition and
     * ingredient trackers pass a real position.
     */
    fun trackAddToMealPlan(item: CollectionItem) =
        report(
            AnalyticsAction.TapAddToMyMealPlanIcon.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.RecipeDetails.value,
                linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.AddToMealPlan.value,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                linkPosition = "0"
            )
        )

    fun trackRemoveFromMealPlan(item: CollectionItem) =
        report(
            AnalyticsAction.TapRemoveFromMyMealPlanIcon.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.RecipeDetails.value,
                linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.RemoveFromMealPlan.value,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                linkPosition = "0"
            )
        )

    /**
     * Sends nothing; it only stores link data in the repository. locUrl is built by the same token
     * replacement that buildPageData uses, so it equals
     * buildPageData(recipeNameOf(item)).pageName.
     */
    fun trackMyMealPlan(item: CollectionItem) =
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.RecipeDetails.value,
                linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.MyMealPlan.value,
                locUrl = AnalyticsConstants.RecipeDetails.PageData.Single.PageName.value
                    .replace("PLACEHOLDER", recipeNameOf(item)),
                linkPosition = "0"
            )
        )

    /**
     * The caller supplies the action; isSaved only picks the link title. With isSaved true,
     * isLoggedIn true gives SaveRecipeWithLogin, false gives SaveRecipeWithSignUp, and null gives
     * plain SaveRecipe. With isSaved false, isLoggedIn is ignored and the title is UnsaveRecipe.
     * Both branches use the SaveRecipe target URL.
     */
    fun trackSaveRecipeToggle(action: String, item: CollectionItem, isSaved: Boolean, isLoggedIn: Boolean?) {
        if (isSaved) {
            val linkTitle = isLoggedIn?.let { logged ->
                if (logged) AnalyticsConstants.RecipeDetails.LinkTitle.SaveRecipeWithLogin.value
                else AnalyticsConstants.RecipeDetails.LinkTitle.SaveRecipeWithSignUp.value
            } ?: AnalyticsConstants.RecipeDetails.LinkTitle.SaveRecipe.value
            report(
                action,
                item,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.RecipeDetails.Module.RecipeDetails.value,
                    linkTitle = linkTitle,
                    locUrl = buildPageData(recipeNameOf(item)).pageName,
                    targetURL = AnalyticsConstants.RecipeDetails.TargetURL.SaveRecipe.value,
                    linkPosition = "0"
                )
            )
        } else {
            report(
                action,
                item,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.RecipeDetails.Module.RecipeDetails.value,
                    linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.UnsaveRecipe.value,
                    locUrl = buildPageData(recipeNameOf(item)).pageName,
                    targetURL = AnalyticsConstants.RecipeDetails.TargetURL.SaveRecipe.value,
                    linkPosition = "0"
                )
            )
        }
    }

    /**
     * Notes events use the Notes module rather than RecipeDetails, with the page name as locUrl
     * and the notes module as target.
     */
    fun trackAddNotes(item: CollectionItem) =
        report(
            AnalyticsConstants.RecipeDetails.Action.AddNotes.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.Notes.value,
                linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.AddNotes.value,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                targetURL = AnalyticsConstants.RecipeDetails.TargetURL.NotesModule.value,
                linkPosition = "0"
            )
        )

    /**
     * Close and clear differ only in action and link title. Both point locUrl at the notes module
     * rather than the page name, and both target an on-page interaction.
     */
    fun trackCloseOrClearNotes(item: CollectionItem, isCloseAction: Boolean) =
        if (isCloseAction) {
            report(
                AnalyticsConstants.RecipeDetails.Action.CloseNotes.value,
                item,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.RecipeDetails.Module.Notes.value,
                    linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.CloseNotes.value,
                    locUrl = AnalyticsConstants.RecipeDetails.LocURL.NotesModule.value,
                    targetURL = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value,
                    linkPosition = "0"
                )
            )
        } else {
            report(
                AnalyticsConstants.RecipeDetails.Action.ClearNotes.value,
                item,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.RecipeDetails.Module.Notes.value,
                    linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.ClearNotes.value,
                    locUrl = AnalyticsConstants.RecipeDetails.LocURL.NotesModule.value,
                    targetURL = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value,
                    linkPosition = "0"
                )
            )
        }

    /**
     * The target is LocURL.NativeShareCard, whereas trackShareIngredients uses
     * TargetURL.NativeShareCard for its target.
     */
    fun trackShareIcon(item: CollectionItem) =
        report(
            AnalyticsConstants.RecipeDetails.Action.ClickShareIcon.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.Share.value,
                linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.ShareIcon.value,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                targetURL = AnalyticsConstants.RecipeDetails.LocURL.NativeShareCard.value,
                linkPosition = "0"
            )
        )

    /**
     * Skips report so that platformName can go to the provider as smActionType. The share card is
     * the location, and the raw recipe title is the target URL, so the target carries whatever
     * title the item has, null included.
     */
    fun trackShareFromNativeCard(platformName: String, recipe: CollectionItem) {
        val linkData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.RecipeDetails.Module.ShareCard.value,
            linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.ClickToShare.value,
            locUrl = AnalyticsConstants.RecipeDetails.LocURL.NativeShareCard.value,
            targetURL = recipe.title,
            linkPosition = "0"
        )
        val action = AnalyticsConstants.RecipeDetails.Action.ShareFromNativeCard
        analyticsService.sendAction(
            action.value,
            RecipeDetailsAnalyticsProvider(
                pageData = buildPageData(recipeNameOf(recipe)),
                link = linkData,
                action = action.value,
                recipe = recipe,
                smActionType = platformName
            ).data()
        )
    }

    fun trackShareIngredients(item: CollectionItem) =
        report(
            AnalyticsConstants.RecipeDetails.Action.ClickShareIngredientList.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.Share.value,
                linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.ShareIngredients.value,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                targetURL = AnalyticsConstants.RecipeDetails.TargetURL.NativeShareCard.value,
                linkPosition = "0"
            )
        )

    /**
     * Unlike report, this does not use RecipeDetailsAnalyticsProvider, so no recipe fields are
     * included, and it calls trackAction with an AnalyticsAction value rather than sendAction with
     * a string.
     */
    fun trackCompleteSharing(platformName: String, item: CollectionItem) {
        val pd = buildPageData(recipeNameOf(item))
        val ld = AnalyticsLinkData(
            moduleName = AnalyticsConstants.RecipeDetails.Module.ShareCard.value,
            linkTitle = AnalyticsConstants.RecipeDetails.LinkTitle.ClickToShare.value,
            locUrl = AnalyticsConstants.RecipeDetails.LocURL.NativeShareCard.value,
            targetURL = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value
        )
        // The platform goes in first, then the page map, then the link map. putAll overwrites keys
        // that are already present, so a later map sharing a key with an earlier entry replaces
        // that entry.
        val map = mutableMapOf<AnalyticsKey, String>()
        map[AnalyticsKey.SmActionType] = platformName
        map.putAll(pd.toAnalyticsMap())
        map.putAll(ld.toAnalyticsMap())
        analyticsService.trackAction(AnalyticsAction.CompleteSharingFromNativeCard, map)
    }

    /**
     * Expanding and collapsing send different actions and titles. modulePosition is sent as text,
     * so 3 becomes "3".
     */
    fun trackNutritionInfoToggle(modulePosition: Int, isExpanding: Boolean, recipe: CollectionItem) {
        val action = if (isExpanding)
            AnalyticsConstants.NutritionData.Action.ExpandInfoModule.value
        else
            AnalyticsConstants.NutritionData.Action.CollapseInfoModule.value
        val title = if (isExpanding)
            AnalyticsConstants.NutritionData.LinkTitle.ViewInfo.value
        else
            AnalyticsConstants.NutritionData.LinkTitle.CloseInfo.value

        // Expanding points locUrl at the page name and the target at the nutrition module.
        // Collapsing uses the nutrition module as the location and an on-page interaction as the
        // target.
        if (isExpanding) {
            report(
                action,
                recipe,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.RecipeDetails.Module.NutritionalInfoModel.value,
                    linkTitle = title,
                    locUrl = buildPageData(recipeNameOf(recipe)).pageName,
                    targetURL = AnalyticsConstants.RecipeDetails.TargetURL.NutritionalInfoModel.value,
                    linkPosition = modulePosition.toString()
                )
            )
        } else {
            report(
                action,
                recipe,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.RecipeDetails.Module.NutritionalInfoModel.value,
                    linkTitle = title,
                    locUrl = AnalyticsConstants.RecipeDetails.LocURL.NutritionalInfoModel.value,
                    targetURL = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value,
                    linkPosition = modulePosition.toString()
                )
            )
        }
    }

    /**
     * One ingredient and the select-all toggle share the ModifyIngredientList action, so only the
     * link title tells a select from a deselect.
     */
    fun trackIngredientSelection(item: CollectionItem, modulePosition: Int, selected: Boolean) {
        val title = if (selected)
            AnalyticsConstants.RecipeDetails.LinkTitle.IngredientsSelect.value
        else
            AnalyticsConstants.RecipeDetails.LinkTitle.IngredientsDeselect.value

        report(
            AnalyticsConstants.RecipeDetails.Action.ModifyIngredientList.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.IngredientList.value,
                linkTitle = title,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                targetURL = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value,
                linkPosition = modulePosition.toString()
            )
        )
    }

    /**
     * Same action, module and target as trackIngredientSelection; only the SelectAll or
     * DeselectAll title sets the two events apart.
     */
    fun trackIngredientsSelectAll(item: CollectionItem, modulePosition: Int, selected: Boolean) {
        val title = if (selected)
            AnalyticsConstants.RecipeDetails.LinkTitle.IngredientsSelectAll.value
        else
            AnalyticsConstants.RecipeDetails.LinkTitle.IngredientsDeselectAll.value

        report(
            AnalyticsConstants.RecipeDetails.Action.ModifyIngredientList.value,
            item,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.RecipeDetails.Module.IngredientList.value,
                linkTitle = title,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                targetURL = AnalyticsConstants.RecipeDetails.TargetURL.OnPageInteraction.value,
                linkPosition = modulePosition.toString()
            )
        )
    }

    /**
     * Like trackMyMealPlan, this only stores link data; it uses the shared promo module and link
     * title constants instead of the recipe details ones.
     */
    fun trackShoppingListPromo(item: CollectionItem) =
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.ModuleName.ShoppingListPromoUnit.value,
                linkTitle = AnalyticsConstants.LinkTitle.ViewShoppingList.value,
                locUrl = buildPageData(recipeNameOf(item)).pageName,
                linkPosition = "0"
            )
        )

    /**
     * Sends a state, not an action, named by the page name. Its link data is the repository's
     * current value, so link data stored earlier, for example by trackShoppingListPromo, travels
     * with this page load.
     */
    fun trackPageLoad(item: CollectionItem) {
        val pageData = buildPageData(recipeNameOf(item))
        val linkData = analyticsRepository.currentLinkData()
        val action = AnalyticsAction.PageLoad.value
        val params = RecipeDetailsAnalyticsProvider(
            pageData = pageData,
            link = linkData,
            action = action,
            recipe = item
        ).data()

        analyticsService.sendState(pageData.pageName, params)
    }

    /**
     * LOGGED_IN is always set; show, chef and recipe name keys appear only when their source field
     * is non-null. If instructors is non-null, the chef name is the first instructor's name, or
     * the empty string when the list is empty or that name is null.
     */
    fun trackRecipePageView(item: CollectionItem, isLoggedIn: Boolean) {
        val params = HashMap<AnalyticsConstants.Events.Fields, Any>()
        params[AnalyticsConstants.Events.Fields.LOGGED_IN] = isLoggedIn
        item.showName?.let { params[AnalyticsConstants.Events.Fields.SHOW_NAME] = it }
        item.instructors?.let { params[AnalyticsConstants.Events.Fields.CHEF_NAME] = it.getOrNull(0)?.name ?: "" }
        item.title?.let { params[AnalyticsConstants.Events.Fields.RECIPE_NAME] = it }
        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.RECIPE_PAGE_VIEW,
            params,
            listOf(AnalyticsPlatforms.Qualtrics, AnalyticsPlatforms.Apptentive)
        )
    }

    /**
     * Builds the same fields as trackRecipePageView and sends them under RECIPE_SAVE to the same
     * two platforms.
     */
    fun trackRecipeSave(item: CollectionItem, isLoggedIn: Boolean) {
        val params = HashMap<AnalyticsConstants.Events.Fields, Any>()
        params[AnalyticsConstants.Events.Fields.LOGGED_IN] = isLoggedIn
        item.showName?.let { params[AnalyticsConstants.Events.Fields.SHOW_NAME] = it }
        item.instructors?.let { params[AnalyticsConstants.Events.Fields.CHEF_NAME] = it.getOrNull(0)?.name ?: "" }
        item.title?.let { params[AnalyticsConstants.Events.Fields.RECIPE_NAME] = it }
        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.RECIPE_SAVE,
            params,
            listOf(AnalyticsPlatforms.Qualtrics, AnalyticsPlatforms.Apptentive)
        )
    }
}
