package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

import org.androidannotations.annotations.EViewGroup;
import org.apache.commons.lang3.StringUtils;

/**
 * View to represent a user's folder collection
 */
@EViewGroup(R.layout.home_card_view)
public class FolderCollectionCardView extends HomeCardView {

    /**
     * Title container weight while a tag line is shown, giving the title twice the share it gets
     * without one (2.0 against 1.0).
     */
    private static final float TITLE_CONTAINER_WITH_TAG_LINE_WEIGHT = 2.0f;
    private static final float TITLE_CONTAINER_WITHOUT_TAG_LINE_WEIGHT = 1.0f;
    /**
     * A multiplier of 1.0 leaves only the extra spacing from the dimension resource in effect.
     */
    private static final float TEXT_VIEW_LINE_SPACING_MULTIPLIER = 1.0f;

    /** The play icon over the collection image (home_card_collection_play_icon), bound by FolderCollectionCardView_. */
    protected ImageView mCollectionPlayIcon;

    public FolderCollectionCardView(Context context) {
        super(context);
    }

    public FolderCollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderCollectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        mFolderCollectionAmountContainer.setVisibility(VISIBLE);
        mRecipeCollectionImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRecipeCollectionImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mRecipeCollectionImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX; the default sp unit
        // would scale the value a second time.
        mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.my_collection_folder_item_title_text_size));
        mTitleTV.setLineSpacing(getResources().getDimension(R.dimen.my_collection_folder_item_title_line_Spacing), TEXT_VIEW_LINE_SPACING_MULTIPLIER);
    }

    /**
     * Sets the amount of recipe collection
     * @param amount amount of recipe collection.
     */
    public void setAmountText(String amount) {
        mFolderCollectionContentAmountTv.setText(amount);
    }

    /**
     * Sets the tag line which describe the collection
     * @param tag a tag which describes a suitable collection
     */
    public void setShortTagLine(String tag) {
        // The cast assumes the title container's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleContainer.getLayoutParams();
        // Null, empty and whitespace-only tags all count as blank and hide the tag line.
        if(StringUtils.isNotBlank(tag)){
            mShortTagLineTv.setVisibility(View.VISIBLE);
            mShortTagLineTv.setText(tag);
            layoutParams.weight = TITLE_CONTAINER_WITH_TAG_LINE_WEIGHT;
        } else{
            mShortTagLineTv.setVisibility(View.GONE);
            layoutParams.weight = TITLE_CONTAINER_WITHOUT_TAG_LINE_WEIGHT;
        }
        // Setting the params back requests a new layout so the changed weight takes effect.
        mTitleContainer.setLayoutParams(layoutParams);
    }

    /**
     * Sets the images which describe the collection
     * @param imageOne url for the first image
     * @param imageTwo url for the second image
     * @param imageThree url for the third image
     */
    public void setImages(String imageOne, String imageTwo, String imageThree) {
        mImageUtils.showWebImage(imageOne, mRecipeCollectionImage1, false);
        mImageUtils.showWebImage(imageTwo, mRecipeCollectionImage2, false);
        mImageUtils.showWebImage(imageThree, mRecipeCollectionImage3, false);
    }
}
