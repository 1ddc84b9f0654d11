/*
 * Builds the analytics action for choosing a sort order on a recipe box page, with the sort type
 * and page name supplied by subclasses. The companion's AZ and CHRONO functions create ready-made
 * anonymous subclasses for the two orders.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class SortOptionAnalyticsListener : BaseAnalyticsOnClickListener() {

    /**
     * The sort type fills both the sortType context entry and the link title, so AZ reports A-Z in
     * both fields and CHRONO reports Newest.
     */
    override fun getActionData(): ActionData =
            ActionData.Builder("")
                    .putContextData("sortType", getSortType())
                    .setPageName(getPageName())
                    .setModuleName("Recipe Box Sort")
                    .setLinkTitle(getSortType())
                    .build()

    override fun onClick() {}

    override fun consumeMenuClick() = true

    abstract fun getSortType(): String

    abstract fun getPageName(): String

    /**
     * Each call returns a new listener that captures pageName, so the page name is fixed when the
     * listener is created.
     */
    companion object {
        fun AZ(pageName: String) = object : SortOptionAnalyticsListener() {
            override fun getPageName() = pageName
            override fun getSortType() = "A-Z"
        }

        fun CHRONO(pageName: String) =
                object : SortOptionAnalyticsListener() {
                    override fun getPageName() = pageName
                    override fun getSortType() = "Newest"
                }
    }

}
