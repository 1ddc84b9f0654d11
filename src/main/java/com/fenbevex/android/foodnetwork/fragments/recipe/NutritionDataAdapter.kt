/*
 * Fills a RecyclerView with one row per nutrition key. keys sets the order and count, and values
 * supplies each key's text.
 */
package com.fenbevex.android.foodnetwork.fragments.recipe

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.util.capitalizeWord

class NutritionDataAdapter(
    private val keys: Array<String>,
    private val values: HashMap<String, String>
): RecyclerView.Adapter<NutritionDataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionDataViewHolder {
        return NutritionDataViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(holder: NutritionDataViewHolder, position: Int) {
        keys[position].let {
            // Underscores in the key become spaces for display.
            holder.nameView.setText(it.capitalizeWord().replace("_", " "))
            // A key that has no entry in values yields null here.
            holder.infoView.setText(values[it])
        }
    }
}
