/*
 * Custom ConstraintLayout that shows a category title and its filter tags, collapsing long tag
 * lists to a preview with a show more / show less toggle. Construction inflates the layout and
 * reads the preview count and both toggle labels from XML attributes. Every render goes through
 * updateUI, which picks the visible slice, sets up the toggle button, then clears and refills the
 * tag view. A category must be set before the toggle is clicked, because the click handler
 * re-renders the stored lateinit category.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbevex.android.foodnetwork.R

import com.veltavo.fnplus.shared.utils.TextFormatter

class CategoryTagsView : ConstraintLayout {

    interface CategoryWithTags : Parcelable {

        companion object {
            const val CATEGORY_RECENT_SEARCH: Int = 0
            const val CATEGORY_FILTER: Int = 1
        }

        val typeInt: Int
        val categoryName: String
        val categoryFilters: Array<String>
        var tagsBackgroundDrawableId: Int

    }

    /**
     * Default preview size, used when the XML attribute is missing.
     */
    private val MAX_PREVIEW_TAGS = 10

    /**
     * Lazy, so the lookup runs after initialize has inflated the layout into this view.
     */
    private val categoryNameView: TextView by lazy {
        findViewById<TextView>(R.id.view_category_title_text_view)
    }
    private val tagsView: CustomTagsEditText by lazy {
        findViewById<CustomTagsEditText>(R.id.view_category_title_tags)
    }
    private val showLessMoreBtn: TextView by lazy {
        findViewById<TextView>(R.id.view_category_show_more_less)
    }

    private lateinit var category: CategoryWithTags
    /**
     * True while the list is collapsed; each toggle click flips it, and setCategory does not reset
     * it.
     */
    private var isPreview = true
    private lateinit var showLess: String
    private lateinit var showMore: String
    /**
     * Stays null until setCategoryWithEnabledFilters runs, then persists across later setCategory
     * calls.
     */
    private var enabledFilters: Array<String>? = null
    private var previewCount = MAX_PREVIEW_TAGS

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       // The !! means creating this view without attributes throws.
       initialize(context, attrs!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs!!)
    }

    private fun initialize(context: Context, attrs: AttributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_search_category_tags, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryTagsView)
        // Styleable indices: 0 = preview count, 1 = "show less" label, 2 = "show more" label
        showLess = typedArray.getString(1) ?: ""
        showMore = typedArray.getString(2) ?: ""
        previewCount = typedArray.getInteger(0, MAX_PREVIEW_TAGS)
        typedArray.recycle()

        // Re-renders the stored category, so clicking before setCategory throws on the lateinit.
        showLessMoreBtn.setOnClickListener { _ ->
            isPreview = !isPreview
            updateUI(category)
        }
    }

    /**
     * The getter throws if the tag view has no listener yet.
     */
    var tagSelectionListener: CustomTagsEditText.TagSelectionListener
        get() = tagsView.tagSelectionListener!!
        set(value) {
            tagsView.tagSelectionListener = value
        }

        private fun updateUI(category: CategoryWithTags) {
            categoryNameView.text = TextFormatter.simplifiedString(category.categoryName)

            // Example with previewCount 10: 14 filters collapsed shows the first 10 and "show
            // more"; expanded shows all 14 and "show less"; 8 filters shows all 8 and hides the
            // button.
            val tagsToDisplay = if (isPreview && category.categoryFilters.size > previewCount) {
                showLessMoreBtn.text = showMore
                showLessMoreBtn.visibility = View.VISIBLE
                category.categoryFilters.copyOfRange(0, previewCount)
            } else {
                showLessMoreBtn.text = showLess
                showLessMoreBtn.visibility = if (category.categoryFilters.size > previewCount) View.VISIBLE else View.GONE
                category.categoryFilters
            }

            // Cleared first so tags from the previous render do not pile up.
            tagsView.clear()
            tagsView.setTagsBackground(category.tagsBackgroundDrawableId)
            // The two-argument setTags is used only once enabled filters have been supplied.
            enabledFilters?.also {
                tagsView.setTags(tagsToDisplay, it)
            } ?: tagsView.setTags(tagsToDisplay)
        }


    fun setCategory(tagsToDisplay: CategoryWithTags) {
        this.category = tagsToDisplay
        updateUI(category)
    }

    fun setCategoryWithEnabledFilters(tagsToDisplay: CategoryWithTags, enabledFilters: Array<String>) {
         // Stored before setCategory so the render that follows already uses them.
         this.enabledFilters = enabledFilters
        setCategory(tagsToDisplay)
    }
}
