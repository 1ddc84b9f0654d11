/*
 * Holds the nutrition name-to-value map given when the view model is created.
 */
package com.fenbevex.android.foodnetwork.activities.nutrition

import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class NutritionViewModel(val nutritionData: Map<String, String>) : BaseViewModel()
