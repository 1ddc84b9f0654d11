/*
 * Declares a recipe view model that adds nothing to BaseViewModel.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class DefaultRecipeViewModel : BaseViewModel()
