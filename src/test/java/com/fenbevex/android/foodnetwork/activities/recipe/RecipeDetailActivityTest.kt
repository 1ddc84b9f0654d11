package com.fenbevex.android.foodnetwork.activities.recipe

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem.IngredientItem
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.IngredientGroups
import com.veltavo.fnplus.shared.network.dto.Link
import com.veltavo.fnplus.shared.network.dto.Links
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recipe screen as its callers open it: by a recipe link, loaded through the content API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeDetailActivityTest {

    private val requested = mutableListOf<String>()

    /** Answers getCollectionItem with [answer]; any other call of the API fails the test. */
    private fun contentApi(answer: (String) -> Observable<CollectionItem>): ContentApi =
        Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, args ->
            check(method.name == "getCollectionItem") { "unexpected call ${method.name}" }
            val url = args!![0] as String
            requested += url
            answer(url)
        } as ContentApi

    private fun start(api: ContentApi, intent: Intent): RecipeDetailActivity {
        if (GlobalContext.getOrNull() == null) startKoin { }
        loadKoinModules(module { single { api } })
        return Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
    }

    @Before
    fun schedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stopKoin()
    }

    @Test
    fun recipeLinkIsLoadedShownAndShared() {
        val link = "http://127.0.0.1/recipes/lemon-tart"
        val recipe = CollectionItem(
            type = "recipe", id = "lemon-tart", title = "Lemon Tart",
            description = "A sharp tart.", links = Links(Link(link)),
            ingredientGroups = listOf(IngredientGroups("Crust", listOf("200 g flour", "100 g butter"))),
            nutrients = mapOf("calories" to "320"),
        )
        val context = RuntimeEnvironment.getApplication()
        val activity = start(contentApi { Observable.just(recipe) },
            RecipeDetailActivity.recipeLinkReferrerIntent(context, link))

        assertEquals(listOf(link), requested)
        assertEquals("Lemon Tart", activity.findViewById<TextView>(R.id.recipe_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recipe_progress).visibility)

        // The group label heads its ingredients; ticking a row marks its item.
        assertEquals(
            listOf("Crust", "200 g flour", "100 g butter"),
            activity.ingredients.map { (it as? IngredientItem.HeaderItem)?.title ?: (it as IngredientItem.SelectableIngredientItem).text }
        )
        val list = activity.findViewById<RecyclerView>(R.id.recipe_ingredients)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CheckBox>(R.id.checkBox).performClick()
        assertEquals(listOf(false, true),
            activity.ingredients.drop(1).map { (it as IngredientItem.SelectableIngredientItem).isSelected })

        // The nutrition facts open in their dialog.
        activity.findViewById<View>(R.id.btnNutritionalInfo).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("NutritionDataDialogFragment")
        assertTrue(dialog is com.fenbevex.android.foodnetwork.fragments.recipe.NutritionDataDialogFragment)

        activity.findViewById<View>(R.id.recipe_share_button).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Lemon Tart\n$link", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun failedLoadEndsTheProgressAndLeavesNothingToShare() {
        val context = RuntimeEnvironment.getApplication()
        val activity = start(contentApi { Observable.error(IOException("offline")) },
            RecipeDetailActivity.createIntent(context, "http://127.0.0.1/recipes/missing"))

        assertEquals(View.GONE, activity.findViewById<View>(R.id.recipe_progress).visibility)
        assertFalse(activity.findViewById<View>(R.id.recipe_share_button).isEnabled)
        assertTrue(activity.recipe == null)
    }

    @Test
    fun recipeOpenedFromAListLoadsTheEntryLinkAndKeepsItsBundle() {
        val link = "http://127.0.0.1/recipes/pie"
        val entry = com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation(
            "pie", "recipe", "Pie", "http://127.0.0.1/images/pie.jpg", link)
        val context = RuntimeEnvironment.getApplication()
        val recipe = CollectionItem(type = "recipe", id = "pie", title = "Pie", links = Links(Link(link)))
        val activity = start(contentApi { Observable.just(recipe) },
            RecipeDetailActivity.newIntent(context, RecipeDetailActivity.ShowBundle("Baking Show", "Popular", 3, entry)))

        assertEquals(listOf(link), requested)
        assertEquals("Pie", activity.findViewById<TextView>(R.id.recipe_title).text.toString())
        val bundle = activity.detailBundle as RecipeDetailActivity.ShowBundle
        assertEquals("Popular", bundle.listName)
        assertEquals(3, bundle.positionInList)
        assertEquals("pie", bundle.id)
    }
}
