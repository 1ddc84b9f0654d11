/*
 * Builds the analytics action record for a play-button tap on a single video, and its onClick does
 * nothing. getActionData starts an ActionData builder with an empty name and hands it to the
 * subclass's addScreenData. It then copies the site section and sub section from the returned
 * ScreenData builder and fills the other fields from getPageName and getLocUrl.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

abstract class PlayForSingleVideoAnalyticsClickListener : BaseAnalyticsOnClickListener() {


  override fun getActionData(): ActionData {
    val actionDataBuilder = ActionData.Builder("")
    // If addScreenData returns null, both section fields are given null.
    val builder = addScreenData(actionDataBuilder)
    return actionDataBuilder.setField("contentSiteSection", builder?.getField("contentSiteSection"))
        .setField("contentSubSection", builder?.getField("contentSubSection"))
        .setField("contentPageType", "Video Page")
        .setField("contentPageName", "${getPageName()}:Video")
        .setField("ModuleName", "Recipe Tools")
        .setField("LinkTitle", "${getPageName()}:Play Button")
        .setField("LocURL", getLocUrl())
        .setField("TargetURL", "${getPageName()}:Video")
        .setField("action", "Tap Play Button")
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
