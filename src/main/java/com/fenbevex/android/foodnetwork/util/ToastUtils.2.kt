package com.fenbevex.android.foodnetwork.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/**
 * Always shows a short toast.
 */
fun Context.showToastFromResource(id: Int) =
    showToast(getString(id), false)

/**
 * Returns the Toast after showing it, so a caller can cancel it.
 */
@SuppressLint("ShowToast")
fun Context.showToast(message: String, length: Boolean) =
    (if (length) Toast.makeText(
        this,
        message,
        Toast.LENGTH_LONG
    ) else Toast.makeText(this, message, Toast.LENGTH_SHORT))
        .apply {
            show()
        }
