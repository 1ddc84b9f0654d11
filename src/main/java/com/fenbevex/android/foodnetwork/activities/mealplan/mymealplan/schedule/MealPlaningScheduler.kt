/*
 * Bottom-sheet date picker that also offers a single-choice meal type, then reports the meal name,
 * chosen dates and type to a ScheduleListener. Arguments from newInstance seed the selection, and
 * saved instance state overrides them when present after recreation. mealTypeItems holds the
 * selection: the adapter's click callback edits it, and refreshItems resubmits copies of it.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel.ScheduleType
import com.veltavo.fnplus.shared.widgets.datepicker.FNKDatePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule.MealTypeAdapter.MealTypeItem
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar

open class MealPlaningScheduler : FNKDatePicker() {

    /**
     * Starting meal type from the arguments; null if none was passed or there are no arguments.
     */
    val mealType: ScheduleType?
        get() = arguments?.getSerializable(KEY_MEAL_TYPE) as ScheduleType?

    val scheduleDates: ArrayList<Calendar>?
        get() = arguments?.let { it.getSerializable(KEY_SCHEDULE_DATES) as ArrayList<Calendar> }

    open val title: String
        get() = requireContext().getString(R.string.meal_plan_scheduler_title)

    lateinit var adapter: MealTypeAdapter

    /**
     * Master selection state, one entry per type in display order; the adapter only ever receives
     * copies of these.
     */
    val mealTypeItems = listOf(
        MealTypeItem(ScheduleType.Breakfast, false),
        MealTypeItem(ScheduleType.Lunch, false),
        MealTypeItem(ScheduleType.Dinner, false),
        MealTypeItem(ScheduleType.Snack, false)
    )

    private var scheduleListener: ScheduleListener? = null

    companion object {
        private const val KEY_MEAL_NAME = "KEY_MEAL_NAME"
        private val className = MealPlaningScheduler::class.simpleName!!
        private const val KEY_MEAL_TYPE = "KEY_MEAL_TYPE"
        private const val KEY_SCHEDULE_DATES = "KEY_SCHEDULE_DATES"
        private const val STATE_SCHEDULED_DATES = "STATE_SCHEDULED_DATES"
        private const val STATE_SCHEDULED_TYPE = "STATE_SCHEDULED_TYPE"

        fun newInstance(
            mealName: String,
            mealType: ScheduleType?,
            dates: List<Calendar>
        ): MealPlaningScheduler = MealPlaningScheduler().apply {
            val args = Bundle().apply {
                putString(KEY_MEAL_NAME, mealName)
                putSerializable(KEY_MEAL_TYPE, mealType)
                putSerializable(KEY_SCHEDULE_DATES, ArrayList(dates))
            }
            arguments = args
        }

        val tag: String
            get() = className
    }

    fun setupMealSchedules(context: Context) {
        // Enforces a single choice: the clicked type takes the toggled value and every other type
        // is cleared. Example: with Lunch selected, tapping Dinner makes Dinner true and Lunch
        // false; tapping Dinner again leaves all four false.
        adapter = MealTypeAdapter { mealTypeItem ->
            mealTypeItems.forEach {
                if (it.schedule == mealTypeItem.schedule) {
                    it.selected = mealTypeItem.selected
                } else {
                    it.selected = false
                }
            }
            refreshItems()
        }

        val parent = LayoutInflater.from(context)
            .inflate(R.layout.view_date_picker_meal_types, null).apply {
                findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMealSchedule)
                    .apply {
                        adapter = this@MealPlaningScheduler.adapter
                        itemAnimator = null
                    }
            }

        refreshItems()
        setContentView(parent)
    }

    fun refreshItems() {
        // Submitting copies keeps the adapter's list separate from mealTypeItems, so a toggle in
        // the view holder reaches the master list only through the click callback.
        adapter.submitList(mealTypeItems.map { it.copy() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dates are stored as epoch millis of UTC midnight, and restoreState converts back with
        // the same zone, so each LocalDate round-trips unchanged.
        val scheduledDatesArray =
            selectedDates.map { it.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli() }
                .toLongArray()

        outState.putLongArray(STATE_SCHEDULED_DATES, scheduledDatesArray)

        val scheduledType = mealTypeItems.firstOrNull { it.selected }
        outState.putString(STATE_SCHEDULED_TYPE, scheduledType?.schedule?.rawValue)
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = requireView().parent as View
        // Opens the sheet fully; BottomSheetBehavior.from throws if the parent view has no
        // bottom-sheet behavior.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun restoreState(savedState: Bundle?) {
        // The saved type wins over the argument type; if both are null, the current selection is
        // left untouched.
        val scheduledType = savedState?.getString(STATE_SCHEDULED_TYPE)
            ?.run { ScheduleType.fromRawValue(this) }
            ?: mealType

        scheduledType?.let { type ->

            mealTypeItems.forEach {
                it.selected = it.schedule == type
            }
            refreshItems()
        }

        val scheduledListOfDates = savedState?.getLongArray(STATE_SCHEDULED_DATES)

        // This is null on first creation, so the argument dates are added to selectedDates; after
        // recreation, the saved dates replace whatever selectedDates holds.
        if (scheduledListOfDates == null) {
            scheduleDates?.forEach {
                selectedDates.add(toLocalDate(it))
            }

            refreshDays()
        } else {
            val formattedDates = scheduledListOfDates.map {
                Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC")).toLocalDate()
            }
            selectedDates.clear()
            selectedDates.addAll(formattedDates)

            refreshDays()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mealName = arguments?.getString(KEY_MEAL_NAME)
        setTitle(title)
        setHeader(mealName)
        setupMealSchedules(view.context)

        // Must follow setupMealSchedules, because restoreState calls refreshItems, which reads the
        // lateinit adapter.
        restoreState(savedInstanceState)

        listener = object : FNKDatePicker.DatePickerListener {
            override fun onDatesSelected(selection: List<Calendar>) {
                val checkedType = mealTypeItems.firstOrNull { it.selected }?.schedule
                val selectedType = checkedType ?: ScheduleType.Unscheduled
                // Skips the callback when the checked type equals the starting type and the dates
                // match in order, e.g. a starting Lunch on one date reconfirmed unchanged. A
                // missing check counts as Unscheduled here, but the listener receives null.
                if (!(selectedType == mealType && selection.map { toLocalDate(it) } == scheduleDates?.map { toLocalDate(it) })) {
                    scheduleListener?.onScheduled(mealName.orEmpty(), selection, checkedType)
                }
                dialog?.dismiss()
            }

            override fun onCancel() {
                scheduleListener?.onCancel()
            }
        }
    }

    fun setScheduleListener(listener: ScheduleListener) {
        this.scheduleListener = listener
    }
}
