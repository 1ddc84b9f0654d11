/*
 * Adds or edits a meal-plan note: the header holds a note editor with a character-limit label, and
 * confirming dates builds a NoteUserInputData that the schedule view model saves. The view model's
 * save state drives a loading indicator. On failure an error sheet gets the entered input; on
 * success the save is tracked and the parent's meal plan reloads; both outcomes then dismiss. The
 * editor reference is lateinit, so createHeaderView must run before isDoneEnabled or onViewCreated
 * read it.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.network.api.ApiResult
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel
import com.veltavo.fnplus.shared.network.model.mealplan.NoteUserInputData
import com.veltavo.fnplus.shared.utils.extensions.preventParentScrollOnTouch
import com.veltavo.fnplus.shared.widgets.datepicker.FNKDatePicker
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.AddToMealPlanBottomSheet
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.MyMealPlanViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Calendar

class AddNoteScheduler : MealPlaningScheduler() {
    companion object {
        private val TAG: String = AddNoteScheduler::class.java.simpleName
        fun getTag(): String = TAG

        fun newInstance(note: String, type: MyMealPlanModel.ScheduleType?, dates: List<Calendar>, noteId: String?): AddNoteScheduler {
            val fragment = AddNoteScheduler()
            fragment.arguments = Bundle().apply {
                putString("KEY_NOTE", note)
                putSerializable("KEY_MEAL_TYPE", type)
                // The list is wrapped in an ArrayList so that putSerializable receives a
                // Serializable list.
                putSerializable("KEY_SCHEDULE_DATES", ArrayList(dates))
                putString("KEY_NOTE_ID", noteId)
            }
            return fragment
        }
    }

    private val scheduleViewModel: ScheduleViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so reloadMealPlan refreshes the same instance the parent
     * uses. If the parent has no default factory, this fragment's factory is used.
     */
    private val myMealPlanViewModel: MyMealPlanViewModel by viewModels(
        { requireParentFragment() },
        { (requireParentFragment() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    private var note: String? = null
    private var noteId: String? = null
    /**
     * Only assigned when the layout contains noteContent; reading it before that throws.
     */
    private lateinit var noteEditText: WeakReference<EditText>
    /**
     * Kept after saving so the failure branch can hand the input to the error sheet and the
     * success branch can track it.
     */
    private var savedNote: NoteUserInputData? = null

    override fun shouldShowCloseButton(): Boolean = true

    override fun createHeaderView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.view_add_note, parent, false).apply {
            // The limit is grouped with "%,d" for the default locale, so a limit of 1000 shows as
            // "1,000".
            findViewById<TextView>(R.id.textLimit).text = String.format(
                parent.context.getString(R.string.add_note_character_limit),
                String.format("%,d", parent.context.resources.getInteger(R.integer.note_character_limit))
            )
            findViewById<EditText>(R.id.noteContent)?.let {
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Re-checks Done on every edit, so the button toggles as the text becomes
                        // empty or non-empty.
                        updateDoneButton()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                noteEditText = WeakReference(it)
            }
        }
    }

    override fun close() {
        // Reopens the add-to-meal-plan sheet before this one closes, returning the user to that
        // choice.
        AddToMealPlanBottomSheet().show(requireFragmentManager(), AddToMealPlanBottomSheet.getTag())
        super.close()
    }

    /**
     * If the weak reference has been cleared, get() is null and Done stays disabled.
     */
    override fun isDoneEnabled(): Boolean = super.isDoneEnabled() && noteEditText.get()?.text?.isNotEmpty() == true

    override val title: String get() {
        return getString(R.string.add_note_scheduler_title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only on a fresh creation, so recreating after a configuration change does not track it
        // again.
        if (savedInstanceState == null) {
            scheduleViewModel.trackDismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        note = arguments?.getString("KEY_NOTE")
        noteId = arguments?.getString("KEY_NOTE_ID")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = object : FNKDatePicker.DatePickerListener {
            override fun onDatesSelected(selection: List<Calendar>) {
                val note = view.findViewById<EditText>(R.id.noteContent).text.toString()
                // Takes the first selected meal type and falls back to Unscheduled when none is
                // selected.
                val type = mealTypeItems.firstOrNull { it.selected }?.schedule

                savedNote = NoteUserInputData(note, noteId, type ?: MyMealPlanModel.ScheduleType.Unscheduled, selection)
                // savedNote is assigned before the save starts, so handleSaveResult always sees
                // this input.
                scheduleViewModel.saveMealPlan(savedNote!!)

            }

            override fun onCancel() {}
        }
        // Bound to the view lifecycle so the observer is removed when the view is destroyed.
        scheduleViewModel.state.observe(viewLifecycleOwner, Observer { handleSaveResult(it) })
        noteEditText.get()?.preventParentScrollOnTouch()

    }

    // Prefills the editor with the passed-in note on a fresh start only.
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // On restore the editor keeps its own text, so the argument note must not overwrite it.
        if (savedInstanceState != null || view == null) {
            return
        }
        note?.let {
            noteEditText.get()?.setText(it, TextView.BufferType.EDITABLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleSaveResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Loading -> {
                // Loading only shows the indicator; Idle is ignored further down.
                setLoadingVisible(true)
            }
            is ApiResult.Failure -> {
                setLoadingVisible(false)
                savedNote?.let {
                    // Lets the user recover the typed note. No sheet appears if savedNote is null.
                    AddNoteErrorBottomSheet.newInstance(it).show(requireFragmentManager(), AddNoteErrorBottomSheet.getTag())
                }
                Timber.d("Note saving Failed. Error Message: ${result.error.message}")
                dismiss()
            }
            is ApiResult.Success -> {
                setLoadingVisible(false)
                Timber.d("Note saved Successfully.")
                scheduleViewModel.trackSave(savedNote)
                // Refreshes the parent's meal plan through the shared view model before this sheet
                // goes away.
                myMealPlanViewModel.reloadMealPlan()
                dismiss()
            }
            is ApiResult.Idle -> Unit
        }
    }
}
