package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingAddItems
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.note.NoteActivity
import com.fenbevex.android.foodnetwork.activities.review.list.RecipeReviewsBottomSheet
import com.fenbevex.android.foodnetwork.activities.sxs.CookingStepsActivity
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.SingleRecipeIngredientsAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener
import com.fenbevex.android.foodnetwork.fragments.recipe.NutritionDataDialogFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.link
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItem
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem.IngredientItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.util.createErrorSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.Serializable

/**
 * The recipe screen of the program: opened with a recipe link (or an item already loaded), its
 * view model loads the recipe with its related recipes and reviews, and the screen shows it, its
 * ingredients as a checklist (the ticked ones go on the shopping list), its directions and its
 * nutrition facts in the nutrition dialog; it saves the recipe through the save sheet, and cooking
 * mode, the reviews and the recipe's note open from it.
 * Every caller reaches it through one of the intent factories below, which all write the same
 * extras.
 */
class RecipeDetailActivity : AppCompatActivity(), RecipeActionListener {

    private val glide: RequestManager by lazy(GlideInjector(this, null, null))

    private val viewModel: RecipeDetailViewModel by viewModel()

    private val ingredientsAdapter = SingleRecipeIngredientsAdapter(this)

    /** The rows of the ingredients list: a header per labelled group, then its ingredients. */
    var ingredients: List<IngredientItem> = emptyList()
        private set

    /** The recipe on screen; null until it is loaded. */
    var recipe: CollectionItem? = null
        private set

    val recipeLink: String
        get() = intent.getStringExtra(EXTRA_RECIPE_LINK).orEmpty()

    val analyticsLinkData: AnalyticsLinkData?
        get() = intent.getParcelableExtra(EXTRA_LINK_DATA)

