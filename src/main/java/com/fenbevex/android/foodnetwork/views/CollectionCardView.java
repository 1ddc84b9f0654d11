/*
 * Card view for a collection item that writes the title, author, external URL, images and rating
 * into child views it inherits from HomeCardView. It uses ImageUtils and ContentViewUtils, which
 * CollectionCardView_MembersInjector delivers. Callers set each part through its own setter, and
 * init() is overridden to do nothing, so none of the parent's setup runs.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.interfaces.extensions.ContentItemExtensionsKt;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentationModel;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

public class CollectionCardView extends HomeCardView {

    protected ContentViewUtils mContentViewUtils;
    protected ImageUtils mImageUtils;

    public CollectionCardView(Context context) {
        super(context);
    }

    public CollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        // Collection only, no super
    }

    public void setTitle(String title) {
        mCollectionTitleTv.setText(title);
    }

    public void setonTVNowImageVisibility(int visibility) {
        mCollectionNowImage.setVisibility(visibility);
    }

    public void setExternalUrlVisibility(int visibility) {
        mExternalUrl.setVisibility(visibility);
    }

    public void setExternalUrlText(String externalUrl) {
        mExternalUrl.setText(externalUrl);
    }

    public void setAuthorText(String author) {
        mCollectionAuthorTv.setText(author);
    }

    /**
     * Hands the image URL and the collection image view to ImageUtils, which fetches the image and
     * binds it.
     */
    public void setImage(String image) {
        mImageUtils.loadImage(image, mCollectionImage);
    }

    /**
     * Older rating path that goes through ContentViewUtils; the overload below binds a
     * RatingPresentationModel through a Kotlin extension instead.
     */
    @Deprecated
    public void setBarRating(RatingPresentation ratingPresentation) {
        mContentViewUtils.bindRating(ratingPresentation, mCollectionRatingbar);
    }

    public void setBarRating(RatingPresentationModel ratingPresentationModel) {
        ContentItemExtensionsKt.bindRatingBar(mCollectionRatingbar, ratingPresentationModel);
    }

    public void setTalentImage(String url) {
        // Fills the $height and $width placeholders of the URL template with 120, so
        // "img_$widthx$height.jpg" becomes "img_120x120.jpg". Loading turns off animation and
        // shows a placeholder drawable until the image arrives.
        mImageUtils.loadImageWithOptions(mTalentImage, url.replace("$height", "120").replace("$width", "120"), options -> options.dontAnimate().placeholder(2131230986));
    }

}
