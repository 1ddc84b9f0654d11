package com.fenbevex.android.foodnetwork.ads

interface IAdsManager {

    /**
     * List of available promo landing pages in the app.
     */
    enum class PromoLandingPage {
        /**
         * ordinal() follows declaration order, so reordering entries changes every value's
         * ordinal.
         */
        Explore,
        Classes,
        Shows,
        Recipes
    }
}
