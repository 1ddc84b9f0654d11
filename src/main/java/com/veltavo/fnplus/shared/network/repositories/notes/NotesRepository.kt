/*
 * Adapts RecipeNoteService calls into RxJava types keyed by recipe ID. Edit, append and remove
 * drop the service result and expose only completion or error, while addNoteSingle and getNote
 * pass the service Single through. Each pair carries the recipe ID first and the note text second.
 */
package com.veltavo.fnplus.shared.network.repositories.notes

import com.veltavo.fnplus.shared.network.services.RecipeNoteService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class NotesRepository(
    private val service: RecipeNoteService
) {
    fun updateNote(noteData: Pair<String, String>): Completable =
        service.editNote(noteData.first, noteData.second)
            .ignoreElement()

    fun addNote2(recipeId: String, note: String): Completable =
        service.appendNote(recipeId, note)
            .ignoreElement()

    fun addNoteSingle(noteData: Pair<String, String>): Single<RecipeNoteService.NoteResult> {
        val (recipeId, note) = noteData
        return service.appendNote(recipeId, note)
    }

    /**
     * Results can arrive in a different order from the input list, and the first failed append
     * ends the stream with that error.
     */
    fun addNotes(notes: List<Pair<String, String>>): Observable<RecipeNoteService.NoteResult> =
        Observable.fromIterable(notes)
            .flatMap { note ->
                addNoteSingle(note).toObservable()
            }

    fun deleteNote(recipeId: String): Completable =
        service.removeNote(recipeId)
            .ignoreElement()

    fun getNote(recipeId: String): Single<String> =
        service.fetchNote(recipeId)


}
