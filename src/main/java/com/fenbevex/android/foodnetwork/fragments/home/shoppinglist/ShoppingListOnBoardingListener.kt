/*
 * Declares callbacks for confirming or cancelling shopping list onboarding.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

interface ShoppingListOnBoardingListener {
    fun onConfirm()
    fun onCancel()
}
