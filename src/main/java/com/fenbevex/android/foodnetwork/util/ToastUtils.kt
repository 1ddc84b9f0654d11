/*
 * Creates short or long toasts from string resources or plain strings, through a class that holds
 * a Context and through Context extension functions. The showToast variants display the toast
 * before returning it. createToast and makeText only build it and leave show to the caller.
 */
package com.fenbevex.android.foodnetwork.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

class ToastUtils(private val mContext: Context) {

    fun showToast(id: Int): Toast {
        return showToast(mContext.getString(id), false)
    }

    /** A short toast of the string, not yet shown: the caller shows it. */
    @SuppressLint("ShowToast")
    fun createToast(id: Int): Toast = Toast.makeText(mContext, id, Toast.LENGTH_SHORT)

    /**
     * Same as createToast.
     */
    fun makeText(id: Int): Toast = createToast(id)

    @SuppressLint("ShowToast")
    fun showToast(message: String, isLong: Boolean): Toast {
        val toast = if (isLong) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG)
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
        }

        toast.show()
        return toast
    }
}

fun Context.showToastFromResource(id: Int) =
    showToast(getString(id), false)

/**
 * true selects LENGTH_LONG; the toast is shown inside apply and then returned.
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
