/*
 * Adds login-screen callbacks to ContentView for field tags, the email hint, errors and a
 * completed login, and LoginFragment implements them.
 */
package com.fenbevex.android.foodnetwork.authorization

import com.fenbevex.android.foodnetwork.interfaces.ContentView
import com.fenbevex.android.foodnetwork.models.dto.ContentItem

interface LoginView : ContentView<ContentItem> {
    fun showEmailTag(show: Boolean)
    fun showError(message: String)
    fun showEmailHint(show: Boolean)
    fun showPasswordTag(show: Boolean)
    fun initPresenter()
}
