package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of the edit screen once a board rename is done.
 */
final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /**
     * With no focused view there is no keyboard to hide, and nothing happens.
     */
    static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
