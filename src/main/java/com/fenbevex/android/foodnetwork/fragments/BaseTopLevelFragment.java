package com.fenbevex.android.foodnetwork.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenbevex.android.foodnetwork.activities.MainActivity;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import nucleus.presenter.Presenter;

/**
 * Base for top-level screens that drive MainActivity's shared toolbar and header. Most helpers
 * cast the host to MainActivity.
 */
public abstract class BaseTopLevelFragment<P extends Presenter, T extends ContentItem>
        extends BaseContentAnalyticsFragment<P, T>
        implements ContentView<T> {
    DensityUtils densityUtils;
    ViewUtils viewUtils;

    @Override
    public void setupView() {
        super.setupView();

        // Styling, alert and title are applied only in MainActivity. Under any other host these
        // steps are skipped.
        if (getActivity() instanceof MainActivity) {
            showAlert();
            applyStyle();
            updateToolbarTitle();
        }
    }

    private void applyStyle() {
        getMainActivity().setStyleRes(getStyleRes());
    }

    public void collapseToolbar() {
        hideToolbarViews();
        setAppBarExpanded(false);
    }

    public void expandToolbar() {
        showToolbarViews();
        setAppBarExpanded(true);
    }

    public void adjustToolbarHeight() {
        // Heights are in dp: 64 on tablets and 56 otherwise. setToolbarHeight converts them to
        // pixels.
        if (systemUtils.isTablet()) {
            setToolbarHeight(64);
        } else {
            setToolbarHeight(56);
        }
    }

    public void setLargeToolbarHeight() {
        // 104 dp, converted to pixels like the other heights.
        setToolbarHeight(104);
    }

    /**
     * Set the app bar to be either expanded or collapsed
     *
     * @param expanded If the app bar should be in its expanded state or not
     */
    protected void setAppBarExpanded(boolean expanded) {
        MainActivity activity = getMainActivity();
        AppBarLayout appBarLayout = activity.getAppBarLayout();
        viewUtils.setExpanded(appBarLayout, expanded);
    }

    /**
     * Set the height of the toolbar
     *
     * @param toolbarHeight The height for the toolbar
     */
    protected void setToolbarHeight(int toolbarHeight) {
        MainActivity activity = getMainActivity();

        // Set the height of the toolbar
        Toolbar toolbar = activity.getToolbar();
        // The toolbar must sit in a CollapsingToolbarLayout, otherwise this cast throws
        // ClassCastException.
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        params.height = densityUtils.dpToPx(toolbarHeight);
        toolbar.setLayoutParams(params);

        // Passes the resized toolbar back to the activity once its params change.
        activity.setToolbar(toolbar);
    }

    protected void hideToolbarViews() {
        MainActivity activity = getMainActivity();
        activity.getTabLayout().setVisibility(View.GONE);
        activity.getHeaderView().setVisibility(View.GONE);
        activity.getHeaderContent().setVisibility(View.GONE);
        activity.getHeaderBackground().setVisibility(View.GONE);
        // Collapses the app bar at once without animation, before collapseToolbar's viewUtils
        // call.
        activity.getAppBarLayout().setExpanded(false, false);
    }

    /**
     * Only restores visibility. expandToolbar expands the bar afterwards.
     */
    private void showToolbarViews() {
        MainActivity activity = getMainActivity();
        activity.getTabLayout().setVisibility(View.VISIBLE);
        activity.getHeaderView().setVisibility(View.VISIBLE);
        activity.getHeaderContent().setVisibility(View.VISIBLE);
        activity.getHeaderBackground().setVisibility(View.VISIBLE);
    }

    public void updateToolbarTitle() {
        getMainActivity().setToolbarTitle(getScreenTitle());
    }

    public abstract String getScreenTitle();

    public abstract int getStyleRes();

    @Override
    public void hideLoading() {
        this.toastUtils.showToast(2131886227);
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    protected void addTabListener(TabLayout.OnTabSelectedListener listener) {
        TabLayout tab = getMainActivity().getTabLayout();
        // Its caller (HomeFragment.onPause) hands the listener its tab setup already attached, so
        // the listener is detached here; with no tab layout there is nothing to detach.
        if (tab != null) {
            tab.removeOnTabSelectedListener(listener);
        }
    }

    /**
     * Detaches a tab listener (the Kotlin screens' name for it); with no tab layout there is
     * nothing to detach.
     */
    protected void removeTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        TabLayout tab = getMainActivity().getTabLayout();
        if (tab != null) {
            tab.removeOnTabSelectedListener(listener);
        }
    }
}
