package com.fenbevex.android.foodnetwork.adapters.save.listener

/**
 * The shown holders pass adapterPosition here when the add-to-meal-plan button is clicked.
 */
interface PositionClickListener {
    //Used for click listeners that only require click data such as the position
    fun onPositionClick(position: Int)
}
