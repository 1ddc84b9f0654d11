/*
 * Shows the home tab as a ViewPager of category pages, with the tabs placed in the main activity's
 * shared TabLayout. Creation loads the tab configuration's link. When the collection arrives,
 * displayItem stores it and builds the tabs once, creating one child fragment per category item.
 * It then links the pager to the TabLayout and picks the starting tab from the default category id
 * or the saved position. Tab selections update mCurrentTabPosition and send a category screen to
 * analytics. The header images and the toolbar's colors and fade views are set up on the main
 * activity whenever content is set up.
 */
package com.fenbevex.android.foodnetwork.fragments.home;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.MainActivity;
import com.fenbevex.android.foodnetwork.adapters.TabAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment;
import com.fenbevex.android.foodnetwork.fragments.home.child.HomeChildFragment;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.HomeScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.HomeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabPresentation;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;

import icepick.State;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(HomePresenter.class)
public class HomeFragment extends BaseTopLevelFragment<HomePresenter, HomeCollectionPresentation> {
    private static final String TAG = "HomeFragment";

    public static HomeFragment newInstance(HomeTabPresentation presentation) {
        return HomeFragment_.builder().presentation(presentation).build();
    }

    public static HomeFragment newInstanceWithCategory(HomeTabPresentation presentation,
                                                       String category) {
        // Passes both the tab configuration and a category id to the builder, so the tab with that
        // id can become the one first selected.
        return HomeFragment_.builder().presentation(presentation).category(category).build();
    }

    ViewUtils viewUtils;
    ImageUtils imageUtils;
    DensityUtils densityUtils;

    ViewPager viewPager;

    @State
    HomeTabPresentation mConfigTabPresentation;

    // Id of the category whose tab is selected when the tabs are first set up.
    @State
    String mDefaultCategoryId;

    @State
    int mCurrentTabPosition = 0;

