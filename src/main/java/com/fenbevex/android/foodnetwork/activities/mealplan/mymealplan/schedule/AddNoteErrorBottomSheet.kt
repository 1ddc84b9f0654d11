/*
 * Bottom sheet for a note save that failed. It takes the note input from its arguments and lets
 * the user retry the save, cancel, or go back to AddNoteScheduler prefilled with the same note. It
 * observes ScheduleViewModelImpl state to show a loading overlay while saving and to dismiss
 * itself on success.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.model.mealplan.NoteUserInputData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevex.android.foodnetwork.R
import kotlinx.android.synthetic.main.add_note_error.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AddNoteErrorBottomSheet: BottomSheetDialogFragment() {

    companion object {
        /**
         * The tag comes from AddNoteScheduler's class name rather than this class, so both sheets
         * use the same tag.
         */
        private val TAG = AddNoteScheduler::class.java.simpleName

        fun getTag() = TAG

        /**
         * The note input must come through this factory, because onCreate throws if the argument
         * is missing.
         */
        fun newInstance(data: NoteUserInputData) = AddNoteErrorBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_NOTE_USER_INPUT", data)
            }
        }
    }

    // The delegate's JVM getter takes another name, so that it does not clash with getViewModel().
    @get:JvmName("viewModelDelegate")
    private val viewModel: ScheduleViewModelImpl by viewModel()
    private lateinit var noteData: NoteUserInputData

    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteData = arguments?.getParcelable<NoteUserInputData>("KEY_NOTE_USER_INPUT")
                ?: throw IllegalStateException("NoteUserInputData instance must be provided.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.add_note_error, container, false).apply {
            tvCancel.setOnClickListener { onCancelClick(it) }
            btnRetry.setOnClickListener { onRetryClick(it) }
            backButton.setOnClickListener { onBackClick(it) }


            // Observing with viewLifecycleOwner ties the subscription to this view, so it stops
            // when the view is destroyed.
            getViewModel().state.observe(viewLifecycleOwner) {
                onSaveResult(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onRetryClick(v: View) {
        getViewModel().saveMealPlan(noteData)
    }

    /**
     * Reopens the editor with the note's text, type, dates and id so the user can change it, then
     * closes this sheet.
     */
    private fun onBackClick(v: View) {
        AddNoteScheduler.newInstance(
            note = noteData.note,
            type = noteData.scheduleType,
            dates = noteData.dates,
            noteId = noteData.id
        ).show(requireFragmentManager(), AddNoteScheduler.getTag())

        dismiss()
    }

    /**
     * Idle leaves the overlay as it is; Failure hides it and keeps the sheet open, so retry can be
     * pressed again.
     */
    private fun onSaveResult(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.Loading -> {
                setLoading(true)
            }
            is ApiResult.Failure -> {
                setLoading(false)
                Timber.d("Note saving Failed. Error Message: ${result.error.message}")
            }
            is ApiResult.Success -> {
                setLoading(false)
                Timber.i("Note saved Successfully.")
                dismiss()
            }
            is ApiResult.Idle -> Unit
        }
    }

    private fun setLoading(loading: Boolean) {
        // view is null before the view is created or after it is destroyed, and then nothing
        // changes.
        view?.let {
            it.loadingContainer.visibility = when (loading) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }
}
