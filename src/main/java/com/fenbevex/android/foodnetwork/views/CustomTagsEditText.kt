/*
 * Extends a tag-input superclass to report a single removed tag, to fade a chosen set of disabled
 * tags and make them unclickable, and to optionally remove click handling from every tag. Every
 * constructor registers a forwarding listener with the superclass, so edits reach the private
 * handlers first. Those handlers then call any listener set through the overridden
 * setTagsListener. disabledTags is filled only by the two-argument setTags and is applied to the
 * text spans in onEditingFinished.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet

import mabbas007.tagsedittext.e

class CustomTagsEditText : e {

    /**
     * Outside listener; the overridden setTagsListener stores it here instead of replacing the
     * superclass's forwarding listener.
     */
    private var tagsListener: e.f? = null

    var tagSelectionListener: TagSelectionListener? = null

    /**
     * Tags from the previous change callback, compared against the next one in onTagsChanged.
     */
    private val lastTags = ArrayList<String>()
    private val disabledTags = ArrayList<String>()

    var tagClicksDisabled: Boolean = false
        set(value) {
            field = value
            // Re-applies the current tags so the spans reflect the new flag. This path goes
            // through the overridden setTags and so empties disabledTags.
            setTags(tags.toTypedArray())
        }

    companion object {
        /**
         * Drawable alpha on the 0-255 scale, about 47% opacity.
         */
        const val DISABLED_TAG_ALPHA = 120
    }

    constructor(context: Context?) : super(context) {
        super.setTagsListener(object : e.f {
            override fun onEditingFinished() {
                this@CustomTagsEditText.onEditingFinished()
            }

            override fun onTagsChanged(tags: Collection<String>) {
                this@CustomTagsEditText.onTagsChanged(tags)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        super.setTagsListener(object : e.f {
            override fun onEditingFinished() {
                this@CustomTagsEditText.onEditingFinished()
            }

            override fun onTagsChanged(tags: Collection<String>) {
                this@CustomTagsEditText.onTagsChanged(tags)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        super.setTagsListener(object : e.f {
            override fun onEditingFinished() {
                this@CustomTagsEditText.onEditingFinished()
            }

            override fun onTagsChanged(tags: Collection<String>) {
                this@CustomTagsEditText.onTagsChanged(tags)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        super.setTagsListener(object : e.f {
            override fun onEditingFinished() {
                this@CustomTagsEditText.onEditingFinished()
            }

            override fun onTagsChanged(tags: Collection<String>) {
                this@CustomTagsEditText.onTagsChanged(tags)
            }
        })
    }

    private fun onEditingFinished() {

        if (tagClicksDisabled) {
            // Removing every ClickableSpan in the text leaves no tag responding to taps.
            for(span in text.getSpans(0, text.length, ClickableSpan::class.java)) {
                text.removeSpan(span)
            }
        }

        if (disabledTags.isNotEmpty()) {
            val imageSpans = text.getSpans(0, text.length, ImageSpan::class.java)
            for (i in imageSpans.indices) {
                val span = imageSpans[i]
                // An image span's source is compared with the disabled tag strings. A match fades
                // its drawable and strips the clickable spans lying within that span's range.
                if (disabledTags.contains(span.source)) {
                    span.drawable.alpha = DISABLED_TAG_ALPHA

                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    for(cSpan in text.getSpans(start, end, ClickableSpan::class.java)) {
                        text.removeSpan(cSpan)
                    }
                }
            }
        }

        tagsListener?.onEditingFinished()
    }

    private fun onTagsChanged(newTags: Collection<String>) {
        // Leaves only the old tags missing from the new set. Old [a, b, c] and new [a, c] leave
        // [b], so the listener gets b. Adding tags, or removing two at once, reports nothing.
        lastTags.removeAll(newTags)
        if (lastTags.size == 1) {
            tagSelectionListener?.onTagSelected(lastTags[0])
        }
        lastTags.clear()
        lastTags.addAll(newTags)
        tagsListener?.onTagsChanged(newTags)
    }

    fun clear() {
        disabledTags.clear()
        setTags("")
    }

    override fun setTagsListener(tagsListener: e.f?) {
        this.tagsListener = tagsListener
    }

    override fun setTags(vararg tags: CharSequence) {
        disabledTags.clear()
        super.setTags(*tags)
    }

    override fun setTags(tags: Array<String>?) {
        super.setTags(tags)
        disabledTags.clear()
    }

    fun setTags(tags: Array<String>, enabledTags: Array<String>) {
        disabledTags.clear()
        // Disabled tags are those not listed as enabled: tags [a, b, c] with enabled [b] give [a,
        // c]. super.setTags is called directly, so neither override clears this list.
        disabledTags.addAll(tags)
        disabledTags.removeAll(enabledTags)
        super.setTags(tags)

    }

    interface TagSelectionListener {
        fun onTagSelected(tag: String)
    }
}
