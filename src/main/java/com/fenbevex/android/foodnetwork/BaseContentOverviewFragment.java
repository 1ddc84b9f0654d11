/*
 * Base for fragments that show loaded content in a grid, with a progress bar while loading, an
 * overview image and optional left and right paging arrows. onCreateView inflates the layout and
 * asks the subclass for the grid's adapter and item click listener. onActivityCreated then shows
 * the progress bar and starts the loader whose id the subclass gives, with this fragment as the
 * callbacks. onStart wires the arrows only when the host activity is an OnPagingListener, and
 * onClick forwards arrow taps to it. onDestroy recycles the bitmaps held by the overview image and
 * the grid's image views.
 */
package com.fenbevex.android.foodnetwork;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torlator.tools.Log;
import com.torlator.ui.BRImageView;
import com.fenbevex.android.foodnetwork.tools.ImageTools;
import com.fenbevex.android.foodnetwork.ui.BRFillWidthImageView;

public abstract class BaseContentOverviewFragment extends LoaderFragment implements View.OnClickListener {

    public static final int FRAGMENT_TYPE_CHEFS = 0;
    public static final int FRAGMENT_TYPE_FEATURED = 1;
    public static final int FRAGMENT_TYPE_COLLECTIONS = 2;
    
    private static final String TAG = BaseContentOverviewFragment.class.getSimpleName();
    
    protected GridView mGridView;
    protected View mProgressBar;
    
    protected BRFillWidthImageView mOverviewImageView;
    private View mRightArrow;
    private View mLeftArrow;
    
    /**
     * Returns the adapter of content to display on the grid view
     * @return content adapter to display on the grid view
     */
    public abstract BaseAdapter getAdapter();
    
    /**
     * Returns the item click listener for the grid view
     * @return the item click listener
     */
    public abstract AdapterView.OnItemClickListener getOnItemClickListener();
    
    /**
     * Returns the loader id used to load content for the grid view
     * @return the loader id used to load content
     */
    public abstract int getContentLoaderId();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_content_overview, null);
        
        mGridView = (GridView) v.findViewById(R.id.gridView);
        // getAdapter and getOnItemClickListener are called during view creation, so a subclass
        // must be able to return them before onActivityCreated runs.
        mGridView.setAdapter(getAdapter());
        mGridView.setOnItemClickListener(getOnItemClickListener());

        mProgressBar = v.findViewById(R.id.progressBar);
        
        mOverviewImageView = (BRFillWidthImageView) v.findViewById(R.id.overview_image);
        
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        View v = getView();
        Context context = getActivity();
        
        // The arrows get this fragment as click listener only when the activity implements
        // OnPagingListener, and they are the only views given this listener here; the casts in
        // onClick depend on that. Either arrow may be absent from the layout, hence the null
        // checks.
        if(null != v && null != context && context instanceof OnPagingListener) {
            mRightArrow = v.findViewById(R.id.arrow_right);
            if(null != mRightArrow) {
                mRightArrow.setOnClickListener(this);
            }

            mLeftArrow = v.findViewById(R.id.arrow_left);
            if(null != mLeftArrow) {
                mLeftArrow.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here the grid stays hidden behind the progress bar until something calls
        // showProgressBar(false).
        showProgressBar(true);
        getLoaderManager().initLoader(getContentLoaderId(), getArguments(), this);
    }
    
    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy: " + toString());
        ImageTools.recycleBitmap(getActivity(), mOverviewImageView);
        // mGridView is null if onCreateView never ran, so the grid's image views are recycled only
        // when it exists.
        if(null != mGridView) {
            ImageTools.recycleImageViewsInGroup(getActivity(),mGridView);
        }

        super.onDestroy();
    }

    /**
     * Dereferences both views, so it must not be called before onCreateView has assigned them.
     */
    public void showProgressBar(boolean show) {
        mGridView.setVisibility((show ? View.GONE : View.VISIBLE));
        mProgressBar.setVisibility((show ? View.VISIBLE : View.GONE));
    }
    
    @Override
    public void onClick(View v) {
        Context context = getActivity();
        
        if( null != context ) {
            switch(v.getId()) {
                case R.id.arrow_right :
                    ((OnPagingListener)context).onNextClick();
                    break;
                case R.id.arrow_left :
                    ((OnPagingListener)context).onPreviousClick();
                    break;
            }
        }
    }
    
    /**
     * Holds the text and image views found in one grid item view, so an adapter can look them up
     * once per view.
     */
    public static class ViewHolder {
        public TextView textView;
        public BRImageView imageView;
        
        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.textView);
            imageView = (BRImageView) view.findViewById(R.id.imageView);
        }
    }
}
