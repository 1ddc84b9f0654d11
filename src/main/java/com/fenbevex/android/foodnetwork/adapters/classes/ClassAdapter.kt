/*
 * Turns one class item and the screen's state into a flat list of typed rows for the RecyclerView.
 * Each setter stores its piece of state (item, button state, premium flag, loading, saved flags)
 * and calls buildRows. buildRows rebuilds every row from scratch and notifies a full change, so
 * the rows always reflect all the state at once. A row's itemType is its view type and picks its
 * holder. Ingredient checks and the show more toggle pass through inner listeners that update the
 * adapter before telling the screen. The expanded flag and the checked ingredient names survive
 * recreation through saveState and the constructor's bundle.
 */
package com.fenbevex.android.foodnetwork.adapters.classes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ButtonStateListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.IngredientsListListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorSelectedListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemLikeListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ItemPositionListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ToggleListener
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.BaseClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.ButtonViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.CheckboxViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.ClassesMetaViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.DescriptionViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.InstructorsViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.RecipeNameViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.RecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.RelatedRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.SendIngredientsViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.ShowMoreViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.SpacerViewHolder
import com.fenbevex.android.foodnetwork.adapters.classes.viewholders.TitleViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanTypeProvider
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRefreshListener
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Rows of a class detail page under an optional header view: the meta line (count, duration,
 * difficulty, saves) with the title, the action button, the instructors,
 * the description, the ingredients of each recipe (checkable, collapsed to a few rows with a
 * show more/less row and a send button), the class's recipes and the related how-tos, two or
 * more to a grid row.
 *
 * A class that requires an entitlement shows the premium (locked) form of its button while the
 * user is a guest.
 */
