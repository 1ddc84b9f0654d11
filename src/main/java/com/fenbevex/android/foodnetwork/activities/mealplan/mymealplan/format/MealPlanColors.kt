/*
 * Resolves the color_gray_bg and gray_darker_bg resources, in that order, into color ints for the
 * given context.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.format

import android.content.Context
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R

object MealPlanColors {
fun getBackgroundColors(context: Context) = listOf(
    ContextCompat.getColor(context, R.color.color_gray_bg),
    ContextCompat.getColor(context, R.color.gray_darker_bg)
)
}
