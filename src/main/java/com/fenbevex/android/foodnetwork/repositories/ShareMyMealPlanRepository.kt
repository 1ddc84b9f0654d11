/*
 * Shares a meal plan. It builds share info from the plan and passes it to the sharing handler,
 * together with a block that renders the plan as HTML and loads it as a web page. The result is
 * exposed as a Completable.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.fragment.app.FragmentActivity
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingCampaign
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import io.reactivex.Completable

class ShareMyMealPlanRepository(
    private val shareTextUtils: ShareContentBuilder,
    private val sharingHandler: SharingHandler
) {
    fun shareMyMealPlan(
        activity: FragmentActivity,
        myMealPlan: MyMealPlanModel,
        analyticsMethod: ((String) -> Unit)?
    ): Completable {
        // The share info comes from a new builder made with the activity, while the injected
        // builder renders the HTML below.
        val shareInfo =
            ShareContentBuilder(activity).createMealPlanShareInfo(activity, myMealPlan)
        // When the handler runs this block, the HTML is titled with printTitle, or an empty string
        // if that is null; ignoreElements keeps only the stream's completion or error.
        return sharingHandler.shareItem(activity, shareInfo, {
            val content = shareTextUtils.createMealPlanHtml(
                shareInfo.printTitle ?: "",
                myMealPlan
            )

            // The load result and any error are both discarded, and the subscription is not kept,
            // so it cannot be cancelled from here.
            sharingHandler.loadWebPage(activity, content, shareInfo.printTitle ?: "")
                .observeOnMainObservable()
                .subscribe({}, {})
        }, listOf("message/rfc822",
            "facebook",
            "text/plain",
            "image/*"), analyticsMethod, SharingCampaign.MY_MEAL_PLAN
        ).ignoreElements()
    }
}
