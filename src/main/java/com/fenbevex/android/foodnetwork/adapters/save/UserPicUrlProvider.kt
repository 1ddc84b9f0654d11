/*
 * Supplies the user picture URL to personal recipe cards.
 */
package com.fenbevex.android.foodnetwork.adapters.save

interface UserPicUrlProvider {
    fun getUserPicUrl(): String
}
