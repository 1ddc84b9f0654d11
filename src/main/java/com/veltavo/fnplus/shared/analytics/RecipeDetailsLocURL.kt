package com.veltavo.fnplus.shared.analytics

enum class RecipeDetailsLocURL(val value: String) {
    NotesModule("notes module"),
    DirectionsModule("directions module"),
    NativeShareCard("native share card"),
    /**
     * Reports "nutritional info modal"; the value, not the constant name, reaches the data.
     */
    NutritionalInfoModel("nutritional info modal");

    companion object {
        fun allConstants(): Array<RecipeDetailsLocURL> {
            return arrayOf(
                NotesModule,
                DirectionsModule,
                NativeShareCard,
                NutritionalInfoModel
            )
        }
    }
}
