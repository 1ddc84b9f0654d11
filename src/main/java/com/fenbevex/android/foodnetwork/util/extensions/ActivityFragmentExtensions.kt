package com.fenbevex.android.foodnetwork.util.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

fun AppCompatActivity.findNavController(viewId: Int): NavController {
    // Throws if no fragment has this id or it is not a NavHostFragment.
    val navHostFragment = supportFragmentManager.findFragmentById(viewId) as NavHostFragment
    return navHostFragment.navController
}

fun Fragment.showQuickToast(@StringRes stringResId: Int) {
    // No toast is shown when the fragment has no context. An IllegalStateException is logged
    // instead of thrown.
    try {
        context?.let { Toast.makeText(it, stringResId, Toast.LENGTH_SHORT).show() }
    } catch (e: IllegalStateException) {
        Timber.e(e, "Unable to show quickToast: ${e.localizedMessage}")
    }
}

/**
 * Hides the soft keyboard from the view that has focus; with no focused view there is nothing to
 * hide.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: return
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Hides the status and navigation bars (immersive): a swipe from the edge shows them for a
 * moment, and they hide again by themselves.
 */
fun Activity.hideSystemBars() {
    WindowCompat.getInsetsController(window, window.decorView)?.apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}
