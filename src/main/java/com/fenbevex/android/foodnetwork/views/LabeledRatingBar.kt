/*
 * A LinearLayout that inflates a label and a star rating bar and styles both from XML attributes
 * read through AttrIds.layoutIds, with resource colors as fallbacks. Every constructor obtains the
 * TypedArray and then calls init, which finds the child views, reads all attribute values into
 * fields, recycles the array, and only then pushes the stored values onto the views. The rating
 * and label are set from code. A swallow view gets a click listener that only logs, until
 * setLabeledRatingBarOnClickListener replaces it.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.AttrIds
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.TextAttributeApplier

import org.apache.commons.lang3.StringUtils
import org.koin.core.context.GlobalContext

import timber.log.Timber

/**
 * Labeled Rating Bar Class
 */
open class LabeledRatingBar : LinearLayout {

    private lateinit var mLabel: TextView
    private var mLabelColor: Int = 0
    private var mLabelSize: Float = 0f
    /**
     * Typeface style read from attribute index 2; getTextStyle turns any value other than BOLD
     * into NORMAL.
     */
    private var mLabelTextStyle: Int = 0
    private lateinit var mRatingBar: SimpleRatingBar
    private lateinit var mSwallowView: View
    private var mStarBackgroundColor: Int = 0
    private var mStarFillColor: Int = 0
    private var mStarSize: Float = 0f
    /**
     * Valid only from construction until init recycles it, and a TypedArray must not be read after
     * recycle.
     */
    private lateinit var mAttrs: TypedArray

    @JvmField
    var mViewAttributeUtils: TextAttributeApplier = GlobalContext.get().get(TextAttributeApplier::class, null, null)

    constructor(context: Context) : super(context) {
        mAttrs = context.obtainStyledAttributes(null, AttrIds.layoutIds)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mAttrs = context.obtainStyledAttributes(attrs, AttrIds.layoutIds)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mAttrs = context.obtainStyledAttributes(attrs, AttrIds.layoutIds)
        init()
    }

    private fun findViews() {
        mRatingBar = findViewById(R.id.rating_bar)
        mLabel = findViewById(R.id.rating_tv)
        mSwallowView = findViewById(R.id.rating_swallow_view)
    }

    private fun getAttributedColor(index: Int, @ColorRes fallbackResource: Int): Int {
        // -1 is treated as "not set", and the fallback color resource is then resolved through
        // ContextCompat.
        val color: Int = mAttrs.getColor(index, -1)
        return if (color == -1) {
            ContextCompat.getColor(context, fallbackResource)
        } else {
            color
        }
    }

    private fun getTextStyle(): Int {
        // Only BOLD passes through, so an italic or bold-italic value, for example, becomes
        // NORMAL.
        when (mLabelTextStyle) {
            Typeface.BOLD -> return Typeface.BOLD
            else -> return Typeface.NORMAL
        }
    }

    private fun hideBorder() {
        mRatingBar.setBorderColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    private fun setAttributes() {
        // Indices 0 to 5 are positions in AttrIds.layoutIds. The returned values are kept in
        // fields so the set helpers can apply them after the array is recycled.
        mLabelSize = mViewAttributeUtils.applyTextSize(mAttrs, mLabel, 1)
        mLabelColor = mViewAttributeUtils.applyTextColor(mAttrs, mLabel, 0, ContextCompat.getColor(context, DEFAULT_LABEL_TEXT_COLOR))
        mLabelTextStyle = mViewAttributeUtils.applyTypefaceDefault(mAttrs, mLabel, 2)
        // When index 5 is absent, the size falls back to the raw value 25 with no density
        // conversion.
        mStarSize = mAttrs.getDimension(5, DEFAULT_STAR_SIZE)
        mStarBackgroundColor = getAttributedColor(3, DEFAULT_STAR_BACKGROUND_COLOR)
        mStarFillColor = getAttributedColor(4, DEFAULT_STAR_FILL_COLOR)
    }

    private fun setLabelTextColor() {
        mLabel.setTextColor(mLabelColor)
    }

    private fun setLabelTextSize() {
        // The stored size is applied as raw pixels.
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelSize)
    }

    private fun setRatingStarBackgroundColor() {
        mRatingBar.setStarBackgroundColor(mStarBackgroundColor)
    }

    private fun setRatingStarFillColor() {
        mRatingBar.fillColor = mStarFillColor
    }

    private fun setRatingStarSize() {
        mRatingBar.setStarSize(mStarSize)
    }

    private fun setTextStyle() {
        mLabel.setTypeface(null, getTextStyle())
    }

    private fun swallowInteraction() {
        // A clickable child consumes its own clicks, so taps on the swallow view only log and do
        // not reach this layout's listener.
        mSwallowView.setOnClickListener {
            Timber.d("Swallowing Interaction")
        }
    }

    /**
     * Get the label from this bar
     * @return Returns the label of this Bar
     */
    fun getLabel(): String? {
        val label = mLabel.text
        // The label is returned only when StringUtils.isNotBlank accepts the text. Otherwise it is null.
        return if (StringUtils.isNotBlank(label)) {
            label.toString()
        } else null
    }

    /**
     * Get the rating out of this bar
     * @return Returns the rating out of this ratingBar.
     */
    fun getRating(): Float {
        return mRatingBar.rating
    }

    /**
     * Init the Labeled rating bar
     */
    fun init() {
        inflate(context, R.layout.labeled_rating_bar, this)

        // Order matters here. Views must be found before setAttributes writes to mLabel, and
        // mAttrs is recycled right after the last read, before the stored values are applied.
        findViews()
        setAttributes()
        mAttrs.recycle()
        setRatingStarSize()
        setRatingStarBackgroundColor()
        setRatingStarFillColor()
        setTextStyle()
        setLabelTextColor()
        setLabelTextSize()
        hideBorder()
        swallowInteraction()
    }

    fun setLabel(label: String?) {
        mLabel.text = label
    }

    fun setLabelTextColor(labelColorRes: Int) {
        mLabel.setTextColor(labelColorRes)
    }

    /**
     * Set a callback for on Click events on this widget
     * @param onClickListener the onClick listener to add to this view
     */
    fun setLabeledRatingBarOnClickListener(onClickListener: View.OnClickListener?) {
        // The listener is set on both the swallow view and the layout, so a click on either
        // reaches the same listener. Passing null clears both, including the logging listener.
        mSwallowView.setOnClickListener(onClickListener)
        setOnClickListener(onClickListener)
    }

    /**
     * Set the rating on this View
     * @param rating the raating to set
     */
    fun setRating(rating: Float) {
        mRatingBar.rating = rating
    }

    companion object {
        /**
         * Fallbacks for missing attributes. The three colors are resource ids, resolved when read
         * rather than stored as color values.
         */
        private val DEFAULT_STAR_SIZE = 25f
        private val DEFAULT_LABEL_TEXT_COLOR = R.color.white
        private val DEFAULT_STAR_BACKGROUND_COLOR = R.color.gray
        private val DEFAULT_STAR_FILL_COLOR = R.color.orange
    }
}
