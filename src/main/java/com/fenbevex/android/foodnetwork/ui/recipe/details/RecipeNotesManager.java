/*
 * Manages editing and storage of a recipe's notes through a content provider. Focus on the notes
 * view starts a support ActionMode, which records the starting text and shows the keyboard. When
 * the mode ends, through Cancel, the fragment or anything else, onDestroyActionMode hides the
 * keyboard, saves only if the text changed, shows a toast and moves focus on. attachToActivity
 * must be called before focus changes, or editing never starts.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.RecipeNotes;
import com.fenbevex.android.foodnetwork.tools.ItkTools;

import java.lang.ref.WeakReference;

public class RecipeNotesManager implements View.OnFocusChangeListener, ActionMode.Callback {

    private static final String TAG = RecipeNotesManager.class.getSimpleName();

    private final Recipe mRecipe;
    private TextView mNotesTextView;
    /**
     * The weak reference keeps the manager from holding the activity alive. It is null until the
     * first attachToActivity call and is replaced on each later attach.
     */
    private WeakReference<ActionBarActivity> mActivityRef;
    private ContentResolver mContentResolver;
    private InputMethodManager mInputMethodManager;
    /**
     * This holds the text at the moment editing began. onDestroyActionMode compares against it to
     * decide whether to save, and Cancel restores it.
     */
    private String mOriginalText;
    /**
     * This is non-null only between onCreateActionMode and onDestroyActionMode; onFocusChange uses
     * it to avoid starting a second mode.
     */
    private ActionMode mActionMode;

    public RecipeNotesManager(Context context, Recipe recipe) {
        mRecipe = recipe;
        mContentResolver = context.getContentResolver();
        mInputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void attachToActivity(ActionBarActivity activity) {
        mActivityRef = new WeakReference<ActionBarActivity>(activity);
    }

    public String getNotes() {

        // First look up the notes by the recipe id.
        String notes = null;
        // Notes are looked up under the recipe id first and then under the Firefly id. The first
        // matching row's text is returned, or null when neither id matches, and the cursor is
        // closed on every path.
        Cursor cursor = mContentResolver.query(RecipeNotes.CONTENT_URI,
                null,
                "recipe_id=?",
                new String[] {mRecipe.getId()},
                null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            // If not found, try the Firefly id
            cursor = mContentResolver.query(RecipeNotes.CONTENT_URI,
                    null,
                    "recipe_id=?",
                    new String[] {mRecipe.getFireFlyId()},
                    null);

            if (cursor.moveToFirst() == false) {
                cursor.close();
                return notes;
            }
        }

        RecipeNotes recipeNote = new RecipeNotes(cursor);
        notes = recipeNote.getText();
        cursor.close();

        return notes;
    }

    public ActionMode getActionMode() {
        return mActionMode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // The view is recorded whether focus was gained or lost, so later callbacks act on the
        // last view whose focus changed.
        mNotesTextView = (TextView) view;

        Log.v(TAG, "onFocusChange: hasFocus=" + hasFocus);

        if (mActivityRef == null) {
            Log.e(TAG, "Manager was not attached to Activity!");
            return;
        }

        if (hasFocus) {

            ActionBarActivity activity = mActivityRef.get();

            if (activity != null) {
                // A mode starts only when none is active, which keeps mOriginalText from being
                // overwritten when focus returns in the middle of an edit.
                if (mActionMode == null) {
                    mOriginalText = mNotesTextView.getText().toString();
                    activity.startSupportActionMode(this);
                }
            } else {
                Log.w(TAG, "Activity has gone away!");
            }
        }
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, Menu menu) {

        Log.v(TAG, "onCreateActionMode");

        mode.getMenuInflater().inflate(R.menu.note_edit_menu, menu);
        mActionMode = mode;

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        Log.v(TAG, "onPrepareActionMode");

        // The focus request and keyboard display are posted so they run after the action mode is
        // set up. Returning false tells ActionMode the menu was not changed.
        mNotesTextView.post(new Runnable() {

            @Override
            public void run() {
                mNotesTextView.requestFocus();
                mInputMethodManager.showSoftInput(mNotesTextView,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        });

        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        Log.v(TAG, "onActionItemClicked");

        boolean handled = false;

        switch (item.getItemId()) {

            case R.id.cancel_note_edit:
                if (mNotesTextView != null) {
                    // Restoring the original text means onDestroyActionMode sees no change, so
                    // Cancel saves nothing.
                    mNotesTextView.setText(mOriginalText);
                }
                mode.finish();
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

        Log.v(TAG, "onDestroyActionMode");

        if (mNotesTextView == null) {
            Log.e(TAG, "We never got reference to Notes TextView!");
            return;
        }

        mInputMethodManager.hideSoftInputFromWindow(mNotesTextView.getWindowToken(), 0);
        final String newText = mNotesTextView.getText().toString();

        // Saving happens only when the text changed; for example, an original of "salt" and a
        // final "salt" give no save and no toast. The save runs even when the activity is gone,
        // and only the toast is skipped.
        if (!newText.equals(mOriginalText)) {

            ActionBarActivity activity = mActivityRef.get();
            boolean saved = saveNotes(newText);

            if (activity != null) {

                if (saved) {
                    ItkTools.showToast(activity, R.string.recipe_saved_note, Toast.LENGTH_SHORT);
                }
                else {
                    ItkTools.showToast(activity, R.string.recipe_error_saving_note, Toast.LENGTH_SHORT);
                }
            } else {
                Log.w(TAG, "Activity has gone away...");
            }
        }

        // Focus moves to the next view so the notes field loses it; a later tap regains focus and
        // starts a new edit.
        final View focusSearch = mNotesTextView.focusSearch(View.FOCUS_FORWARD);

        if (focusSearch != null) {
            Log.d(TAG, "Requesting focus on: " + focusSearch.getId());
            focusSearch.post(new Runnable() {

                @Override
                public void run() {
                    focusSearch.requestFocus();
                }
            });
        } else {
            Log.w(TAG, "No view found to give focus to");
        }

        // The mode is cleared last so the next focus gain starts a fresh mode.
        mActionMode = null;
    }

    private boolean saveNotes(String notes) {

        boolean result = true;

        // Empty text deletes the note rows under both ids, and the result stays true whatever the
        // delete counts are. Non-empty text inserts a row under the recipe id only, and the result
        // is false only when the insert returns a null Uri.
        if (TextUtils.isEmpty(notes)) {
            mContentResolver.delete(RecipeNotes.CONTENT_URI,
                    "recipe_id=?",
                    new String[] {mRecipe.getId()});
            if (!TextUtils.isEmpty(mRecipe.getFireFlyId())) {
                mContentResolver.delete(RecipeNotes.CONTENT_URI,
                        "recipe_id=?",
                        new String[] {mRecipe.getFireFlyId()});
            }

        } else {
            RecipeNotes recipeNote = new RecipeNotes(mRecipe.getId(), notes);
            Uri insertedNotesUri = mContentResolver.insert(RecipeNotes.CONTENT_URI,
                    recipeNote.getContentValues());

            if (insertedNotesUri == null) {
                result = false;
            }
        }

        return result;
    }
}
