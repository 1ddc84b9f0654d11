@file:JvmName("NutritionDataFragmentKt")

package com.fenbevex.android.foodnetwork.fragments.recipe

import androidx.fragment.app.Fragment
import java.util.HashMap

/**
 *  Fetch the nutrition data out of the bundle that this fragment was passed during instantiation
 */
fun Fragment.getNutritionData() = arguments?.getSerializable("KEY_NUTRITION_DATA") as? HashMap<String, String>
