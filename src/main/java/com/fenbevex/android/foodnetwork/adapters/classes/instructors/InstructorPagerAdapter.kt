/*
 * Builds one ViewPager page per instructor: instantiateItem inflates item_instructor_details,
 * fills it through bindInstructor, attaches it to the container and returns the view itself as the
 * page key, which isViewFromObject and destroyItem then rely on. Name, scrollable description and
 * a Glide-loaded image come from the Instructor, and the two buttons forward taps to optional
 * listeners.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.instructors

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CloseClickListener
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.InstructorClickListener
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Both listeners are nullable; a null listener turns its button's taps into no-ops rather than
 * errors.
 */
class InstructorPagerAdapter(private val instructors: List<Instructor>,
                             private val requestManager: RequestManager,
                             private val instructorListener: InstructorClickListener?,
                             private val closeListener: CloseClickListener?
) : PagerAdapter() {

    override fun getCount(): Int {
        return instructors.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_instructor_details, container, false)
        val instructor = instructors[position]
        view.bindInstructor(instructor)
        container.addView(view)
        // This view is the key object that the pager later hands back to isViewFromObject and
        // destroyItem.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds only because instantiateItem returns the inflated View as its key.
        container.removeView(`object` as View)
    }

    private fun View.bindInstructor(instructor: Instructor) {
        val context = context
        val ivInstructor = findViewById<CircleImageView>(R.id.ivInstructor)
        val tvInstructorName = findViewById<TextView>(R.id.tvInstructorName)
        val tvInstructorDescription = findViewById<TextView>(R.id.tvInstructorDescription)
        val btnViewMore = findViewById<Button>(R.id.btnViewMore)
        val ibClose = findViewById<ImageButton>(R.id.ibClose)

        tvInstructorName.text = instructor.name
        tvInstructorDescription.text = instructor.description
        // Without a movement method the TextView would clip a long description instead of
        // scrolling it.
        tvInstructorDescription.movementMethod = ScrollingMovementMethod()

        btnViewMore.text = context.getString(R.string.formatted_view_more_from, instructor.name)
        btnViewMore.setOnClickListener { instructorListener?.onInstructorClicked(instructor) }

        ibClose.setOnClickListener { closeListener?.onCloseClicked() }

        // The safe call passes null to load when no primary image exists; centerCrop fills the
        // circular view, and the placeholder shows while loading.
        requestManager.load(instructor.images.primary?.template)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_fn_twin_icon_small))
                .into(ivInstructor)
    }
}