class ClassAdapter(
    savedInstanceState: Bundle?,
    private val context: Context?,
    private val requestManager: RequestManager,
    private val sessionProvider: DeviceSessionProvider,
    private val instructorSelectedListener: InstructorSelectedListener,
    private val itemLikeListener: ItemLikeListener,
    private val itemPositionListener: ItemPositionListener,
    private val buttonStateListener: ButtonStateListener,
    private val refreshListener: OnRefreshListener,
    private val ingredientsListListener: IngredientsListListener,
    private val toggleListener: ToggleListener,
    private val headerView: View? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpanTypeProvider {

    /**
     * NONE leaves the button row out. shownButtonState may swap JOIN_LIVE and SET_REMINDER for
     * their premium forms, and shows every other state as set.
     */
    enum class ButtonState {
        NONE,
        JOIN_LIVE,
        JOIN_LIVE_PREMIUM,
        SET_REMINDER,
        SET_REMINDER_PREMIUM,
        REMINDER_SET
    }

    /**
     * A row's index equals its adapter position, header included, which the row listeners rely on
     * when they look rows up.
     */
    private val rows = mutableListOf<ClassesODAdapterItem>()
    private var classItem: CollectionItem? = null
    private var buttonState: ButtonState = ButtonState.NONE
    /**
     * Restored from the bundle that saveState writes; false on a fresh start.
     */
    private var expanded: Boolean = savedInstanceState?.getBoolean(KEY_EXPANDED, false) ?: false
    private var loading: Boolean = false
    /** The class's premium flag as the screen last told it; until then the item's own flag. */
    private var premium: Boolean? = null
    /**
     * Ingredients are tracked by their text, so two ingredients with the same text share one check
     * state. The set outlives rebuilds, and each new ingredient row takes its check from it.
     */
    private val checkedIngredients: MutableSet<String> =
        savedInstanceState?.getStringArrayList(KEY_CHECKED)?.toMutableSet() ?: mutableSetOf()

    /** Keeps the check state of each ingredient row and passes the change on. */
    private val rowToggleListener = object : ToggleListener {
        // position is looked up in rows. A position off the list, or a row with no ingredient, is
        // ignored and not passed on to the screen.
        override fun onCheckedChanged(isChecked: Boolean, position: Int) {
            val ingredient = rows.getOrNull(position)?.ingredientItem ?: return
            ingredient.isChecked = isChecked
            if (isChecked) checkedIngredients.add(ingredient.title) else checkedIngredients.remove(ingredient.title)
            toggleListener.onCheckedChanged(isChecked, position)
        }

        override fun onVisibilityChanged(isVisible: Boolean, position: Int) {
            toggleListener.onVisibilityChanged(isVisible, position)
        }
    }

    /** Expands or collapses the ingredient rows, then tells the screen. */
    private val showMoreListener = object : IngredientsListListener {
        // Flipping expanded and rebuilding changes how many ingredient rows exist before the
        // screen hears of it.
        override fun onToggleShowMore() {
            expanded = !expanded
            buildRows()
            ingredientsListListener.onToggleShowMore()
            ingredientsListListener.onIngredientsChanged(expanded)
        }
    }

    /**
     * Before bindItem the list holds only the header row, if there is one, and the spacer.
     */
    init {
        buildRows()
    }

    /**
     * Shows the rows of this class. The button keeps its last state.
     */
    fun bindItem(item: CollectionItem) {
        classItem = item
        buildRows()
    }

    /**
     * A class that needs an entitlement turns JOIN_LIVE and SET_REMINDER into their premium forms
     * while the user is a guest.
     */
    fun updateButtonState(state: ButtonState) {
        // The stored state stays in its plain form, and the premium swap is made on each rebuild
        // in shownButtonState, so a rebuild after the session changes can show the plain form
        // again.
        buttonState = state
        buildRows()
    }

    /**
     * A premium class shows its locked rows while the user is a guest.
     */
    fun setIsPremium(isPremium: Boolean) {
        premium = isPremium
        buildRows()
    }

    /**
     * The ingredient buttons are disabled while a request runs.
     */
    fun showLoading(loading: Boolean) {
        this.loading = loading
        buildRows()
    }

    /**
     * The checked ingredients in list order; with none checked, every ingredient of the class.
     */
    fun selectedIngredients(): List<String> {
        // Example: with six ingredients and two of them checked, the result is those two in list
        // order; with none checked it is all six. An ingredient listed twice appears twice.
        val all = allIngredients()
        val checked = all.filter { it in checkedIngredients }
        return if (checked.isEmpty()) all else checked
    }

    /**
     * Marks the related items as saved or not by their ids; ids missing from the map keep their
     * state.
     */
    fun updateSavedStates(savedStates: Map<String, Boolean>) {
        (classItem?.recipes.orEmpty() + classItem?.howTos.orEmpty()).forEach { related ->
            savedStates[related.id]?.let { related.isSaved = it }
        }
        // The flags were written into the bound item's own recipe and how-to objects, so
        // rebuilding rebinds their rows with the new flags, and the flags last until another item
        // is bound.
        buildRows()
    }

    /**
     * Writes the two keys the constructor reads back; the checked names go in as an ArrayList
     * because the bundle takes lists, not sets.
     */
    fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_EXPANDED, expanded)
        outState.putStringArrayList(KEY_CHECKED, ArrayList(checkedIngredients))
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].itemType

    /**
     * Recipe and related rows share a grid row; every other row, and any position outside the
     * list, takes the full width.
     */
    override fun getSpanType(position: Int): SpanType =
        if (rows.getOrNull(position)?.itemType in setOf(TYPE_RELATED, TYPE_RECIPE)) SpanType.MULTIPLE_ITEMS_IN_ROW
        else SpanType.SINGLE_ITEM_IN_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        // Any view type not listed here, TYPE_SPACER included, gets a spacer holder.
        return when (viewType) {
            // The header row gets an empty full-width FrameLayout, and the header view itself is
            // put in at bind time.
            TYPE_HEADER -> HeaderViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
            TYPE_META -> ClassesMetaViewHolder(inflate(R.layout.item_class_meta))
            TYPE_BUTTON -> ButtonViewHolder(inflate(R.layout.item_class_button), buttonStateListener)
            TYPE_INSTRUCTORS -> InstructorsViewHolder(
                inflate(R.layout.item_class_instructors),
                requestManager,
                instructorSelectedListener
            )
            TYPE_DESCRIPTION -> DescriptionViewHolder(inflate(R.layout.item_class_description))
            TYPE_TITLE -> TitleViewHolder(inflate(R.layout.item_class_title))
            TYPE_RECIPE_NAME -> RecipeNameViewHolder(inflate(R.layout.item_class_recipe_name))
            TYPE_INGREDIENT -> CheckboxViewHolder(inflate(R.layout.item_class_ingredient), rowToggleListener)
            TYPE_SHOW_MORE -> ShowMoreViewHolder(inflate(R.layout.item_class_show_more), showMoreListener)
            TYPE_SEND_INGREDIENTS -> SendIngredientsViewHolder(
                inflate(R.layout.item_class_send_ingredients),
                refreshListener
            )
            TYPE_RELATED -> RelatedRecipeViewHolder(
                inflate(R.layout.item_class_related),
                requestManager,
                itemPositionListener
            )
            TYPE_RECIPE -> RecipeViewHolder(inflate(R.layout.item_class_recipe), requestManager, itemLikeListener)
            else -> SpacerViewHolder(inflate(R.layout.item_class_spacer))
        }
    }

    /**
     * A holder that is neither a header holder nor a BaseClassViewHolder is not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(headerView)
            is BaseClassViewHolder -> holder.bind(rows[position], position)
        }
    }

    private fun allIngredients(): List<String> =
        classItem?.recipes.orEmpty().flatMap { recipe ->
            recipe.ingredientGroups.orEmpty().flatMap { it.ingredients.orEmpty() }
        }

    /**
     * Once premium is set it wins over the item's own flag, and locking always also needs a guest
     * session. Example: premium unset, item requires an entitlement and the user is a guest, so
     * the class is locked; the same item with a signed-in user is not locked.
     */
    private fun isLocked(): Boolean =
        (premium ?: (classItem?.requiresEntitlement == true)) && sessionProvider.isGuest()

    /**
     * Example: a locked class with JOIN_LIVE shows JOIN_LIVE_PREMIUM, while REMINDER_SET and NONE
     * pass through unchanged.
     */
    private fun shownButtonState(): ButtonState = when {
        !isLocked() -> buttonState
        buttonState == ButtonState.JOIN_LIVE -> ButtonState.JOIN_LIVE_PREMIUM
        buttonState == ButtonState.SET_REMINDER -> ButtonState.SET_REMINDER_PREMIUM
        else -> buttonState
    }

    private fun buildRows() {
        // Rows are built in a fixed order: header, meta, button, instructors, description,
        // ingredients, recipes, how-tos, spacer. A part is left out when its data is missing or
        // empty.
        rows.clear()
        if (headerView != null) rows.add(ClassesODAdapterItem(TYPE_HEADER))
        val item = classItem
        if (item != null) {
            val locked = isLocked()
            rows.add(ClassesODAdapterItem(TYPE_META).apply {
                metaDataItem = ClassesODAdapterItem.MetaDataItem(
                    title = item.title.orEmpty(),
                    classesMessage = item.classCount.orEmpty(),
                    videoLength = item.duration.orEmpty(),
                    complexity = item.difficulty.orEmpty(),
                    savesCount = item.savesCount.orEmpty()
                )
                // The meta and button rows both carry the lock flag for their holders.
                requireEntitlement = locked
            })
            val state = shownButtonState()
            if (state != ButtonState.NONE) {
                rows.add(ClassesODAdapterItem(TYPE_BUTTON).apply {
                    buttonItem = ClassesODAdapterItem.ButtonItem(state)
                    requireEntitlement = locked
                })
            }
            item.instructors?.takeIf { it.isNotEmpty() }?.let { instructors ->
                rows.add(ClassesODAdapterItem(TYPE_INSTRUCTORS).apply {
                    instructorsRow = ClassesODAdapterItem.InstructorsItem(instructors)
                })
            }
            item.description?.takeIf { it.isNotBlank() }?.let { description ->
                rows.add(ClassesODAdapterItem(TYPE_DESCRIPTION).apply {
                    titledItem = ClassesODAdapterItem.TitledItem(description)
                })
            }
            addIngredientRows(item)
            addItemRows(item.recipes, R.string.recipes_in_this_class, TYPE_RECIPE)
            addItemRows(item.howTos, R.string.related_how_tos, TYPE_RELATED)
        }
        // The spacer is always the last row, whether or not an item is bound.
        rows.add(ClassesODAdapterItem(TYPE_SPACER))
        // A full change notice follows every rebuild, since any number of rows may have changed.
        notifyDataSetChanged()
    }

    private fun addIngredientRows(item: CollectionItem) {
        // Only recipes with at least one non-empty ingredient list get a name row.
        val recipes = item.recipes.orEmpty().filter { recipe ->
            recipe.ingredientGroups.orEmpty().any { !it.ingredients.isNullOrEmpty() }
        }
        if (recipes.isEmpty()) return
        // The title text is empty when the adapter has no context.
        rows.add(titleRow(context?.getString(R.string.ingredients).orEmpty()))
        var shown = 0
        // total counts every ingredient of every recipe, shown or not, and decides whether the
        // toggle row appears.
        val total = allIngredients().size
        recipes@ for (recipe in recipes) {
            // While collapsed, the list stops after COLLAPSED_INGREDIENTS ingredient rows across
            // all recipes, checked before each recipe name and before each ingredient. Example:
            // recipes of 3 and 4 ingredients show the first name and 3 rows, then the second name
            // and 2 rows, then a see more row, since 7 is more than 5.
            if (!expanded && shown >= COLLAPSED_INGREDIENTS) break
            rows.add(ClassesODAdapterItem(TYPE_RECIPE_NAME).apply {
                titledItem = ClassesODAdapterItem.TitledItem(recipe.title.orEmpty())
            })
            for (ingredient in recipe.ingredientGroups.orEmpty().flatMap { it.ingredients.orEmpty() }) {
                if (!expanded && shown >= COLLAPSED_INGREDIENTS) break@recipes
                rows.add(ClassesODAdapterItem(TYPE_INGREDIENT).apply {
                    ingredientItem = ClassesODAdapterItem.IngredientItem(ingredient, ingredient in checkedIngredients)
                })
                shown++
            }
        }
        // With 5 ingredients or fewer every row already shows, so no toggle row is added.
        if (total > COLLAPSED_INGREDIENTS) {
            // An open list offers "see less" (showMore false), a collapsed one "see more".
            rows.add(ClassesODAdapterItem(TYPE_SHOW_MORE).apply {
                showLessMore = ClassesODAdapterItem.ShowLessMore(!expanded)
            })
        }
        rows.add(ClassesODAdapterItem(TYPE_SEND_INGREDIENTS).apply {
            // The send button row is enabled only while no request is loading.
            ingredientsButtons = ClassesODAdapterItem.IngredientsButtons(!loading)
        })
    }

    /** A titled group of rows of [type], one for each of [items]; none when there are no items. */
    private fun addItemRows(items: List<CollectionItem>?, titleRes: Int, type: Int) {
        // A null list and an empty list both add nothing, not even the title.
        if (items.isNullOrEmpty()) return
        rows.add(titleRow(context?.getString(titleRes).orEmpty()))
        items.forEach { related ->
            rows.add(ClassesODAdapterItem(type).apply {
                relatedItem = ClassesODAdapterItem.RelatedItem(related)
            })
        }
    }

    private fun titleRow(title: String) = ClassesODAdapterItem(TYPE_TITLE).apply {
        titledItem = ClassesODAdapterItem.TitledItem(title)
    }

    /** Holds the screen's header view; it is moved into the row it is bound to. */
    private class HeaderViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        fun bind(header: View?) {
            // If the header is already in this container there is nothing to do. Otherwise it is
            // first taken from its current parent, because a view can have only one parent.
            if (header == null || header.parent === container) return
            (header.parent as? ViewGroup)?.removeView(header)
            container.removeAllViews()
            container.addView(header)
        }
    }

    companion object {
        /**
         * Each row stores one of these as its itemType, which is also its view type; the order of
         * the rows comes from buildRows, not from these numbers.
         */
        const val TYPE_HEADER = 0
        const val TYPE_BUTTON = 1
        const val TYPE_INSTRUCTORS = 2
        const val TYPE_DESCRIPTION = 3
        const val TYPE_TITLE = 4
        const val TYPE_RECIPE_NAME = 5
        const val TYPE_INGREDIENT = 6
        const val TYPE_SHOW_MORE = 7
        const val TYPE_SEND_INGREDIENTS = 8
        const val TYPE_RELATED = 9
        const val TYPE_SPACER = 10
        const val TYPE_META = 11
        const val TYPE_RECIPE = 12

        /** Ingredient rows shown while the list is collapsed. */
        const val COLLAPSED_INGREDIENTS = 5

        /**
         * Bundle keys shared by saveState and the constructor.
         */
        private const val KEY_EXPANDED = "class_adapter_ingredients_expanded"
        private const val KEY_CHECKED = "class_adapter_checked_ingredients"
    }
}
