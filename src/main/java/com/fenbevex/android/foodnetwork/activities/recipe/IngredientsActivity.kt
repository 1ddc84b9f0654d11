/*
 * Shows a recipe's ingredients as scrollable HTML text. The recipe arrives in the launching intent
 * under "contentItem" and is stored in mContentItemExtra. onCreate then sets up the toolbar, hands
 * the recipe to the base displayItem, and builds one HTML string from the ingredient list. Headers
 * are shown in bold with extra line breaks. Its presenter loads nothing, so the intent is the only
 * source of data.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import com.fenbevex.android.foodnetwork.app.App
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.widget.Toolbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity
import com.fenbevex.android.foodnetwork.interfaces.extensions.setHtmlText
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.RecipeIngredientsHeaderPresentation
import kotlinx.android.synthetic.main.activity_ingredients.*

class IngredientsActivity : BaseAnalyticsActivity<IngredientsPresenter, RecipeDetailPresentation>()
{
    companion object
    {
        // The presentation is stored as a serializable extra and read back under the same key in
        // onCreate.
        fun createIntent(context: Context, presentation: RecipeDetailPresentation): Intent =
                Intent(context, IngredientsActivity::class.java).apply {
                    putExtra("contentItem", presentation)
                }
    }

    // The builder must be non-null; the recipe name is added to this screen's analytics data.
    override fun customizeScreenData(builder: ScreenData.Builder?): ScreenData.Builder =
            screenDataFactory.recipeScreenDataFactory.buildIngredientsScreenData(builder!!, recipeDetail.name)

    override fun getActionBarTitle(): String =
        getString(R.string.ingredients)!!

    /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
    override fun injectDependencies() {
        App.getAppComponent().inject(this)
    }

    // The cast throws if mContentItemExtra is not a RecipeDetailPresentation, so it must be
    // assigned before first use, as onCreate does.
    private val recipeDetail: RecipeDetailPresentation
        get() = mContentItemExtra as RecipeDetailPresentation

    override fun onCreate(bundle: Bundle?)
    {
        // Analytics and status bar color are set before super.onCreate.
        setAnalyticsEnabled(true)
        mStatusBarColor = R.color.primary_bg_dark
        super.onCreate(bundle)
        setContentView(R.layout.activity_ingredients)

        // This must come before super.displayItem and the loop below, which both read
        // recipeDetail.
        mContentItemExtra =
                intent.getSerializableExtra("contentItem") as RecipeDetailPresentation

        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar()
        setHomeNavigation(R.drawable.abc_ic_ab_back_material, null)
        super.displayItem(recipeDetail)
        unregisterNetworkReceiver()

        // Example: a header "Sauce" followed by "Milk" gives
        // "<br><b>Sauce</b><br><br>Milk<br><br>".
        val strBldr = StringBuilder()
        for (presentation in recipeDetail.ingredients)
        {
            if (presentation is RecipeIngredientsHeaderPresentation)
            {
                strBldr.append("<br><b>" + presentation.name + "</b><br><br>")
            } else
            {
                strBldr.append(presentation.name + "<br><br>")
            }
        }
        // With this movement method the TextView scrolls its own long text.
        ingredientsTV.movementMethod = ScrollingMovementMethod()
        ingredientsTV.setHtmlText(strBldr.toString())
    }

    override fun handleHomeButton()
    {

    }

    fun onPreDisplay()
    {

    }

    override fun getScreenName(): String
    {
        // The analytics screen name here matches the recipe detail screen's.
        return "Recipe Detail"
    }

    fun unregisterNetworkReceiver()
    {

    }
}
