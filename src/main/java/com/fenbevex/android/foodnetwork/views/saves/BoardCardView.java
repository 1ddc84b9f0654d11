package com.fenbevex.android.foodnetwork.views.saves;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

/**
 * A saved board's card (item_my_board): MyBoardsAdapter fills its image, title and item count itself and drives the base card's edit mode (remove/undo overlay).
 * BoardCardView_ binds the card's views and then runs the base initViews().
 */
public class BoardCardView extends HomeCardView {

    public BoardCardView(Context context) {
        super(context);
    }

    public BoardCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardCardView(Context context, AttributeSet attrs, int defStyleAttr) {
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
