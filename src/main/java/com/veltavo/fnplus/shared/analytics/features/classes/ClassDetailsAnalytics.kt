/*
 * Builds and sends analytics for a class details screen. Each track method assembles a key/value
 * map and hands it to AnalyticsService as either an action or a page-load state. The map draws on
 * page data from classDetailsInfo, on link data that is built here or copied from the repository's
 * current page data, and on the class's own fields from ContentInfoProtocol. Maps are filled in a
 * fixed order, so on a shared key the later source replaces the earlier one. trackViewMealPlan
 * sends nothing and only records link data in the AnalyticsRepository that several other methods
 * here read through currentPageData.
 */
package com.veltavo.fnplus.shared.analytics.features.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Name
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import timber.log.Timber

/**
 * Keeps no state of its own; every call works only through the two injected dependencies.
 */
class ClassDetailsAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {
    /**
     * Page data used by nearly every method below. Each literal "PLACEHOLDER" in the live
     * page-name constant is replaced with the class title, and a null title becomes an empty
     * string, so a name is still produced. Its pageUrl becomes the locUrl or targetURL of the link
     * data built elsewhere.
     */
    fun classDetailsInfo(classTitle: String?) = AnalyticsPageData(
        contentSiteSection = ClassDetails.PageData.Live.ContentSiteSection.value,
        contentSubSection = ClassDetails.PageData.Live.ContentSubSection.value,
        contentPageType = ClassDetails.PageData.Live.ContentPageType.value,
        pageName = ClassDetails.PageData.Live.PageName.value.replace("PLACEHOLDER", classTitle ?: "")
    )

    /**
     * Sends the ClassDetailAddToMealPlan action through trackAddToMealPlan with the live module.
     * No separate view event exists here.
     */
    fun trackLiveClassView(classData: ContentInfoProtocol) =
        trackAddToMealPlan(classData, ClassDetails.Module.ClassDetailsLive)

    /**
     * Same as the live variant, but the module value is the previously-live one.
     */
    fun trackPreviouslyLiveClassView(classData: ContentInfoProtocol) =
        trackAddToMealPlan(classData, ClassDetails.Module.ClassDetailsPreviouslyLive)

    fun trackSetReminder(classId: String, className: String, protocol: ContentInfoProtocol) {
        // Values are of mixed types. Nullable strings fall back to "", and access type is a
        // Boolean passed through orFalse. LOC_URL rebuilds the live page name with the same
        // replacement as classDetailsInfo. Link position comes from whatever page data the
        // repository currently holds.
        val fields = mapOf(
            Fields.CLASS_ID_KEY to classId,
            Fields.CLASS_NAME_KEY to className,
            Fields.CONTENT_CLASS_TITLE_KEY to (protocol.classTitle ?: ""),
            Fields.CONTENT_CLASS_TALENT_KEY to (protocol.talentName ?: ""),
            Fields.CONTENT_CLASS_DURATION_KEY to (protocol.classDuration ?: ""),
            Fields.CONTENT_CLASS_DIFFICULTY_KEY to (protocol.difficulty ?: ""),
            Fields.CONTENT_CLASS_RATING_KEY to (protocol.ratingScore ?: ""),
            Fields.CONTENT_CLASS_ACCESS_TYPE_KEY to protocol.accessLocked.orFalse(),
            Fields.MODULE_NAME to ClassDetails.Module.Reminder.value,
            Fields.LINK_TITLE to ClassDetails.LinkTitle.SetReminder.value,
            Fields.LOC_URL to ClassDetails.PageData.Live.PageName.value.replace(
                "PLACEHOLDER",
                protocol.classTitle ?: ""
            ),
            Fields.LINK_POSITION to analyticsRepository.currentPageData().linkPosition.firstNonNull("0"),
            Fields.TARGET_URL to ClassDetails.TargetURL.OnPageInteraction.value
        )

        // Only this method names its reporting platforms explicitly, sending the reminder event to
        // three of them.
        analyticsService.trackEvent(
            event = Name.SET_REMINDER_KEY,
            data = fields,
            platforms = listOf(
                AnalyticsPlatforms.Qualtrics,
                AnalyticsPlatforms.Apptentive,
                AnalyticsPlatforms.Adobe
            )
        )
    }