    /**
     * Kept in a field so that onResume can attach the same listener instance to the activity's
     * TabLayout again.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Injects through this class's own component method, which also fills the fields of the base
     * classes; the base's call only reaches them through BaseFragment's static type.
     */
    @Override
    protected void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void onFragmentCreated() {
        // mConfigTabPresentation is dereferenced without a check, so it must be set by the builder
        // or by state restore before this runs.
        getPresenter().loadContent(mConfigTabPresentation.getLink());
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.tab_bar_recipe_collections);
    }

    @Override
    public void setupContent() {
        updateHeader();
        setupToolbar();
    }

    @Override
    public String getScreenName() {
        // Uses the title of the item at the pager's current page, so this needs a loaded
        // presentation with an item at that index.
        return getItemAt(viewPager.getCurrentItem()).getTitle();
    }

    @Override
    public ScreenData.Builder applyScreenData(ScreenData.Builder builder) {
        // A page index of -1 falls back to the first item. For example, getPageIndex() returning
        // -1 selects item 0, while 3 selects item 3.
        int currentItem = getPageIndex();
        HomeCollectionItemPresentation homeItem = getItemAt(currentItem == -1 ?
                0 : currentItem);

        return getHomeScreenDataFactory().buildHomeFeaturedScreenData(builder,
                homeItem);
    }

    private HomeCollectionItemPresentation getItemAt(int index) {
        return mPresentation.getItems().get(index);
    }

    private HomeScreenDataFactory getHomeScreenDataFactory() {
        return screenDataFactory.getHomeScreenDataFactory();
    }

    private void setupToolbar() {
        final MainActivity activity = getMainActivity();
        activity.getCollapsingToolbar().setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.tab_background));
        activity.getCollapsingToolbar().setExpandedTitleColor(ContextCompat.getColor(getContext(), R.color.tab_background));

        FadingAppbarLayout appBar = activity.getAppbar();
        // The threshold is passed to FadingAppbarLayout without units or conversion in this code.
        appBar.setThreshold(56);
        appBar.setViewsToFadeOut(activity.getViewsToFadeOut());
        appBar.setViewsToFadeIn(activity.getViewsToFadeIn());

        // The toolbar is expanded and set to its large height only after the fade views are
        // attached to the app bar.
        expandToolbar();
        setLargeToolbarHeight();
    }

    private void updateHeader() {
        final MainActivity activity = getMainActivity();
        // Both header images come from the tab configuration, not from the loaded collection, so
        // they can load before any items arrive.
        imageUtils.loadImage(mConfigTabPresentation.getLogo(), activity.getPosterImage());

        imageUtils.loadImage(mConfigTabPresentation.getBackgroundImageUrl(),
                activity.getBackgroundImage());
    }

    /**
     * The pager's adapter doubles as the "tabs already built" flag, so repeated calls from
     * onResume and displayItem build the tabs only once.
     */
    private void setupTabsIfNeeded() {
        if (viewPager.getAdapter() == null) {
            populateTabs();
            MainActivity activity = getMainActivity();
            setupTabLayout(activity);
            selectInitialTab(activity);
        }
    }

    private void selectInitialTab(MainActivity activity) {
        // Only a TabLayout with no selection (-1) is moved to the saved position. A tab the
        // activity already shows is left as it is.
        if (activity.getSelectedTabPosition() == -1) {
            activity.selectTab(mCurrentTabPosition);
        }
    }

    private void setupTabLayout(final MainActivity activity) {
        final TabLayout tabLayout = activity.getTabLayout();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // populateTabs must run first, because the TabLayout builds its tabs from the pager's
        // adapter, which is set there.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        // The page-change listener comes from the base class. Together with the tab listener
        // below, it is added on each first-time setup of the tabs.
        viewPager.addOnPageChangeListener(getPageChangeListener());
        tabLayout.addOnTabSelectedListener(createTabListener());
    }

    private void populateTabs() {
        final TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        // Defaults to tab 0 when no item's id matches mDefaultCategoryId, including when that id
        // is null.
        int currentTab = 0;
        int index = 0;
        for (HomeCollectionItemPresentation item : mPresentation.getItems()) {
            final int itemIndex = index++;
            // Items are scanned in order, so if several items share the id, the last match wins.
            // For example, ids [a, b, c] with default b give currentTab 1.
            if (item.getId().equals(mDefaultCategoryId)) {
                currentTab = itemIndex;
            }
            // itemIndex is a fresh final copy for each item, so each tab's lambda builds its child
            // fragment with its own position, not the loop's last index.
            adapter.addItem(new TabAdapter.Item(() ->
                    createChildFragment(item, itemIndex), item.getTitle()));
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);

        final int finalCurrentTab = currentTab;
        // The starting tab is selected through a posted call instead of right away, so it happens
        // after the pager has taken the new adapter. selectTab then skips the move if viewPager is
        // null by that time.
        viewPager.post(() -> selectTab(finalCurrentTab));
    }

    private static Fragment createChildFragment(
            HomeCollectionItemPresentation item, int position) {
        return HomeChildFragment.newInstance(item, item.getTitle(), position);
    }

    private void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    private TabLayout.OnTabSelectedListener createTabListener() {
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions at or beyond the item count are ignored, which keeps getItemAt in
                // range.
                if (position < mPresentation.getItems().size()) {
                    mCurrentTabPosition = position;

                    final HomeCollectionItemPresentation item = getItemAt(mCurrentTabPosition);
                    // Tracks analytics only when the tab's text matches the item's title at that
                    // position. StringUtils.equals also treats two nulls as equal.
                    if (StringUtils.equals(tab.getText(), item.getTitle())) {
                        ScreenData.Builder builder = analyticsManager.createScreenBuilder(getScreenName(),
                                contentItemUtils.hasVideos((ContentItemModel) item));
                        analyticsManager.trackScreen(
                                getHomeScreenDataFactory().buildHomeCategoryScreenData(builder, item).build());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        return tabSelectedListener;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void displayItem(HomeCollectionPresentation presentation) {
        // mPresentation is assigned before setupTabsIfNeeded because populateTabs iterates its
        // items. super then receives the same presentation.
        mPresentation = presentation;
        setupTabsIfNeeded();
        super.displayItem(presentation);
    }

    @Override
    public void onPause() {
        super.onPause();
        addTabListener(tabSelectedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a loaded presentation, nothing is reattached or built, since populateTabs would
        // need its items.
        if (mPresentation != null) {
            // The listener is added again only when the tabs were already built, because
            // tabSelectedListener is created during that first setup.
            if (viewPager.getAdapter() != null && tabSelectedListener != null) {
                getMainActivity().getTabLayout().addOnTabSelectedListener(tabSelectedListener);
            }
            setupTabsIfNeeded();
        }
    }

    @Override
    public int getStyleRes() {
        return 1;
    }
}
