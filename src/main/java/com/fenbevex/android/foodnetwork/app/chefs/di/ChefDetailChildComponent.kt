/*
 * Gives access to the chef recipe list presenter for that screen.
 */
package com.fenbevex.android.foodnetwork.app.chefs.di

import com.fenbevex.android.foodnetwork.app.chefs.ChefDetailChildContract

interface ChefDetailChildComponent {
    fun getPresenter(): ChefDetailChildContract.Presenter
}
