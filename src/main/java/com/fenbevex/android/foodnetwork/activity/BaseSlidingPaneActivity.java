/*
 * Serves as a base for screens that use activity_base_sliding_pane. When that layout contains
 * sliding_pane_layout, the screen is treated as table layout: navigation goes into nav_container
 * and the pane gets a shadow. Otherwise navigation and main content both use main_container. Back
 * and home first open the navigation pane when it is closed, and perform normal back only when the
 * pane is already open or absent.
 */
package com.fenbevex.android.foodnetwork.activity;

import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.MenuItem;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;

public class BaseSlidingPaneActivity extends BaseAccountManagerActivity implements SlidingPaneLayout.PanelSlideListener{

    private SlidingPaneLayout mSlidingPageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The superclass's account setup needs no views, so the layout can be set after
        // super.onCreate.
        setContentView(R.layout.activity_base_sliding_pane);

        mSlidingPageLayout = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
        // Layout variants without the pane return null here, which switches table layout off.
        if (mSlidingPageLayout != null) {
            mSlidingPageLayout.setPanelSlideListener(this);
        }

        if(isTableLayout()) {
            styleNavigationDrawer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;

        switch (item.getItemId()) {
            case android.R.id.home:
            // Both home ids are routed to onBackPressed, so they also open the pane first.
            case R.id.homeAsUp: {
                onBackPressed();
                success = true;
                break;
            }
            default: {
                success = super.onOptionsItemSelected(item);
            }
        }

        return success;
    }

    @Override
    public void onBackPressed(){
        // Example: with the pane closed, the first Back only opens it; a second Back finds it open
        // and falls through to the normal back handling.
        if(!openNavigationPane()){
            super.onBackPressed();
        }
    }

    @Override
    public void onPanelClosed(View panel) {

    }
    @Override
    public void onPanelOpened(View panel) {

    }
    @Override
    public void onPanelSlide(View panel, float offset) {

    }


    public int getNavResId() {
        // Navigation content gets its own container only when the pane exists.
        return isTableLayout() ? R.id.nav_container : R.id.main_container;
    }

    public int getMainResId() {
        return R.id.main_container;
    }

    // Doesn't do anything if it's not tablet layout mode.
    public boolean openNavigationPane() {
        // The result is true only when this call actually opened the pane.
        boolean opened = false;

        if(mSlidingPageLayout != null) {
            if(!mSlidingPageLayout.isOpen()) {
                mSlidingPageLayout.openPane();
                opened = true;
            }
        }

        return opened;
    }

    public boolean closeNavigationPane() {

        boolean closed = false;

        if(mSlidingPageLayout != null) {
            if(mSlidingPageLayout.isOpen()) {
                mSlidingPageLayout.closePane();
                closed = true;
            }
        }

        return closed;
    }

    public boolean isTableLayout() {
        // Table layout depends only on whether the sliding pane view was found.
        return mSlidingPageLayout != null;
    }

    private void styleNavigationDrawer() {
        mSlidingPageLayout.setShadowResource(R.drawable.navigation_shadow);
    }


}
