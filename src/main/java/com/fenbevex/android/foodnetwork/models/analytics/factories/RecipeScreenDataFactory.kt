/*
 * Builds analytics screen data for the recipe detail screen, with one method per entry path named
 * by its bundle or arguments. Labels join the recipe's name or title with a type suffix. That
 * suffix comes either from ContentItemUtils.getItemType or from the private formatTitleWithType
 * helper, which uses a video flag. Several paths also read the manager's current "assetID" and
 * "contentPageName" screen values at call time. Every method returns the result of chaining
 * setters onto the builder it was given.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

class RecipeScreenDataFactory
    constructor(private val mManager: AnalyticsManager,
                private val mContentItemUtils: ContentItemUtils) {

    // Page name and target URL use the item-type suffix, while the link title uses the video-flag
    // suffix, so the two labels can differ for the same recipe. The tab name fills the subsection
    // and, prefixed by "Featured:", the module name.
    fun buildTabRecipeScreenData(builder: ScreenData.Builder,
                                 tabName: String,
                                 presentation: RecipeDetailPresentation): ScreenData.Builder {
        val name = presentation.name
        val title = "$name:${mContentItemUtils.getItemType(presentation)}"

        return builder.setContentSiteSection("Featured")
                .setContentSubSection(tabName)
                .setContentPageType("Recipe Detail")
                .setContentPageName(title)
                .setAssetId(presentation.id)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setModuleName("Featured:$tabName")
                .setLinkTitle(formatTitleWithType(name, presentation.hasVideo()))
                .setLocUrl(mManager.getScreenValue("contentPageName"))
                .setTargetUrl(title)
    }

    // The parameter order puts the builder last, unlike the other methods here. The title comes
    // from the bundle's own detail presentation, while item type and video flag come from the
    // presentation argument.
    fun buildShowScreenData(bundle: RecipeDetailActivity.ShowBundle,
                            presentation: RecipeDetailPresentation,
                            builder: ScreenData.Builder): ScreenData.Builder {
        val title = bundle.detailPresentation.title
        val showName = bundle.showName
        val screenName = "$title:${mContentItemUtils.getItemType(presentation)}"

        // The target URL is the plain title with no suffix, and the link position is
        // positionInList rendered as text. The loc URL joins the show and list names, for example
        // "ShowA:Episodes".
        return builder.setContentSiteSection("Shows")
                .setContentSubSection(showName)
                .setContentPageType("Recipe Detail")
                .setContentPageName(screenName)
                .setAssetId(bundle.id)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setModuleName("Shows Recipe List")
                .setLinkTitle(formatTitleWithType(title, presentation.hasVideo()))
                .setLinkPosition("${bundle.positionInList}")
                .setLocUrl("$showName:${bundle.listName}")
                .setTargetUrl(title)
    }

    // Records the chef name as the subsection and, joined with the chef ID, as the loc URL. The
    // asset ID comes from the presentation and the link position from the bundle.
    fun buildChefScreenData(builder: ScreenData.Builder,
                            chefBundle: RecipeDetailActivity.ChefBundle,
                            presentation: RecipeDetailPresentation): ScreenData.Builder {
        val name = presentation.name
        val title = "$name:${mContentItemUtils.getItemType(presentation)}"
        // A chef named "X" with ID "7" gives "X:7".
        val category = "${chefBundle.chefName}:${chefBundle.chefId}"

        return builder.setContentSiteSection("Chefs")
                .setContentSubSection(chefBundle.chefName)
                .setContentPageType("Recipe Detail")
                .setContentPageName(title)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setAssetId(presentation.id)
                .setLinkPosition("${chefBundle.positionInList}")
                .setModuleName("Chefs Recipe List")
                .setLinkTitle(formatTitleWithType(name, presentation.hasVideo()))
                .setLocUrl(category)
                .setTargetUrl(title)
    }

    // Uses the fixed position "0" and a target of "<name>:Recipe" whatever item type appears in
    // the link title. Searching "soup" gives loc URL "Search:soup".
    fun buildSearchScreenData(builder: ScreenData.Builder,
                              searchBundle: RecipeDetailActivity.SearchBundle,
                              presentation: RecipeDetailPresentation): ScreenData.Builder {
        val searchTerm = searchBundle.searchTerm
        val name = presentation.name

        return builder
                .setContentSiteSection("Search")
                .setAssetId(presentation.id)
                .setContentSubSection("Search Results")
                .setContentPageType("Recipe Detail")
                .setContentPageName("$name:Search Results")
                .setModuleName("Search Results")
                .setLinkTitle("$name:${mContentItemUtils.getItemType(presentation)}")
                .setLocUrl("Search:$searchTerm")
                .setLinkPosition("0")
                .setTargetUrl("$name:Recipe")
    }

    // Sets no subsection, asset ID or previous-screen value. The collection name passed in becomes
    // the loc URL, and page name and target URL are both "<name>:Recipe".
    fun buildRecipeCollectionScreenData(builder: ScreenData.Builder,
                                        recipeCollectionName: String,
                                        presentation: RecipeDetailPresentation): ScreenData.Builder {
        val name = presentation.name

        return builder
                .setContentSiteSection("Featured")
                .setContentPageType("Recipe Detail")
                .setContentPageName("$name:Recipe")
                .setModuleName("Featured Recipe List")
                .setLinkTitle("$name:${mContentItemUtils.getItemType(presentation)}")
                .setLocUrl(recipeCollectionName)
                .setLinkPosition("0")
                .setTargetUrl("$name:Recipe")
    }

    // One suffixed title fills page name, link title and target URL, and no asset or
    // previous-screen IDs are set.
    fun buildMyStuffScreenData(builder: ScreenData.Builder,
                               bundle: RecipeDetailActivity.MyStuffBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation

        // Here getItemType receives the bundle's detail presentation, because this method takes no
        // separate RecipeDetailPresentation argument.
        val title = "${detailPresentation.title}:${mContentItemUtils.getItemType(detailPresentation)}"

        return builder.setContentSiteSection("Recipe Box")
                .setContentSubSection("All Saved Recipes")
                .setContentPageType("Recipe Detail")
                .setContentPageName(title)
                .setModuleName("Recipe Box Collection")
                .setLinkTitle(title)
                .setLocUrl("Recipe Box")
                .setTargetUrl(title)
    }

    // The link title is the bare title, while page name and target URL carry the item-type suffix.
    // Collection name and list position come from the bundle.
    fun buildMyStuffSponsoredScreenData(builder: ScreenData.Builder,
                               bundle: RecipeDetailActivity.MyStuffSponsoredRecipeCollectionRecipeBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation
        val title = detailPresentation.title
        val screenName = "$title:${mContentItemUtils.getItemType(detailPresentation)}"

        return builder.setContentSiteSection("Sponsored")
                .setContentSubSection("Recipe Box Collection")
                .setContentPageType("Sponsored Collection List")
                .setContentPageName(screenName)
                .setAssetId(detailPresentation.id)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setModuleName("Sponsored Recipe Box Collections List")
                .setLinkTitle(title)
                .setLocUrl(bundle.collectionName)
                .setLinkPosition("${bundle.positionInList}")
                .setTargetUrl(screenName)
    }

    // Has the same field layout as buildMyStuffSponsoredScreenData, but under the Recipe Box
    // section with its own page type and module name.
    fun buildMyStuffRecipeCollectionScreenData(builder: ScreenData.Builder, bundle: RecipeDetailActivity.MyStuffRecipeCollectionRecipeBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation
        val title = detailPresentation.title
        val screenName = "$title:${mContentItemUtils.getItemType(detailPresentation)}"

        return builder.setContentSiteSection("Recipe Box")
                .setContentSubSection("Recipe Box Collection")
                .setContentPageType("Recipe Detail")
                .setContentPageName(screenName)
                .setAssetId(detailPresentation.id)
                .setPreviousScreenAssetIds(mManager.getScreenValue("assetID"))
                .setModuleName("My Stuff Collection")
                .setLinkTitle(title)
                .setLocUrl(bundle.collectionName)
                .setLinkPosition("${bundle.positionInList}")
                .setTargetUrl(screenName)
    }

    // Uses one video-count-based title for page name, link title and target URL, with the bundle
    // name as the loc URL.
    fun buildBoardScreenData(builder: ScreenData.Builder,
                             bundle: RecipeDetailActivity.BoardBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation
        // A videoCount of 0 gives "<title>:Recipe", and any count above 0 gives "<title>:Vid".
        val title = formatTitleWithType(detailPresentation.title, detailPresentation.videoCount > 0)

        return builder.setContentSiteSection("Recipe Box")
                .setContentSubSection("All Saved Boards")
                .setContentPageType("Recipe Detail")
                .setContentPageName(title)
                .setModuleName("Recipe Box Collection")
                .setLinkTitle(title)
                .setLocUrl(bundle.name)
                .setTargetUrl(title)
    }

    // Sets only page, module and link fields, and leaves site section, subsection and asset ID
    // unset. A recipe title "Stew" gives loc URL "Stew:Ingredients Shortcut".
    fun buildIngredientsScreenData(builder: ScreenData.Builder, recipeTitle: String): ScreenData.Builder = builder
            .setContentPageType("Ingredients Modal")
            .setContentPageName("Ingredients Modal")
            .setModuleName("Recipe Tools")
            .setLinkTitle("Ingredients Shortcut")
            .setLocUrl("$recipeTitle:Ingredients Shortcut")
            .setTargetUrl("Ingredients Modal")

    // Sets only link fields, plus a custom "action" entry through the generic set call. The query
    // becomes the link title, the target URL carries the video-count suffix, and "action" holds
    // the bare title.
    fun buildSlicesScreenData(builder: ScreenData.Builder,
                              bundle: RecipeDetailActivity.SlicesBundle): ScreenData.Builder {
        val title = formatTitleWithType(bundle.detailPresentation.title, bundle.detailPresentation.videoCount > 0)

        return builder
                .setModuleName("Google Slice")
                .setLinkTitle(bundle.query)
                .setLocUrl("Google Slice")
                .setTargetUrl(title)
                .set("action", bundle.detailPresentation.title)
    }

    // Appends ":Vid" for items with video, ":Recipe" otherwise
    private fun formatTitleWithType(name: String, video: Boolean): String {
        // For example, ("Stew", false) returns "Stew:Recipe" and ("Stew", true) returns
        // "Stew:Vid".
        return "$name:${if (!video) "Recipe" else "Vid"}"
    }
}
