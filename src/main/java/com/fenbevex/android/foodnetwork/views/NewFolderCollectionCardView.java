package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

/**
 * Card that shows only the new-folder image and text containers.
 */
public class NewFolderCollectionCardView extends HomeCardView {

    public NewFolderCollectionCardView(Context context) {
        super(context);
    }

    public NewFolderCollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFolderCollectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both containers must already be bound before this runs, or setVisibility throws
     * NullPointerException.
     */
    @Override
    public void init() {
        //super.init() is not called for this view

        //only set values on the folder image container
        mNewFolderCollectionImageContainer.setVisibility(VISIBLE);

        //only set values on the folder text container
        mNewFolderCollectionTextLayout.setVisibility(VISIBLE);
    }
}
