package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import javax.inject.Inject;

/**
 * A RecyclerView that sits inside another scrolling parent (a page's scroll view or a collapsing
 * toolbar layout). It is an {@link AutoPlayRecyclerView}, so video rows it hosts can autoplay
 * while it has autoplay enabled. Whether it takes part in the parent's nested scrolling is switched with
 * {@link #setNestedScrollingEnabledCompat(boolean)}. Subclasses are injected through their own
 * component method, which also fills {@link #mViewUtils}.
 */
public class NestedRecyclerView extends AutoPlayRecyclerView {

    /**
     * Package-private so NestedRecyclerView_MembersInjector can assign it directly.
     */
    @Inject
    ViewUtils mViewUtils;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With false, a fling or drag on the list no longer scrolls the parent along with it, so the
     * list scrolls on its own (or, inside a parent that scrolls, with the page as one piece).
     */
    public void setNestedScrollingEnabledCompat(boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(this, enabled);
    }
}
