/*
 * Lets the user edit one note and then either save it or discard it. unregisterNetworkReceiver
 * prepares the shared layout and fills the field from noteText. The save menu item copies the
 * field into noteText and asks MyNotePresenter to write the file, which answers through
 * onSaveResult. The home button instead opens a confirmation dialog whose OK asks the presenter to
 * delete the file, which answers through onSaveComplete. Both answers finish the screen, and only
 * the save path sets a result carrying the note text.
 */
package com.fenbevex.android.foodnetwork.activities.note;

import com.fenbevex.android.foodnetwork.app.App;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.AddNoteOnClickListener;
import com.fenbevex.android.foodnetwork.models.dto.collection.note.MyNotePresentation;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * An Activity for users to write a note about a recipe.
 */
@RequiresPresenter(MyNotePresenter.class)
public class MyNoteActivity extends BaseAnalyticsActivity<MyNotePresenter, MyNotePresentation> {
    /**
     * Note id handed to the presenter in onCreate; the presenter names the note file by it.
     */
    String noteId;
    /**
     * Text shown in the field on entry, replaced by the field's content when saving, and returned
     * as the "note" extra.
     */
    String noteText;

    EditText noteEditText;

    // The dialog to be displayed
    private MaterialDialog dialog;

    /**
     * Builds the launch intent through the MyNoteActivity_ intent builder, passing the note id and
     * the current note text.
     */
    public static Intent createIntent(Context context, String noteId, String noteText) {

        return MyNoteActivity_.intent(context)
                .noteId(noteId)
                .noteText(noteText)
                .get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the id before any save or delete can run, since both name the file by the
        // presenter's mNoteId.
        getPresenter().setNoteId(this.noteId);
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.title_note_add);
    }

    /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
    @Override
    public void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * Prepares the screen: colours the status bar, swaps the shared layout's controls, then fills
     * the field. noteEditText must be non-null here, or the first setVisibility call throws a
     * NullPointerException.
     */
    public void unregisterNetworkReceiver() {
        subscribeNetworkTimer();
        // The layout is NoteActivity's too: this screen shows its own field and saves from its menu.
        this.noteEditText.setVisibility(View.VISIBLE);
        findViewById(R.id.noteEt).setVisibility(View.GONE);
        findViewById(R.id.saveBtn).setVisibility(View.GONE);
        findViewById(R.id.discardBtn).setVisibility(View.GONE);
        populateNote();
    }

    private void populateNote() {
        // isNotEmpty is false for both null and "", so either case clears the field and focuses it
        // for typing; a text of only spaces counts as present and is shown as it is.
        if (StringUtils.isNotEmpty(this.noteText)) {
            this.noteEditText.setText(this.noteText);
        } else {
            this.noteEditText.setText(null);
            this.noteEditText.requestFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_note, menu);
        // The save item can only be found once the menu is inflated, so wiring follows inflation;
        // returning true lets the menu be shown.
        setupSaveMenuItem(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismiss the dialog if the Activity is destroyed while it is showing
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        // Home shows the discard dialog instead of leaving directly; the listener reports the note
        // as not saved, together with the field's current length.
        super.setHomeNavigation(R.drawable.btn_modal_nav_selector, new AddNoteOnClickListener() {
            @Override
            public boolean consumeMenuClick() {
                return true;
            }

            @Override
            public void onClick() {
                dismissSnackbar();
            }

            @Override
            public boolean isNoteSaved() {
                return false;
            }

            @Override
            public int getNoteLength() {
                // Read when the listener asks, so it reflects the text at that moment rather than
                // at setup.
                return noteEditText.getText().length();
            }
        });
    }

    @Override
    public void handleHomeButton() {
        // Do nothing here. The home button click is handled by the listener set in setupToolbar()
    }

    @Override
    public String getScreenName() {
        return "Recipe Detail";
    }

    public void setupSaveMenuItem(Menu menu) {
        // The listener from unsubscribeNetwork saves the note when the item is tapped.
        menu.findItem(R.id.menu_save_note).setOnMenuItemClickListener(unsubscribeNetwork());
    }

    /**
     * Returns the save item's listener, which reports the note as saved with the field's length
     * and calls initPresenter to write it.
     */
    private MenuItem.OnMenuItemClickListener unsubscribeNetwork() {
        return new AddNoteOnClickListener() {
            @Override
            public boolean consumeMenuClick() {
                return true;
            }

            @Override
            public void onClick() {
                initPresenter();
            }

            @Override
            public boolean isNoteSaved() {
                return true;
            }

            @Override
            public int getNoteLength() {
                return noteEditText.getText().toString().length();
            }
        };
    }

    /**
     * Only sets the status bar colour for this screen.
     */
    private void subscribeNetworkTimer() {
        setStatusBarColor(R.color.colorOverlapScrollViewBackground);
    }

    protected void initPresenter() {
        // Copied before the write so that buildResultIntent later returns exactly the text that
        // was sent to the presenter.
        this.noteText = this.noteEditText.getText().toString();
        getPresenter().checkNoteFile(noteText);
    }

    private void dismissSnackbar() {
        // do nothing if we are currently displaying
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // Kept so the lambdas, whose first parameter shadows the dialog field, can call this
        // activity's handlers.
        final MyNoteActivity activity = this;

        this.dialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.dialog_skip_note_title)
                .content(R.string.dialog_skip_note_message)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> activity.onDialogConfirmed(dialog, which))
                .onNegative((dialog, which) -> activity.onDialogCancelled(dialog, which))
                .positiveColor(ContextCompat.getColor(this, R.color.colorSecondary))
                .negativeColor(ContextCompat.getColor(this, R.color.colorSecondary))
                .cancelable(true)
                .show();
    }

    private void onDialogConfirmed(MaterialDialog dialog, DialogAction which) {
        // OK deletes the note file through the presenter; the answer arrives in onSaveComplete,
        // which finishes the screen.
        getPresenter().loadContentObservable();
    }

    private void onDialogCancelled(MaterialDialog dialog, DialogAction which) {
        // Clearing the reference lets the guard in dismissSnackbar open a fresh dialog next time.
        this.dialog = null;
    }

    public void onSaveResult(Boolean saved) {

        // The result is RESULT_OK with the note text whether or not the write succeeded; a failure
        // only adds a toast.
        setResult(RESULT_OK, buildResultIntent());

        showSaveError(saved);

        finish();
    }

    private Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("note", noteText);
        return intent;
    }

    /**
     * Answer to the delete: this sets no result, so the caller gets the default RESULT_CANCELED
     * unless a result was set earlier, and then the screen finishes.
     */
    public void onSaveComplete(Boolean saved) {
        showSaveError(saved);

        finish();
    }

    private void showSaveError(Boolean saved) {
        // saved must be non-null, since unboxing null throws a NullPointerException; only false
        // shows the toast.
        if (!saved) toastUtils.showToast(R.string.note_save_error);
    }
}
