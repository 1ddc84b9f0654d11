/*
 * Holds one live-class question with the user who asked it and an optional Answer. Equality and
 * hashing reach into User and Answer, so comparing two questions also compares their nested users
 * and answers field by field.
 */
package com.veltavo.fnplus.shared.network.model.liveclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Question : Serializable {
    /**
     * id, content and askedAt are lateinit. Until Gson sets them, any read throws, including the
     * reads in equals, hashCode and toString.
     */
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("content")
    lateinit var content: String

    @SerializedName("asked_at")
    lateinit var askedAt: String

    @SerializedName("user")
    var user: User? = null

    @SerializedName("answer")
    var answer: Answer? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Question) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (askedAt != other.askedAt) return false
        if (user != other.user) return false
        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + askedAt.hashCode()
        // A missing user or answer adds 0 before the next multiply by 31.
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (answer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Question(id=$id, content=$content, askedAt=$askedAt, user=$user, answer=$answer)"
    }


}
