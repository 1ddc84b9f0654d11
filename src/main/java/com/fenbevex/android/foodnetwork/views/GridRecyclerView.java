package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.ContentAdapterSpanSizeLookup;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import icepick.Icepick;

/**
 * Encapsulates a RecyclerView in order to simplify the grid view management. Use
 * {@link #setSupportAdapter(BaseRecyclerAdapter, boolean)} to set a BaseRecyclerAdapter with
 * Spanning support.
 */
public class GridRecyclerView extends NestedRecyclerView {
    private static final String TAG = "GridRecyclerView";

    /*
    This is dp, not px
     */
    private static final int SPACING = 4;
    /**
     * Used by setUpRecyclerView only when no column count was set before init runs.
     */
    private static final int DEFAULT_COLUMN_COUNT = 2;
    private RecyclerView.ItemDecoration mItemDecoration;
    private int mColumnCount;
    private RecyclerView.OnScrollListener mAppBarScrollListener;

    /**
     * Saved by onSaveInstanceState and applied by the next setAdapter, then cleared so it is
     * restored only once.
     */
    @icepick.State
    protected Parcelable mLayoutManagerState;

    ViewUtils mViewUtils;
    DensityUtils mDensityUtils;
    ListUtils mListUtils;

    public GridRecyclerView(Context context) {
        super(context);
        // Injection runs in the constructor so that mDensityUtils and mListUtils are set before
        // init and the adapter methods use them.
        App.getAppComponent().inject(this);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        App.getAppComponent().inject(this);
    }

    public void init() {
        setUpRecyclerView();
    }

    /**
     * Sets some common attributes on the Recycler view
     */
    private void setUpRecyclerView() {
        // Lets items scroll into the top and bottom padding instead of being cut off at its edge.
        setClipToPadding(false);
        setPadding(0, mDensityUtils.dpToPx(SPACING), 0, mDensityUtils.dpToPx(SPACING));
        setNestedScrollingEnabledCompat(false);

        // A count set through setColumnCount before init is kept; only an unset count of 0 gets
        // the default.
        if(mColumnCount == 0){
            setColumnCount(DEFAULT_COLUMN_COUNT);
        }
    }

    /**
     * @return the first child whose id differs from this view's id, or null if there is none.
     */
    public <T> T getHeader() {
        // The cast is unchecked, so a wrong T fails with a ClassCastException at the caller's
        // assignment, not here.
        return hasHeader() ? (T) getHeaderView() : null;
    }

    private View getHeaderView() {
        // The whole child list is walked again for each call, and hasHeader walks it once more
        // before getHeader returns.
        for(int i = 0; i < this.getChildCount(); i++){
            View v = this.getChildAt(i);
            if(v.getId() != this.getId()){
                return v;
            }
        }
        return null;
    }

    /**
     * Checks whether a header was passed in to this {@link GridRecyclerView}
     * @return true if a header was passed in, false if it wasn't
     */
    private boolean hasHeader(){
        return getHeaderView() != null;
    }

    // Default RecyclerView Methods Overridden

    /**
     * Same as {@link #setSupportAdapter(BaseRecyclerAdapter, boolean)} with the spacing
     * decoration added.
     */
    public void setSupportAdapter(BaseRecyclerAdapter adapter) {
        setSupportAdapter(adapter, true);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // Throws ClassCastException if an adapter that is not a BaseRecyclerAdapter was set
        // through setAdapter.
        return (BaseRecyclerAdapter) super.getAdapter();
    }

    /**
     * Sets the {@link #setAdapter(RecyclerView.Adapter)} and then {@link #restoreScrollState()} to
     * try and recover state.
     *
     * If clients want to restore state after screen rotation, they should set the adapter and
     * layout manager first as well (before restoring instance state) to ensure the scroll position
     * is kept.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Must come after super.setAdapter, because restoreScrollState does nothing while
        // getAdapter() is null.
        restoreScrollState();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Without an adapter, the field keeps its earlier value, which may be a restored state not
        // yet applied.
        if(getAdapter() != null){
            mLayoutManagerState = getLayoutManager().onSaveInstanceState();
        }

        // Icepick nests the parent state in a Bundle together with mLayoutManagerState, so
        // onRestoreInstanceState must unwrap it first.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(android.os.Parcelable state) {
        // Unwraps this class's fields before handing the parent's state to super.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }


    // CUSTOM METHODS

    /**
     * A method that is meant to be called everytime you set some new data on your Recycler View.
     *
     * @param adapter the adapter to be set to this RecyclerView
     * @param customDecoration whether or not the Decoration in charge of setting spacing between cards should be
     *                         created or not
     */
    public void setSupportAdapter(BaseRecyclerAdapter adapter, boolean customDecoration) {
        BaseRecyclerAdapter currentAdapter = getAdapter();

        // Need to set the layout manager before we set the adapter, so that setAdapter will correctly
        // restore instance state
        setLayoutManager(adapter);

        // A list equal to the current one, ignoring order, keeps the current adapter attached. The
        // layout manager above is still rebuilt from the new adapter. A null adapter never
        // replaces an existing one.
        if (currentAdapter == null || adapterHasDifferentData(currentAdapter, adapter)) {
            setAdapter(adapter);
        }
        if (customDecoration) {
            // Safe to call on every data change; the decoration is added at most once.
            addItemDecoration();
        }
    }

