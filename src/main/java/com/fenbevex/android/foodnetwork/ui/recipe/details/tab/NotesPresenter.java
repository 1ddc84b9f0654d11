/*
 * Wraps the notes TextView inside the given content view: populate sets its text, and a
 * caller-supplied focus-change listener is attached to the same field.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

public class NotesPresenter extends BaseTabPresenter {

    private TextView mNotesTextView;

    public NotesPresenter(Context context, View contentView, TabTitleCallbacks tabTitleCallbacks) {
        super(context, contentView, tabTitleCallbacks);
        mNotesTextView = (TextView) contentView.findViewById(R.id.txt_notes);
    }

    public void setNotesFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mNotesTextView.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void populate(String notes) {
        mNotesTextView.setText(notes);
    }

}
