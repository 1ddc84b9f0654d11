/*
 * Wraps a parsed remote Config and the tab and search-tab presentations registered through addTab
 * and addSearchTab, and turns them into the values the app reads: feature flags, endpoint URLs,
 * third-party settings and settings-menu links. Nearly every value is a lazy property that reads
 * remoteConfig on first access and keeps that result, so remoteConfig must be assigned first and
 * tabs added before their lookups are read. Many endpoint URLs fall back to a fixed relative path
 * when the config has none. Equality and hashing depend only on remoteConfig.
 */
package com.veltavo.fnplus.shared.network.model.config

import android.net.Uri
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.ModelBase
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.ClassesPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.ExplorePresentation
import com.veltavo.fnplus.shared.network.model.config.tab.HowToPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.RecipesPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.ShowsPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.TabPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.TabSearchConfig
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentation
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import java.io.Serializable

/**
 * link satisfies ModelBase, defaults to an empty string and plays no part in equals or hashCode.
 */
class ConfigPresentation(
  override val link: String = "",
) : ModelBase, Serializable {

  companion object {
    /**
     * Forwards to findSearchTab; the search-tab lazies below use it.
     */
    private fun ConfigPresentation.findSearchTabOf(type: String) = findSearchTab(type)

    /**
     * Used by daltonCoreUrl when the config gives no usable Dalton core URL.
     */
    private const val DALTON_ENVIRONMENT_DEFAULT = "https://auth-core.example/core/api"
  }

  /**
   * Filled by addTab in call order; findTab returns the first match, so a later tab with the same
   * name is never found.
   */
  private val tabs: MutableList<TabPresentation> = mutableListOf()
  /**
   * Filled by addSearchTab; searched by exact, case-sensitive name.
   */
  private val searchTabs: MutableList<TabSearchConfig> = mutableListOf()
  /**
   * Reading it, or any lazy built on it, before assignment throws; hasRemoteConfig checks first.
   * Assigning a new Config later does not refresh lazies already read, though upsellHolder does
   * follow it.
   */
  lateinit var remoteConfig: Config
  lateinit var recipeBox: RecipeBoxPresentation

  val freeWheel by lazy { remoteConfig.thirdParty.freeWheel }

  /** The upsell texts and images of the config (plans, partner-store bundle), read on each access. */
  val upsellHolder: Config.UpsellHolder?
    get() = remoteConfig.upsell

  val videoHeartBeatConfig by lazy { remoteConfig.thirdParty.videoHeartBeat }

  /**
   * Duplicate providers collapse in the set; a missing list gives an empty set.
   */
  val daltonProviders by lazy {
    remoteConfig.ui.dalton.providers?.toSet() ?: emptySet()
  }

  /**
   * The name match ignores case, and a tab of another type under this name yields null through the
   * safe cast; a null found before addTab runs stays cached.
   */
  val explorePresentation by lazy { findTab("explore") as? ExplorePresentation }

  val shows by lazy { findTab("shows") as? ShowsPresentation }

  val classesPresentation by lazy { findTab("classes") as? ClassesPresentation }

  val recipesPresentations by lazy { findTab("recipes") as? RecipesPresentation }

  val howTosPresentations by lazy { findTab("how_tos") as? HowToPresentation }

  /**
   * Empty string when search, its links or the trending link is missing.
   */
  val trendingSearch by lazy { remoteConfig.ui.search?.links?.trending?.href ?: "" }

  val trendingFilters by lazy { remoteConfig.ui.search?.links?.filters?.href ?: "" }

  val adPlacement by lazy { remoteConfig.adPlacement }

  val onBoarding by lazy { remoteConfig.onBoarding }

  val userIq by lazy { remoteConfig.userIq }
  val payments by lazy { remoteConfig.payments }
  /** The subscription screens' texts; a config without them gives an empty holder. */
  val upsell: Config.UpsellHolder by lazy { remoteConfig.upsell ?: Config.UpsellHolder() }
  /** Throws (and is retried on the next read) when the config names no account pages. */
  val account by lazy { remoteConfig.account!! }
  val thirdParty by lazy { remoteConfig.thirdParty }

  /**
   * A missing feature block or a null flag reads as false.
   */
  val a9FeatureEnabled by lazy { remoteConfig.feature?.a9 ?: false }

  val amazonAppBundleFeatureEnabled by lazy { remoteConfig.feature?.amazonBundle ?: false }

  val betaFlag by lazy { remoteConfig.feature?.beta ?: false }
  val skillFeatureEnabled by lazy { remoteConfig.feature?.skillBasedLearning ?: false }
  val cmpFeatureEnabled by lazy { remoteConfig.feature?.cmp.orFalse() }

  val settingsTab by lazy { findTab("settings") as? SettingsTabPresentation }
  val searchTab by lazy { findTab("search") as? SearchTabPresentation }
  val allShows by lazy { remoteConfig.ui.shows?.links?.allShows?.href ?: "" }

  val searchTabTopResults by lazy {
    findSearchTabOf("Top Results")?.run {
      TabSearchConfig(name, Uri.parse(searchUrl).buildUpon()
        .appendQueryParameter("include", "meal-plan")
        .build().toString(), suggestionUrl)
    }
  }

  val searchTabRecipes by lazy { findSearchTabOf("Recipes") }
  val searchTabClasses by lazy { findSearchTabOf("Classes") }
  val searchTabShows by lazy { findSearchTabOf("Episodes") }
  val searchTabHowTo by lazy { findSearchTabOf("How To's") }
  val searchTabMealPlans by lazy { findSearchTabOf("Meal Plans") }
  /**
   * Takes the first settings menu item with exactly this name; null if the settings, the item, its
   * links or its action is missing.
   */
  val visitorsAgreementLink by lazy {
    remoteConfig.ui.settings?.menuItems?.find { it.name == "Terms of Use" }?.links?.action?.href
  }
  val privacyNoticeLink by lazy {
    remoteConfig.ui.settings?.menuItems?.find { it.name == "Privacy Policy" }?.links?.action?.href
  }
  val affiliatesLink by lazy {
    remoteConfig.ui.settings?.menuItems?.find { it.name == "Affiliates" }?.links?.action?.href
  }
  val ccpaUrl by lazy {
    remoteConfig.ui.settings?.menuItems?.find { it.name == "California Do Not Sell My Info" }?.links?.action?.href
  }
  val amazonBundle by lazy {
    remoteConfig.amazonBundle
  }
  val integrationServiceShowUrl by lazy { remoteConfig.vsk?.links?.show ?: "" }
  val integrationServiceEpisodeUrl by lazy { remoteConfig.vsk?.links?.episode ?: "" }

  /**
   * Passes a relative default path to firstNonNull for use when the config has no href.
   */
  val classExperiencesUrl by lazy {
    remoteConfig.ui?.classes?.links?.classExperiences?.href
      .firstNonNull("/itk/v4/classes/experiences")
  }
  val shoppingListUrl by lazy {
    remoteConfig.shoppingList?.links?.shoppingList?.href.firstNonNull("/itk/v4/shopping-list")
  }
  val addOrDeleteShoppingListItemsUrl by lazy {
    remoteConfig.shoppingList?.links?.addItems?.href.firstNonNull("/itk/v4/shopping-list/items")
  }
  val shoppingListItemsCountUrl by lazy {
    remoteConfig.shoppingList?.links?.itemCount?.href.firstNonNull("/itk/v4/shopping-list/items/count")
  }
  val shoppingSuggestionUrl by lazy {
    remoteConfig.shoppingList?.links?.suggestions?.href.firstNonNull("/itk/v4/shopping-list/suggestions")
  }
  val addShoppingListItemUrl by lazy {
    remoteConfig.shoppingList?.links?.addItem?.href.firstNonNull("/itk/v4/shopping-list/item")
  }
  val graphQLUrl by lazy { remoteConfig.graphQL?.links?.self?.href ?: "" }

  val userRecipesUrl by lazy {
    remoteConfig.universalSaves?.links?.userRecipes?.href.firstNonNull("/itk/v4/user-recipes")
  }

  val saveFromUrlUrl by lazy {
    remoteConfig.universalSaves?.links?.saveFromUrl?.href.firstNonNull("/itk/v4/save-from-url")
  }

  val webLookupUrl by lazy {
    remoteConfig.webLookup?.links?.self?.href.firstNonNull("/itk/v4/web/lookup")
  }

  val userStateUrl by lazy {
    remoteConfig.userState?.links?.userState?.href.firstNonNull("/itk/v4/user-state")
  }

  val ingredientSuggestionsUrl by lazy {
    remoteConfig.ingredientSearch?.links?.suggested?.href.firstNonNull(
      "/itk/v4/search/ingredient/suggested"
    )
  }
  val ingredientAutocompleteUrl by lazy {
    remoteConfig.ingredientSearch?.links?.autocomplete?.href.firstNonNull(
      "/itk/v4/search/ingredient/autocomplete"
    )
  }
  val ingredientSubCategoriesUrl by lazy {
    remoteConfig.ingredientSearch?.links?.subIngredients?.href.firstNonNull(
      "/itk/v4/search/ingredient/sub-ingredients"
    )
  }

  /**
   * Passes 0 to firstNonNull for use when appInfo or the minimum version is missing.
   */
  val minVersion by lazy { remoteConfig.appInfo?.minSupportedVersion.firstNonNull(0) }
  val minOSVersion by lazy { remoteConfig.appInfo?.minSupportedOsVersion.firstNonNull(0) }

  /**
   * Stays a nullable Boolean, unlike the flags above, so callers see null when the config leaves
   * it out.
   */
  val isNutritionRemoteFeatureEnabled by lazy { remoteConfig.feature?.premiumNutrition }
  val howToAddRecipesLink by lazy { remoteConfig.universalSaves?.links?.howToAddRecipe?.href }
  val imageUploadCloudName by lazy { remoteConfig.cloudinary?.userRecipesCloudName }
  val imageUploadFolder by lazy { remoteConfig.cloudinary?.userRecipesFolder }
  val imageUploadSignatureUrl by lazy { remoteConfig.cloudinary?.links?.signature?.href }

  val progressUrl by lazy {
    remoteConfig.ui.progress?.links?.self?.href.firstNonNull("/itk/v4/progress")
  }

  val classesUrl by lazy { remoteConfig.ui.classes?.links?.classLink?.href.firstNonNull("/itk/v4/classes") }

  // Falls back to the default core endpoint when no Dalton core URL is configured
  val daltonCoreUrl by lazy {
    // Checks dalton for null before reading coreUrl; an empty coreUrl also selects the default.
    if (remoteConfig.thirdParty.dalton.isNotNull() && remoteConfig.thirdParty.dalton.coreUrl.isNotEmpty())
      remoteConfig.thirdParty.dalton.coreUrl
    else DALTON_ENVIRONMENT_DEFAULT
  }

  val filterSuggestionUrl by lazy {
    remoteConfig.ui.search?.links?.saveFilter?.href.firstNonNull("/itk/v4/search/filter")
  }

  /**
   * Exact, case-sensitive match; the first added tab with that name wins, null when none matches.
   */
  fun findSearchTab(type: String) = searchTabs.firstOrNull { it.name == type }
  /**
   * Case-insensitive, so "SHOWS" matches a tab named "shows".
   */
  fun findTab(name: String) = tabs.firstOrNull { it.name.equals(name, true) }
  /**
   * Lets callers test the lateinit field without triggering the exception a read would throw.
   */
  fun hasRemoteConfig() = ::remoteConfig.isInitialized

  /**
   * Appends without checking for duplicates; a search-tab lazy already read keeps its old result.
   */
  fun addSearchTab(tab: TabSearchConfig) {
    searchTabs.add(tab)
  }

  /**
   * Appends without checking for duplicates; a tab lazy already read keeps its old result.
   */
  fun addTab(tab: TabPresentation) {
    tabs.add(tab)
  }

  /**
   * Only remoteConfig is compared, so tabs, searchTabs, recipeBox and link are ignored; comparing
   * two distinct instances throws if either has no remoteConfig yet.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigPresentation) return false
    if (remoteConfig != other.remoteConfig) return false
    return true
  }

  /**
   * Matches equals by hashing only remoteConfig, and throws when it is unassigned.
   */
  override fun hashCode() = remoteConfig.hashCode()
}
