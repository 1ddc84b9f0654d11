/*
 * Binds one ingredient row of the recipe preview list by putting the item's ingredient string into
 * the layout's textView as a spannable buffer.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.SingleRecipeViewHolder
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class PreviewIngredientViewHolder(view: View) : SingleRecipeViewHolder(view) {

    private val ingredientText = itemView.findViewById<TextView>(R.id.textView)

    override fun bind(item: SingleRecipeAdapterItem) {
        // A null ingredient gives a null text, which leaves the row's TextView showing empty text.
        val text =  item.ingredient?.let{ SpannableString.valueOf(it) }
        ingredientText.setText(text, TextView.BufferType.SPANNABLE);
    }
}
