/*
 * Header view for a curated meal plan: setMealPlan fills the tip, description, type label, talent
 * strip, banner image, title and the add-all-recipes button from one CuratedMealPlanModel. The
 * description toggles between an ellipsized form ending in a "see more" link and the full text
 * ending in a "see less" link. Which form is shown is held in rvDescription.maxLines, and each
 * link re-runs setDescription after changing it. Ellipsizing needs a measured width, so
 * setDescription may defer itself until after layout. The talent strip is rebuilt on every call,
 * and adjustTalentsWidth runs after the next layout.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.curated

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanModel
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.SystemUtils

import kotlinx.android.synthetic.main.view_curated_meal_plan_header.view.*
import kotlinx.android.synthetic.main.view_talent_item.view.*

import org.koin.core.context.GlobalContext

class CuratedMealPlanHeaderView : ConstraintLayout {

    /**
     * Resolved lazily from the global Koin container, so the dependency is only looked up on first
     * use.
     */
    private val requestManager: RequestManager by lazy { GlobalContext.get().get<RequestManager>() }
    private val systemUtils: SystemUtils by lazy { GlobalContext.get().get<SystemUtils>() }

    /**
     * Counts deferred setDescription attempts while rvDescription still has zero width; it is
     * reset once a pass finishes.
     */
    private var layoutRetries = 0
    /**
     * The collapsed line limit taken from the inflated layout; see less restores it and
     * ellipsizeDescription sizes the collapsed text from it.
     */
    private var collapsedMaxLines: Int = Int.MAX_VALUE

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_curated_meal_plan_header, this)
        // Read right after inflation, before any expansion has set maxLines to Int.MAX_VALUE.
        collapsedMaxLines = rvDescription.maxLines
        tvTip.gravity = if (systemUtils.isTablet()) Gravity.CENTER_HORIZONTAL else Gravity.START
    }

    private fun setTip(tip: String?) {
        wdTip.visibility = if (tip.isNullOrBlank()) View.GONE else View.VISIBLE
        tvTip.text = HtmlCompat.fromHtml("<b>TIP:</b> $tip", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun setDescription(text: String) {
        // An unlimited line count means the user last tapped see more.
        val isExpanded = rvDescription.maxLines == Int.MAX_VALUE
        val collapsedText = ellipsizeDescription(text)
        // When the text fits, TextUtils.ellipsize hands the same text back, so no link is added
        // and the plain text set next stays.
        val hasSeeMore = collapsedText != text
        rvDescription.text = text
        if (hasSeeMore) {
            if (isExpanded) showSeeLess(text) else showSeeMore(collapsedText, text)
        }

        // The description can only be ellipsized once it has been measured, so retry after layout (at most twice)
        if (rvDescription.measuredWidth == 0 && layoutRetries < 2) {
            // If the width is still zero after two attempts, the counter is reset below and the
            // text stays without a link.
            layoutRetries++
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                // Already laid out with no pending layout, so it retries at once, which uses up
                // one attempt.
                setDescription(text)
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the listener fires only once per deferral.
                        removeOnLayoutChangeListener(this)
                        setDescription(text)
                    }
                })
            }
            return
        }
        layoutRetries = 0
    }

    @SuppressLint("CheckResult")
    private fun setMealImage(mealImage: String) {
        requestManager
            .load(mealImage)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivBanner)
    }

    private fun setTags(tags: List<String>) {}

    private fun setMealTag(tag: String) {
        tvTag.text = tag
    }

    private fun setTalents(talents: List<CuratedMealPlanModel.Talent>) {
        if (talents.isEmpty()) {
            svTalents.visibility = View.GONE
            return
        }
        svTalents.visibility = View.VISIBLE
        layTalentsContainer.removeAllViews()
        // Talents without a thumbnail are skipped, so the strip can end up empty yet still
        // visible.
        val validTalents = talents.filterNot { it.thumbnailUrl.isNull() }
        val inflater = LayoutInflater.from(context)
        validTalents.forEach {
            val nameView = inflater.inflate(R.layout.view_talent_item, null)
            nameView.tvTalentName.text = it.name
            // Measured unconstrained so the item can be added at its natural size.
            nameView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            layTalentsContainer.addView(nameView, nameView.measuredWidth, nameView.measuredHeight)
            val talentView = nameView.ivTalentImage
            requestManager
                .load(it.thumbnailUrl)
                .apply(RequestOptions().centerInside())
                .into(talentView)
        }
        // A new one-shot listener is added on each call; it sizes the strip once the scroll view's
        // width is known.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                removeOnLayoutChangeListener(this)
                adjustTalentsWidth()
            }
        })
    }

    private fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * Called once per model. The button's icon and text both depend on whether every recipe is
     * already in the meal plan.
     */
    fun setMealPlan(mealPlanModel: CuratedMealPlanModel) {
        setTip(mealPlanModel.tip)
        setDescription(mealPlanModel.description)
        setMealTag(CuratedMealPlanLabels.getTypeLabel(context, mealPlanModel.mealPlanType))
        setTalents(mealPlanModel.talents)
        setMealImage(mealPlanModel.mealImage.orEmpty())
        setTitle(mealPlanModel.title)
        // True when no recipe asset has isInMealPlan false, which includes a plan with no recipes
        // at all.
        val areAllRecipesSaved = mealPlanModel.mealPlanScheduleItems
            .flatMap { it.recipeAssets }
            .firstOrNull { !it.isInMealPlan } == null
        val addAllRecipesDrawableId = if (areAllRecipesSaved) {
            R.drawable.ic_round_check_mark
        } else {
            R.drawable.ic_round_add_small
        }
        btnAddAllRecipes.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, addAllRecipesDrawableId),
            null,
            null,
            null
        )
        val addRecipesButtonText = if (areAllRecipesSaved) {
            R.string.curated_meal_plan_button_add_recipes_all_recipes_added
        } else {
            R.string.curated_meal_plan_button_add_recipes
        }
        btnAddAllRecipes.text = context.getString(addRecipesButtonText)
        btnAddAllRecipes.clipToOutline = true
        btnAddAllRecipes.visibility = View.VISIBLE
        vLeftTalentDivider.visibility = View.VISIBLE
        vRightTalentDivider.visibility = View.VISIBLE
    }

    /**
     * A null callback still installs the throttled listener, but taps then do nothing.
     */
    fun setOnAddAllRecipesClickListener(onClickListener: (() -> Unit)?) {
        btnAddAllRecipes.setOnThrottledClickListener {
            onClickListener?.invoke()
        }
    }

    /**
     * Invoked only when see more is tapped, before the text expands; see less does not call it.
     */
    private var seeMoreCallback: (() -> Unit)? = null

    fun setSeeMoreClickListener(callback: () -> Unit) {
        seeMoreCallback = callback
    }

    /**
     * Appends the see-more label to the ellipsized text. The label gets its own style and a click
     * span over exactly its characters.
     */
    fun showSeeMore(collapsedDescription: CharSequence, originalDescription: String) {
        val etcText = context.getString(R.string.curated_meal_plan_see_more)
        val spannable = SpannableString("$collapsedDescription$etcText").apply {
            setSpan(
                TextAppearanceSpan(context, R.style.SeeMoreTextAppearance),
                length - etcText.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    seeMoreCallback?.invoke()
                    // Unlimited lines makes the following setDescription treat the view as
                    // expanded, so it shows the see-less form.
                    rvDescription.maxLines = Integer.MAX_VALUE
                    setDescription(originalDescription)
                    rvDescription.invalidate()
                    rvDescription.requestLayout()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Only the colour is set, so the default underline of a ClickableSpan is not
                    // applied.
                    ds.color = ContextCompat.getColor(context, R.color.pinkish)
                }
            },
                length - etcText.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        rvDescription.apply {
            isClickable = true
            setLinksClickable(true)
            // ClickableSpan only gets taps when the TextView uses a link movement method.
            movementMethod = LinkMovementMethod.getInstance()

            text = spannable
        }
    }

    /**
     * Appends a space and "SEE LESS" joined by a non-breaking space, so the label does not wrap
     * between its words.
     */
    fun showSeeLess(originalDescription: String) {
        val spannable = SpannableString("$originalDescription SEE\u00A0LESS").apply {
            // Nine characters cover the leading space plus the eight characters of the label.
            setSpan(
                TextAppearanceSpan(context, R.style.SeeMoreTextAppearance),
                length - 9,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Restoring the collapsed limit makes setDescription take the collapsed
                        // branch and show see more again.
                        rvDescription.maxLines = collapsedMaxLines
                        setDescription(originalDescription)
                        rvDescription.invalidate()
                        rvDescription.requestLayout()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.pinkish)
                    }
                },
                length - 9,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        rvDescription.apply {
            isClickable = true
            setLinksClickable(true)
            movementMethod = LinkMovementMethod.getInstance()

            text = spannable
        }
    }

    /**
     * Fits the text into the collapsed line budget minus a fixed 200dp reserved for the label. For
     * example, 3 lines at 1000px width with density 2 gives 3 × 1000 − 400 = 2600px of text before
     * the ellipsis.
     */
    fun ellipsizeDescription(text: String): CharSequence {
        // Leaves room for the "see more" label after the ellipsized text
        val seeMoreTextMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            200f,
            resources.displayMetrics
        )
        val allowedTextWidth = collapsedMaxLines * rvDescription.measuredWidth - seeMoreTextMargin

        return TextUtils.ellipsize(
            text,
            rvDescription.paint,
            allowedTextWidth,
            TextUtils.TruncateAt.END
        )
    }

    /**
     * Sums the children's natural widths and chooses gravity. For example, three 120px items give
     * 360px. Against a 300px scroll view that is START, so scrolling begins at the first talent;
     * against 400px the strip is centred.
     */
    fun adjustTalentsWidth() {
        var requiredWidth = 0
        layTalentsContainer.children.forEach {
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            requiredWidth += it.measuredWidth
        }
        if (requiredWidth == 0) {
            // An empty container falls back to wrap-content rather than a fixed zero width.
            requiredWidth = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        // Copies the current params so their other fields are kept, and only gravity and width
        // change.
        val newParams = FrameLayout.LayoutParams(layTalentsContainer.layoutParams)
        if (requiredWidth > svTalents.width) {
            newParams.gravity = Gravity.START
        } else {
            newParams.gravity = Gravity.CENTER_HORIZONTAL
        }
        newParams.width = requiredWidth
        layTalentsContainer.layoutParams = newParams
        layTalentsContainer.requestLayout()
    }
}
