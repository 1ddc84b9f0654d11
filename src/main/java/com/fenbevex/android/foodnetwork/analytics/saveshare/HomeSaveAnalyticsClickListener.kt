/*
 * Builds the analytics event for saving an asset from a home tab. Every context field depends on
 * whether the subclass's tab name is exactly "Top Picks". Subclasses supply the tab name, asset
 * type and added item id, and getActionData combines them through the private helpers into one
 * ActionData.
 */
package com.fenbevex.android.foodnetwork.analytics.saveshare

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.util.replaceDashAndCapitalizeAll

abstract class HomeSaveAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    override fun consumeMenuClick(): Boolean = true
    /**
     * Final and empty, so subclasses can only report the save and cannot attach click behaviour
     * here.
     */
    final override fun onClick() {} // Do nothing
    abstract fun getTabName(): String
    private fun getLinkTitle(): String = "Save ${getAssetType().replaceDashAndCapitalizeAll()}"
    /**
     * The match is exact and case-sensitive. Tab "Top Picks" gives sub-section and page name "Top
     * Picks", while any other tab, such as "Desserts", gives "Category Page" and
     * "Desserts:Category".
     */
    private fun getSubSection(): String = if (getTabName() == "Top Picks") getTabName() else "Category Page"
    private fun getContentPageType(): String = if (getTabName() == "Top Picks") "Featured Landing" else "Category Page"
    private fun getContentPageName(): String = if (getTabName() == "Top Picks") getTabName() else "${getTabName()}:Category"
    private fun getModuleName(): String = if (getTabName() == "Top Picks") "Featured: Top Picks" else "Category Bar"
    abstract fun getAssetType(): String
    abstract fun getAddedItemId(): String
    /**
     * addRecipes is always "1", the screen name reuses the content page name, and the action name
     * ends with the sub-section.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder(getLinkTitle())
                .addParameter("addRecipes", "1")
                .addParameter("addedRecipeID", getAddedItemId())
                .siteSection("Featured")
                .subSection(getSubSection())
                .contentPageType(getContentPageType())
                .contentPageName(getContentPageName())
                .moduleName(getModuleName())
                .linkTitle(getLinkTitle())
                .screenName(getContentPageName())
                .actionName("Save to Recipe Box:${getSubSection()}")
                .build()
    }
}
