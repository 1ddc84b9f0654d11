/*
 * Loads an episode playlist from the content API, keeps only items that have a video, and
 * publishes the result through LiveData. Once the list is loaded, the view model marks items with
 * their saved flags from the saved-state repository and with watch progress, taken from the
 * progress repository or passed in by the caller. Playback starts either at the episode stored for
 * this playlist in the Room cache or at the first item, and is sent out as a PlaybackRequest.
 * Sharing first prepares an item image and then hands off to the sharing handler. Many tracking,
 * sharing and playback calls do nothing until a list has been loaded.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Name
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PlaylistDetails.PageData.Playlist
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShowsDetails.TargetURL
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ProgressCollection
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.orTrue
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.activities.shows.analytics.EpisodesListAnalyticsData
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.CachedItem
import com.fenbevex.android.foodnetwork.models.dto.shows.EpisodesResponse
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.WatchingProgress
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.util.itemshare.ItemShareInfo
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

open class EpisodeCollectionViewModel(

    private val apiService: ContentApi,
    private val unifiedApiService: FnPlusApi,
    private val userSession: DeviceSessionProvider,
    private val database: ITKRoomDatabase,
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    private val stateRepository: SavedStateRepository,
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository,
    private val progressProvider: VideoProgressRepository,
) : BaseViewModel() {

    /**
     * Starts false. It becomes true when a load subscribes and false again in updateEpisodes or
     * handleLoadError. It is protected so subclasses can drive it too.
     */
    protected val loading = MutableLiveData(false)

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Returns the same mutable instance as getLoading, so callers can write the flag as well as
     * observe it.
     */
    fun getLoadingState(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * Set to true only by handleLoadError. Being a single-shot event, it is meant to be handled
     * once.
     */
    private val errorEvent = SingleLiveEvent<Boolean>()

    fun getErrorState(): SingleLiveEvent<Boolean> {
        return errorEvent
    }

    /**
     * Holds the latest list. It is written with setValue on the main thread by updateEpisodes, and
     * with postValue from a computation thread by the save-state observer.
     */
    private val episodes = MutableLiveData<EpisodesResponse>()

    fun getEpisodes(): LiveData<EpisodesResponse> {
        return episodes
    }

    /**
     * Emitted only from the callback in startPlayback.
     */
    private val playbackEvent = SingleLiveEvent<PlaybackRequest>()

    fun getPlaybackEventsLiveData(): LiveData<PlaybackRequest> {
        return playbackEvent
    }

    /**
     * Tracks the current save-state subscription separately, so a new load can replace it and
     * onCleared can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Pairs an episode's self-link href with its list position. It is fed by onEpisodeLinkSelected
     * and exposed by getPlaybackEvents, not by getPlaybackEventsLiveData.
     */
    private val itemSelection = SingleLiveEvent<Pair<String, Int>>()

    fun getPlaybackEvents(): LiveData<Pair<String, Int>> {
        return itemSelection
    }

    fun getUserSession() = userSession

    /**
     * Open so subclasses can supply other link data. trackPageLoad copies it and overrides only
     * targetURL.
     */
    open fun getPageData(): AnalyticsLinkData {
        return analyticsRepository.getLinkData()
    }

    /**
     * Uses setValue, so it must run on the main thread. Every caller gets here through a
     * main-thread observer.
     */
    private fun updateEpisodes(response: EpisodesResponse) {
        loading.setValue(false)
        episodes.setValue(response)
    }

    /**
     * The request runs on IO and is observed on main. doOnSubscribe raises the loading flag, and
     * unplayable items are dropped before anything else sees them. doOnNext starts a separate
     * progress request, and only then does onItemsLoaded publish the list, so the progress result
     * may arrive before or after episodes is set. Errors go to handleLoadError.
     */
    fun loadEpisodes(url: String) {
        compositeDisposable.add(
            apiService
                .getEpisodes(url)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .doOnSubscribe { loading.setValue(true) }
                .map(::keepPlayableItems)
                .doOnNext(::fetchItemProgress)
                .subscribe(::onItemsLoaded, ::handleLoadError)
        )
    }

    /**
     * The share click is tracked first. If no list is loaded, that tracking and the share itself
     * both do nothing.
     */
    fun shareEpisodes(activity: AppCompatActivity, url: String) {
        trackShareClick()
        episodes.value?.let { episodesResponse ->
            val sharedInfo = shareTextUtils.createEpisodeShareInfo(activity, episodesResponse, url)
            getSharingIntents(activity, sharedInfo, episodesResponse.title)
        }
    }

    /**
     * Each image the handler emits leads to one share sheet. Failures only post the generic
     * sharing message through doOnError, and the empty subscribe handlers keep the error from
     * going unhandled.
     */
    private fun getSharingIntents(activity: AppCompatActivity, shareInfo: ItemShareInfo, titleOfEpisode: String) {
        compositeDisposable.add(
            sharingHandler
                .prepareItemImage(shareInfo)
                .doOnNext { itemShareInfo -> shareEpisodeImage(activity, titleOfEpisode, itemShareInfo) }
                .doOnError {
                    errorMessage.postValue(activity.getString(R.string.sharing_generic_error_message))
                }
                .subscribeIoObserveMainObservable()
                .subscribe({
                }, {
                })
        )
    }

    private fun shareEpisodeImage(activity: AppCompatActivity, playlistEpisodeTitle: String, itemShareInfo: ItemShareInfo) {
        // A prepared local image URI is preferred to the remote URL. If both are null, an empty
        // string is passed on.
        val imageUrl = itemShareInfo.imageUri?.toString() ?: itemShareInfo.imageUrl.orEmpty()
        shareTextUtils.applyEpisodePlaylistFormats(
            activity,
            itemShareInfo,
            imageUrl
        )
        // These four strings are passed unchanged to shareItem as the list of share targets.
        val platforms = listOf(
            "message/rfc822",
            "facebook",
            "text/plain",
            "image/*"
        )

        compositeDisposable.add(
            sharingHandler
                .shareItem(activity, itemShareInfo, null, platforms, { platform ->
                    trackSharePlatform(playlistEpisodeTitle, platform)
                }, SharingCampaign.EPISODE_PLAYLIST_DETAIL)
                .doOnError {
                    errorMessage.postValue(activity.getString(R.string.sharing_generic_error_message))
                }
                .subscribeIoObserveMainObservable()
                .subscribe({

                }, {
                })
        )
    }

    /**
     * PLACEHOLDER in the playlist page name is replaced by the given title. For example, a page
     * name "shows:PLACEHOLDER" with "Brunch" gives "shows:Brunch". The platform name travels as
     * keywords and ends up as sourceName in the event fields.
     */
    private fun trackSharePlatform(playListName: String, platformName: String) {
        val linkData = AnalyticsLinkData(
            moduleName = Module.ShareCard.value,
            linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.ClickToShare.value,
            locUrl = LocURL.NativeShareCard.value,
            targetURL = AnalyticsConstants.ShowsDetails.PageData.Playlist.PageName.value.replace("PLACEHOLDER", playListName),
            linkPosition = "0"
        )
        trackAnalyticsAction(Action.ShareFromNativeCard.value, linkData, platformName)
    }

    /**
     * Despite its name, this resumes from the cached episode when one is stored, and falls back to
     * the first item otherwise.
     */
    fun playFirstEpisode() {
        episodes.value?.let {
            trackPlayClick()
            loadSaveState(it)
        }
    }

    // Analytics related methods

    open fun trackPageLoad() {
        // Nothing is sent before a list is loaded. The page name is built from the loaded title
        // and written into targetURL of a copy of getPageData.
        episodes.value?.let {
            val pageLinkData = getPageData()
            val pageName = Playlist.PageName.value.replace("PLACEHOLDER", episodes.value?.title.orEmpty())
            val pagelink = pageLinkData.copy(targetURL = pageName)
            val eventFields = EpisodesListAnalyticsData(
                analyticsSource = getAnalyticsContext(),
                analyticsConfig = pagelink,
                action = AnalyticsAction.PageLoad.value,
                episodesResponse = it
            ).data()
            analyticsService.sendState(
                getAnalyticsContext().pageName,
                eventFields
            )
        }
    }

    /**
     * Unlike the share tracking, this sends even with no list loaded. In that case the page name
     * is built with an empty title.
     */
    fun trackPlayClick() {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = Module.ShowMain.value,
                linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Play.value,
                locUrl = getPageName(),
                linkPosition = "0"
            )
        )
    }

    /**
     * The card's title is sent as the module name, and its position as a decimal string.
     */
    fun trackEpisodeCardClick(episodeName: String, position: Int) {
        analyticsRepository.trackLink(
            AnalyticsLinkData(
                moduleName = episodeName,
                linkTitle = AnalyticsConstants.LinkTitle.EpisodeCard.value,
                locUrl = getPageName(),
                linkPosition = position.toString()
            )
        )
    }

    /**
     * The location is the playlist page name with the loaded title, and nothing is tracked until a
     * list exists.
     */
    fun trackShareClick() {
        episodes.value?.let {
            val linkData = AnalyticsLinkData(
                moduleName = Module.Share.value,
                linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.ShareIcon.value,
                locUrl = AnalyticsConstants.ShowsDetails.PageData.Playlist.PageName.value.replace("PLACEHOLDER", it.title),
                targetURL = TargetURL.NativeShareCard.value,
                linkPosition = "0"
            )
            trackAnalyticsAction(
                actionName = Action.Share.value,
                linkData = linkData
            )
        }
    }

    /**
     * Only items whose video is non-null are kept. For example, five items with two null videos
     * leave three. All other response fields are copied unchanged.
     */
    private fun keepPlayableItems(response: EpisodesResponse): EpisodesResponse {
        return response.copy(items = response
            .items
            .filter { it.video != null })
    }

    /**
     * Site section, subsection and page type are fixed values; only the page name depends on the
     * loaded title.
     */
    fun getAnalyticsContext(): AnalyticsPageData {
        return AnalyticsPageData(
            Playlist.ContentSiteSection.value,
            Playlist.ContentSubSection.value,
            Playlist.ContentPageType.value,
            getPageName()
        )
    }

    /**
     * An empty title is used while no list is loaded.
     */
    fun getPageName(): String {
        return Playlist.PageName.value.replace("PLACEHOLDER", episodes.value?.title.orEmpty())
    }

    /**
     * The optional keywords become sourceName. No action is sent while episodes is empty.
     */
    fun trackAnalyticsAction(actionName: String, linkData: AnalyticsLinkData, keywords: String? = null) {
        episodes.value?.let {
            val eventFields = EpisodesListAnalyticsData(
                analyticsSource = getAnalyticsContext(),
                analyticsConfig = linkData,
                action = actionName,
                episodesResponse = it,
                sourceName = keywords,
            ).data()
            analyticsService.sendAction(
                actionName,
                eventFields
            )
        }
    }

    /**
     * The error is logged and reported, and the loading flag is cleared so the view does not keep
     * spinning.
     */
    private fun handleLoadError(e: Throwable) {
        Timber.e(e)
        errorEvent.setValue(true)
        loading.setValue(false)
    }

    /**
     * The list is published before save flags are requested, so the view gets items at once and
     * receives a second post when the flags arrive.
     */
    private fun onItemsLoaded(response: EpisodesResponse) {
        updateEpisodes(response)

        observeSaveStates(response)
    }

    /**
     * Tracks the card tap, then starts playback at the tapped item within the whole loaded list.
     */
    fun onEpisodeSelected(episode: CollectionItem, position:Int) {
        trackEpisodeCardClick(episode.title.orEmpty(), position)
        startPlayback(episode)
    }

    /**
     * Items without a self link are ignored, so no event is posted for them.
     */
    fun onEpisodeLinkSelected(episode: CollectionItem, position: Int) {
        val episodeId = episode.links?.self?.href
        if (episodeId != null) {
            itemSelection.postValue(episodeId to position)
        }
    }

    /**
     * The save-state subscription is disposed explicitly before the base class is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    // Runs the callback right away; the playability flag and episode info are not used here.
    fun runWithCallback(isPlayable: Boolean, episodeInfo: Triple<String, String, String>, callback: () -> Unit) {
        callback()
    }

    private fun observeSaveStates(response: EpisodesResponse) {
        // Each item id is sent with its type. With duplicate ids, the last item's type wins.
        val idsWithSlugs = response.items.associateBy({ it.id }, { it.type })
        val items = response.items
        // The previous save-state subscription is removed from the composite (which disposes it)
        // before `disposable` is replaced, so the field always holds only the latest one.
        disposable?.let(compositeDisposable::remove)
        // The callback runs on a computation thread. It sets the saved flag in place on each item
        // that has a save link, with an absent id counting as false. Because it is off the main
        // thread, it then publishes with postValue. Errors are only logged.
        disposable = stateRepository
            .observeSavedFlags(idsWithSlugs, idsWithSlugs.keys)
            .observeOn(Schedulers.computation())
            .subscribe({
                items.forEach { item ->
                    if (item.links?.save != null) {
                        item.setSaved(it[item.id].orFalse())
                    }
                }
                episodes.postValue(response)
            }, {
                Timber.e(it, "Unable to get items save state")
            })
        disposable?.let(compositeDisposable::add)
    }

    /**
     * Looks up the episode last stored for this playlist id. On any error from the lookup, an
     * empty id is passed on instead.
     */
    private fun loadSaveState(response: EpisodesResponse) {
        compositeDisposable.add(
            database.cachedItemDao().getCachedItem(response.id)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe({ cachedItem ->
                    loadEpisodesFromSaved(cachedItem.episodeId, response.items)
                }, {
                    loadEpisodesFromSaved("", response.items)
                })
        )
    }

    /**
     * With items [a, b, c], a start id of "b" plays b and an unknown id plays a. An empty list
     * plays nothing.
     */
    private fun loadEpisodesFromSaved(startId: String, items: List<CollectionItem>) {
        if (items.isNotEmpty()) {
            items.find { it.id == startId }?.let {
                startPlayback(it)
            } ?: startPlayback(items.first())
        }
    }

    /**
     * runWithCallback calls the lambda at once. The request starts at this item's id, and the
     * playlist is built from every item in the current episodes value; nothing is posted if that
     * value is null.
     */
    private fun startPlayback(item: CollectionItem) {
        val id = item.id
        val episodeLongInfo = item.title.orEmpty()
        val episodeShortInfo = item.subtitle.orEmpty()
        val coverImageUrl = item.images?.primary?.template.orEmpty()
        runWithCallback(item.isPlayable.orTrue(), Triple(episodeLongInfo, episodeShortInfo, coverImageUrl) ) {
            episodes.value?.let {
                playbackEvent.postValue(PlaybackRequest(id, PlayItem.fromItems(it.items)))
            }

        }
    }

    /**
     * Records the played episode under the playlist id, which lets a later playFirstEpisode resume
     * there. It does nothing until a list is loaded.
     */
    fun onEpisodePlayed(episodeId: String) {
        episodes.value?.id?.let { saveEpisodeEntry(it, episodeId) }
    }

    /**
     * Builds the cache row from the playlist id and the video id. Both success and failure of the
     * insert are ignored.
     */
    private fun saveEpisodeEntry(episodeListId: String, videoId: String) {
        val cachedItem = CachedItem(episodeListId, videoId)
        compositeDisposable.add(
            database.cachedItemDao()
                .insertCachedItem(cachedItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { }
                )
        )
    }

    /**
     * The event goes only to the two listed platforms.
     */
    fun onPlaylistViewed(playListName: String) {
        val event = HashMap<Fields, Any>()
        // The logged-in field carries "true" for a signed-in user, else "false".
        event[Fields.LOGGED_IN] = (!userSession.isGuest()).toString()
        event[Fields.PLAY_LIST_NAME] = playListName
        analyticsService.trackEvent(
            Name.EPISODE_PLAYLIST_PAGE_VIEW,
            event,
            listOf(AnalyticsPlatforms.Qualtrics, AnalyticsPlatforms.Apptentive)
        )
    }

    /**
     * Returns early for an empty list and does nothing while no episodes are loaded. For each
     * item, the first entry with a matching videoId sets progress to percentComplete times 100,
     * truncated; for example, 0.456 becomes 45. Items are changed in place and wrapped in a copy,
     * which updateEpisodes publishes on main.
     */
    fun loadWatchingProgress(watchingProgress: List<WatchingProgress>) {
        if (watchingProgress.isEmpty()) {
            return
        }
        val items = episodes.value
        items?.let { item ->
            compositeDisposable.add(
                Observable.just(item)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .map { response ->
                        val newItemList = item.items.map { item ->
                            val comparison =
                                watchingProgress.firstOrNull { watchingProgress -> watchingProgress.videoId == item.id }
                            if (comparison != null) {
                                item.progress = (comparison.percentComplete * 100).toInt()
                            }
                            item
                        }
                        item.copy(items = newItemList)

                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            updateEpisodes(response)
                        },
                        {
                            Timber.e(it)
                        }
                    )
            )
        }
    }

    /**
     * Only items with a non-blank progress link are used, and their ids are de-duplicated and
     * joined with commas, for example "a,b". Guests and lists with no such items trigger no
     * request. Errors are only logged.
     */
    fun fetchItemProgress(response: EpisodesResponse) {
        val ids = response.items
            .mapNotNull { item ->
                val hasProgressLink = item.links?.progress?.href.isNullOrBlank().not()
                if (hasProgressLink) item.id else null
            }
            .distinct()
        if (ids.isNotEmpty()) {
            // Progress is requested only for a signed-in user.
            if (!userSession.isGuest()) {
                compositeDisposable.add(
                    progressProvider.fetchProgress(ids.joinToString(separator = ","), "episode")
                        .subscribeOnIoObservable()
                        .observeOnMainObservable()
                        .subscribe(
                            {
                                applyItemProgress(response, it)
                            },
                            {
                                Timber.e(it, "loadEpisodeItemsProgress")
                            }
                        )
                )
            }
        }
    }

    /**
     * Starts from the current episodes value, or from the given response if none is set yet. A
     * matched item takes percent_complete as is, or 0 when it is null. Unmatched items, and all
     * items when the collection has no items, keep their progress.
     */
    private fun applyItemProgress(response: EpisodesResponse, progressCollection: ProgressCollection) {
        val modifiedEpisodesResponse = (episodes.value ?: response).let { found ->
            val modifiedItems = found.items.map { playlistItem ->
                progressCollection.items?.let { items ->
                    items.find { it.id == playlistItem.id }?.let { item ->
                        playlistItem.progress =
                            item.percent_complete ?: 0
                    }
                }
                playlistItem
            }
            found.copy(items = modifiedItems)
        }
        updateEpisodes(modifiedEpisodesResponse)
    }

    /**
     * Bundles the id to start at with the full playlist to play.
     */
    class PlaybackRequest(val startId: String, val playlist: List<PlayItem>)
}