    /**
     * Fills the page-load state in the order page data, link data, then class data with access.
     * Because later entries win, class fields override any key they share with the first two.
     */
    fun trackPageView(withAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val action = linkedMapOf<AnalyticsKey, String>()
        val pageData = classDetailsInfo(dataProvider.classTitle)
        // Reuse the last stored link data, pointing it at this page
        val linkData = analyticsRepository.currentPageData().copy(
            targetURL = pageData.pageUrl,
        )
        action.putAll(pageData.analyticsMap)
        action.putAll(linkData.toMap())
        action.putAll(dataProvider.getDataWithAccess(withAccess))
        return analyticsService.trackState(
            state = AnalyticsState.PageLoad,
            data = action
        )
    }

    /** The class's stream started: the class and access data with the page it started on. */
    fun trackStreamStart(withAccess: Boolean, dataProvider: ContentInfoProtocol) =
        trackPlayback(AnalyticsAction.ClassDetailStreamStart, withAccess, dataProvider)

    /** The class's video started to play. */
    fun trackVideoPlay(withAccess: Boolean, dataProvider: ContentInfoProtocol) =
        trackPlayback(AnalyticsAction.ClassDetailVideoPlay, withAccess, dataProvider)

    /**
     * Playback actions carry only page data and class data. No link data is added, unlike the
     * click actions in this class.
     */
    private fun trackPlayback(action: AnalyticsAction, withAccess: Boolean, dataProvider: ContentInfoProtocol) {
        val fields = linkedMapOf<AnalyticsKey, String>()
        fields.putAll(classDetailsInfo(dataProvider.classTitle).analyticsMap)
        fields.putAll(dataProvider.getDataWithAccess(withAccess))
        analyticsService.trackAction(action = action, data = fields)
    }

    fun trackLiveViewMealPlan(classTitle: String?) =
        trackViewMealPlan(classTitle, ClassDetails.Module.ClassDetailsLive)

    fun trackPreviouslyLiveViewMealPlan(classTitle: String?) =
        trackViewMealPlan(classTitle, ClassDetails.Module.ClassDetailsPreviouslyLive)

    /**
     * Both lookups use the same three keys, so "fire" yields LiveClassReactionFire with link title
     * "fire reaction". Any other string, including a differently cased one such as "Fire", leaves
     * action null.
     */
    fun trackLiveReaction(reaction: String, classTitle: String, data: Map<AnalyticsKey, String>) {
        val action = when (reaction) {
            "yum" -> AnalyticsAction.LiveClassReactionYum
            "fire" -> AnalyticsAction.LiveClassReactionFire
            "heart" -> AnalyticsAction.LiveClassReactionHeart
            else -> null
        }
        val linkTitle = when (reaction) {
            "yum" -> "yum reaction"
            "fire" -> "fire reaction"
            "heart" -> "heart reaction"
            else -> null
        }
        // When action is null, nothing is sent and the reaction is only logged at debug level. The
        // caller's data is joined last with +, so its entries replace link fields with the same
        // key. locUrl uses the Watch page name rather than the Live one from classDetailsInfo.
        action?.let {
            analyticsService.trackAction(
                action,
                AnalyticsLinkData(
                    moduleName = "class details live",
                    linkTitle = linkTitle,
                    locUrl = ClassDetails.PageData.Watch.PageName.value.replace("PLACEHOLDER", classTitle),
                    linkPosition = analyticsRepository.currentPageData().linkPosition
                ).toMap() + data
            )
        } ?: Timber.d("Unknown reaction: $reaction")
    }

    /**
     * Joins the link, page and class maps with +, where the right-hand map wins on duplicate keys.
     * Class data therefore overrides page data, which overrides link data. Link position is always
     * "0".
     */
    fun trackAddToMealPlan(classData: ContentInfoProtocol, module: ClassDetails.Module) {
        val pageData = classDetailsInfo(classData.classTitle)
        analyticsService.trackAction(
            action = AnalyticsAction.ClassDetailAddToMealPlan,
            data = AnalyticsLinkData(
                moduleName = module.value,
                linkTitle = ClassDetails.LinkTitle.AddClassToMealPlan.value,
                locUrl = pageData.pageUrl,
                targetURL = ClassDetails.TargetURL.OnPageInteractionNoDash.value,
                linkPosition = "0"
            ).toMap() + pageData.toMap() + classData.data()
        )
    }

    /**
     * Sends no event; it only records this link data through addLinkData, with the module telling
     * live from previously-live.
     */
    fun trackViewMealPlan(classTitle: String?, module: ClassDetails.Module) {
        analyticsRepository.addLinkData(
            AnalyticsLinkData(
                moduleName = module.value,
                linkTitle = ClassDetails.LinkTitle.ViewMealPlan.value,
                locUrl = classDetailsInfo(classTitle).pageUrl,
                linkPosition = "0"
            )
        )
    }

