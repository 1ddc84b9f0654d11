/*
 * Builds NoteViewModel for Koin by resolving its three dependencies from the calling scope, with
 * no qualifier and no forwarded parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.notes.NotesRepository
import com.fenbevex.android.foodnetwork.activities.note.NoteViewModel
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.util.SessionUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NoteViewModelFactory : Function2<Scope, DefinitionParameters, NoteViewModel> {
    /**
     * Arguments are resolved left to right in constructor order, and `parameters` is never read.
     * If any lookup has no definition, Koin throws and no ViewModel is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NoteViewModel {
        return NoteViewModel(
            scope.get(NotesRepository::class, null, null),
            scope.get(ITKRoomDatabase::class, null, null),
            scope.get(SessionUtils::class, null, null)
        )
    }
}
