package com.fenbevex.android.foodnetwork.activities.chefs;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseFullScreenActivity;
import com.fenbevex.android.foodnetwork.adapters.BaseTabAdapter;
import com.fenbevex.android.foodnetwork.adapters.SimpleViewPagerAdapter;
import com.fenbevex.android.foodnetwork.fragments.chefs.child.ChefsChildFragment;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ChefsScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;

import javax.inject.Inject;
import javax.inject.Named;

import nucleus.factory.RequiresPresenter;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Detail screen for one chef. The header and toolbar are bound from the intent extra as soon as
 * the views exist, while the tabs wait for the presenter's data in onDataLoaded().
 */
@EActivity(R.layout.activity_chef_detail)
@RequiresPresenter(ChefDetailPresenter.class)
public class ChefDetailActivity extends BaseFullScreenActivity<ChefDetailPresenter, ChefDetailPresentation> {

    // UTILS
    private static final String TAG = ChefDetailActivity.class.getSimpleName();
    /**
     * Handed to mAppBarLayout.setThreshold() together with the toolbar views it fades in.
     */
    private static final int COLLAPSING_TOOLBAR_THRESHOLD = 56;

    // VIEWS
    @ViewById(R.id.chef_detail_appbar_layout) FadingAppbarLayout mAppBarLayout;
    @ViewById(R.id.chef_detail_poster_image) ImageView mPosterIV;
    @ViewById(R.id.chef_name_detail_tv) TextView mChefNameTV;
    @ViewById(R.id.chef_toolbar_image) ImageView mToolbarChefIV;
    @ViewById(R.id.chef_toolbar_title_tv) TextView mToolbarTV;
    @ViewById(R.id.chef_collapsing_toolbar_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @ViewById(R.id.chef_poster_layout) RelativeLayout mChefPosterLayout;

    @ViewById(R.id.chef_sort_tabs_container) TabLayout mChefTabLayout;
    @ViewById(R.id.chef_viewpager) ViewPager mChefViewPager;

    // INJECTS
    @Inject ImageUtils mImageUtils;
    @Inject ViewUtils mViewUtils;
    @Inject @Named("screenHeight") int mScreenHeight;


    /**
     * This method takes the model to pass as an argument and passes the object to the desired Activity.
     *
     * @param context - The context to start the activity from.
     * @param item - The chef item to pass.
     * @return - The intent created.
     */
    public static Intent getIntent(Context context, ChefItemPresentation item) {
        // Use ChefDetailActivity_ to allow use of generated intent builder.
        return ChefDetailActivity_.intent(context)
                .mContentItemExtra(item)
                .get();
    }

    // shows nothing.
    @Override
    public String getActivityTitle() {
        return null;
    }

    // get the name of the initial sort, and then append it to the screen name.
    @Override
    public String getScreenName() {
        // Needs mPresentation to be loaded. For example, a sort named "Popular" gives
        // "Chefs:Popular".
        String sortName = mPresentation.getInitialSort().getSortName();
        return "Chefs:" + sortName;
    }

    @Override
    public void unregisterNetworkReceiver() {
        super.unregisterNetworkReceiver();
        // Header and toolbar read only the intent extra, not mPresentation, so they can run before
        // the data arrives.
        setUpHeader();
        setUpCollapsingToolbar();
    }

    @Override
    public ScreenData.Builder getScreenData(ScreenData.Builder builder) {
        // The cast holds because getIntent() always stores a ChefItemPresentation as the content
        // extra.
        ChefItemPresentation chef = (ChefItemPresentation) getContentItemExtra();
        return getChefsFactory().getDetailsEvent(builder, chef, mPresentation.getInitialSort().getSortName());
    }

    private ChefsScreenDataFactory getChefsFactory() {
        return mScreenDataFactory.getChefs();
    }

    private void setUpCollapsingToolbar() {
        ChefItemPresentation chef = (ChefItemPresentation) getContentItemExtra();

        // bind the top toolbar using the model item.
        mToolbarTV.setText(chef.getTitle());
        mImageUtils.showTemplate(chef.getChefImageUrl(), mToolbarChefIV);
        // set the title to nothing. the toolbar views above show it instead.
        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.transparent));
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparent));
        mAppBarLayout.setThreshold(COLLAPSING_TOOLBAR_THRESHOLD);
        // Only these two views are handed over to fade in.
        mAppBarLayout.setViewsToFadeIn(mToolbarTV, mToolbarChefIV);
    }

    private void setUpHeader() {
        ChefItemPresentation chef = (ChefItemPresentation) getContentItemExtra();


        // bind the poster image and the chef name.
        mImageUtils.showTemplate(chef.getPosterImage(), mPosterIV);
        mChefNameTV.setText(chef.getTitle());
    }

    /** Set up the Chef Tabs. Note, both tabs are for this chef, there will be one for popular and
     * most recent sorts. Note: call this method from onDataLoaded() in order to get the other chef sorts from the network call. */
    private void setUpTabs() {
        // onDataLoaded() can run more than once. The adapter is set only the first time, so
        // fragments and the tab listener are never added twice.
        if ( mChefViewPager.getAdapter() == null) {
            ChefItemPresentation chef = (ChefItemPresentation) getContentItemExtra();
            String title = chef.getTitle(); // get the chef title from the extra.

            // create the view pager adapter and add the fragments.
            SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(getSupportFragmentManager());

            // Tab order is fixed: most recent at index 0, popular at index 1.
            // getCurrentInitialPage() uses getSortPosition() as an index into this order.
            SortPresentation mostRecentSort = mPresentation.getRecentRecipesSort();
            ChefsChildFragment mostRecentFragment = ChefsChildFragment.getInstance(title, mostRecentSort);
            adapter.addFragment(new BaseTabAdapter.Item(mostRecentFragment, mostRecentSort.getSortName()));

            SortPresentation popularSort = mPresentation.getPopularRecipesSort();
            ChefsChildFragment popularSortFragment = ChefsChildFragment.getInstance(title, popularSort);
            adapter.addFragment(new BaseTabAdapter.Item(popularSortFragment, popularSort.getSortName()));

            mChefViewPager.setAdapter(adapter);
            mChefTabLayout.setupWithViewPager(mChefViewPager);

            // Added inside the guard, so each tap is tracked only once.
            mChefTabLayout.addOnTabSelectedListener(trackPageChange());
        }
    }

    private TabLayout.OnTabSelectedListener trackPageChange() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no sort produces no tracking event.
                SortPresentation sort = getTab(tab.getPosition());
                if (sort != null) {
                    // The screen name is still built from the initial sort; the tapped sort goes
                    // into getSortTapEvent() only.
                    ScreenData.Builder screenDataBuilder = analyticsManager.getDefaultScreenDataBuilder(getScreenName(), false);
                    ChefsScreenDataFactory factory = getChefsFactory();
                    ChefItemPresentation chef = (ChefItemPresentation) getContentItemExtra();
                    ScreenData tracking = factory.getSortTapEvent(screenDataBuilder, chef, sort.getSortName()).build();
                    analyticsManager.trackTransition(tracking, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // unused
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // unused
            }
        };
    }

    /** Get the SortPresentation from the viewpager at the given position. */
    private SortPresentation getTab(int position) {
        SimpleViewPagerAdapter adapter = (SimpleViewPagerAdapter) mChefViewPager.getAdapter();
        // Assumes every page in the adapter is a ChefsChildFragment, which holds as long as
        // setUpTabs() is the only place that fills it.
        ChefsChildFragment chefsChildFragment = (ChefsChildFragment) adapter.getItem(position);
        return chefsChildFragment.getSortPresentation();
    }

    /** Set the current page of the ViewPager. */
    private void setViewPagerCurrentPage() {
        mChefViewPager.setCurrentItem(getCurrentInitialPage());

        // A page listener is added only while mCurrentPageListener is null, so repeated loads do
        // not stack listeners.
        if (mCurrentPageListener == null) {
            mChefViewPager.addOnPageChangeListener(keepTrackOfCurrentPage());
        }
    }


    /** Get the section position we want selected when the activity is loading. */
    protected int getCurrentInitialPage() {
        // -1 means no page has been remembered yet. For example, mCurrentPage 1 selects page 1
        // whatever the initial sort is.
        return (mCurrentPage == -1)
                ? mPresentation.getInitialSort().getSortPosition()
                : mCurrentPage;
    }

    @Override
    public void onDataLoaded() {
        // Tabs must come first: setCurrentItem() needs the adapter's pages to exist before it can
        // select one.
        setUpTabs();
        setViewPagerCurrentPage();
    }

    public FadingAppbarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

}
