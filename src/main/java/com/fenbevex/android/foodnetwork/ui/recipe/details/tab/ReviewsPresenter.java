/*
 * Shows a recipe's reviews in pages of three. populate copies the list and renders the first page,
 * and each tap on the more button re-renders from the top with three more reviews. Every render
 * rebuilds all rows, toggles the more button, raises the page limit and pushes a showing-count
 * title through the base callbacks. Each row shows a rating, name, location, reformatted date,
 * text and optional photo, and hides empty fields.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Review;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReviewsPresenter extends BaseTabPresenter {

    private static final String TAG = ReviewsPresenter.class.getSimpleName();

    private static final String DATE_DISPLAY_FORMAT = "MMMM d, yyyy";

    /**
     * Page size, used both as the first limit and as the step added after every render.
     */
    private static final int INCREMENTAL_REVIEWS_SHOWN = 3;

    /**
     * Parses the review's lastUpdated value and is fixed to Locale.US, so the pattern is read the
     * same way under any device locale.
     */
    private static final SimpleDateFormat DATE_FEED_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);

    private Resources mResources;

    private LayoutInflater mLayoutInflater;

    private ImageManager mImageManager;

    /**
     * Limit for the next render. It grows by three after every render, including the one that
     * populate triggers.
     */
    private int mCurrentMaxReviewCount = INCREMENTAL_REVIEWS_SHOWN;
    private List<Review> mReviews = new ArrayList<Review>();

    private View mMoreButton;
    private TextView mStatusMessage;
    private ViewGroup mReviewsContent;

    public ReviewsPresenter(Context context, ImageManager imageManager, View contentView, TabTitleCallbacks tabTitleCallbacks) {
        super(context, contentView, tabTitleCallbacks);

        mResources = context.getResources();
        mLayoutInflater = LayoutInflater.from(context);
        mImageManager = imageManager;

        mReviewsContent = (ViewGroup) contentView.findViewById(R.id.vg_reviews_content);

        mStatusMessage = (TextView) contentView.findViewById(R.id.txt_status_message);

        mMoreButton = contentView.findViewById(R.id.btn_more_reviews);
        mMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendReviews();
            }
        });
    }

    /**
     * Copies into the presenter's own list, so later changes to the caller's list don't affect
     * paging. An empty list still goes through appendReviews, which clears the rows, hides the
     * more button and sets the title with 0 of 0.
     */
    public void populate(List<Review> reviews) {
        mReviews.clear();
        mReviews.addAll(reviews);

        if (mReviews.size() <= 0) {
            mStatusMessage.setText(R.string.no_comments_msg);
            mStatusMessage.setVisibility(View.VISIBLE);
            appendReviews();
        } else {
            mStatusMessage.setVisibility(View.GONE);
            appendReviews();
        }
    }

    private void appendReviews() {
        Log.d(TAG, "Showing " + mCurrentMaxReviewCount + " of " + mReviews.size() + " reviews");

        // Clear existing views
        ViewGroup reviewsContentViewGroup = (ViewGroup) mReviewsContent;
        reviewsContentViewGroup.removeAllViews();

        // Stops at whichever bound is smaller: with 7 reviews and a limit of 6, rows 0 to 5 are
        // added.
        for (int i = 0; i < mReviews.size() && i < mCurrentMaxReviewCount; i++) {
            final boolean isLastElementInList = (i == mReviews.size() - 1) && (i < mCurrentMaxReviewCount);
            View itemReviewView = getReviewView(mReviews.get(i), isLastElementInList);
            reviewsContentViewGroup.addView(itemReviewView);
        }

        if (mReviews.size() > mCurrentMaxReviewCount) {
            mMoreButton.setVisibility(View.VISIBLE);
        } else {
            mMoreButton.setVisibility(View.GONE);
        }

        // With 7 reviews: the first render shows 3 and sets the limit to 6, the next shows 6 with
        // the button still visible, and the third shows 7, hides the button and leaves the limit
        // at 12.
        int showing = Math.min(mCurrentMaxReviewCount, mReviews.size());
        mCurrentMaxReviewCount += INCREMENTAL_REVIEWS_SHOWN;

        setTitle(mResources.getString(R.string.showing_num_of_max_reviews, showing, mReviews.size()));
        invalidateTitle();
    }

    private View getReviewView(Review review, boolean isLastItem) {
        View reviewView = mLayoutInflater.inflate(R.layout.item_review_oldest, null);

        RatingBar ratingBar = (RatingBar) reviewView.findViewById(R.id.recipe_rating);
        ratingBar.setRating(review.getRating());

        setTextOrHideTextView(reviewView, R.id.display_name, review.getDisplayName());
        setTextOrHideTextView(reviewView, R.id.location, review.getLocation());
        // This raw value is overwritten just below by the formatted date, or the view is hidden
        // when parsing fails.
        setTextOrHideTextView(reviewView, R.id.date, review.getLastUpdated());
        setTextOrHideTextView(reviewView, R.id.text, review.getText());

        try {
            // A null lastUpdated gives a null date, which hides the view. A string that doesn't
            // match the feed pattern throws ParseException, and the catch also hides the view.
            final String date = review.getLastUpdated() == null ? null : DateFormat.format(DATE_DISPLAY_FORMAT, DATE_FEED_FORMAT.parse(review.getLastUpdated())).toString();
            setTextOrHideTextView(reviewView, R.id.date, date);
        } catch (ParseException e) {
            Log.e(TAG, "error parsing date: " + e.toString());
            setTextOrHideTextView(reviewView, R.id.date, null);
        }

        ImageView imageView = (ImageView) reviewView.findViewById(R.id.imageView);
        String userPhotoUrl = review.getUserPhoto();
        // Without a photo URL the image view is hidden. Otherwise the URL goes to the image
        // manager with a BRImageRunnable that wraps the view.
        if (TextUtils.isEmpty(userPhotoUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            mImageManager.getImage(userPhotoUrl, new BRImageRunnable(imageView));
        }

        return reviewView;
    }

    private void setTextOrHideTextView(View parentView, int textViewResId, String text) {
        setTextOrHideTextView((TextView) parentView.findViewById(textViewResId), text);
    }

    /**
     * Null or empty text hides the view rather than leaving a blank line. A view id missing from
     * the layout only logs a warning.
     */
    private void setTextOrHideTextView(TextView textView, String text) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            Log.w(TAG, "textview was null for data: " + text);
        }
    }

}
