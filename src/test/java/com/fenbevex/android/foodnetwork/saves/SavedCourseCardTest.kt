/*
 * Inflates the saved course card layout, wraps it in a CourseViewHolder that gets the same
 * listener object for both listener arguments, binds a course that Gson parses from server-shaped
 * JSON, and checks the class count line, the instructor line and which item a tap on the card
 * reports.
 */
package com.fenbevex.android.foodnetwork.saves

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.CourseViewHolder
import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Browse saves, classes tab: a saved course's card, its class count from the server's text and its tap. */
@RunWith(RobolectricTestRunner::class)
class SavedCourseCardTest {

    @Test
    fun courseCardCountsItsClassesAndNamesTheFirstChefWithTheOthersCounted() {
        val context = RuntimeEnvironment.getApplication()
        var tapped: Pair<CollectionItem, Int>? = null
        // The tap is caught through onItemDismissed, the one callback this listener overrides; if
        // a card tap went to any other callback, tapped would stay null and the last line would
        // fail.
        val listener = object : SaveItemListener {
            override fun onItemDismissed(item: CollectionItem, position: Int) { tapped = item to position }
        }
        // attachToRoot is false, so the FrameLayout only supplies layout params and the card stays
        // detached.
        val view = LayoutInflater.from(context).inflate(R.layout.item_saved_course_card, FrameLayout(context), false)
        val holder = CourseViewHolder(view, listener, Glide.with(context), listener)
        // class_count arrives as the string "12", and there are three instructors. The expected
        // chef line is the first name plus the number of remaining names: 3 − 1 = 2 gives "Ann +2
        // more".
        val course = Gson().fromJson(
            """{"type":"course","id":"c1","title":"Knife Skills","class_count":"12",
               "instructors":[{"name":"Ann"},{"name":"Bo"},{"name":"Cy"}]}""",
            CollectionItem::class.java
        )

        // IconType.SAVE binds the card in its normal, non-edit state.
        holder.bind(SavedItem(cardId = "card-c1", item = course), IconType.SAVE, false)

        assertEquals("12 Classes", view.findViewById<TextView>(R.id.tvClassesCount).text.toString())
        assertEquals("Ann +2 more", view.findViewById<TextView>(R.id.tvChefNames).text.toString())
        view.performClick()
        assertSame(course, tapped!!.first)
    }
}
