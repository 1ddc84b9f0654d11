/*
 * Holds a live-class participant's id, name and optional avatar, and compares users by all three
 * fields.
 */
package com.veltavo.fnplus.shared.network.model.liveclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class User : Serializable {
    /**
     * id and name are lateinit, so reading them before Gson fills them throws.
     */
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("name")
    lateinit var name: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // With an id hash of 2, no avatar and a name hash of 3, the result is (31*2 + 0)*31 + 3 =
        // 1925.
        var result = id.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(id=$id, avatar=$avatar, name=$name)"
    }


}
