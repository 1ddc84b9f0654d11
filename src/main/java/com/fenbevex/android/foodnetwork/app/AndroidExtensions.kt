/*
 * Small helpers on Android framework types for status bar tinting, hiding the soft keyboard,
 * tablet and network checks, snackbars, dp conversion and a fragment toast. The network helpers
 * build on each other: isConnected only compares the result of getConnectivityStatus with
 * NOT_CONNECTED.
 */
package com.fenbevex.android.foodnetwork.app

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.ConnectivityStatus.MOBILE
import com.fenbevex.android.foodnetwork.app.ConnectivityStatus.NOT_CONNECTED
import com.fenbevex.android.foodnetwork.app.ConnectivityStatus.WIFI
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.fenbevex.android.foodnetwork.util.showToastFromResource

fun <T : AppCompatActivity> T.applyStatusBarColor(@ColorRes id: Int) {
    // Below Lollipop nothing changes. The status bar color only takes effect once the window draws
    // system bar backgrounds and the translucent flag is cleared, so both flag calls come before
    // the color is set.
    if (SDK_INT >= LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, id)
    }
}

/**
 * Returns null when no view has focus, because the keyboard is hidden through the focused view's
 * window token.
 */
fun AppCompatActivity.hideKeyboard() = currentFocus?.let { view ->
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isTablet() = resources.getBoolean(R.bool.isTablet)

fun Context.isConnected(): Boolean {
    return getConnectivityStatus() != NOT_CONNECTED
}

fun Context.getConnectivityStatus(): ConnectivityStatus {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

    // A missing active network gives a null type and so NOT_CONNECTED, and any type other than
    // wifi or mobile, such as ethernet, also maps to NOT_CONNECTED.
    return when(activeNetwork?.type) {
        ConnectivityManager.TYPE_WIFI -> WIFI
        ConnectivityManager.TYPE_MOBILE -> MOBILE
        else -> NOT_CONNECTED
    }
}

fun Context.showSnackbar(message: String, mainView: View, @ColorRes backgroundColor: Int? = null, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
    return showSnackbarWithAction(message, mainView, backgroundColor, duration, null, null)
}

fun Context.showSnackbarWithAction(
        message : String,
        mainView : View,
        @ColorRes backgroundColor: Int?,
        duration: Int,actionMessage: String?,
        action: View.OnClickListener?
) : Snackbar {
    val snackbar = Snackbar.make(mainView, message, duration)
    // The color resource is applied only when one is given, and the action only when both its
    // label and listener are present; the snackbar is shown here and returned so callers can
    // dismiss it.
    if (backgroundColor.isNotNull()) {
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, backgroundColor!!))
    }
    if (actionMessage.isNotNull() && action.isNotNull()) {
        snackbar.setAction(actionMessage, action)
    }
    snackbar.show()
    return snackbar
}

fun Context.isAtLeastJellyBeanMr1(): Boolean {
    return if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) true else false
}

fun dpToPx(dp: Int): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Uses the system display density, and adding 0.5 before truncating rounds to the nearest
    // pixel: 10 dp at density 2.625 gives 26.75, so 26.
    return (dp * displayMetrics.density + 0.5f).toInt()
}

/**
 * Does nothing and yields null while the fragment has no context.
 */
fun Fragment.showToast(@StringRes id: Int) = context?.showToastFromResource(id)
