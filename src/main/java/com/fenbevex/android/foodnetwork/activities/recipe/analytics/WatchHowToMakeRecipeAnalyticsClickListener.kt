/*
 * Produces the analytics action record for a tap on a recipe's watch-how-to-make link, and its
 * onClick does nothing. The subclass writes screen data into the ActionData builder through
 * addScreenData and returns a ScreenData builder whose site section and sub section are copied
 * across. getPageName feeds the content page name, link title and target URL, so a page name of
 * "Pie" gives a target of "Pie:Video".
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

abstract class WatchHowToMakeRecipeAnalyticsClickListener : BaseAnalyticsOnClickListener() {


  override fun getActionData(): ActionData {
    val actionDataBuilder = ActionData.Builder("")
    val builder = addScreenData(actionDataBuilder)
    return actionDataBuilder.setField("contentSiteSection", builder?.getField("contentSiteSection"))
        .setField("contentSubSection", builder?.getField("contentSubSection"))
        .setField("contentPageType", "Video Page")
        .setField("contentPageName", "${getPageName()}:Video")
        .setField("ModuleName", "Recipe Tools")
        .setField("LinkTitle", "${getPageName()}:Watch How to Make This Recipe Link")
        .setField("LocURL", getLocUrl())
        .setField("TargetURL", "${getPageName()}:Video")
        .setField("action", "Tap Watch How to Make This Recipe Link")
        .build()
  }

  abstract fun getPageName(): String
  abstract fun getLocUrl(): String
  abstract fun addScreenData(builder: ActionData.Builder): ScreenData.Builder?
  override fun onClick() {
    // no-op
  }

  override fun consumeMenuClick() = true

}
