package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represent a Step DTO from JSON.
 *
 * @property title The title of the step DTO object.
 * @property instructions The cooking instructions for doing this step.
 * @property chefTips The tips for doing this step.
 * @property images The object holding the images for the step.
 * @property video The video object for this step.
 */
class StepItem : Serializable {
    /**
     * title, instructions and chefTips are lateinit, so equals, hashCode and toString throw until
     * all three are set; images and video may stay null.
     */
    @SerializedName("title")
    lateinit var title: String
    @SerializedName("instructions")
    lateinit var instructions: String
    /**
     * The JSON key is singular chef_tip while the property is chefTips; SerializedName keeps the
     * mapping if the property is renamed.
     */
    @SerializedName("chef_tip")
    lateinit var chefTips: String
    @SerializedName("images")
    var images: Images? = null
    /**
     * video is a whole CollectionItem, so its equals and hashCode feed into this object's.
     */
    @SerializedName("video")
    var video: CollectionItem? = null

    /**
     * Override the equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implied a data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StepItem) return false
        if (title != other.title) return false
        if (instructions != other.instructions) return false
        if (chefTips != other.chefTips) return false
        if (images != other.images) return false
        if (video != other.video) return false

        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for the object.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + chefTips.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "StepItem(title=$title, instructions=$instructions, chefTips=$chefTips, images=$images, video=$video)"
    }
}
