package com.fenbevex.android.foodnetwork.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.fenbevex.android.foodnetwork.app.AndroidExtensionsKt;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shows the older screens' snackbars: the message on the given background colour, for the given
 * Snackbar duration (0 is LENGTH_LONG). Each call shows the bar and returns it, so a caller can
 * keep it to dismiss it later.
 */
public class SnackBarUtils {

    private final Context context;

    public SnackBarUtils(Context context) {
        this.context = context;
    }

    public Snackbar makeSnackbar(String message, View view, @ColorRes int backgroundColor, int duration) {
        return AndroidExtensionsKt.showSnackbar(context, message, view, backgroundColor, duration);
    }

    public Snackbar showSnackbar(String message, View view, @ColorRes Integer backgroundColor, int duration) {
        return AndroidExtensionsKt.showSnackbar(context, message, view, backgroundColor, duration);
    }

    public Snackbar showSnackbar(String message, View view, @ColorRes Integer backgroundColor) {
        return showSnackbar(message, view, backgroundColor, Snackbar.LENGTH_LONG);
    }

    public Snackbar makeSnackbarFromResource(@StringRes int messageResId, View view, int duration) {
        return AndroidExtensionsKt.showSnackbar(context, context.getString(messageResId), view, null, duration);
    }
}
