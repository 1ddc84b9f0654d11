/*
 * Defines the fixed set of attribute names that analytics payloads are keyed by, pairing each
 * constant with the exact string that goes into a map. Callers such as
 * AnalyticsPersistentDataManager use only the string from getValue() as the map key, so the
 * string, not the constant name, decides which entry a value lands in.
 */
package com.veltavo.fnplus.shared.analytics

/**
 * The JvmName annotation renames the property getter to keyValue for Java callers, which leaves
 * the JVM name getValue free for the explicit function below; without it both would compile to the
 * same getValue() signature and clash.
 */
enum class AnalyticsKey(@get:JvmName("keyValue") val value: String) {
    RecipeAssetID("recipeAssetID"),
    RecipeTitle("recipeTitle"),
    ClassTitle("classTitle"),
    TalentName("talentName"),
    TopicName("topicName"),
    ContentDifficulty("contentDifficulty"),
    ContentReviewCount("contentReviewCount"),
    ContentStarRating("contentStarRating"),
    ContentHasVideo("contentHasVideo"),
    ContentHasSxS("contentHasSxS"),
    ContentClassID("contentClassID"),
    ContentClassTitle("contentClassTitle"),
    ContentClassDuration("contentClassDuration"),
    RecipeCookTime("recipeCookTime"),
    ClassCookTime("classCookTime"),
    RecipeIngredientCount("recipeIngredientCount"),
    ClassIngredientCount("classIngredientCount"),
    RecipeHasNutritionInfo("recipeHasNutritionInfo"),
    ContentTotalStepCount("contentTotalStepCount"),
    ContentCurrentStepCount("contentCurrentStepCount"),
    ContentSxSProgress("contentSxSProgress"),
    ContentRatingsScore("contentRatingsScore"),
    ContentAccessType("contentAccessType"),
    ContentRatingOverall("contentRatingOverall"),
    ContentRatingStreamQuality("contentRatingStreamQuality"),
    ContentRatingTalent("contentRatingTalent"),
    ContentRatingModifyText("contentRatingModifyText"),
    ContentRatingCustomText("contentRatingCustomText"),
    ContentUpdateStarRating("contentUpdateStarRating"),
    LatestPublishDate("latestPublishDate"),
    OriginalPublishDate("originalPublishDate"),
    ContentTags("contentTags"),
    RecipeDish("recipeDish"),
    ReceiptId("receiptId"),
    RecipeMainIngredient("recipeMainIngredient"),
    RecipeMealType("recipeMealType"),
    RecipeMealPart("recipeMealPart"),
    RecipeTechnique("recipeTechnique"),
    RecipeCuisine("recipeCuisine"),
    RecipePrepTime("recipePrepTime"),
    RecipeNutrition("recipeNutrition"),
    RecipeOccasions("recipeOccasions"),
    RecipeTaste("recipeTaste"),
    SmActionType("smActionType"),
    VideoGlobalID("videoGlobalID"),
    /**
     * Differs from VideoRuntime only in the case of one letter; map keys compare case-sensitively,
     * so the two produce separate entries.
     */
    VideoRunTime("videoRunTime"),
    ShowTitle("showTitle"),
    EpisodeTitle("episodeTitle"),
    ShowSeasonEpisodeNum("showSeasonEpisodeNum"),
    ContentRunTime("contentRunTime"),
    CourseId("courseId"),
    CourseTitle("courseTitle"),
    ContentPlaylistLength("contentPlaylistLength"),
    RecipeCollectionID("recipeCollectionID"),
    RecipeCollectionTitle("recipeCollectionTitle"),
    RecipeCollectionItemCount("recipeCollectionItemCount"),
    ModulePresenceName("modulePresenceName"),
    SearchTerms("searchTerms"),
    SearchDimensions("searchDimensions"),
    SearchDimensionValues("searchDimensionValues"),
    SearchResultsCount("searchResultsCount"),
    NoResultsSearchTerm("noResultsSearchTerm"),
    SearchFilters("searchFilters"),
    InternalSearchType("internalSearchType"),
    KeyTerm("keyTerm"),
    TalentID("talentID"),
    Sku("sku"),
    Error("error"),
    Flow("flow"),
    ModuleName("moduleName"),
    LinkTitle("linkTitle"),
    LinkPosition("linkPosition"),
    LocURL("locURL"),
    TargetURL("targetURL"),
    ContentSiteSection("contentSiteSection"),
    ContentSubSection("contentSubSection"),
    ContentPageType("contentPageType"),
    PageName("pageName"),
    VideoChannelName("videoChannelName"),
    VideoMVPD("videoMVPD"),
    VideoName("videoName"),
    VideoNLVID("videoNLVID"),
    VideoPlayerName("videoPlayerName"),
    VideoPlayerType("videoPlayerType"),
    VideoPlayType("videoPlayType"),
    VideoPublisherID("videoPublisherID"),
    VideoRuntime("videoRuntime"),
    VideoSCRID("videoSCRID"),
    VideoShowTitle("videoShowTitle"),
    VideoTitle("videoTitle"),
    VideoWindowing("videoWindowing"),
    Brand("brand"),
    UserType("userType"),
    LoginStatus("loginStatus"),
    Platform("platform"),
    UserID("userID"),
    AdvertiserDeviceID("advertiserDeviceID"),
    VendorDeviceID("vendorDeviceID"),
    DeviceOrientation("deviceOrientation"),
    SplitView("splitView"),
    Gender("gender"),
    Birthyear("birthyear"),
    Language("language"),
    Mvpd("mvpd"),
    MvpdID("mvpdID"),
    MvpdUserID("mvpdUserID"),
    UserAuthStatus("userAuthStatus"),
    OnlineStatus("onlineStatus"),
    SocialPlatform("socialPlatform"),
    SubscriptionID("subscriptionID"),
    SubscriptionPlan("subscriptionPlan"),
    SubscriptionUserID("subscriptionUserID"),
    /**
     * The string ends in "Id" while the constant ends in "ID"; only the string is sent.
     */
    AppStoreUserID("appStoreUserId"),
    /**
     * The string here shares little with the constant name, so search by the string when tracing a
     * payload key back to its constant.
     */
    UpsellABCell("abcell"),
    AppVersion("appVersion"),
    ShoppingListActive("listActive"),
    ShoppingListCount("listCount"),
    MealPlanActive("mealplanActive"),
    MealPlanCount("mealplanCount"),
    /**
     * Shares its string "campaignid" with UtmCampaignId, so in a map keyed by these strings
     * whichever of the two is written last wins.
     */
    CampaignId("campaignid"),
    /**
     * From here down the strings are not camelCase and some contain a dot; they are passed through
     * exactly as written.
     */
    BranchMetrics("Branch.metrics"),
    /**
     * Filled by AnalyticsPersistentDataManager.addConsentFlags with "1" or "0", depending on
     * whether the stored consent id is 0.
     */
    ConsentIdSsf("cm.ssf"),
    ConsentIdDmp("opt.dmp"),
    ConsentIdSell("opt.sell"),
    UtmCampaignId("campaignid");

    /**
     * Returns the same string as the value property, so Kotlin and Java callers can both use this
     * one call.
     */
    fun getValue(): String = value
}