    val referrer: Referrer?
        get() = intent.getParcelableExtra(EXTRA_REFERRER)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_recipe)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let(ToolbarConfigurator)
        findViewById<View>(R.id.recipe_share_button).setOnClickListener { ShareAction(this)() }
        findViewById<View>(R.id.btnNutritionalInfo).setOnClickListener { showNutrition() }
        findViewById<View>(R.id.recipe_save_button).setOnClickListener { SaveAction(this)((it as CompoundButton).isChecked) }
        findViewById<View>(R.id.recipe_shopping_button).setOnClickListener { addTickedIngredientsToShoppingList() }
        // The recipe's cooking mode, reviews and note screens open from here.
        findViewById<View>(R.id.recipe_cook_button).setOnClickListener {
            recipe?.let { startActivity(CookingStepsActivity.createIntent(this, it, analyticsLinkData)) }
        }
        findViewById<View>(R.id.recipe_reviews_button).setOnClickListener {
            recipe?.let { RecipeReviewsBottomSheet.newInstance(it.links.self.href).show(supportFragmentManager, RecipeReviewsBottomSheet::class.java.simpleName) }
        }
        findViewById<View>(R.id.recipe_note_button).setOnClickListener {
            recipe?.let { startActivityForResult(NoteActivity.createIntent(this, it.id, viewModel.getRecipeNoteLiveData().value?.noteContent), REQUEST_NOTE) }
        }
        findViewById<RecyclerView>(R.id.recipe_ingredients).apply {
            layoutManager = LinearLayoutManager(this@RecipeDetailActivity)
            adapter = ingredientsAdapter
        }

        viewModel.getErrorEventLiveData().observe(this) { onRecipeLoadError(it) }
        viewModel.getRelatedRecipesErrorLiveData().observe(this) { onRecipeLoadError(it) }
        viewModel.getSavedStateLiveData().observe(this) { findViewById<CompoundButton>(R.id.recipe_save_button).isChecked = it }
        viewModel.getShoppingResult().observe(this) {
            createErrorSnackbar(window.decorView, getString(R.string.recipe_added_to_shoppinglist)).show()
        }
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) createErrorSnackbar(window.decorView, message).show()
        }
        loadRecipe().observe(this) { showRecipe(it.recipe) }
    }

    private fun loadRecipe(): LiveData<RecipeUIItem> {
        val item = intent.getSerializableExtra(EXTRA_RECIPE_ITEM) as CollectionItem?
        setLoading(true)
        return if (item != null) viewModel.loadRecipe(item) else viewModel.loadRecipeByLink(recipeLink)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A saved or deleted note ("KEY_RESULT" 1 or 2) is read again with the recipe, so the next
        // edit starts from it.
        if (requestCode == REQUEST_NOTE && (data?.getIntExtra("KEY_RESULT", 0) ?: 0) != 0) loadRecipe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showRecipe(item: CollectionItem) {
        recipe = item
        setLoading(false)
        findViewById<TextView>(R.id.recipe_title).text = item.title
        findViewById<TextView>(R.id.recipe_description).text = item.description
        val image = findViewById<ImageView>(R.id.recipe_image)
        val imageUrl = item.images?.primary?.url
        if (imageUrl.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            glide.load(imageUrl).into(image)
        }
        findViewById<View>(R.id.recipe_share_button).isEnabled = true
        ingredients = item.ingredientGroups.orEmpty().flatMap { group ->
            listOfNotNull(group.label?.takeIf { it.isNotBlank() }?.let { IngredientItem.HeaderItem(it) }) +
                group.ingredients.orEmpty().map { IngredientItem.SelectableIngredientItem(item = item, text = it) }
        }
        findViewById<View>(R.id.recipe_ingredients_title).visibility =
            if (ingredients.isEmpty()) View.GONE else View.VISIBLE
        ingredientsAdapter.setItems(ingredients)
        findViewById<View>(R.id.btnNutritionalInfo).visibility =
            if (item.nutrients.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Each direction group: its label, then its steps numbered.
        findViewById<TextView>(R.id.recipe_directions).text = item.directionGroups.orEmpty().joinToString("\n\n") { group ->
            (listOfNotNull(group.label?.takeIf { it.isNotBlank() }) +
                group.directions.mapIndexed { index, step -> "${index + 1}. $step" }).joinToString("\n")
        }
    }

    /** The ticked ingredients go on the user's shopping list, with the recipe they come from. */
    private fun addTickedIngredientsToShoppingList() {
        val item = recipe ?: return
        val ticked = ingredients.filterIsInstance<IngredientItem.SelectableIngredientItem>().filter { it.isSelected }
        viewModel.addShoppingItems(ShoppingAddItems(ticked.mapNotNull { it.text }, item.id, item.type))
    }

    private fun showNutrition() {
        val nutrients = recipe?.nutrients?.takeIf { it.isNotEmpty() } ?: return
        NutritionDataDialogFragment.newInstance(HashMap(nutrients))
            .show(supportFragmentManager, NutritionDataDialogFragment::class.java.simpleName)
    }

    /** A ticked ingredient row: its item keeps the state, so a rebound row shows it again. */
    override fun onSectionExpanded(position: Int, expanded: Boolean) {
        (ingredients.getOrNull(position) as? IngredientItem.SelectableIngredientItem)?.isSelected = expanded
    }

    override fun onIngredientToggled(position: Int, checked: Boolean) = onSectionExpanded(position, checked)

    override fun onHeaderClicked() = Unit

    override fun onDismissed() = Unit

    private fun onRecipeLoadError(throwable: Throwable) {
        Timber.e(throwable)
        setLoading(false)
        createErrorSnackbar(window.decorView, getString(R.string.generic_service_error_message)).show()
    }

    private fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.recipe_progress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<View>(R.id.recipe_share_button).isEnabled = !loading && recipe != null
    }

    /** Shares the recipe through the app's share sheet (its targets and print). */
    fun onActionShare() {
        if (recipe != null) viewModel.shareRecipe(this)
    }

    /**
     * The save toggle: opens the save sheet for the recipe. Checked means the recipe is being
     * saved, so the sheet starts from an unsaved recipe; unchecked opens it on the saved one.
     */
    fun onActionSave(isChecked: Boolean) {
        val item = recipe ?: return
        SaveContentBottomSheet.create(SaveContentBottomSheet.Target.from(item, !isChecked))
            .show(supportFragmentManager, SaveContentBottomSheet.TAG)
    }

    /**
     * A class page shown inside this screen changed an item's saved state: kept as this screen's
     * result (item id, saved state, watched progress), in the keys ClassDetailActivity reports
     * its cards under.
     */
    fun onIngredientSelected(itemId: String, isSelected: Boolean, progress: Int) {
        setResult(RESULT_OK, Intent()
            .putExtra(RESULT_ITEM_ID, itemId)
            .putExtra(RESULT_ITEM_STATE, isSelected)
            .putExtra(RESULT_ITEM_VIDEO_PROGRESS, progress))
    }

    /** Opens a shop rail item's page in the browser. */
    fun handleShopRailItemClick(title: String, url: String) {
        Timber.d("shop item %s", title)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The intent factories. Callers name them differently; each one writes the link (or the item),
     * the analytics link data and the referrer under the same keys.
     */
    companion object Factory {
        const val EXTRA_RECIPE_LINK = "recipe_link"
        const val EXTRA_RECIPE_ITEM = "recipe_item"
        const val EXTRA_LINK_DATA = "analytics_link_data"
        const val EXTRA_REFERRER = "referrer"
        const val EXTRA_DETAIL_BUNDLE = "contentItem"
        // The result keys of ClassDetailActivity's card results
        const val RESULT_ITEM_ID = "item_id"
        const val RESULT_ITEM_STATE = "item_state"
        const val RESULT_ITEM_VIDEO_PROGRESS = "item_video_progress"
        private const val REQUEST_NOTE = 1

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            link: String,
            analyticsLinkData: AnalyticsLinkData? = null,
            referrer: Referrer? = null,
        ): Intent = Intent(context, RecipeDetailActivity::class.java)
            .putExtra(EXTRA_RECIPE_LINK, link)
            .putExtra(EXTRA_LINK_DATA, analyticsLinkData)
            .putExtra(EXTRA_REFERRER, referrer)

        @JvmStatic
        fun createIntent(context: Context, link: String, referrer: Referrer?): Intent =
            createIntent(context, link, null, referrer)

        @JvmStatic
        fun createIntent(context: Context, item: CollectionItem, analyticsLinkData: AnalyticsLinkData?): Intent =
            createIntent(context, item.links.self.href, analyticsLinkData)
                .putExtra(EXTRA_RECIPE_ITEM, item)

        @JvmStatic
        @JvmOverloads
        fun recipeLinkIntent(context: Context, link: String, linkData: AnalyticsLinkData? = null): Intent =
            createIntent(context, link, linkData)

        @JvmStatic
        @JvmOverloads
        fun recipeLinkReferrerIntent(context: Context, link: String, referrer: Referrer? = null): Intent =
            createIntent(context, link, null, referrer)

        @JvmStatic
        fun getRecipeLinkReferrerIntent(context: Context, link: String): Intent =
            recipeLinkReferrerIntent(context, link)

        @JvmStatic
        fun getStartIntent(ctx: Context, linkUrl: String, referrer: Referrer?): Intent =
            recipeLinkReferrerIntent(ctx, linkUrl, referrer)

        @JvmStatic
        fun startIntent(context: Context, link: String): Intent = createIntent(context, link)

        @JvmStatic
        fun getIntent(context: Context?, link: String, linkData: AnalyticsLinkData?): Intent =
            createIntent(requireNotNull(context), link, linkData)

        @JvmStatic
        fun newIntent(context: Context, link: String, linkData: AnalyticsLinkData?): Intent =
            createIntent(context, link, linkData)

        /**
         * Opens the recipe of a list entry: the link of its presentation is loaded, and the bundle
         * (which list, position and presentation the recipe was opened from) rides along for the
         * screen's analytics.
         */
        @JvmStatic
        fun createIntent(context: Context, bundle: DetailBundle): Intent =
            createIntent(context, bundle.detailPresentation.link)
                .putExtra(EXTRA_DETAIL_BUNDLE, bundle as Serializable)

        @JvmStatic
        fun newIntent(context: Context?, bundle: DetailBundle): Intent = createIntent(requireNotNull(context), bundle)

        @JvmStatic
        fun getIntent(context: Context, bundle: DetailBundle): Intent = createIntent(context, bundle)

        /** The same factories under the name some callers use. */
        @JvmStatic
        val factory: IntentFactory
            get() = IntentFactory
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context, link: String, linkData: AnalyticsLinkData?): Intent =
            Factory.createIntent(context, link, linkData)

        @JvmStatic
        fun recipeLinkIntent(context: Context, link: String): Intent = Factory.createIntent(context, link)

        @JvmStatic
        fun recipeLinkDefaults(context: Context, link: String, linkData: AnalyticsLinkData): Intent =
            Factory.createIntent(context, link, linkData)
    }

    /** The bundle the recipe was opened with, when it came from a list of the older screens. */
    val detailBundle: DetailBundle?
        get() = intent.getSerializableExtra(EXTRA_DETAIL_BUNDLE) as? DetailBundle

    /**
     * Where a recipe was opened from, with the presentation of the tapped entry. The content item
     * takes its id, type and link from the presentation.
     */
    open class DetailBundle(val detailPresentation: DetailPresentation) : ContentItem(
        detailPresentation.id,
        detailPresentation.type,
        null,
        ContentItem.Self(Link(detailPresentation.link))
    ), Serializable

    /** A feed tab of the home screen. */
    class HomeBundle(val tabName: String, item: DetailPresentation) : DetailBundle(item)

    /** A show's recipe list, sorted by listName, at positionInList. */
    class ShowBundle(
        val showName: String,
        val listName: String,
        val positionInList: Int,
        item: DetailPresentation
    ) : DetailBundle(item)

    /** A chef's recipe list: key is the chef's name and label the list (sort) name. */
    class ChefBundle(key: String, label: String, position: Int, item: DetailPresentation) : DetailBundle(item) {
        val chefName: String = key
        val chefId: String = label
        val positionInList: Int = position

        /** The chef page's newer list entry, carried as the presentation of the same recipe. */
        constructor(key: String, label: String, position: Int, item: RecipeCollectionItemPresentationModel) :
            this(key, label, position, DetailPresentation(item.id, item.type, item.title, item.posterImage, item.link, item.videoCount))
    }

    /** A search result for searchTerm. */
    class SearchBundle(val searchTerm: String, item: DetailPresentation) : DetailBundle(item)

    /** The saved recipes of My Stuff, at positionInList. */
    class MyStuffBundle(val positionInList: Int, item: DetailPresentation) : DetailBundle(item)

    /** A recipe of the user's collection collectionName, at positionInList. */
    class MyStuffRecipeCollectionRecipeBundle(
        val positionInList: Int,
        val collectionName: String,
        item: DetailPresentation
    ) : DetailBundle(item)

    /** A recipe of the sponsored collection collectionName, at positionInList. */
    class MyStuffSponsoredRecipeCollectionRecipeBundle(
        val positionInList: Int,
        val collectionName: String,
        item: DetailPresentation
    ) : DetailBundle(item)

    /** A recipe of the saved board name. */
    class BoardBundle(val name: String, item: DetailPresentation) : DetailBundle(item)

    /**
     * A recipe offered in a search slice for query. A slice row without an item opens an empty
     * presentation, whose blank link loads nothing.
     */
    class SlicesBundle(item: DetailPresentation?, val query: String) :
        DetailBundle(item ?: DetailPresentation("", "", "", "", ""))
}
