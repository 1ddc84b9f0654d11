/*
 * Holds the note editor's state, runs saves and deletes, and reports the outcome as SaveState
 * values for the activity. The starting note from setInitialNote stays in noteContent, where it is
 * the baseline for unsaved-change checks and, for logged-in users, decides between adding and
 * updating. Saving trims the text, and empty text turns into a delete. Work goes to
 * NotesRepository when the session is logged in and to the local Room note DAO otherwise. Each
 * subscription is added to compositeDisposable.
 */
package com.fenbevex.android.foodnetwork.activities.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.repositories.notes.NotesRepository
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainCompletable
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeNote
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class NoteViewModel (
    private val notesRepository: NotesRepository,
    private val database: ITKRoomDatabase,
    private val sessionUtils: SessionUtils
) : BaseViewModel() {

    private val saveStateLiveData = MutableLiveData<SaveState>()

    private val noteContentLiveData = MutableLiveData<String>()
    val noteContent: LiveData<String> = noteContentLiveData
    val saveState: LiveData<SaveState>
        get() = saveStateLiveData

    fun onSaveSuccess() {
        saveStateLiveData.postValue(SaveState.Save)
    }

    fun onSaveError(error: Throwable) {
        // No state is posted when a save fails, so the screen stays open.
        handleErrorDefault(error)
    }

    fun onDeleteSuccess() {
        saveStateLiveData.postValue(SaveState.Delete)
    }

    fun onDeleteError(error: Throwable) {
        Timber.e(error)
        saveStateLiveData.postValue(SaveState.Delete)
    }

    /**
     * For example, a null starting note with a field of "   " trims to "", which equals the ""
     * fallback, so Close is posted. A null starting note with "abc" reaches the outer else and
     * posts Discard. A starting note of "abc" with a field of "abc " posts Close. The stored note
     * is not trimmed, so " abc" compared with "abc" posts Discard.
     */
    fun checkUnsavedChanges(noteContent: String) {
        val updatedText = noteContent.trim()

        if (noteContentLiveData.value != null || updatedText.isEmpty()) {
            val oldNote = noteContentLiveData.value ?: ""

            if (oldNote != updatedText) {
                saveStateLiveData.postValue(SaveState.Discard)
            } else {
                saveStateLiveData.postValue(SaveState.Close)
            }
        } else {
            saveStateLiveData.postValue(SaveState.Discard)
        }
    }

    fun saveNote(recipeId: String, noteContent: String) {
        val updatedText = noteContent.trim()
        // Text that is only whitespace counts as empty, so the note is removed instead of being
        // stored blank.
        if (updatedText.isEmpty()) {
            deleteNote(recipeId)
        } else {
            insertOrUpdateNote(recipeId, updatedText)

        }
    }

    fun insertOrUpdateNote(recipe_id: String, updatedText: String) {
        // A null starting note means no note existed yet, so a logged-in user gets addNote2;
        // otherwise the user gets updateNote with a recipe-id/text pair.
        val insertUpdateObs = if (sessionUtils.isLoggedIn() && noteContentLiveData.value == null) {
            notesRepository
                .addNote2(recipe_id, updatedText)
        }
        else if (sessionUtils.isLoggedIn() && noteContentLiveData.value != null) {
            notesRepository
                .updateNote(recipe_id to updatedText)
        }
        else {
            database
                .recipeNoteDao()
                .insertNote(RecipeNote(recipe_id, updatedText))
        }

        val disposable = insertUpdateObs
            .subscribeIoObserveMainCompletable()
            .subscribe(
                { onSaveSuccess() },
                { onSaveError(it) }
            )

        compositeDisposable.add(disposable)
    }


    fun deleteNote(recipe_id: String) {
        val deleteUpdateObs = if (sessionUtils.isLoggedIn()) {
            notesRepository
                .deleteNote(recipe_id)
        }
        else {
            database
                .recipeNoteDao()
                .deleteNote(recipe_id)
        }

        val disposable = deleteUpdateObs
            .subscribeIoObserveMainCompletable()
            .subscribe(
                { onDeleteSuccess() },
                { onDeleteError(it) }
            )

        compositeDisposable.add(disposable)

    }

    fun setInitialNote(note: String?) {
        // The value is set synchronously, so this must run on the main thread; observers receive
        // it once they become active.
        noteContentLiveData.value = note
    }

    enum class SaveState {
        Error, Save, Delete, Discard, Close
    }
}
