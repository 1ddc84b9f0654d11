package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData

abstract class WatchHowToMakeRecipeAnalyticsClickListener : BaseAnalyticsOnClickListener() {


  /**
   * A page name of "Pie" gives the link title "Pie:Watch How to Make This Recipe Link" and the
   * target "Pie:Video".
   */
  override fun getActionData(): ActionData {
    val actionDataBuilder = ActionData.Builder("")
    // addScreenData runs before the fields below, so the builder the subclass returns supplies
    // both section values. A null return leaves them null.
    val builder = addScreenData(actionDataBuilder)
    return actionDataBuilder.addData("contentSiteSection", builder?.getData("contentSiteSection"))
        .addData("contentSubSection", builder?.getData("contentSubSection"))
        .addData("contentPageType", "Video Page")
        .addData("contentPageName", "${getPageName()}:Video")
        .addData("ModuleName", "Recipe Tools")
        .addData("LinkTitle", "${getPageName()}:Watch How to Make This Recipe Link")
        .addData("LocURL", getLocUrl())
        .addData("TargetURL", "${getPageName()}:Video")
        .addData("action", "Tap Watch How to Make This Recipe Link")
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
