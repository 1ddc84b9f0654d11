/*
 * Holds class scenes that Gson maps from JSON using the SerializedName keys. Scene is Serializable
 * and defines value equality over its four fields, so scenes with the same content work as the
 * same set or map key.
 */
package com.veltavo.fnplus.shared.network.model.classes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ClassResponse {

    class Scene : Serializable {

        @SerializedName("description")
        var description: String? = null

        @SerializedName("ingredients")
        var ingredients: ArrayList<String>? = null

        @SerializedName("start_timecode")
        var startTimecode: String? = null

        /**
         * This field is private, so outside code cannot read the title, but equals, hashCode and
         * toString still include it.
         */
        @SerializedName("title")
        private var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Scene) {
                return false
            }

            val scene = other
            if (startTimecode != scene.startTimecode) {
                return false
            }
            if (title != scene.title) {
                return false
            }
            if (description != scene.description) {
                return false
            }
            if (ingredients != scene.ingredients) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Nests 31-multipliers over the four fields in the order equals checks them, with each
            // null counting as 0; for example, a scene with all four fields null hashes to 0.
            return 31 * (31 * (31 * (startTimecode?.hashCode() ?: 0) + (title?.hashCode() ?: 0)) + (description?.hashCode() ?: 0)) + (ingredients?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Scene(startTimecode=$startTimecode, title=$title, description=$description, ingredients=$ingredients)"
        }
    }
}
