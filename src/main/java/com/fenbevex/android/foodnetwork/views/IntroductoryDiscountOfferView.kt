/*
 * Shows a countdown split into separate hour, minute and second fields from its own layout;
 * callers refresh it through updateTimeRemaining.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbevex.android.foodnetwork.R

class IntroductoryDiscountOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_introductory_discount_offer, this)
    }

    fun updateTimeRemaining(millisUntilFinished: Long) {
        // Whole seconds are split into the fields, e.g. 3725000 ms gives 3725 s, then 1 h, 2 min
        // and 5 s, shown as "1", "2" and "5" without zero padding.
        val elapsedSeconds = (millisUntilFinished / 1000).toInt()

        val hh = elapsedSeconds / 3600
        val mm = elapsedSeconds % 3600 / 60
        val ss = elapsedSeconds % 60

        findViewById<TextView>(R.id.hoursText).text = "$hh"
        findViewById<TextView>(R.id.minutesText).text = "$mm"
        findViewById<TextView>(R.id.secondsText).text = "$ss"
    }
}
