package com.fenbevex.android.foodnetwork.views.saves;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

/**
 * A saved video's card (videos_list_item): the my-stuff adapters fill its image, title and length themselves and drive the base card's edit mode.
 * VideoCardView_ binds the card's views and then runs the base initViews().
 */
public class VideoCardView extends HomeCardView {

    public VideoCardView(Context context) {
        super(context);
    }

    public VideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base card already wires the edit overlay and the save/share block; this card shows
     * nothing beyond that, its content is set by the adapter.
     */
    @Override
    protected void init() {
    }
}
