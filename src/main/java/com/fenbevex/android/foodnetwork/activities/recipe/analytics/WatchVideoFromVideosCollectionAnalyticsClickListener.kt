/*
 * Builds the analytics action record for tapping a video card on a video collection page, and its
 * onClick does nothing. Screen data goes into the ActionData builder through the subclass's
 * addScreenData. The ScreenData builder it returns supplies the site section and sub section, and
 * both become null when it returns null.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

abstract class WatchVideoFromVideosCollectionAnalyticsClickListener : BaseAnalyticsOnClickListener() {


  override fun getActionData(): ActionData {
    val actionDataBuilder = ActionData.Builder("")
    val builder = addScreenData(actionDataBuilder)
    // The module here is Video Collection and the location URL gains a suffix, so a getLocUrl of
    // "x" becomes "x:Video Collection".
    return actionDataBuilder.setField("contentSiteSection", builder?.getField("contentSiteSection"))
        .setField("contentSubSection", builder?.getField("contentSubSection"))
        .setField("contentPageType", "Video Page")
        .setField("contentPageName", "${getPageName()}:Video")
        .setField("ModuleName", "Video Collection")
        .setField("LinkTitle", "${getPageName()}:Video Collection Page")
        .setField("LocURL", "${getLocUrl()}:Video Collection")
        .setField("TargetURL", "${getPageName()}:Video")
        .setField("action", "Tap Video Card on Video Collection Page")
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
