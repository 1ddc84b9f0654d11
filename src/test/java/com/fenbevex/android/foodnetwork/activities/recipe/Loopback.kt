package com.fenbevex.android.foodnetwork.activities.recipe

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.activities.splash.startSplash
import contentserver.ContentServer
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as it starts (App, its Koin modules and Dagger graph, the launcher screen loading the
 * config) pointed at the content server on loopback ([LoopbackServer]), its work on its own threads.
 */
class Loopback : ExternalResource() {

    private val loopbackServer = LoopbackServer()

    val server: ContentServer get() = loopbackServer.server

    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun apply(base: Statement, description: Description): Statement =
        loopbackServer.apply(super.apply(base, description), description)

    override fun before() {
        startSplash()
    }

    fun link(path: String): String = server.baseUrl() + path

    fun <T : Activity> open(type: Class<T>, intent: Intent): T = loopbackServer.open(type, intent)

    fun idle() = loopbackServer.idle()

    /** Opens the recipe screen's share sheet and lays out its targets, Print last. */
    fun shareTargets(activity: RecipeDetailActivity): RecyclerView {
        activity.findViewById<View>(R.id.recipe_share_button).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(ShareDialogFragment.TAG) as ShareDialogFragment
        val targets = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        targets.layout(0, 0, 1080, targets.measuredHeight)
        return targets
    }

    /** The recipe screen opened on a recipe of the content server by its link, as its callers open it. */
    fun openRecipe(id: String): RecipeDetailActivity =
        open(RecipeDetailActivity::class.java, RecipeDetailActivity.createIntent(app, link("/itk/v4/recipes/$id")))

    /** The screen that [from] started last, opened. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return open(type, intent)
    }
}
