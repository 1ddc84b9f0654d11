package com.fenbevex.android.foodnetwork.activities.base;

import android.util.Log;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;

/**
 * Override this activity for full screen to work.
 *
 * This offsets the toolbar from the top of the screen.
 *
 * @param <P> presenter object
 * @param <T> data object
 */
public abstract class BaseFullScreenActivity<P extends ContentPresenter, T extends ContentItemModel> extends BaseAnalyticsActivity<P, T> {

    private static final String TAG = BaseFullScreenActivity.class.getSimpleName();

    /**
     * No status bar colour change here; full screen content draws under it instead.
     */
    @Override
    public void updateStatusBarColor() {
        Log.d(TAG, "Not implemented");
    }

    public void unregisterNetworkReceiver() {
        initPresenter();
    }

    private void initPresenter() {
        // The toolbar must sit inside a CollapsingToolbarLayout, otherwise this cast throws
        // ClassCastException.
        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) toolbar
                .getLayoutParams();
        int offset = densityUtils.dpToPx(24);
        // Left, right and bottom margins are overwritten with zero; only the 24dp top offset is
        // kept.
        lp.setMargins(0, offset, 0, 0);

        // Setting the params back is what triggers the relayout with the new margin.
        toolbar.setLayoutParams(lp);
    }
}
