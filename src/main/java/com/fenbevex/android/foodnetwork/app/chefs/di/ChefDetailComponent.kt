/*
 * Gives access to the chef detail presenter for that screen.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di

import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailContract

interface ChefDetailComponent {
    fun getPresenter(): ChefDetailContract.Presenter
}
