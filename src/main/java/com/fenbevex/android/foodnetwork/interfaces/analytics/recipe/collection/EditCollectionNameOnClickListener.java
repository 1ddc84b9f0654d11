/*
 * Records an "Edit Collection Name" analytics action from a text-input dialog. onInput stores the
 * typed name and the subclass's verdict on whether it changed, then triggers the inherited click.
 * getActionData reads those two fields to build the payload, and subclasses supply the boolean
 * onInput(CharSequence).
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection;

import android.support.annotation.NonNull;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class EditCollectionNameOnClickListener extends BaseAnalyticsOnClickListener implements MaterialDialog.InputCallback {

    private static final String TAG = EditCollectionNameOnClickListener.class.getSimpleName();

    /**
     * Holds the last non-null name entered; it stays null until the first non-null input, and a
     * null input leaves the old value in place.
     */
    private String mCollectionName;
    private boolean mHasNameChanged;

    @NonNull
    @Override
    public ActionData getActionData() {
        ActionData.Builder builder = new ActionData.Builder("Edit Collection Name")
                .setScreen("Featured Recipe List")
                .set("collectionName", mCollectionName);
        Log.e(TAG, "Analytics Has Name changed - " + mHasNameChanged);
        // The updateCollectionName key, set to 1, is added only when the subclass's onInput
        // returned true; otherwise the payload carries just the screen and name.
        if (mHasNameChanged) {
            builder.set("updateCollectionName", 1);
        }
        return builder.build();
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        setCollectionName(input);
        // Both fields are updated before the click is triggered, so getActionData from then on
        // reflects this input.
        mHasNameChanged = onInput(input);
        onClick(null);
    }

    private void setCollectionName(CharSequence input) {
        if (input != null) {
            mCollectionName = input.toString();
        }
    }

    @Override
    public void onClick() {}

    public abstract boolean onInput(CharSequence edittext);
}
