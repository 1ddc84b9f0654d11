/*
 * Registers Koin definitions for the schedule view model and notes classes, each constructor
 * argument resolved by type via get().
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.notes.NotesRepository
import com.veltavo.fnplus.shared.network.services.RecipeNoteService
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.ScheduleViewModel
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.ScheduleViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notesModule = module {
    // Scoped to the Android ViewModel lifecycle, so it survives configuration changes.
    viewModel { ScheduleViewModel(get(), get()) }
    // factory builds a new instance on every resolution.
    factory { ScheduleViewModelImpl(get(), get()) }
    factory { NotesRepository(get()) }
    factory { RecipeNoteService(get()) }
}
