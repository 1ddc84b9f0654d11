package com.fenbevex.android.foodnetwork.models.analytics.factories

import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

class RecipeScreenDataFactory
    constructor(private val mManager: AnalyticsManager,
                private val mContentItemUtils: ContentItemUtils) {

    // Screen name and page title are "name:type" using getItemType. Element name uses the video
    // flag instead, so "Pie" with video gives "Pie:Vid" whatever the item type is.
    fun buildTabRecipeScreenData(builder: ScreenData.Builder,
                                 tabName: String,
                                 presentation: RecipeDetailPresentation): ScreenData.Builder {
        val name = presentation.name
        val title = "$name:${mContentItemUtils.getItemType(presentation)}"

        return builder.section("Featured")
                .subSection(tabName)
                .pageName("Recipe Detail")
                .screenName(title)
                .contentId(presentation.id)
                .assetId(mManager.getScreenValue("assetID"))
                .navigationType("Featured:$tabName")
                .elementName(formatTitleWithType(name, presentation.hasVideo()))
                .category(mManager.getScreenValue("contentPageName"))
                .pageTitle(title)
    }

    // Takes the builder last, unlike the other builders. The title comes from the bundle's detail
    // presentation, while the item type and video flag come from the presentation argument.
    fun buildShowScreenData(bundle: RecipeDetailActivity.ShowBundle,
                            presentation: RecipeDetailPresentation,
                            builder: ScreenData.Builder): ScreenData.Builder {
        val title = bundle.detailPresentation.title
        val showName = bundle.showName
        val screenName = "$title:${mContentItemUtils.getItemType(presentation)}"

        // Position is the list index turned into a string. Category joins the show and list names,
        // e.g. "ShowName:ListName".
        return builder.section("Shows")
                .subSection(showName)
                .pageName("Recipe Detail")
                .screenName(screenName)
                .contentId(bundle.id)
                .assetId(mManager.getScreenValue("assetID"))
                .navigationType("Shows Recipe List")
                .elementName(formatTitleWithType(title, presentation.hasVideo()))
                .position("${bundle.positionInList}")
                .category("$showName:${bundle.listName}")
                .pageTitle(title)
    }

    fun buildChefScreenData(builder: ScreenData.Builder,
                            chefBundle: RecipeDetailActivity.ChefBundle,
                            presentation: RecipeDetailPresentation): ScreenData.Builder {
        val name = presentation.name
        val title = "$name:${mContentItemUtils.getItemType(presentation)}"
        // Joins the chef name and id with a colon, so an id of 42 gives "name:42".
        val category = "${chefBundle.chefName}:${chefBundle.chefId}"

        return builder.section("Chefs")
                .subSection(chefBundle.chefName)
                .pageName("Recipe Detail")
                .screenName(title)
                .assetId(mManager.getScreenValue("assetID"))
                .contentId(presentation.id)
                .position("${chefBundle.positionInList}")
                .navigationType("Chefs Recipe List")
                .elementName(formatTitleWithType(name, presentation.hasVideo()))
                .category(category)
                .pageTitle(title)
    }

    // Position is always "0". Screen name and page title use fixed suffixes (":Search Results",
    // ":Recipe"), while element name carries the real item type.
    fun buildSearchScreenData(builder: ScreenData.Builder,
                              searchBundle: RecipeDetailActivity.SearchBundle,
                              presentation: RecipeDetailPresentation): ScreenData.Builder {
        val searchTerm = searchBundle.searchTerm
        val name = presentation.name

        return builder
                .section("Search")
                .contentId(presentation.id)
                .subSection("Search Results")
                .pageName("Recipe Detail")
                .screenName("$name:Search Results")
                .navigationType("Search Results")
                .elementName("$name:${mContentItemUtils.getItemType(presentation)}")
                .category("Search:$searchTerm")
                .position("0")
                .pageTitle("$name:Recipe")
    }

    // Sets no subSection, contentId or assetId, so values the builder already held for them stay
    // in place.
    fun buildRecipeCollectionScreenData(builder: ScreenData.Builder,
                                        recipeCollectionName: String,
                                        presentation: RecipeDetailPresentation): ScreenData.Builder {
        val name = presentation.name

        return builder
                .section("Featured")
                .pageName("Recipe Detail")
                .screenName("$name:Recipe")
                .navigationType("Featured Recipe List")
                .elementName("$name:${mContentItemUtils.getItemType(presentation)}")
                .category(recipeCollectionName)
                .position("0")
                .pageTitle("$name:Recipe")
    }

    // A single "title:type" string fills screen name, element name and page title.
    fun buildMyStuffScreenData(builder: ScreenData.Builder,
                               bundle: RecipeDetailActivity.MyStuffBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation

        val title = "${detailPresentation.title}:${mContentItemUtils.getItemType(detailPresentation)}"

        return builder.section("Recipe Box")
                .subSection("All Saved Recipes")
                .pageName("Recipe Detail")
                .screenName(title)
                .navigationType("Recipe Box Collection")
                .elementName(title)
                .category("Recipe Box")
                .pageTitle(title)
    }

    // Page title reuses the "title:type" screen name, while element name is the bare title.
    fun buildMyStuffSponsoredScreenData(builder: ScreenData.Builder,
                               bundle: RecipeDetailActivity.MyStuffSponsoredRecipeCollectionRecipeBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation
        val title = detailPresentation.title
        val screenName = "$title:${mContentItemUtils.getItemType(detailPresentation)}"

        return builder.section("Sponsored")
                .subSection("Recipe Box Collection")
                .pageName("Sponsored Collection List")
                .screenName(screenName)
                .contentId(detailPresentation.id)
                .assetId(mManager.getScreenValue("assetID"))
                .navigationType("Sponsored Recipe Box Collections List")
                .elementName(title)
                .category(bundle.collectionName)
                .position("${bundle.positionInList}")
                .pageTitle(screenName)
    }

    // Same shape as the sponsored variant, but under the section "Recipe Box", with page name
    // "Recipe Detail" and navigation type "My Stuff Collection".
    fun buildMyStuffRecipeCollectionScreenData(builder: ScreenData.Builder, bundle: RecipeDetailActivity.MyStuffRecipeCollectionRecipeBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation
        val title = detailPresentation.title
        val screenName = "$title:${mContentItemUtils.getItemType(detailPresentation)}"

        return builder.section("Recipe Box")
                .subSection("Recipe Box Collection")
                .pageName("Recipe Detail")
                .screenName(screenName)
                .contentId(detailPresentation.id)
                .assetId(mManager.getScreenValue("assetID"))
                .navigationType("My Stuff Collection")
                .elementName(title)
                .category(bundle.collectionName)
                .position("${bundle.positionInList}")
                .pageTitle(screenName)
    }

    fun buildBoardScreenData(builder: ScreenData.Builder,
                             bundle: RecipeDetailActivity.BoardBundle): ScreenData.Builder {
        val detailPresentation = bundle.detailPresentation
        // Video here means a videoCount above zero, so a count of 0 gives "title:Recipe".
        val title = formatTitleWithType(detailPresentation.title, detailPresentation.videoCount > 0)

        return builder.section("Recipe Box")
                .subSection("All Saved Boards")
                .pageName("Recipe Detail")
                .screenName(title)
                .navigationType("Recipe Box Collection")
                .elementName(title)
                .category(bundle.name)
                .pageTitle(title)
    }

    // Sets no section or subSection. The recipe title appears only in the category, e.g.
    // "Pie:Ingredients Shortcut".
    fun buildIngredientsScreenData(builder: ScreenData.Builder, recipeTitle: String): ScreenData.Builder = builder
            .pageName("Ingredients Modal")
            .screenName("Ingredients Modal")
            .navigationType("Recipe Tools")
            .elementName("Ingredients Shortcut")
            .category("$recipeTitle:Ingredients Shortcut")
            .pageTitle("Ingredients Modal")

    fun buildSlicesScreenData(builder: ScreenData.Builder,
                              bundle: RecipeDetailActivity.SlicesBundle): ScreenData.Builder {
        // The page title carries the type suffix, while the "action" custom value keeps the bare
        // title.
        val title = formatTitleWithType(bundle.detailPresentation.title, bundle.detailPresentation.videoCount > 0)

        return builder
                .navigationType("Google Slice")
                .elementName(bundle.query)
                .category("Google Slice")
                .pageTitle(title)
                .addCustomValue("action", bundle.detailPresentation.title)
    }

    // Appends ":Vid" for items with video, ":Recipe" otherwise
    private fun formatTitleWithType(name: String, video: Boolean): String {
        return "$name:${if (!video) "Recipe" else "Vid"}"
    }
}
