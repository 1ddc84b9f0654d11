/*
 * Shows a title and two image buttons that act as a mutually exclusive positive/negative choice.
 * The choice is held in each button's selected flag, not in a separate field. A click selects one
 * button, clears the other and then notifies the optional listener. The listener gets no arguments
 * and must call getSelectedState to read the result. Neither button is selected before the first
 * click, and no method here clears both again. Saving wraps the superclass state in a Bundle
 * together with both flags, and restoring unwraps it before passing the inner state to the
 * superclass.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevex.android.foodnetwork.R

class RateSelectorView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Called after every click on either button, even when the clicked one was already selected;
     * when null, clicks only change the selection.
     */
    private var onSelectChangeListener: OnStateChangeListener? = null

    private val tvTitle: TextView
    private val ibPositive: ImageButton
    private val ibNegative: ImageButton

    init {
        // Inflates the layout into this view, so the three lookups below must find those ids in
        // it.
        ViewGroup.inflate(context, R.layout.view_rate_selector, this)

        tvTitle = findViewById(R.id.tvRateSelectorTitle)
        ibPositive = findViewById(R.id.ibRateSelectorPositive)
        ibNegative = findViewById(R.id.ibRateSelectorNegative)

        // setup listeners
        ibPositive.setOnClickListener(this)
        ibNegative.setOnClickListener(this)
    }

    private fun selectNegative() {
        setViewSelected(ibNegative, true)
        setViewSelected(ibPositive, false)
    }

    private fun selectPositive() {
        setViewSelected(ibPositive, true)
        setViewSelected(ibNegative, false)
    }

    private fun setViewSelected(target: ImageButton, selected: Boolean) {
        target.isSelected = selected
    }

    /**
     * Negative is checked first, so it wins if both flags are ever set; with neither set the
     * result is RATE_UNSELECTED.
     */
    fun getSelectedState() = when {
        ibNegative.isSelected -> Rate.RATE_NEGATIVE
        ibPositive.isSelected -> Rate.RATE_POSITIVE
        else -> Rate.RATE_UNSELECTED
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ibRateSelectorPositive -> {
                selectPositive()
                onSelectChangeListener?.onSelectStateChanged()
            }
            R.id.ibRateSelectorNegative -> {
                selectNegative()
                onSelectChangeListener?.onSelectStateChanged()
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var currentState = state

        if (state is Bundle) {
            val bundle = state
            // The superclass state was stored under ARG_SS by onSaveInstanceState; a state that is
            // not a Bundle is passed to the superclass unchanged.
            currentState = bundle.getParcelable(ARG_SS)

            val wasPositiveSelected = bundle.getBoolean(ARG_POSITIVE_SELECTED)
            val wasNegativeSelected = bundle.getBoolean(ARG_NEGATIVE_SELECTED)

            if (wasPositiveSelected) {
                selectPositive()
            }

            // Negative is applied last, so if both flags were saved true the negative button ends
            // selected. Restoring never notifies the listener.
            if (wasNegativeSelected) {
                selectNegative()
            }
        }

        super.onRestoreInstanceState(currentState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()

        bundle.putParcelable(ARG_SS, super.onSaveInstanceState())
        bundle.putBoolean(ARG_POSITIVE_SELECTED, ibPositive.isSelected)
        bundle.putBoolean(ARG_NEGATIVE_SELECTED, ibNegative.isSelected)

        return bundle
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        onSelectChangeListener = listener
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    enum class Rate {
        RATE_UNSELECTED,
        RATE_POSITIVE,
        RATE_NEGATIVE
    }

    interface OnStateChangeListener {
        fun onSelectStateChanged()
    }

    companion object {
        private const val ARG_SS = "arg_ss"
        private const val ARG_POSITIVE_SELECTED = "arg_positive_selected"
        private const val ARG_NEGATIVE_SELECTED = "arg_negative_selected"
    }
}
