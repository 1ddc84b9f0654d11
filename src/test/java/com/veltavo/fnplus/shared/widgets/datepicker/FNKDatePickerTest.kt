/*
 * Robolectric tests drive the week picker as a user would, then check what it keeps in
 * selectedDates and what it hands the listener. showPicker hosts the dialog in a themed activity,
 * setDate chooses the week, tapDay lays out the day list and clicks one day's number, and the Done
 * button reports the choice. The main looper is idled after each step so that queued work, such as
 * the dialog transaction, has run before the next step reads the views.
 */
package com.veltavo.fnplus.shared.widgets.datepicker

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Calendar

/**
 * The meal-plan week picker: a tapped day of a coming week is picked and handed out on Done, a day
 * in the past is refused and stays unpicked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FNKDatePickerTest {

    private fun showPicker(): FNKDatePicker {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // setTheme is called on the activity before setup runs onCreate, so the theme is in place
        // before any view is inflated.
        controller.get().setTheme(R.style.Theme_FNKDatePicker)
        val activity = controller.setup().get()
        val picker = FNKDatePicker()
        picker.show(activity.supportFragmentManager, "picker")
        // DialogFragment.show only commits a transaction, so the looper is idled to run it before
        // requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    private fun tapDay(picker: FNKDatePicker, index: Int) {
        val list = picker.requireView().findViewById<RecyclerView>(R.id.datePickerDaysList)
        // Without a measure and layout pass the list binds no view holders, and
        // findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 700, 200)
        val day = list.findViewHolderForAdapterPosition(index)!!.itemView
        day.findViewById<TextView>(R.id.datePickerDayNumber).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aComingDayIsPickedAndHandedOutOnDone() {
        val picker = showPicker()
        var picked: List<Calendar>? = null
        picker.listener = object : FNKDatePicker.DatePickerListener {
            override fun onCancel() = Unit
            override fun onDatesSelected(selectedDates: List<Calendar>) {
                picked = selectedDates
            }
        }
        // 2099-06-10 is a Wednesday: its week starts on Sunday 2099-06-07.
        picker.setDate("2099-06-10")
        shadowOf(Looper.getMainLooper()).idle()

        // Adapter positions count from Sunday 2099-06-07 as 0, so index 3 is Wednesday 2099-06-10,
        // the day given to setDate.
        tapDay(picker, 3)
        picker.requireView().findViewById<TextView>(R.id.datePickerDoneButton).performClick()

        // selectedDates holds LocalDate values while the listener receives Calendar ones, so the
        // same day is checked in both forms.
        assertEquals(listOf(LocalDate.of(2099, 6, 10)), picker.selectedDates)
        val day = picked!!.single()
        assertEquals(2099, day.get(Calendar.YEAR))
        // Calendar months start at zero, so the month is compared with the JUNE constant rather
        // than with 6.
        assertEquals(Calendar.JUNE, day.get(Calendar.MONTH))
        assertEquals(10, day.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun aPastDayIsRefused() {
        val picker = showPicker()
        picker.setDate("2000-01-05")
        shadowOf(Looper.getMainLooper()).idle()

        // 2000-01-05 is a Wednesday, so index 3 is that day itself, which is long past, and the
        // tap must leave nothing picked.
        tapDay(picker, 3)

        assertTrue(picker.selectedDates.isEmpty())
    }
}
