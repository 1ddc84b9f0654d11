/*
 * Uploads the recipe notes kept in the local Room database and deletes each one locally once the
 * server accepts it. onHandleIntent reads every note as a recipeId and content pair and hands the
 * list to uploadNotes, which subscribes to the repository's addNotes stream. Each Success result
 * starts a separate local delete through removeLocalNote, and every result, error or completion is
 * logged on the main thread. Both subscriptions are held in one CompositeDisposable shared by the
 * service.
 */
package com.fenbevex.android.foodnetwork.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.veltavo.fnplus.shared.network.repositories.notes.NotesRepository
import com.veltavo.fnplus.shared.network.services.RecipeNoteService
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoCompletable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class NotesSyncService : IntentService(NotesSyncService::class.simpleName) {

    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Builds an explicit intent for this service with no extras, since onHandleIntent reads
        // nothing from it.
        fun createIntent(context: Context) = Intent(context, NotesSyncService::class.java)
    }

    private val database: ITKRoomDatabase by inject()

    private val sharedPreferencesUtils: SharedPreferencesUtils by inject()

    private val notesRepository: NotesRepository by inject()

    override fun onHandleIntent(intent: Intent?) {
        // onHandleIntent runs on the IntentService worker thread, so the DAO is read synchronously
        // here; the notes keep the order the DAO returns them in.
        val data = database.recipeNoteDao().getAllNotes().map { Pair(it.recipeId, it.noteContent) }

        if (data.isNotEmpty()) {
            uploadNotes(data)
        } else {
            // With no local notes there is nothing to upload, so the request ends right away.
            return
        }
    }

    private fun uploadNotes(data: List<Pair<String, String>>) {
        compositeDisposable.add(notesRepository.addNotes(data)
            .doOnNext {
                // Only Success results carry a noteId; any other result leaves its note stored
                // locally.
                if (it is RecipeNoteService.NoteResult.Success) {
                    removeLocalNote(it.noteId)
                }
            }
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe(
                { logNoteUploaded(it) },
                { handleSyncError(it) },
                { handleSyncComplete() }
            ))
    }

    /**
     * Both the error and completion paths only log; the IntentService stops itself once its queue is empty.
     */
    private fun handleSyncError(throwable: Throwable) {
        logError(throwable)
    }

    private fun handleSyncComplete() {
        Timber.d("Sync for the notes finished")
    }

    private fun removeLocalNote(id: String) {
        // Each delete is its own Completable subscription, so a failed delete is only logged and
        // does not end the upload stream.
        compositeDisposable.add(database.recipeNoteDao().deleteNote(id)
            .subscribeOnIoCompletable()
            .subscribe(
                { logNoteRemoved(id) },
                { logError(it) }
            ))
    }

    private fun logNoteUploaded(it: RecipeNoteService.NoteResult) =
        Timber.d("Recipe note with id $it was uploaded to server")

    private fun logError(throwable: Throwable) = Timber.e(throwable)

    private fun logNoteRemoved(noteId: String) =
        Timber.d("Recipe note with id $noteId was removed from local cache")
}
