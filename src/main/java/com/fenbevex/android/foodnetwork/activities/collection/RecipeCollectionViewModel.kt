/*
 * Holds one collection screen's state as LiveData: a loading flag, the collection, its saved flag
 * and a one-shot sign-in request. loadCollection fetches the collection on the IO scheduler and
 * publishes it on the main thread. It then chains loadSavedState for that collection's id. Every
 * subscription goes into compositeDisposable, so all of them end with the view model. The
 * analytics builders read the loaded collection through pageName, so link data built before
 * loading carries an empty collection name.
 */
package com.fenbevex.android.foodnetwork.activities.collection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.network.dto.Collection
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.collection.analytics.RecipeCollectionAnalyticsData
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import retrofit2.HttpException
import timber.log.Timber

/**
 * One recipe collection (RecipeCollectionActivity): loads it from its URL, then its saved state.
 * A saved-state request the server refuses with 401 (no signed-in user) asks the screen for
 * sign-in. Share, item taps and the page load are tracked against the collection's page name.
 */
class RecipeCollectionViewModel(
    private val contentApi: ContentApi,
    private val stateRepository: SavedStateRepository,
    private val shareContentBuilder: ShareContentBuilder,
    private val sharingHandler: SharingHandler,
    private val analyticsService: AnalyticsService,
) : BaseViewModel() {

    /**
     * Starts false so an observer that attaches before loadCollection sees no spinner.
     */
    private val loading = MutableLiveData(false)
    private val collection = MutableLiveData<Collection>()
    private val saved = MutableLiveData<Boolean>()
    /**
     * A single-shot event, so each 401 asks the screen for sign-in once rather than replaying to
     * later observers.
     */
    private val authEvent = SingleLiveEvent<Unit>()

    fun loadingState(): LiveData<Boolean> = loading

    fun collectionData(): LiveData<Collection> = collection

    fun savedState(): LiveData<Boolean> = saved

    fun authRequired(): LiveData<Unit> = authEvent

    /**
     * The spinner turns on at subscribe time and off before either the value or the error is
     * handled. Each call adds its own subscription, so two calls run two requests and whichever
     * answers last sets the collection.
     */
    fun loadCollection(url: String) {
        compositeDisposable.add(
            contentApi.getCollection(url)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .doOnSubscribe { loading.setValue(true) }
                .subscribe({ response ->
                    loading.setValue(false)
                    // The collection is published before its saved state is requested, so the
                    // items can render while saved is still unset.
                    collection.setValue(response)
                    loadSavedState(response)
                }, { e ->
                    loading.setValue(false)
                    postFirstLoadError(e)
                })
        )
    }

    /**
     * Asks the repository about a single id, mapped to the collection's type. Each emission
     * rewrites saved. Only an exact true for the id counts as saved, so a missing or null flag
     * shows as not saved.
     */
    private fun loadSavedState(response: Collection) {
        compositeDisposable.add(
            stateRepository.observeSavedFlags(mapOf(response.id to response.type), listOf(response.id))
                .observeOnMainObservable()
                .subscribe({ flags ->
                    saved.setValue(flags[response.id] == true)
                }, { e ->
                    if ((e as? HttpException)?.code() == 401) {
                        // Only HTTP 401 is treated as a signed-out user. Any other failure,
                        // including other HTTP codes and non-HTTP errors, is logged, and saved
                        // keeps whatever value it had.
                        authEvent.setValue(Unit)
                    } else {
                        Timber.e(e, "Unable to get collection save state")
                    }
                })
        )
    }

    /** The page the collection is shown on, e.g. "fnk:recipe-collection:Pasta Night". */
    private fun pageName(): String = "fnk:recipe-collection:${collection.value?.name.orEmpty()}"

    /** The link data of the item tapped at position (1-based in the link), null past the items. */
    fun itemLinkData(position: Int): AnalyticsLinkData? {
        // getOrNull turns a negative or out-of-range position, or a collection not loaded yet,
        // into null instead of throwing. For example, with 3 items, position 2 gives linkPosition
        // "3" and position 3 gives null.
        val item = collection.value?.items?.getOrNull(position) ?: return null
        return AnalyticsLinkData(
            moduleName = AnalyticsConstants.LinkTitle.RecipeCollectionCard.value,
            linkTitle = item.title.orEmpty(),
            locUrl = pageName(),
            targetURL = item.links.self?.href,
            linkPosition = (position + 1).toString()
        )
    }

    /** The link data the screen hands back to its caller on leaving. */
    fun getBackLinkData(): AnalyticsLinkData = AnalyticsLinkData(
        moduleName = AnalyticsConstants.ShowsDetails.Module.Back.value,
        linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Back.value,
        locUrl = pageName(),
        linkPosition = "0"
    )

    /** The link data the sign-in screen reports: saving the collection while logged out. */
    fun authLinkData(): AnalyticsLinkData = AnalyticsLinkData(
        moduleName = AnalyticsConstants.LinkTitle.RecipeCollectionCard.value,
        linkTitle = AnalyticsAction.SaveRecipeCollectionLoggedOut.value,
        locUrl = pageName(),
        linkPosition = "0"
    )

    /**
     * Nothing is tracked until the collection has loaded. The caller's link map is merged with the
     * collection's own map, and on a shared key the collection's value wins because Kotlin's map
     * plus keeps the right-hand entry.
     */
    fun trackCollectionView(linkData: AnalyticsLinkData) {
        val response = collection.value ?: return
        analyticsService.trackState(
            AnalyticsState.PageLoad,
            linkData.analyticsMap + RecipeCollectionAnalyticsData(response).analyticsMap
        )
    }

    /**
     * Records opening the save dialog for one item, keyed by the item's title (empty when missing)
     * and the collection's page name.
     */
    fun trackSaveItem(item: CollectionItem) {
        analyticsService.sendAction(
            AnalyticsAction.ShowSaveDialogueRecipe.value,
            AnalyticsLinkData(
                moduleName = AnalyticsConstants.LinkTitle.RecipeCollectionCard.value,
                linkTitle = item.title.orEmpty(),
                locUrl = pageName()
            ).stringKeys
        )
    }

    /** Shares the loaded collection; nothing happens before it has loaded. */
    fun shareCollection(activity: AppCompatActivity) {
        // Returns before any share work when the collection has not loaded.
        val response = collection.value ?: return
        val shareInfo = shareContentBuilder.createCollectionShareInfo(response)
        // The item image is prepared first. Formats are then applied using the prepared local
        // image uri when there is one, else the remote image url, else an empty string. The stream
        // from shareItem becomes the result of the whole chain.
        compositeDisposable.add(
            sharingHandler.prepareItemImage(shareInfo)
                .flatMap { info ->
                    shareContentBuilder.applyRecipeCollectionFormats(
                        activity, info, info.imageUri?.toString() ?: info.imageUrl.orEmpty()
                    )
                    sharingHandler.shareItem(
                        activity, info, null,
                        listOf("message/rfc822", "facebook", "text/plain", "image/*"),
                        null, SharingCampaign.RECIPE_COLLECTION_DETAIL
                    )
                }
                .subscribeIoObserveMainObservable()
                .subscribe({}, {
                    // Any failure in image preparation, formatting or sharing ends in the same
                    // generic message. Success needs no further handling here.
                    errorMessage.setValue(activity.getString(R.string.sharing_generic_error_message))
                })
        )
    }
}
