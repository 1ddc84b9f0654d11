package com.fenbevex.android.foodnetwork.gigya

import com.gigya.android.sdk.session.SessionInfo

/**
 * The account the identity SDK hands back (Gigya.getInstance(UserAccount::class.java)): its ids,
 * profile and session, and the app's own custom data, whose timestamps mark a user who has
 * visited (custom.field) and whose custom field was filled (custom.name).
 */
class UserAccount {
    var uid: String? = null
    var loginProvider: String? = null
    var socialProviders: String? = null
    var sessionInfo: SessionInfo? = null
    var profile: Profile? = null
    var data: Data? = null

    class Profile(
        var age: Int? = null,
        var gender: String? = null,
        var email: String? = null,
        var nickName: String? = null,
        var firstName: String? = null,
        var photoURL: String? = null,
    )

    data class Data(val custom: Custom?) {
        data class Custom(val name: String?, val field: Field?) {
            data class Field(val value: String?)
        }
    }
}