    fun trackIngredientListToggle(
        withAccess: Boolean,
        isExpanded: Boolean,
        dataProvider: ContentInfoProtocol
    ) {
        // When expanded is true, this gives ExpandIngredientList with the SeeMore title; when
        // false, CollapseIngredientList with SeeLess.
        val action = if (isExpanded) AnalyticsAction.ExpandIngredientList else AnalyticsAction.CollapseIngredientList
        val title = if (isExpanded) ClassDetails.LinkTitle.SeeMore.value else ClassDetails.LinkTitle.SeeLess.value
        val fields = linkedMapOf<AnalyticsKey, String>()
        val pageData = classDetailsInfo(dataProvider.classTitle)
        val linkData = AnalyticsLinkData(
            moduleName = ClassDetails.Module.Ingredients.value,
            linkTitle = title,
            locUrl = ClassDetails.LocURL.IngredientsListModule.value,
            targetURL = ClassDetails.TargetURL.OnPageInteraction.value,
            linkPosition = "0"
        )
        // Filled in the order page, link, then class data, so class fields win on any shared key.
        fields.putAll(pageData.analyticsMap)
        fields.putAll(linkData.toMap())
        fields.putAll(dataProvider.getDataWithAccess(withAccess))
        analyticsService.trackAction(action = action, data = fields)
    }

    fun trackShareCard(withAccess: Boolean, platformName: String, dataProvider: ContentInfoProtocol) {
        val fields = linkedMapOf<AnalyticsKey, String>()
        val pageData = classDetailsInfo(dataProvider.classTitle)
        // Here locUrl is the share card and targetURL is the page URL, the reverse of
        // trackShareIcon.
        val linkData = AnalyticsLinkData(
            moduleName = ClassDetails.Module.ShareCard.value,
            linkTitle = ClassDetails.LinkTitle.ClickToShare.value,
            targetURL = pageData.pageUrl,
            locUrl = ClassDetails.LocURL.NativeShareCard.value,
            linkPosition = "0"
        )
        fields.putAll(pageData.analyticsMap)
        fields.putAll(linkData.toMap())
        fields.putAll(dataProvider.getDataWithAccess(withAccess))
        // Set after all putAll calls, so the platform name replaces any SmActionType that class
        // data may have carried.
        fields[AnalyticsKey.SmActionType] = platformName
        analyticsService.trackAction(AnalyticsAction.ShareFromNativeShareCard, fields)
    }

    /**
     * Built the same way as trackShareIngredientList; the two differ only in link title and
     * action.
     */
    fun trackShareIcon(
        withAccess: Boolean,
        dataProvider: ContentInfoProtocol
    ) {
        val fields = linkedMapOf<AnalyticsKey, String>()
        val pageData = classDetailsInfo(dataProvider.classTitle)
        val linkData = AnalyticsLinkData(
            moduleName = ClassDetails.Module.Share.value,
            linkTitle = ClassDetails.LinkTitle.ShareIcon.value,
            targetURL = ClassDetails.TargetURL.NativeShareCard.value,
            locUrl = pageData.pageUrl,
            linkPosition = "0"
        )
        fields.putAll(pageData.analyticsMap)
        fields.putAll(linkData.toMap())
        fields.putAll(dataProvider.getDataWithAccess(withAccess))
        analyticsService.trackAction(AnalyticsAction.ClickShareIcon, fields)
    }

    fun trackShareIngredientList(
        withAccess: Boolean,
        dataProvider: ContentInfoProtocol
    ) {
        val fields = linkedMapOf<AnalyticsKey, String>()
        val pageData = classDetailsInfo(dataProvider.classTitle)
        val linkData = AnalyticsLinkData(
            moduleName = ClassDetails.Module.Share.value,
            linkTitle = ClassDetails.LinkTitle.ShareRecipeIngredients.value,
            targetURL = ClassDetails.TargetURL.NativeShareCard.value,
            locUrl = pageData.pageUrl,
            linkPosition = "0"
        )
        fields.putAll(pageData.analyticsMap)
        fields.putAll(linkData.toMap())
        fields.putAll(dataProvider.getDataWithAccess(withAccess))
        analyticsService.trackAction(AnalyticsAction.ClickShareIngredientList, fields)
    }
}