    /**
     * Determines whether the new adapter holds a different list than the current one.
     */
    private boolean adapterHasDifferentData(BaseRecyclerAdapter currentAdapter,
                                            BaseRecyclerAdapter newAdapter){
        // A null new adapter counts as having the same data.
        return newAdapter != null
               && !mListUtils.equalsIgnoreOrder(newAdapter.getItemList(), currentAdapter.getItemList());
    }

    /**
     * A {@link RecyclerView.ItemDecoration} that just puts a border on whatever card is on the very left or right;
     * cards in the middle get no padding.
     *
     * <- Spacing                            Spacing
     *  |  _______________ ________________  |
     *     |               |                |
     *     |               |                |
     *
     * @return An {@link RecyclerView.ItemDecoration} that handles this scenario, whereby the left and right columns
     * both get a border, but the middle columns do not.
     */
    private RecyclerView.ItemDecoration addLeftAndRightSpacing() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Reads mColumnCount when offsets are computed, so a later setColumnCount takes
                // effect. With one column the only span is 0, so only the left offset is set.
                if (isOnLeft(view)) {
                    outRect.left = mDensityUtils.dpToPx(SPACING);
                } else if (isOnRight(view)) {
                    outRect.right = mDensityUtils.dpToPx(SPACING);
                }
            }

            private boolean isOnLeft(View view) {
                // The cast holds only while the layout manager is a GridLayoutManager, as every
                // one set in this class is.
                return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()
                        == 0;
            }

            private boolean isOnRight(View view) {
                return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()
                        == mColumnCount - 1;
            }
        };
    }

    /**
     * Sets the column count on the {@link GridRecyclerView}, then calls the
     * {@link #setLayoutManager(BaseRecyclerAdapter)} method again.
     */
    public void setColumnCount(int count) {
        this.mColumnCount = count;
        // Before an adapter is set, getAdapter() is null and the span lookup is built with a null
        // adapter.
        setLayoutManager(getAdapter());
    }

    /**
     * Ties the given app bar to this list's scrolling: with nested scrolling off the app bar does
     * not follow the list by itself, so it is collapsed when the list scrolls down and expanded
     * again once the list is back at its top. A later call replaces the app bar.
     */
    public void setAppBar(final AppBarLayout appBar) {
        if (mAppBarScrollListener != null) {
            removeOnScrollListener(mAppBarScrollListener);
        }
        mAppBarScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    appBar.setExpanded(false, true);
                } else if (!recyclerView.canScrollVertically(-1)) {
                    appBar.setExpanded(true, true);
                }
            }
        };
        addOnScrollListener(mAppBarScrollListener);
    }

    public void clearScrollState() {
        // The next setAdapter then starts without restoring a scroll position.
        mLayoutManagerState = null;
    }

    /**
     * Sets the GridLayoutManager on the RecyclerView, with a {@link ContentAdapterSpanSizeLookup}
     * built from the given adapter.
     *
     * @param adapter the adapter which is hosted by this RecyclerView
     */
    private void setLayoutManager(BaseRecyclerAdapter adapter) {
        // A new manager on every call. mColumnCount must be at least 1, since GridLayoutManager
        // rejects smaller span counts. Calling setSupportAdapter before init or setColumnCount
        // would hit that.
        GridLayoutManager glm = new GridLayoutManager(getContext(), mColumnCount);
        // The lookup gets both the adapter and this manager, so it must be rebuilt along with the
        // manager.
        glm.setSpanSizeLookup(new ContentAdapterSpanSizeLookup(adapter, glm));
        setLayoutManager(glm);
    }

    /**
     * Simply adds an ItemDecoration to handle the odd spacing by checking where a view is. The
     * decoration is only added once.
     */
    private void addItemDecoration() {
        // Without this guard, repeated setSupportAdapter calls would stack offsets and widen the
        // edge spacing each time.
        if(mItemDecoration == null) {
            mItemDecoration = addLeftAndRightSpacing();
            // Index 0 places this decoration first in the decoration order.
            addItemDecoration(mItemDecoration, 0);
        }
    }

    /**
     * Restores the saved layout manager state once an adapter is set.
     */
    private void restoreScrollState() {
        if ((mLayoutManagerState != null) && (getAdapter() != null)) {
            // Needs both a saved state and an adapter; clearing it afterwards stops later adapter
            // swaps from jumping back to the old position.
            getLayoutManager().onRestoreInstanceState(mLayoutManagerState);

            // The saved state is only restored once
            mLayoutManagerState = null;
        }
    }

}
