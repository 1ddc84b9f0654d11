/*
 * Starts share and print flows for imported recipes, collection items and shopping lists through
 * SharingHandler, using text and HTML from ShareContentBuilder. Every subscription is registered
 * with addDisposable, so disposeSubscriptions can clear them together. When a share flow fails, a
 * generic message is posted to shareMessage, which the UI reads via getShareMessage. Collection
 * items first pass through an image preparation step, then campaign-specific formatting and an
 * optional print action, before being shared.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.repositories.RxRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainObservable
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.ItemShareInfo
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable

class ShareRecipeRepository(
        private val shareTextUtils: ShareContentBuilder,
        private val sharingHandler: SharingHandler
) : RxRepository() {
    /**
     * Uses postValue so that error handlers on any thread can publish the message.
     */
    private val shareMessage = SingleLiveEvent<String>()

    fun disposeSubscriptions() {
        clearDisposables()
    }

    fun getShareMessage(): LiveData<String> = shareMessage

    /**
     * Passes an empty string and the talent name to the share-text builder. The result opens as a
     * web page titled with the recipe title, or an empty title when there is none. Results and
     * errors are ignored.
     */
    fun shareRecipe(activity: FragmentActivity, recipe: ImportedRecipe, talentName: String) {
        addDisposable(sharingHandler.loadWebPage(activity,
                shareTextUtils.createImportedRecipeShareText(activity, recipe, "", talentName),
                recipe.title.orEmpty())
                .observeOnMainObservable()
                .subscribe({}, {}))
    }

    fun shareCollectionItem(
            activity: AppCompatActivity,
            recipe: CollectionItem,
            campaign: SharingCampaign,
            itemShareInfo: ItemShareInfo,
            isPrint: Boolean,
            onShareFinished: (() -> Unit)?,
            onShareReceivedUrl: ((String) -> Unit)?
    ) {
        getSharingIntents(activity, itemShareInfo, recipe, campaign, isPrint, onShareFinished, onShareReceivedUrl)
    }

    fun shareShoppingList(
            activity: FragmentActivity,
            shoppingItemList: List<ShoppingItem>,
            onShareReceivedUrl: ((String) -> Unit)?
    ) {
        // Emits a single ItemShareInfo built by a new ShareContentBuilder for this activity; the
        // emitter never calls onComplete.
        val shareInfo = Observable.create<ItemShareInfo> { emitter ->
            emitter.onNext(ShareContentBuilder(activity).createShoppingShareInfo(activity, shoppingItemList))
        }

        // flatMap hands the info to shareItem. The print callback runs only if SharingHandler
        // invokes it; it renders the list as HTML under printTitle, or an empty title, and opens
        // it as a page.
        addDisposable(shareInfo
                .flatMap { itemShareInfo ->

                    val shareObservable = sharingHandler.shareItem(
                            activity = activity,
                            itemShareInfo = itemShareInfo,
                            printItemInfo = {
                                addDisposable(sharingHandler.loadWebPage(
                                        activity,
                                        shareTextUtils.createShoppingListHtml(itemShareInfo.printTitle
                                                ?: "", shoppingItemList),
                                        itemShareInfo.printTitle ?: ""
                                )
                                        .observeOnMainObservable()
                                        .subscribe({}, {})
                                )
                            },
                            supportedType = listOf("message/rfc822", "facebook", "text/plain", "image/*"),
                            analyticsHandler = onShareReceivedUrl,
                            campaign = SharingCampaign.SHOPPING_LIST
                    )

                    shareObservable
                }
                .doOnError { shareMessage.postValue(activity.getString(R.string.sharing_generic_error_message)) }
                .subscribeIoObserveMainObservable()
                .subscribe({}, {})
        )


    }

    /**
     * For each prepared item the outer chain builds the print action and applies campaign formats.
     * It then starts the share as a separate subscription inside doOnNext, registered with its own
     * disposable.
     */
    private fun getSharingIntents(
            activity: AppCompatActivity,
            itemShareInfo: ItemShareInfo,
            item: CollectionItem,
            campaign: SharingCampaign,
            isPrint: Boolean,
            onShareFinished: (() -> Unit)?,
            onShareReceivedUrl: ((String) -> Unit)?
    ) {
        addDisposable(sharingHandler.prepareItemImage(itemShareInfo)
                .doOnNext { shareParams ->
                    val image = shareParams.imageUri?.toString() ?: shareParams.imageUrl.orEmpty()
                    // Only print requests get an action. It renders the collection item with the
                    // chosen image and opens it as a page titled with itemShareInfo.title.
                    val printInfo: (() -> Unit)? = if (isPrint) {
                        {
                            addDisposable(sharingHandler.loadWebPage(
                                    activity,
                                    shareTextUtils.createRecipeShareText(activity, item, image),
                                    itemShareInfo.title ?: ""
                            )
                                    .observeOnMainObservable()
                                    .subscribe({}, {})
                            )
                        }
                    } else null

                    // Only the three class-detail campaigns get extra formatting applied to
                    // shareParams before sharing; other campaigns share it as prepared.
                    when (campaign) {
                        SharingCampaign.LIVE_CLASS_DETAIL -> shareTextUtils.applyLiveClassFormats(activity, shareParams, image)
                        SharingCampaign.ON_DEMAND_CLASS_DETAIL -> shareTextUtils.applyDefaultClassFormats(activity, shareParams, image)
                        SharingCampaign.PREVIOUSLY_LIVE_CLASS_DETAIL -> shareTextUtils.applyPreviouslyLiveClassFormats(activity, shareParams, image)
                        else -> {}
                    }

                    val shareObservable = sharingHandler.shareItem(
                            activity = activity,
                            itemShareInfo = shareParams,
                            printItemInfo = printInfo,
                            supportedType = listOf("message/rfc822", "facebook", "text/plain", "image/*"),
                            analyticsHandler = onShareReceivedUrl,
                            campaign = campaign
                    )
                            .doOnError { shareMessage.postValue(activity.getString(R.string.sharing_generic_error_message)) }

                    // onShareFinished runs on each inner emission and on inner error, after any
                    // error message is posted. The outer chain calls it only on its own error.
                    addDisposable(shareObservable
                            .subscribeIoObserveMainObservable()
                            .subscribe({ onShareFinished?.invoke() }, { onShareFinished?.invoke() }))
                }
                .doOnError { shareMessage.postValue(activity.getString(R.string.sharing_generic_error_message)) }
                .subscribeIoObserveMainObservable()
                .subscribe({}, { onShareFinished?.invoke() }))
    }
}
