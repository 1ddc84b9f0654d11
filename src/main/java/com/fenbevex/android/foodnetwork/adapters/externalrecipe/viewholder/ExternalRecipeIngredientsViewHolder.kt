/*
 * Builds the ingredient checklist row: three action buttons and a LinearLayout of checkboxes,
 * headed by a select-all row and followed by one row per ingredient. bind reuses checkboxes
 * already in the layout, appends new ones when the list grew and removes surplus ones when it
 * shrank. Checked states are read from the item on each bind, and every button or checkbox tap is
 * forwarded to the RecipeActionListener given to the constructor.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.TextViewCompat
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.toCollectionItem
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener

class ExternalRecipeIngredientsViewHolder(view: View, val onIngredientsSelectListener: RecipeActionListener) :
    ExternalRecipeBaseViewHolder(view) {

    private val addToListButton: Button = view.findViewById(R.id.btnAddToList)
    private val shareListButton: Button = view.findViewById(R.id.btnShareList)
    private val substitutionsButton: Button = view.findViewById(R.id.btnSubstitutions)

    private val ingredientsLayout: LinearLayout = view.findViewById(R.id.ingredients)
    /**
     * Taken once from itemView and used for resources and for creating checkboxes.
     */
    private val context = itemView.context

    override fun bind(item: ExternalRecipeItem) {
        if (item is ExternalRecipeItem.IngredientsItem) {
            // Listeners are reset on every bind so the substitutions button captures the current
            // item's recipe.
            addToListButton.setOnThrottledClickListener {
                onIngredientsSelectListener.onHeaderClicked()
            }
            shareListButton.setOnThrottledClickListener {
                onIngredientsSelectListener.onDismissed()
            }
            substitutionsButton.setOnThrottledClickListener {
                onIngredientsSelectListener.onRecipeSelected(item.recipe.toCollectionItem())
            }

            // Lazy so that the layout params and margin lookup happen only if a new checkbox must
            // be added during this bind.
            val params by lazy {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    val tmp =
                        context.resources.getDimensionPixelSize(R.dimen.universal_saves_details_ingredients_row_side_margin)
                    marginEnd = tmp
                    marginStart = tmp
                }
            }

            // The range 0..size is inclusive, giving size + 1 rows. Index 0 is select-all and
            // index i shows ingredients[i - 1]. An existing child at an index is reused, otherwise
            // a new checkbox is appended, and children that are not AppCompatCheckBox are skipped.
            item.ingredients.size.let { maxIndex ->
                (0..maxIndex).forEach { index ->
                    val child = ingredientsLayout.getChildAt(index)
                        ?: createIngredientCheckBox()
                            .also { ingredientsLayout.addView(it, params) }
                    (child as? AppCompatCheckBox)?.let { checkbox ->
                        if (index == 0) {
                            //Setup selectAll item
                            checkbox.text = checkbox.context.getString(R.string.select_all_label)
                            //Show as checked if no ingredient is unselected
                            checkbox.isChecked =
                                item.ingredients.find { it.isSelected.not() } == null
                            checkbox.setBackgroundResource(R.drawable.bg_ingredient_select_all)
                            // A CompoundButton toggles before its click listener runs, so
                            // isChecked already holds the new state when it is reported.
                            checkbox.setOnClickListener {
                                onIngredientsSelectListener.onIngredientToggled(0, checkbox.isChecked)
                            }
                        } else {
                            //Setup other ingredients
                            item.ingredients[index - 1].let { ingredient ->
                                checkbox.text = ingredient.ingredientName
                                checkbox.isChecked = ingredient.isSelected
                                checkbox.setBackgroundResource(R.drawable.bg_ingredient)
                                // Reports the zero-based ingredient index, so the first ingredient
                                // sends 0 through a callback separate from select-all's.
                                checkbox.setOnClickListener {
                                    onIngredientsSelectListener.onSectionExpanded(index - 1, checkbox.isChecked)
                                }
                            }
                        }
                        item.isSelected = checkbox.isChecked
                    }
                }
            }
            // childCount here is the last child index. With 6 children left from before and 3
            // ingredients now, childCount is 5 and start is 4, so views 4 and 5 are removed.
            // Nothing is removed when no children lie past index size.
            val childCount = ingredientsLayout.childCount - 1
            //Remove leftover ingredient views
            (item.ingredients.size + 1)
                .takeIf { it <= childCount }
                ?.let { start ->
                    ingredientsLayout.removeViews(start, (childCount - start) + 1)
                }
        }
    }

    /**
     * New rows share one style: large serif text appearance, margin_normal padding on all sides,
     * selectable text and a custom check drawable.
     */
    private fun createIngredientCheckBox(): AppCompatCheckBox {
        return AppCompatCheckBox(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextAppearanceDark_Large_SerifLight)
            context.resources.getDimensionPixelSize(R.dimen.margin_normal)
                .let { setPadding(it, it, it, it) }
            setTextIsSelectable(true)
            setButtonDrawable(R.drawable.ingredients_selector_red)
        }
    }
}
