/*
 * Bottom sheet fragment that shows one Sunday-start week at a time and collects the tapped days in
 * selectedDates, which persist while paging between weeks. Setters such as setTitle, setHeader,
 * setDate and setColorRes store their value and redraw only once rootView exists, so they can be
 * called before or after the view is built. onViewCreated applies the bundle arguments through the
 * same setters and then renders. Taps from DaysAdapter come back through a lambda that either
 * shows an error snackbar for past days or adds or removes the date. Done converts the dates to
 * UTC-midnight Calendars for DatePickerListener, and cancelling reaches the listener through
 * onCancel.
 */
package com.veltavo.fnplus.shared.widgets.datepicker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.utils.SnackbarHelper
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.WidgetAttrs
import com.veltavo.fnplus.shared.widgets.WidgetIds
import com.veltavo.fnplus.shared.widgets.WidgetLayouts
import com.veltavo.fnplus.shared.widgets.WidgetStrings
import com.veltavo.fnplus.shared.widgets.WidgetStyles
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.TimeZone

/**
 * Bottom sheet date picker that lets the user select days one week at a time.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class FNKDatePicker : BottomSheetDialogFragment() {

    /**
     * Accent color applied to the cancel button text and handed to DaysAdapter. onViewCreated
     * resets it to the default before the arguments are read.
     */
    var color: Int = 0
    var listener: DatePickerListener? = null
    private var title: String = ""
    private var header: String? = null
    private val datePattern = "MMMM d"
    /**
     * Kept in the order the days were tapped, not sorted, and that order reaches onDatesSelected.
     */
    var selectedDates = mutableListOf<LocalDate>()
    private lateinit var daysAdapter: DaysAdapter
    /**
     * Set in onCreateView. updateDoneButton must not run before that, because reading an unset
     * lateinit throws.
     */
    lateinit var btnDone: WeakReference<TextView>
    lateinit var rootView: View
    /**
     * Date drawn with the focused background. The week shown starts from its Sunday until the
     * arrows page away.
     */
    var focusedDate: LocalDate = LocalDate.now()
    /**
     * Derived from focusedDate at construction, and setDate recomputes both.
     */
    var selectedWeekStart: LocalDate = firstDayOfWeek(focusedDate)

    override fun getTheme() = WidgetStyles.datePickerTheme

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(WidgetLayouts.datePicker, container, false)
        btnDone = WeakReference<TextView>(view.findViewById(WidgetIds.doneButton))
        rootView = view
        return view
    }

    /**
     * Set the optional date picker header
     */
    protected fun setHeader(header: String?) {
        this.header = header
        updateHeader()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates isDoneEnabled each time the sheet resumes, so a subclass rule is applied
        // again on return.
        updateDoneButton()
    }

    /**
     * Sets the accent color from a color resource; 0 is ignored.
     */
    fun setColorRes(context: Context, @ColorRes colorRes: Int) {
        if (colorRes == 0) return
        color = ContextCompat.getColor(context, colorRes)
        updateColor()
    }

    /**
     * Title of the date picker
     */
    fun setTitle(title: String) {
        this.title = title
        updateTitle()
    }

    /**
     * Version of the date picker with custom content.
     * @param contentView - if null, removes previous content that had been set
     */
    fun setContentView(contentView: View?) {
        // Needs rootView, so it is only valid after onCreateView. A non-null view is added
        // alongside any earlier content rather than replacing it.
        val fl = rootView.findViewById<FrameLayout>(WidgetIds.contentContainer)
        if (contentView != null) {
            fl.addView(contentView)
        } else {
            fl.removeAllViews()
        }
    }

    open fun close() {
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Reached both from the cancel button, through dialog.cancel, and from any other cancel of
        // the dialog.
        listener?.onCancel()
    }

    /**
     * @param date - the starting date of the date picker in "yyyy-MM-dd" format. If not provided,
     * the current date is used
     */
    fun setDate(date: String?) {
        // Expects ISO format: "2020-07-22" gives July 22 2020, and any other format raises
        // IllegalStateException carrying the parser message.
        focusedDate = when (date) {
            null -> LocalDate.now()
            else -> try {
                LocalDate.parse(date)
            } catch (e: DateTimeParseException) {
                throw IllegalStateException(
                        "Date is provided in the wrong format." +
                                " Should be \"2020-07-22\". Original error message: ${e.message}",
                )
            }
        }
        // Moves the visible week to the Sunday on or before the new date.
        selectedWeekStart = firstDayOfWeek(focusedDate)
        refreshDays()
    }

    open fun shouldShowCloseButton() = false

    protected open fun createHeaderView(parent: ViewGroup): View? {
        return null
    }

    open fun isDoneEnabled(): Boolean = true

    private fun bindButtons(view: View) {
        view.findViewById<TextView>(WidgetIds.cancelButton).setOnClickListener(::onCancelClick)
        view.findViewById<TextView>(WidgetIds.doneButton).setOnClickListener(::onDoneClick)
    }

    private fun onCancelClick(view: View) {
        dialog?.cancel()
    }

    private fun onDoneClick(view: View) {
        listener?.onDatesSelected(selectedDates.map { it.toCalendar() })
    }

    interface DatePickerListener {

        fun onCancel()

        fun onDatesSelected(selectedDates: List<Calendar>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The default is set first so that a color from the arguments, applied below, overrides
        // it.
        color = ContextCompat.getColor(requireContext(), WidgetAttrs.defaultColor)

        arguments?.let {
            setTitle(it.getString(ARG_TITLE).orEmpty())
            setHeader(it.getString(ARG_HEADER))
            setDate(it.getString(ARG_DATE))
            // A missing ARG_COLOR reads as 0, which setColorRes ignores, so the default stays.
            setColorRes(requireContext(), it.getInt(ARG_COLOR))
        }

        // Repeats the redraws because any setter called before the view existed returned early.
        updateTitle()
        updateHeaderContainer()
        updateHeader()
        refreshDays()
        updateColor()
        bindButtons(view)
        bindCloseButton(view)
        view.findViewById<ImageView>(WidgetIds.previousWeekButton).setOnClickListener(::onPreviousWeekClick)
        view.findViewById<ImageView>(WidgetIds.nextWeekButton).setOnClickListener(::onNextWeekClick)
        // The callback keeps selectedDates in step with the Item flag the holder has already
        // flipped. A past day never changes the list and only shows the error snackbar.
        daysAdapter = DaysAdapter(color, focusedDate) { item, isPast ->
            if (isPast) {
                val message = getString(WidgetStrings.validFutureDateError)
                SnackbarHelper.showSnackbarWithColor(
                        message,
                        requireView().findViewById(WidgetIds.spaceView),
                        WidgetAttrs.errorSnackbarColor,
                        Color.WHITE
                )
            } else {
                if (item.selected) {
                    selectedDates.add(item.date)
                } else {
                    // remove drops the first equal date, which matches the single entry added when
                    // the day was selected.
                    selectedDates.remove(item.date)
                }
            }
        }
        view.findViewById<RecyclerView>(WidgetIds.daysList).adapter = daysAdapter
    }

    private fun updateHeaderContainer() {
        val parent = rootView.findViewById<FrameLayout>(WidgetIds.headerContainer)
        // Subclasses supply the view. Null hides the container and clears anything added earlier.
        val headerView = createHeaderView(parent)

        if (headerView != null) {
            parent.visibility = View.VISIBLE
            parent.addView(headerView)
        } else {
            parent.visibility = View.GONE
            parent.removeAllViews()
        }
    }

    private fun updateHeader() {
        if (!::rootView.isInitialized) return
        val headerTextView: TextView = rootView.findViewById(WidgetIds.headerText)
        // A null header leaves the old text in place but hides the view.
        header?.let { headerTextView.text = it }
        headerTextView.setVisible(header.isNotNull())
    }

    private fun updateTitle() {
        if (!::rootView.isInitialized) return
        rootView.findViewById<TextView>(WidgetIds.titleText).text = title
    }

    protected fun updateDoneButton() {
        // The weak reference yields null once the button is gone, and then nothing happens.
        btnDone.get()?.isEnabled = isDoneEnabled()
    }

    private fun bindCloseButton(view: View) {
        val iconClose = view.findViewById<ImageView>(WidgetIds.closeButton)

        if (shouldShowCloseButton()) {
            iconClose.visibility = View.VISIBLE
            iconClose.setOnClickListener(::onCloseClick)
        } else {
            iconClose.visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        close()
    }

    /**
     * Wednesday 2020-07-22 maps to Sunday 2020-07-19, and a Sunday maps to itself.
     */
    fun firstDayOfWeek(date: LocalDate): LocalDate {
        val firstDayOfWeek =
                WeekFields.of(DayOfWeek.SUNDAY, 1).dayOfWeek() // always start with Sunday
        return date.with(firstDayOfWeek, 1)
    }

    private fun onNextWeekClick(view: View) {
        // Steps a whole week from the current start, so the start stays on a Sunday.
        selectedWeekStart = selectedWeekStart.plusDays(7)
        refreshDays()
    }

    private fun onPreviousWeekClick(view: View) {
        selectedWeekStart = selectedWeekStart.minusDays(7)
        refreshDays()
    }

    protected fun refreshDays() {
        if (!::rootView.isInitialized) return
        rootView.findViewById<TextView>(WidgetIds.weekTitle).text = formatWeekTitle(selectedWeekStart)
        // Days are populated only once the adapter exists, while the week title is set regardless.
        if (::daysAdapter.isInitialized) {
            populateDays(daysAdapter, selectedWeekStart)
        }
    }

    private fun formatWeekTitle(date: LocalDate): String {
        val ordinalSuffix = getOrdinalSuffix(date)
        // The prefix and ordinal suffix are quoted as literal text around "MMMM d". A week start
        // of 2020-07-19 gives the prefix followed by "July 19th", with the month name in the
        // default locale.
        return date.format(
                DateTimeFormatter.ofPattern("'${getString(WidgetStrings.weekTitlePrefix)} '$datePattern'$ordinalSuffix'")
        )
    }

    private fun getOrdinalSuffix(date: LocalDate): String {
        // 11, 12 and 13 are checked first so they take "th" instead of the last-digit rule: 12
        // gives "th", 22 gives "nd" and 31 gives "st".
        return when (date.dayOfMonth) {
            11, 12, 13 -> "th"
            else -> when (date.dayOfMonth % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }

    private fun populateDays(adapter: DaysAdapter, weekStart: LocalDate) {
        // Fresh Items each time, all unselected, covering weekStart through weekStart plus six
        // days.
        val list = (0L until 7L).map {
            val date = weekStart.plusDays(it)
            DaysAdapter.Item(date, false)
        }
        // Marks a day selected if any stored date has the same epoch day, so selections survive
        // paging away and back.
        val selectedList = list.map { day ->
            val sequence =
                    selectedDates.firstOrNull { localDate -> localDate.toEpochDay() == day.date.toEpochDay() }
            day.selected = sequence.isNotNull()
            day
        }
        // ListAdapter diffs the new list against the old one through DayItemDiffCallback.
        adapter.submitList(selectedList)
    }

    private fun updateColor() {
        if (!::rootView.isInitialized) return
        rootView.findViewById<TextView>(WidgetIds.cancelButton).setTextColor(color)
        if (::daysAdapter.isInitialized) {
            // Rebinds every row of the current list so each holder redraws.
            daysAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Inverse of toCalendar for the date part: Calendar MONTH 6 becomes July. Time of day and zone
     * are ignored.
     */
    fun toLocalDate(calendar: Calendar): LocalDate {
        return LocalDate.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, // calendar uses 0 based months
                calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    private fun LocalDate.toCalendar(): Calendar {
        // Uses UTC with every time field zeroed, so each date becomes midnight UTC of that day.
        // monthValue 7 is stored as Calendar MONTH 6.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthValue - 1)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)

            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    fun setLoadingVisible(isVisible: Boolean) {
        // Does nothing while the fragment has no view.
        view?.let {
            it.findViewById<FrameLayout>(WidgetIds.loadingContainer).visibility =
                    if (isVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {

        /**
         * Bundle keys read in onViewCreated to seed the title, header, date and color.
         */
        private const val ARG_DATE = "ARG_DATE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_HEADER = "ARG_HEADER"
        private const val ARG_COLOR = "ARG_COLOR"

    }
}
