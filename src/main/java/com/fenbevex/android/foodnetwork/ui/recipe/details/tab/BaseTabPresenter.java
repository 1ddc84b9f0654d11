/*
 * Base for one recipe-details tab: it holds the content view it shows or hides, plus a title text
 * and a visibility flag that it pushes to a TabTitleCallbacks listener. Subclasses set these two
 * fields and then call invalidateTitle. show() makes the view visible and pushes the title again,
 * while hide() only sets the view GONE and leaves the title bar alone.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import android.content.Context;
import android.view.View;

import com.torlator.tools.Log;

public class BaseTabPresenter {

    private static final String TAG = BaseTabPresenter.class.getSimpleName();

    private Context mContext;
    private View mContentView;

    private TabTitleCallbacks mTitleCallbacks;

    private String mTitle;
    private boolean mIsTitleVisible = true;

    public BaseTabPresenter(Context context, View contentView, TabTitleCallbacks titleCallbacks) {
        mContext = context;
        mContentView = contentView;
        mTitleCallbacks = titleCallbacks;
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setTitle(String text) {
        mTitle = text;
    }

    public void setIsTitleVisible(boolean isVisible) {
        mIsTitleVisible = isVisible;
    }

    /**
     * With no callbacks registered, the title change is dropped and only a warning is logged.
     */
    public void invalidateTitle() {
        if (mTitleCallbacks != null) {
            mTitleCallbacks.onTitleChange(mTitle, mIsTitleVisible);
        } else {
            Log.w(TAG, "No tab title callbacks");
        }
    }

    public void show() {
        mContentView.setVisibility(View.VISIBLE);
        invalidateTitle();
    }

    public void hide() {
        mContentView.setVisibility(View.GONE);
    }

    public static interface TabTitleCallbacks {
        void onTitleChange(String titleText, boolean isTitleVisible);
    }

    public static enum FontSize {
        SMALL, MEDIUM, LARGE;
    }

}
