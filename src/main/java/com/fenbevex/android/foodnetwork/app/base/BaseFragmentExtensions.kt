/*
 * Casts the host activity without a check, so a null host or a different activity type throws.
 */
package com.fenbevex.android.foodnetwork.app.base

val BaseFragment.baseActivity: BaseActivity
    get() = activity as BaseActivity
