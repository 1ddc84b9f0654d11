package com.fenbevex.android.foodnetwork.activities.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;

import icepick.State;

/**
 * Base for screens that load one content item through the presenter and keep the result in
 * mPresentation; both fields survive recreation through Icepick.
 */
public abstract class BaseContentActivity<P extends ContentPresenter, T extends ContentItemModel> extends BaseActivity<P> implements ContentView<T> {

    private static final String TAG = BaseContentActivity.class.getSimpleName();

    @State protected ContentItem mContentItemExtra;
    @State public T mPresentation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so any restored mContentItemExtra is in place before the load
        // request is built.
        loadContent();
    }

    /**
     * Returns the content item extra, cast to the requested type.
     * */
    @SuppressWarnings("unchecked")
    public <E extends ContentItem> E getContentItemExtra() {
        // The cast is unchecked, so a wrong E fails with ClassCastException at the caller's
        // assignment, not here.
        return (E) mContentItemExtra;
    }

    /**
     * Calls the presenters method to load content using the self URL from the ContentItem extra
     */
    protected void loadContent() {
        // With no extra, nothing is requested and the screen stays empty; only an error is logged.
        if (mContentItemExtra != null) {
            getPresenter().loadContent(mContentItemExtra.getLinks().getLink().getSelf());
        } else {
            Log.e(TAG, "The ContentItem extra is null, cannot load data.");
        }
    }

    /*
    * ContentView Methods
    * */

    @Override
    public void displayItem(T item) {
        // Set before handleHomeButton so implementations can read getPresentation() inside it.
        mPresentation = item;
        handleHomeButton();
    }

    /**
     * Called by displayItem after the presentation has been set.
     */
    public abstract void handleHomeButton();

    /**
     * This is the default loadingMessage behavior.
     */
    @Override
    public void hideLoading() {
        Toast.makeText(this, R.string.loading, Toast.LENGTH_SHORT).show();
    }

    /**
     * Should return the presentation model representing the data for this activity.
     * */
    public T getPresentation() {
        // Null until displayItem runs or state is restored.
        return mPresentation;
    }
}
