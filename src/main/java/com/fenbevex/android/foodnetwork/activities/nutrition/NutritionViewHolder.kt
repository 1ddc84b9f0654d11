/*
 * Row holder for the nutrition list that inflates one item layout without attaching it, since
 * RecyclerView adds the view itself, and looks up its two text views once.
 */
package com.fenbevex.android.foodnetwork.activities.nutrition

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class NutritionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater
        .from(parent.context)
        .inflate(R.layout.item_nutrition_data, parent, false)) {

    val keyView: AppCompatTextView = itemView.findViewById(R.id.nutritionKey)
    val valueView: AppCompatTextView = itemView.findViewById(R.id.nutritionValue)

}
