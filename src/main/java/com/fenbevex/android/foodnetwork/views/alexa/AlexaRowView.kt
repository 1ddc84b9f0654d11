/*
 * Shows a row with a title, an optional try message and subtitle, and a learn-more text whose taps
 * go to the last AlexaRowListener set.
 */
package com.fenbevex.android.foodnetwork.views.alexa

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevex.android.foodnetwork.R

class AlexaRowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups must run after init inflates the layout; earlier they would find no child and
     * fail.
     */
    private val titleTxt: TextView by lazy { findViewById<TextView>(R.id.alexa_title_txt) }
    private val tryMessageTxt: TextView by lazy { findViewById<TextView>(R.id.alexa_try_txt) }
    private val subtitleTxt: TextView by lazy { findViewById<TextView>(R.id.alexa_subtitle_txt) }
    private val learnMoreTxt: TextView by lazy { findViewById<TextView>(R.id.alexa_learn_more_txt) }
    private var alexaRowListener: AlexaRowListener? = null

    init {
        View.inflate(context, R.layout.item_alexa_row, this)
        // Taps before setLearnMoreListener runs do nothing, because the listener is still null.
        learnMoreTxt.setOnClickListener {
            alexaRowListener?.onLearnMoreClicked()
        }
    }

    fun setLearnMoreListener(alexaRowListener: AlexaRowListener) {
        this.alexaRowListener = alexaRowListener
    }

    fun setSubtitle(subtitle: String) {
        // Only an empty string hides the view with GONE, so it takes no space; whitespace still
        // shows it.
        subtitleTxt.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        subtitleTxt.text = subtitle
    }

    fun setTitle(title: String) {
        titleTxt.text = title
    }

    fun setTryMessage(tryMessage: String) {
        tryMessageTxt.visibility = if (tryMessage.isEmpty()) View.GONE else View.VISIBLE
        tryMessageTxt.text = tryMessage
    }

}
