/*
 * Presents two sort choices, A–Z and newest first, and reports when the user switches between
 * them. The two option views come from a layout that is inflated the first time the view is
 * attached. The selected property remembers the current Sort and, once those views exist, recolors
 * them so the chosen option is navy_40 and the other is white. The click handlers set selected and
 * call the matching OnClickListener method, but only when the choice actually changes.
 */
package com.fenbevex.android.foodnetwork.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import java.io.Serializable

class SortOptionsView : FrameLayout {

    var onClickListener: OnClickListener? = null
    var selected: Sort = Sort.LEXI
        set(value) {
            field = value
            // Before the layout is inflated the views are missing, so only the field is stored and
            // no colors are applied.
            if (findViewById<TextView>(R.id.sortAZ) != null && findViewById<TextView>(R.id.sortNewestTV) != null) {
                when (value) {
                    Sort.LEXI -> {
                        findViewById<TextView>(R.id.sortAZ).toggleTextColor(findViewById<TextView>(R.id.sortNewestTV))
                    }
                    else -> findViewById<TextView>(R.id.sortNewestTV).toggleTextColor(findViewById<TextView>(R.id.sortAZ))
                }
            }
        }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @SuppressLint("NewApi")
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onAttachedToWindow can run again after a detach, so the layout is added only if it is
        // not already present.
        if (findViewById<TextView>(R.id.sortAZ) == null) {
            addView(LayoutInflater.from(context).inflate(R.layout.layout_sort_options, this, false))
        }
        findViewById<TextView>(R.id.sortNewestTV).setOnClickListener {
            (selected != Sort.CHRONO).runIf {
                selected = Sort.CHRONO
                findViewById<TextView>(R.id.sortNewestTV).toggleTextColor(findViewById<TextView>(R.id.sortAZ))
                onClickListener?.onSortChronologicalClick()
            }
        }

        findViewById<TextView>(R.id.sortAZ).setOnClickListener {
            (selected != Sort.LEXI).runIf {
                selected = Sort.LEXI
                findViewById<TextView>(R.id.sortAZ).toggleTextColor(findViewById<TextView>(R.id.sortNewestTV))
                onClickListener?.onSortLexiographicalClick()
            }
        }
    }

    /**
     * The receiver is the chosen option and turns navy_40; other is reset to white.
     */
    private fun TextView.toggleTextColor(other: TextView) {
        other.setTextColor(ContextCompat.getColor(this@SortOptionsView.context!!, R.color.white))
        setTextColor(ContextCompat.getColor(this@SortOptionsView.context!!, R.color.navy_40))
    }

    enum class Sort : Serializable {
        CHRONO,
        LEXI
    }

    interface OnClickListener {
        fun onSortLexiographicalClick()
        fun onSortChronologicalClick()
    }


}
