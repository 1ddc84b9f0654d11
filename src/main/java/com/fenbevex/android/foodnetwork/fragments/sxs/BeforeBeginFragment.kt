/*
 * Renders the tasks and tips lists of the steps response held by CookingStepsViewModel, each under
 * a localized header. initViews observes that response and rebuilds both lists on every emission.
 * The close button saves the current step, then finishes the activity. Views come from
 * findCachedView, whose cache onDestroyView clears.
 */
package com.fenbevex.android.foodnetwork.fragments.sxs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.sxs.CookingStepsViewModel
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment

class BeforeBeginFragment : ViewModelFragment<CookingStepsViewModel>(
    CookingStepsViewModel::class, R.layout.view_before_begin
) {
    companion object Factory {
        fun createFragment(): Fragment {
            return BeforeBeginFragment()
        }
    }

    override fun bindViewModel(viewModel: CookingStepsViewModel) {
        // No view model binding
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Localize section headers
        setHeaderText(findCachedView(R.id.tasksHeaderView)!!, R.string.do_ahead)
        setHeaderText(findCachedView(R.id.tipsHeaderView)!!, R.string.tips)
        // Observed with the fragment as lifecycle owner. A null response throws at the !! below,
        // while null tasks or tips render as empty lists.
        viewModel.getStepsResponse().observe(this) { stepsResponse ->
            renderTasks(stepsResponse!!.tasks ?: emptyList())
            renderTips(stepsResponse.tips ?: emptyList())
        }
        (findCachedView(R.id.closeButton) as ImageView?)?.setOnClickListener {
            // When the fragment is detached, activity is null and only the save runs.
            viewModel.saveCurrentStep()
            activity?.finish()
        }
    }

    fun setHeaderText(headerView: View, textRes: Int) {
        val headerTextView = headerView.findViewById<TextView>(R.id.headerTextView)
        // With no context, as after detaching, the header text is empty.
        headerTextView.text = context?.getText(textRes) ?: ""
    }

    /**
     * Clearing the container first stops repeated emissions from stacking duplicate rows. An empty
     * list hides the header, while two strings give a visible header over two inflated rows.
     */
    fun renderTasks(tasks: List<String>) {
        (findCachedView(R.id.tasksContainer) as LinearLayout).removeAllViews()
        findCachedView(R.id.tasksHeaderView)!!.visibility = if (tasks.isEmpty()) View.GONE else View.VISIBLE
        for (content in tasks) {
            val taskView = View.inflate(context, R.layout.view_before_begin_task, null)
            val taskTextView = taskView.findViewById<TextView>(R.id.taskTextView)
            taskTextView.text = content
            (findCachedView(R.id.tasksContainer) as LinearLayout).addView(taskView)
        }
    }

    fun renderTips(tips: List<String>) {
        (findCachedView(R.id.tipsContainer) as LinearLayout).removeAllViews()
        findCachedView(R.id.tipsHeaderView)!!.visibility = if (tips.isEmpty()) View.GONE else View.VISIBLE
        for (content in tips) {
            val tipView = View.inflate(context, R.layout.view_before_begin_tip, null)
            val tipTextView = tipView.findViewById<TextView>(R.id.tipTextView)
            tipTextView.text = content
            (findCachedView(R.id.tipsContainer) as LinearLayout).addView(tipView)
        }
    }

    override fun clearViewReferences() {
        views.clear()
    }

    /**
     * Keyed by view id. Entries point into the current view hierarchy, so they go stale once it is
     * destroyed.
     */
    private val views: MutableMap<Int, View> = LinkedHashMap()

    fun findCachedView(id: Int): View? {
        val cached = views.get(id)
        if (cached != null) {
            return cached
        }
        // Only successful lookups are cached; a missing root view yields null
        val foundView = view?.findViewById<View>(id) ?: return null
        views.put(id, foundView)
        return foundView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache here keeps findCachedView from returning views of the destroyed
        // hierarchy after a new view is created.
        clearViewReferences()
    }
}
