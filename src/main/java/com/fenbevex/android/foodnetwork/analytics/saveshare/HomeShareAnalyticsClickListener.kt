/*
 * Builds the analytics event for tapping a share button on the home screen. The subclass supplies
 * only the asset type, and every content field is fixed to the Featured, Top Picks context.
 */
package com.fenbevex.android.foodnetwork.analytics.saveshare

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.util.replaceDashAndCapitalize
import com.fenbevex.android.foodnetwork.util.replaceDashAndLowerCase

abstract class HomeShareAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    override fun consumeMenuClick(): Boolean = true
    final override fun onClick() {} // Do nothing
    abstract fun assetType(): String
    /**
     * Serves as the link title, and wrapped as "Tap … Button" it also becomes the event name.
     */
    fun linkTitle(): String = "Share ${assetType().replaceDashAndCapitalize()}"
    /**
     * Context goes in as raw parameters rather than through the builder's section setters.
     * asset_type uses the lower-case form of the asset type, while the titles use the capitalized
     * form.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Tap ${linkTitle()} Button")
                .addParameter("asset_type", assetType().replaceDashAndLowerCase())
                .addParameter("contentSiteSection", "Featured")
                .addParameter("contentSubSection", "Top Picks")
                .addParameter("contentPageType", "Featured Landing")
                .addParameter("contentPageName", "Top Picks")
                .moduleName("Featured:Top Picks")
                .linkTitle(linkTitle())
                .actionName("Open Share Sheet:Featured Landing")
                .build()
    }
}
