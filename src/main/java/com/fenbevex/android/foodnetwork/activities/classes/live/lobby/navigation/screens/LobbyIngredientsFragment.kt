/*
 * Renders the lobby's ingredients page. Each class item binding clears the container and rebuilds
 * an ingredients divider. Inside it, every ingredient group gets an optional header row followed
 * by one indented row per ingredient.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.navigation.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import kotlinx.android.synthetic.main.fragment_lobby_ingredients.*

class LobbyIngredientsFragment :
    BaseLobbyNavigationFragment(R.layout.fragment_lobby_ingredients) {

    companion object {

        fun newInstance(): Fragment {
            return LobbyIngredientsFragment()
        }
    }

    override fun onCollectionItemBound(classItem: CollectionItem) {
        // Clearing first stops repeated bindings from stacking duplicate dividers and rows.
        ingredientsContainer.removeAllViews()
        addIngredientGroups(classItem, ingredientsContainer)
    }


    private fun addIngredientGroups(classItem: CollectionItem, view: ViewGroup) {
        // The divider is added even when ingredientGroups is null, leaving only its title.
        // Example: a group labelled Sauce with oil and salt, then an unlabelled group with flour,
        // gives the divider, a Sauce header, then rows oil, salt, flour.
        val parentContainer = addDividerView(R.string.ingredients, view)
        // A group with a null label gets no header row. Its items go straight under the divider,
        // in their given order.
        classItem.ingredientGroups?.forEach { ingredient ->
            ingredient.label?.run { addGroupTitle(this, parentContainer) }
            ingredient.ingredients?.forEach { addIngredientItem(it, parentContainer) }
        }
    }

    private fun addGroupTitle(title: String, parentContainer: ViewGroup) {
        val holderView = LayoutInflater.from(context).inflate(R.layout.item_lobby_group_title, parentContainer, false)
        val tvGroupTitle = holderView.findViewById<TextView>(R.id.groupTitle)
        tvGroupTitle.text = title
        parentContainer.addView(holderView)
    }

    private fun addIngredientItem(title: String, parentContainer: ViewGroup) {
        val sidePadding = resources.getDimensionPixelOffset(R.dimen.margin_normal)
        val holderView = LayoutInflater.from(context).inflate(R.layout.item_lobby_subitem, parentContainer, false)
        val tvTitle = holderView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        // Only the left padding is replaced, with margin_normal, which indents items under the
        // group headers. The other three paddings keep the layout's own values.
        holderView.setPadding(sidePadding, holderView.paddingTop, holderView.paddingRight, holderView.paddingBottom)
        parentContainer.addView(holderView)
    }
}
