/*
 * Holds one answer to a live-class question: its text, an optional answer time and the answering
 * User. Equality and hashing cover all three fields, so two answers match only when their users
 * are also equal by User.equals.
 */
package com.veltavo.fnplus.shared.network.model.liveclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Answer : Serializable {
    /**
     * content and user are lateinit, so reading either throws if Gson set no value for it.
     */
    @SerializedName("content")
    lateinit var content: String

    @SerializedName("answered_at")
    var answeredAt: String? = null

    @SerializedName("user")
    lateinit var user: User

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Answer) return false

        if (content != other.content) return false
        if (answeredAt != other.answeredAt) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + (answeredAt?.hashCode() ?: 0)
        result = 31 * result + user.hashCode()
        return result
    }

    override fun toString(): String {
        return "Answer(content=$content, answeredAt=$answeredAt, user=$user)"
    }


}
