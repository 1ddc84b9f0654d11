/*
 * Loads one show's details for a show-details screen, keeps its seasons and raw response, and
 * publishes a header built from them. Season selection then asks the inherited episode loading to
 * fetch that season's episodes. Sharing is a two-step chain: first the share image is prepared,
 * then the share sheet is opened. Each analytics call reads the stored response, so actions and
 * page-load tracking send nothing until a load has succeeded. Every subscription is added to the
 * inherited composite disposable.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.analytics.ShowDetailsAnalyticsData
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.models.dto.shows.Season
import com.fenbevex.android.foodnetwork.models.dto.shows.ShowDetailsResponse
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.ItemShareInfo
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import retrofit2.HttpException

class ShowDetailsViewModel(
    private val apiService: ContentApi,
    unifiedApiService: FnPlusApi,
    userSession: DeviceSessionProvider,
    database: ITKRoomDatabase,
    stateRepository: SavedStateRepository,
    private val systemUtils: SystemUtils,
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
    progressProvider: VideoProgressRepository
) : EpisodeCollectionViewModel(
    apiService,
    unifiedApiService,
    userSession,
    database,
    shareTextUtils,
    sharingHandler,
    stateRepository,
    analyticsService,
    analyticsRepository,
    progressProvider
) {

    /**
     * Set to true only when the show request fails with HTTP 404.
     */
    private val notFound = MutableLiveData<Boolean>()
    private val headerContentSource = MutableLiveData<HeaderContent>()
    val loadingState: LiveData<Boolean> = notFound
    val headerContent: LiveData<HeaderContent> = headerContentSource
    /**
     * Replaced wholesale on each successful load, so an index here matches the same index in the
     * header's season name list.
     */
    val seasons = ArrayList<Season>()
    /**
     * Stays null until the first successful load; the share, action-tracking and page-load methods
     * do nothing while it is null.
     */
    private var showResponse: ShowDetailsResponse? = null

    /**
     * Returns the link data held by the analytics repository.
     */
    override fun getPageData(): AnalyticsLinkData = analyticsRepository.getLinkData()

    fun loadShowDetails(url: String) {
        val disposable = apiService.getShowDetails(url)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .doOnSubscribe { loading.setValue(true) }
            .subscribe({ response ->
                updateShowDetails(response)
                // The seasons and header are updated before the loading flag is cleared.
                loading.setValue(false)
            }, { e ->
                // A 404 means the show does not exist; anything else is a load error
                if ((e as? HttpException)?.code().valueOrZero() == 404) {
                    // On a 404 the loading flag is left as it is; only the not-found flag changes.
                    notFound.setValue(true)
                } else {
                    loading.setValue(false)
                    postFirstLoadError(e)
                }
            })
        // Adding the subscription to the composite disposable ties it to the inherited disposal.
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the first season whose name matches exactly and opens its episodes, or returns -1
     * without loading anything when no name matches.
     */
    fun scrollToSeason(seasonName: String): Int {
        var retVal = -1
        seasons.forEachIndexed { index, season ->
            if (season.name == seasonName) {
                retVal = index
                openSeasonLink(retVal)
                // Returning here stops the scan, so with duplicate names only the first match is
                // opened.
                return retVal
            }
        }
        return retVal
    }

    /**
     * The seasons list and the stored response are updated before the header is published, so
     * observers of the header see matching state.
     */
    private fun updateShowDetails(response: ShowDetailsResponse) {
        seasons.clear()
        seasons.addAll(response.seasons)
        showResponse = response
        // Orientation is checked at load time: portrait uses the promo template and landscape uses
        // the off-center promo. A missing image gives an empty string.
        val headerUrl = if (systemUtils.isPortrait()) {
            response.images.promo?.template.orEmpty()
        } else {
            response.images.promo_off_center?.template.orEmpty()
        }
        val logoUrl = response.images.logo?.template.orEmpty()
        val seasonNames = response.seasons.map { it.name }
        headerContentSource.setValue(
            HeaderContent(
                response.name,
                headerUrl,
                logoUrl,
                response.description.orEmpty(),
                seasonNames
            )
        )
    }

    /**
     * Does nothing if the index is at or past the end of the list, or if the season has no
     * episodes href.
     */
    fun openSeasonLink(index: Int) {
        if (index < seasons.size) {
            seasons[index].links.episodes?.href?.apply {
                loadEpisodes(this)
            }
        }
    }

    /**
     * The share click is tracked even when no show has loaded, but the share itself needs the
     * loaded response.
     */
    fun shareFromNativeCard(activity: AppCompatActivity) {
        trackShowAction(
            AnalyticsConstants.ShowsDetails.Action.ShareFromNativeCard.value,
            AnalyticsLinkData(
                AnalyticsConstants.ShowsDetails.Module.ShareCard.value,
                AnalyticsConstants.ShowsDetails.LinkTitle.ShareIcon.value,
                showResponse?.name.orEmpty(),
                AnalyticsConstants.ShowsDetails.LocURL.NativeShareCard.value,
                "0"
            )
        )
        showResponse?.let { showsResponse ->
            shareTextUtils.createShowShareInfo(activity, showsResponse).let { shareInfo ->
                shareShow(activity, shareInfo)
            }
        }
    }

    /**
     * Both subscribe handlers are empty, so errors are handled only by the doOnError step before
     * them.
     */
    fun shareShow(activity: AppCompatActivity, info: ItemShareInfo) {
        val disposable = sharingHandler.prepareItemImage(info)
            .doOnNext { sharingFields ->
                shareWithImage(activity, sharingFields)
            }
            .doOnError {
                // A failure to prepare the image shows the generic sharing error instead of
                // opening the share sheet.
                errorMessage.setValue(activity.getString(R.string.sharing_generic_error_message))
            }
            .subscribeIoObserveMainObservable()
            .subscribe({}, {})
        compositeDisposable.add(disposable)
    }

    private fun shareWithImage(activity: AppCompatActivity, sharingFields: ItemShareInfo) {
        // A prepared image URI is preferred over the plain image URL, with an empty string when
        // both are missing.
        val imageUrl = sharingFields.imageUri?.toString() ?: sharingFields.imageUrl.orEmpty()
        // The show formats are applied to the share fields before they are handed to the sharing
        // handler.
        shareTextUtils.applyShowFormats(activity, sharingFields, imageUrl)
        val disposable = sharingHandler.shareItem(
            activity,
            sharingFields,
            null,
            listOf(
                "message/rfc822",
                "facebook",
                "text/plain",
                "image/*"
            ),
            { platformName: String ->
                trackShowAction(
                    AnalyticsConstants.ShowsDetails.Action.ShareFromNativeCard.value,
                    AnalyticsLinkData(
                        AnalyticsConstants.ShowsDetails.Module.ShareCard.value,
                        AnalyticsConstants.ShowsDetails.LinkTitle.ClickToShare.value,
                        AnalyticsConstants.ShowsDetails.LocURL.NativeShareCard.value,
                        showResponse?.name.orEmpty(),
                        "0"
                    ),
                    platformName
                )
            },
            SharingCampaign.SHOW_DETAIL
        )
            .doOnError { e ->
                postErrorMessage(
                    e,
                    activity.getString(R.string.sharing_generic_error_message)
                )
            }
            .subscribeIoObserveMainObservable()
            .subscribe({}, {})
        // The callback above runs per chosen platform and tracks the click with that platform's
        // name.
        compositeDisposable.add(disposable)
    }

    /**
     * The "PLACEHOLDER" token in the page-name constant is replaced by the show name; before a
     * load it becomes an empty string.
     */
    private fun buildPageAnalytics(): AnalyticsPageData = AnalyticsPageData(
        AnalyticsConstants.ShowsDetails.PageData.Shows.ContentSiteSection.value,
        showResponse?.name.orEmpty(),
        AnalyticsConstants.ShowsDetails.PageData.Shows.ContentPageType.value,
        AnalyticsConstants.ShowsDetails.PageData.Shows.PageName.value.replace(
            "PLACEHOLDER",
            showResponse?.name.orEmpty()
        )
    )

    /**
     * LOGGED_IN is sent as the text "true" or "false", the inverse of the guest check. The event
     * goes only to the two listed platforms.
     */
    fun trackShowPageView(showName: String) {
        val eventData = hashMapOf(
            AnalyticsConstants.Events.Fields.LOGGED_IN to (!getUserSession().isGuest()).toString(),
            AnalyticsConstants.Events.Fields.SHOW_NAME to showName
        )

        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.SHOW_DETAIL_PAGE_VIEW,
            eventData,
            listOf(
                AnalyticsPlatforms.Qualtrics,
                AnalyticsPlatforms.Apptentive
            )
        )
    }

    /**
     * Expanding sends the item counts; collapsing sends only fixed constants.
     */
    fun trackRelatedRecipesToggle(isOpened: Boolean, recipeNumber: Int, totalItems: Int, name: String?) {
        if (isOpened) {
            trackExpandRelatedRecipes(recipeNumber, totalItems, name)
        } else {
            trackCollapseRelatedRecipes()
        }
    }

    private fun trackCollapseRelatedRecipes() {

        trackShowAction(
            AnalyticsAction.CollapseRelatedRecipesModule.value,
            AnalyticsLinkData(
                AnalyticsConstants.ShowsDetails.Module.RelatedRecipesModule.value,
                AnalyticsConstants.ShowsDetails.LinkTitle.Collapse.value,
                AnalyticsConstants.ShowsDetails.LocURL.RelatedRecipes.value,
                AnalyticsConstants.ShowsDetails.TargetURL.OnPageInteraction.value,
                "0"
            )
        )
    }

    /**
     * For example, with totalItems 12 the link title constant gets "12" in place of its
     * placeholder. The show name comes from the published header, so it is empty before a load.
     */
    private fun trackExpandRelatedRecipes(recipeNumber: Int, totalItems: Int, name: String?) {

        trackShowAction(
            AnalyticsAction.ExpandRelatedRecipesModule.value,
            AnalyticsLinkData(
                name.orEmpty(),
                AnalyticsConstants.ShowsDetails.LinkTitle.SeeXRecipes.value.replace("PLACEHOLDER", totalItems.toString()),
                headerContent.value?.showName.orEmpty(),
                AnalyticsConstants.ShowsDetails.TargetURL.RelatedRecipes.value,
                recipeNumber.toString()
            )
        )
    }

    /**
     * Sends nothing while no show has loaded. The optional name is passed into the analytics data,
     * as the share callback does with the chosen platform.
     */
    fun trackShowAction(
        actionName: String,
        linkData: AnalyticsLinkData,
        name: String? = null
    ) {
        showResponse?.let { response ->
            analyticsService.sendAction(
                actionName,
                ShowDetailsAnalyticsData(
                    buildPageAnalytics(),
                    linkData,
                    actionName,
                    response,
                    name
                )
                    .data()
            )
        }
    }

    /**
     * Uses the repository's current link data, and the page name doubles as the state name;
     * nothing is sent before the first successful load.
     */
    override fun trackPageLoad() {
        showResponse?.let { response ->
            val linkData = analyticsRepository.getLinkData()
            val data = ShowDetailsAnalyticsData(
                buildPageAnalytics(),
                linkData,
                AnalyticsAction.PageLoad.value,
                response
            )
                .data()
            analyticsService.sendState(
                buildPageAnalytics().pageName,
                data
            )
        }
    }

    /**
     * Built only by updateShowDetails, which never passes a null description; season names keep
     * the order of the seasons list.
     */
    data class HeaderContent(
        val showName: String,
        val imageUrl: String,
        val logoUrl: String,
        val description: String?,
        val seasons: List<String>
    )
}
