/*
 * Shows each entry of a name-to-value map as one row, in the order of the map's key set.
 */
package com.fenbevex.android.foodnetwork.activities.nutrition

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.util.extensions.capitalize

class NutritionAdapter(private val nutritionData: Map<String, String>) : RecyclerView.Adapter<NutritionViewHolder>() {

    val keys = nutritionData.keys.toList()

    override fun onBindViewHolder(holder: NutritionViewHolder, position: Int) {
        val key = keys[position]
        // Underscores become spaces, so "x_y" shows as "x y" after capitalize runs.
        holder.keyView.text = key.capitalize().replace("_", " ")
        holder.valueView.text = nutritionData[key]
    }

    override fun getItemCount(): Int = nutritionData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionViewHolder {
        return NutritionViewHolder(parent)
    }
}
