/*
 * LinearLayout that renders a single review item. It inflates its layout and gets ImageUtils and
 * ViewUtils injected. setRecipeReviewsPresentation stores the item and redraws the author, date,
 * rating bar, collapsible text, comment-type block and avatar through updateView. hideMoreReviews
 * and setMoreReviewsListener act only on the more-reviews button and do not read the stored item.
 */
package com.fenbevex.android.foodnetwork.views.recipe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.ViewUtils
import com.fenbevex.android.foodnetwork.util.setMaxLinesWithMoreLess

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

class RecipeDetailReviewsView : LinearLayout, RecipeDetailReviews {

    private var recipeReviewsPresentationValue: RecipeReviewItemPresentation? = null
    @Inject
    lateinit var imageUtils: ImageUtils
    @Inject
    lateinit var viewUtils: ViewUtils

    // 2131558605: the recipe reviews block layout
    constructor(context: Context): super(context) {
        // Neither inflation nor injection reads the injected fields, so their order here does not
        // matter. Both fields must be set before setRecipeReviewsPresentation or hideMoreReviews
        // is called.
        LayoutInflater.from(context).inflate(2131558605, this)
        App.getComponent().inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558605, this)
        App.getComponent().inject(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(2131558605, this)
        App.getComponent().inject(this)
    }

    override fun setRecipeReviewsPresentation(recipeReviewItemPresentation: RecipeReviewItemPresentation?,
                                              type: RecipeDetailReviews.Type) {
        this.recipeReviewsPresentationValue = recipeReviewItemPresentation
        updateView(recipeReviewsPresentationValue, type)
    }

    override fun hideMoreReviews() {
        viewUtils.hideViews(findViewById<Button>(R.id.recipeDetailReviewMoreReviews))
    }

    private fun updateView(recipeReviewsPresentation: RecipeReviewItemPresentation?,
                           type: RecipeDetailReviews.Type = RecipeDetailReviews.Type.PLAIN_COMMENT) {
        // Whether an item was given decides the visibility of this whole view. For null, the
        // branch below is skipped, so the child views keep whatever they showed last.
        viewUtils.setViewShown(recipeReviewsPresentation != null, this)
        if (recipeReviewsPresentation != null) {
            findViewById<TextView>(R.id.recipeDetailReviewBy).text = recipeReviewsPresentation.displayName
            findViewById<TextView>(R.id.recipeDetailReviewDate).text = recipeReviewsPresentation.timestamp
            findViewById<SimpleRatingBar>(R.id.recipeDetailReviewRatingBar).rating = recipeReviewsPresentation.ratingPresentation.rating
            // The bar is filled first and is shown only for a rating above zero, so a rating of 0
            // passes false to setViewShown.
            viewUtils.setViewShown(recipeReviewsPresentation.ratingPresentation.rating > 0,
                    findViewById<SimpleRatingBar>(R.id.recipeDetailReviewRatingBar))

            val stringBelow = context.resources.getString(R.string.less)
            val stringAbove = context.resources.getString(R.string.more)
            val greenColor = context.resources.getColor(2131099826)
            // LINES_COUNT (4), the "more" and "less" strings and the color are handed to the
            // setMaxLinesWithMoreLess extension along with the review text.
            findViewById<TextView>(R.id.recipeDetailReviewText).setMaxLinesWithMoreLess(LINES_COUNT,
                    recipeReviewsPresentation.text, stringAbove, stringBelow, greenColor)

            // PLAIN_COMMENT hides the comment-type block. The two labelled types show the block,
            // show their own label and hide the other one, so a reused view does not keep the
            // previous label. NO_COMMENT falls into the empty else, which leaves the block as it
            // was.
            when (type) {
                RecipeDetailReviews.Type.PLAIN_COMMENT -> {
                    viewUtils.hideViews(findViewById<ConstraintLayout>(R.id.recipeDetailReviewCommentTypeBlock))
                }
                RecipeDetailReviews.Type.AWAITING_MODERATION -> {
                    viewUtils.hideViews(findViewById<TextView>(R.id.recipeDetailReviewCommentUsers))
                    viewUtils.showView(findViewById<TextView>(R.id.recipeDetailReviewCommentAwaiting))
                    viewUtils.showView(findViewById<ConstraintLayout>(R.id.recipeDetailReviewCommentTypeBlock))

                }
                RecipeDetailReviews.Type.USER_S_COMMENT -> {
                    viewUtils.hideViews(findViewById<TextView>(R.id.recipeDetailReviewCommentAwaiting))
                    viewUtils.showView(findViewById<TextView>(R.id.recipeDetailReviewCommentUsers))
                    viewUtils.showView(findViewById<ConstraintLayout>(R.id.recipeDetailReviewCommentTypeBlock))
                }
                else -> {
                }
            }

            imageUtils.loadImage(recipeReviewsPresentation.imageUrl,
                    findViewById<CircleImageView>(R.id.recipeDetailReviewImage))
        }
    }

    /**
     * The listener is set on the button itself, and passing null clears it.
     */
    fun setMoreReviewsListener(listener: View.OnClickListener?) {
        findViewById<Button>(R.id.recipeDetailReviewMoreReviews).setOnClickListener(listener)
    }

    fun getMoreReviewsListener(): View.OnClickListener? {
        return null
    }


    companion object {
        /**
         * Line limit passed to setMaxLinesWithMoreLess for the review text.
         */
        const val LINES_COUNT = 4
    }

}
