/*
 * Lists the two preference kinds, diet and allergy.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

enum class Type {
    DIET,
    ALLERGY;
}
