/*
 * Mutable holder for a signed-in user's social profile and token; every field is nullable, and
 * being Serializable lets it be put in bundles.
 */
package com.fenbevex.android.foodnetwork.auth

import java.io.Serializable

class UserSocialAccountInfo : Serializable {
    var age: Int? = null
    var gender: String? = null
    var email: String? = null
    var lastName: String? = null
    var providers: String? = null
    var authToken: String? = null
    var photoURL: String? = null
    var firstName: String? = null
    var nickname: String? = null
    var socialProvider: String? = null
}
