package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Represents a response from a state API endpoint.
 *
 * @property type The return type of the call.
 * @property assets The list of assets.
 */
class StateResponse(
        @SerializedName("type")
        val type: String,
        @SerializedName("assets")
        val assets: List<Asset>) {

    /**
     * Represents an asset and the progress, saved state, and meal plan information
     * for that asset.
     *
     * @property id The id for the asset.
     * @property type The type of asset. For example, recipe, episodeCollection etc.
     * @property saves Holds information about the saved states of the asset.
     * @property progress Holds information about the user's progress of the asset.
     * @property inMyMealPlan Field used to determine if the associated recipe asset is in the users meal plan or not.
     */
    class Asset {

        /**
         * id and type are lateinit and must be set before equals, hashCode or toString; saves,
         * progress and inMyMealPlan may stay null.
         */
        @SerializedName("id")
        lateinit var id: String
        @SerializedName("type")
        lateinit var type: String
        @SerializedName("saves")
        var saves: Saves? = null
        /**
         * Inside Asset, Progress and Saves name the nested classes below, not the package-level
         * Progress that ProgressCollection lists.
         */
        @SerializedName("progress")
        var progress: Progress? = null
        /**
         * Three states: true, false, or null when the response did not say; equals treats null and
         * false as different.
         */
        @SerializedName("in_my_meal_plan")
        var inMyMealPlan: Boolean? = null

        /**
         * Override equals method.
         *
         * @param other The object to compare this object to.
         * @return If the object passed in implies a data equivalence.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Asset) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (saves != other.saves) return false
            if (progress != other.progress) return false
            if (inMyMealPlan != other.inMyMealPlan) return false
            return true
        }

        /**
         * Override hashCode method.
         *
         * @return The calculated hash code for this object.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (saves?.hashCode() ?: 0)
            result = 31 * result + (progress?.hashCode() ?: 0)
            // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so all
            // three states hash apart.
            result = 31 * result + (inMyMealPlan?.hashCode() ?: 0)
            return result
        }

        /**
         * Override toString method.
         *
         * @return The string representation of this object.
         */
        override fun toString(): String {
            return "Asset(id=$id, type=$type, saves=$saves, progress=$progress, in_my_meal_plan=$inMyMealPlan)"
        }

        /**
         * Represents the progress of the given asset.
         *
         * @property percentComplete The percent progress of the asset.
         * @property timecode The time code the asset is viewed up to.
         */
        class Progress {

            @SerializedName("percent_complete")
            var percentComplete: Int? = null
            @SerializedName("timecode")
            var timecode: String? = null

            /**
             * Override equals method.
             *
             * @param other The object to compare this object to.
             * @return If the object passed in implies an equivalent data representation.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Progress) return false

                if (percentComplete != other.percentComplete) return false
                if (timecode != other.timecode) return false

                return true
            }

            /**
             * Override hashCode method.
             *
             * @return The calculated hash code for this object.
             */
            override fun hashCode(): Int {
                // A null percentComplete hashes like 0, which only adds collisions; equals still
                // tells null from 0. For example, 50 with a null timecode gives 50 * 31 = 1550.
                var result = percentComplete ?: 0
                result = 31 * result + (timecode?.hashCode() ?: 0)
                return result
            }

            /**
             * Override toString method.
             *
             * @return The string representation for this object.
             */
            override fun toString(): String {
                return "Progress(percent_complete=$percentComplete, timecode=$timecode)"
            }
        }

        /**
         * Represents where certain we are or not in a state in regards to saves. If saves is null then we currently
         * don't know whether we have saved the asset or not.
         *
         * @property exists Field used to address if the assets exists in the users saved content or not.
         */
        class Saves {

            /**
             * Null means the saved state is unknown, not that the asset is unsaved.
             */
            @SerializedName("exists")
            var exists: Boolean? = null

            /**
             * Override equals method.
             *
             * @param other The object to compare this object to.
             * @return If the object passed in implies a data equivalence.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Saves) return false
                if (exists != other.exists) return false
                return true
            }

            /**
             * Override hashCode method.
             *
             * @return The calculated hash code for this object.
             */
            override fun hashCode(): Int {
                return exists?.hashCode() ?: 0
            }

            /**
             * Override toString method.
             *
             * @return The string representation of this object.
             */
            override fun toString(): String {
                return "Saves(exists=$exists)"
            }
        }
    }

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implies data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateResponse) return false
        if (type != other.type) return false
        // assets compares element-wise in order, each Asset by its own equals.
        if (assets != other.assets) return false
        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + assets.hashCode()
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation for this object.
     */
    override fun toString(): String {
        return "StateResponse(type=$type, assets=$assets)"
    }
}
