/*
 * LinearLayout that implements NoReviews. Each constructor inflates its layout into the view and
 * attaches the same listener to the SimpleRatingBar. That listener pushes every rating change into
 * a PublishSubject, which reviewClicks returns. rating reads the bar directly, and cleanRating
 * resets the bar without emitting anything.
 */
package com.fenbevex.android.foodnetwork.views.recipe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R

import rx.Observable
import rx.subjects.PublishSubject

class NoReviewsView : LinearLayout, NoReviews {

    /**
     * A PublishSubject replays nothing, so subscribers see only the ratings that change after they
     * subscribe.
     */
    private var ratingSubject : PublishSubject<Float> = PublishSubject.create()

    private val ratingListener = object : SimpleRatingBar.OnRatingBarChangeListener {
        override fun onRatingChanged(simpleRatingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
            // fromUser is ignored, so programmatic changes are forwarded the same as taps.
            ratingSubject.onNext(rating)
        }

    }

    // 2131558606: the "no reviews" layout
    constructor(context: Context): super(context) {
        LayoutInflater.from(context).inflate(2131558606, this)
        this.findViewById<SimpleRatingBar>(R.id.recipeDetailReviewNoReviewsRatingBar).setOnRatingBarChangeListener(ratingListener)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558606, this)
        this.findViewById<SimpleRatingBar>(R.id.recipeDetailReviewNoReviewsRatingBar).setOnRatingBarChangeListener(ratingListener)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(2131558606, this)
        this.findViewById<SimpleRatingBar>(R.id.recipeDetailReviewNoReviewsRatingBar).setOnRatingBarChangeListener(ratingListener)
    }

    override fun reviewClicks(): Observable<Float> = ratingSubject

    override fun rating(): Float {
        return this.findViewById<SimpleRatingBar>(R.id.recipeDetailReviewNoReviewsRatingBar).rating
    }

    override fun cleanRating() {
        val ratingBar = this.findViewById<SimpleRatingBar>(R.id.recipeDetailReviewNoReviewsRatingBar)
        // The listener is detached so that setting -1 does not reach reviewClicks subscribers as a
        // rating, and it is reattached afterwards so later changes emit again.
        ratingBar.setOnRatingBarChangeListener(null)
        ratingBar.rating = -1f
        ratingBar.setOnRatingBarChangeListener(ratingListener)
    }

}
