/*
 * Screen for editing one recipe's note, which hands the typed text to NoteViewModel and reacts to
 * the SaveState the view model posts back. Save and discard clicks and the back key all read the
 * EditText and pass its text to the view model, which decides whether to save, delete, close or
 * ask first. The activity acts only when saveState changes: Discard opens a confirm dialog, Error
 * does nothing, and Save, Delete or Close finish the screen with RESULT_OK.
 */
package com.fenbevex.android.foodnetwork.activities.note

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.note.NoteViewModel.SaveState
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

class NoteActivity : ViewModelActivity<NoteViewModel>(NoteViewModel::class, R.layout.activity_my_note) {

    override fun initViews(savedInstanceState: Bundle?) {
        setupClickListeners()
        // The starting note is also the baseline the view model uses when it checks for unsaved
        // changes and when it chooses between adding and updating.
        viewModel.setInitialNote(intent.getStringExtra(EXTRA_NOTE))
    }

    /**
     * A missing extra gives the text "null" here, because toString on a null String? returns that
     * string.
     */
    fun getRecipeId() = intent.getStringExtra(EXTRA_RECIPE_ID).toString()

    fun setupClickListeners() {
        findViewById<TextView>(R.id.saveBtn).setOnClickListener { onSaveClick(it) }
        findViewById<TextView>(R.id.discardBtn).setOnClickListener { onDiscardClick(it) }
    }

    private fun onSaveClick(view: View) {
        val note = findViewById<EditText>(R.id.noteEt).text.toString()
        viewModel.saveNote(getRecipeId(), note)
    }

    private fun onDiscardClick(view: View) {
        val note = findViewById<EditText>(R.id.noteEt).text.toString()
        // The screen does not finish here; the resulting Discard or Close state decides what
        // happens.
        viewModel.checkUnsavedChanges(note)

    }

    /**
     * Close adds no KEY_RESULT extra, Save puts 1 and Delete puts 2, and all three return
     * RESULT_OK.
     */
    fun finishWithResult(saveState: SaveState) {
        val intent = Intent()
        when (saveState) {
            SaveState.Save -> intent.putExtra("KEY_RESULT", 1)
            SaveState.Delete -> intent.putExtra("KEY_RESULT", 2)
            else -> {}
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showDiscardDialog() {
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .title(R.string.my_note_discard_dialog_title)
            .positiveText(R.string.discard)
            .negativeText(android.R.string.cancel)
            .onPositive { dialog, which ->
                onDiscardConfirmed(dialog, which)
            }
            .positiveColor(ContextCompat.getColor(this, R.color.black))
            .negativeColor(ContextCompat.getColor(this, R.color.black))
            .cancelable(true)
            .show()

    }

    private fun onDiscardConfirmed(dialog: MaterialDialog, which: DialogAction) {
        // Finishing here sets no result, so the caller gets the default canceled result.
        finish()
    }

    override fun observeViewModel(viewModel: NoteViewModel) {
        viewModel.noteContent.observe(this, { onNoteLoaded(it) })
        viewModel.saveState.observe(this, { onSaveStateChanged(it) })
    }

    private fun onNoteLoaded(input: String?) {
        // A blank note is skipped, so the field keeps whatever text it already has.
        if (!input.isNullOrBlank())
            findViewById<EditText>(R.id.noteEt).setText(input)
    }

    private fun onSaveStateChanged(saveState: SaveState) {
        when (saveState) {
            SaveState.Discard -> showDiscardDialog()
            SaveState.Error -> {
                // no action on error
            }
            else -> finishWithResult(saveState)
        }
    }


    /**
     * Back goes through the same change check as discard instead of closing at once.
     */
    override fun onBackPressed() {
        val note = findViewById<EditText>(R.id.noteEt).text.toString()
        viewModel.checkUnsavedChanges(note)
    }

    companion object {
        private const val EXTRA_RECIPE_ID = "extra_recipe_id"
        private const val EXTRA_NOTE = "extra_note"

        fun createIntent(context: Context, recipeId: String, note: String?): Intent {
            val intent = Intent(context, NoteActivity::class.java)
            intent.putExtra(EXTRA_RECIPE_ID, recipeId)
            intent.putExtra(EXTRA_NOTE, note)
            return intent
        }
    }

}
