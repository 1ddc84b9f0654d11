package com.fenbevex.android.foodnetwork.fragments.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

/**
 *  Handles displaying nutritional information data within a recycler view
 */
class NutritionDataViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_nutrition_data, parent, false)
) {

    /**
     *  Views that are inflated by this recycler view item
     */
    val nameView: AppCompatTextView = itemView.findViewById(R.id.itemNutritionDataName)
    /**
     * Both ids must exist in item_nutrition_data, since a missing view fails construction of these
     * non-null properties.
     */
    val infoView: AppCompatTextView = itemView.findViewById(R.id.itemNutritionDataInfo)
}
