/*
 * Translates text using a map from the subclass, and returns the input unchanged when it has no
 * entry.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

abstract class LocalizedTextMapper {

    fun translate(text: String): String = getTranslations()[text] ?: text

    abstract fun getTranslations(): Map<String, String>
}
