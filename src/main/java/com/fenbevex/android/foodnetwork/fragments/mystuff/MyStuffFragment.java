/*
 * Hosts the My Stuff screen as a two-page ViewPager, with recipes at index 0 and recipe
 * collections at index 1. The pager is wired into the activity's shared main TabLayout and drives
 * an edit menu item. setupContent builds the pager once. After that, menu creation and page
 * changes show or hide the edit item based on the presenter's synchronous cache checks. Tapping
 * edit asks the presenter to read the current page's cached collection, and the presenter calls
 * back launchEditMyStuff to start the edit activity. The analytics tab listener is added to the
 * activity-owned TabLayout, handed to removeTabSelectedListener in onPause, and added again in
 * onResume.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.MainActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity;
import com.fenbevex.android.foodnetwork.adapters.BaseTabAdapter;
import com.fenbevex.android.foodnetwork.adapters.SimpleViewPagerAdapter;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.collections.MyRecipeCollectionsFragment;
import com.fenbevex.android.foodnetwork.fragments.mystuff.recipes.MyRecipesFragment;
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;

import icepick.State;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_my_stuff)
@RequiresPresenter(MyStuffPresenter.class)
public class MyStuffFragment extends BaseTopLevelFragment<MyStuffPresenter, ContentItem> implements PaginableContentView<PaginablePresentation<?>, ContentItem> {

    private static final String TAG = MyStuffFragment.class.getSimpleName();

    /**
     * Page indices for the pager. They match the order in which setUpTabs adds the pages, so
     * reordering the addFragment calls means changing these values too.
     */
    public static final class Tabs {
        public static final int RECIPES = 0;
        public static final int RECIPE_COLLECTIONS = 1;
    }

    @ViewById(R.id.my_stuff_view_pager)
    ViewPager mMyStuffViewPager;

    /**
     * Supplied as a fragment argument and also carried across state saves by the Icepick helper,
     * which writes it as a Serializable.
     */
    @FragmentArg
    @State
    MyStuffTabPresentation mMyStuffTabPresentation;

    @Inject
    ConfigPresentationProvider mConfigPresentationProvider;

    /**
     * Kept so the same listener instance can be re-added in onResume and passed for removal in
     * onPause. It stays null until setUpTabLayout runs.
     */
    private TabLayout.OnTabSelectedListener mTrackPageListener;

    /**
     * Null until onCreateOptionsMenu runs. setEditButtonVisibility and the resume and pause
     * handlers each check for that.
     */
    private MenuItem mEditItem;

    public MyStuffTabPresentation getMyStuffTabPresentation() {
        return mMyStuffTabPresentation;
    }

    /**
     * Uses the MyStuffFragment_ builder rather than the constructor. No argument is set, so
     * mMyStuffTabPresentation is null unless it is restored from saved state.
     */
    public static MyStuffFragment getInstance() {
        return MyStuffFragment_.builder().build();
    }

    @Override
    public void onFragmentCreated() {
    }

    @Override
    public String getScreenName() {
        return "My Stuff";
    }

    @Override
    public void hideLoading() {

    }

    /**
     * setHasOptionsMenu(true) leads to onCreateOptionsMenu, which reads the pager's current item,
     * so setUpTabs must run first.
     */
    @Override
    public void setupContent() {
        hideToolbarViews();
        setLargeToolbarHeight();
        setUpTabs();
        setHasOptionsMenu(true);
    }

    private void setUpTabs() {
        // The adapter check builds the pages once per view. If setupContent runs again while an
        // adapter is present, only the edit button visibility is refreshed.
        if (mMyStuffViewPager.getAdapter() == null) {
            SimpleViewPagerAdapter pagerAdapter = new SimpleViewPagerAdapter(getChildFragmentManager());
            pagerAdapter.addFragment(new BaseTabAdapter.Item(MyRecipesFragment.getInstance(), getString(R.string.my_recipes_tab_name)));
            pagerAdapter.addFragment(new BaseTabAdapter.Item(MyRecipeCollectionsFragment.Companion.newInstance(), getString(R.string.my_collections_tab_name)));
            mMyStuffViewPager.setAdapter(pagerAdapter);
            mMyStuffViewPager.addOnPageChangeListener(changeEditButtonAction());
            setUpTabLayout();
        }
        selectFirstPage();
    }

    /**
     * Changes no page. It shows the edit item only when the current page's cached data is
     * non-empty: page 0 asks hasRecipes, and any other index, such as 1, asks
     * hasRecipeCollections. Both calls block until the cache read returns.
     */
    private void selectFirstPage() {
        if (mMyStuffViewPager.getCurrentItem() == Tabs.RECIPES) {
            setEditButtonVisibility(getPresenter().hasRecipes());
        } else {
            setEditButtonVisibility(getPresenter().hasRecipeCollections());
        }
    }

    /**
     * Applies the same visibility rule as selectFirstPage whenever another page becomes selected,
     * so the edit item follows the visible tab.
     */
    private ViewPager.OnPageChangeListener changeEditButtonAction() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == Tabs.RECIPES) {
                    setEditButtonVisibility(getPresenter().hasRecipes());
                } else {
                    setEditButtonVisibility(getPresenter().hasRecipeCollections());
                }
            }
        };
    }

    /**
     * Configures views owned by the activity. It hides the toolbar logo, shows the shared
     * TabLayout in fixed mode, and binds it to this pager.
     */
    private void setUpTabLayout() {
        Log.e(TAG, "Setting up tablayout");
        final MainActivity activity = getMainActivity();
        activity.getToolbarLogo().setVisibility(View.GONE);
        final TabLayout tabLayout = activity.getMainTabLayout();
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(mMyStuffViewPager);
        // trackPage both stores and returns the listener, so mTrackPageListener is the same
        // instance that onResume re-adds and onPause hands over for removal.
        tabLayout.addOnTabSelectedListener(trackPage());
    }

    private TabLayout.OnTabSelectedListener trackPage() {
        mTrackPageListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their visible text, compared case-insensitively with the
                // tab name strings. A tab whose text matches neither string tracks nothing. The
                // page fragment is looked up by the tab's position in the adapter and cast to the
                // type expected for that branch.
                if (StringUtils.equalsIgnoreCase(tab.getText(), getString(R.string.my_collections_tab_name))) {
                    BaseTabAdapter adapter = ((BaseTabAdapter) mMyStuffViewPager.getAdapter());
                    MyRecipeCollectionsFragment currentFragment = (MyRecipeCollectionsFragment) adapter.getItem(tab.getPosition());
                    MyRecipeCollectionsPresentation presentation = currentFragment.getPresentation();
                    ScreenData.Builder builder = analyticsManager.createScreenBuilder("Recipe Box Collection List", contentItemUtils.hasVideos(presentation));
                    // When the page fragment has no presentation yet, only a debug log is written
                    // and no screen event is sent.
                    if (presentation != null) {
                        analyticsManager.trackScreen(screenDataFactory.getMyStuff().getTabChangeEvent(builder, presentation.getId()).build(), true);
                    } else {
                        Log.d(TAG, "Tis null");
                    }
                } else if (StringUtils.equalsIgnoreCase(tab.getText(), getString(R.string.recipes))) {
                    BaseTabAdapter adapter = ((BaseTabAdapter) mMyStuffViewPager.getAdapter());
                    MyRecipesFragment currentFragment = (MyRecipesFragment) adapter.getItem(tab.getPosition());
                    RecipeCollectionPresentation presentation = currentFragment.getPresentation();
                    ScreenData.Builder builder = analyticsManager.createScreenBuilder("Recipe Box Collection List", contentItemUtils.hasVideos(presentation));
                    if (presentation != null) {
                        analyticsManager.trackScreen(screenDataFactory.getMyStuff().getTabChangeEvent(builder, presentation.getId()).build(), true);
                    } else {
                        Log.d(TAG, "Tis null");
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
        return mTrackPageListener;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Keeps the inflated edit item so page changes and the visibility checks can toggle it
        // later.
        inflater.inflate(R.menu.edit_mode, menu);
        mEditItem = menu.findItem(R.id.menu_edit);
        mEditItem.setOnMenuItemClickListener(launchEdit());
        // Shown first, then narrowed by the cache state of the current tab.
        mEditItem.setVisible(true);
        selectFirstPage();
    }

    /**
     * The presenter passes either a transformed presentation or null when the cache holds no
     * collection, so presentation may be null here.
     */
    public void launchEditMyStuff(ContentItem presentation) {
        startActivityForResult(EditMyStuffActivity.createIntent(getContext(), null, presentation), 0);
    }

    /**
     * Each call builds a new listener. The click reads the current page at click time and asks the
     * presenter to fetch that page's cached data, which ends in launchEditMyStuff. Returning true
     * marks the click as handled.
     */
    private MenuItem.OnMenuItemClickListener launchEdit() {
        return item -> {
            if (mMyStuffViewPager.getCurrentItem() == Tabs.RECIPES) {
                getPresenter().fetchMyRecipesPresentation();
            } else {
                getPresenter().fetchMyRecipeCollectionPresentation();
            }
            return true;
        };
    }

    @Override
    public int getStyleRes() {
        return 4;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.my_stuff);
    }

    /**
     * Calls made before the menu exists, such as the one from setupContent, are ignored.
     */
    public void setEditButtonVisibility(boolean isVisible) {
        if (mEditItem != null) {
            mEditItem.setVisible(isVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the tab listener and edit click handler that onPause detaches. Each guard
        // skips its step when tab setup or menu creation has not happened yet.
        if (mTrackPageListener != null) {
            getMainActivity().getMainTabLayout().addOnTabSelectedListener(mTrackPageListener);
        }
        if (mEditItem != null) {
            mEditItem.setOnMenuItemClickListener(launchEdit());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the edit click handler means a tap on the item does nothing while the fragment
        // is paused.
        removeTabSelectedListener(mTrackPageListener);
        removeEditListener();
    }

    private void removeEditListener() {
        if (mEditItem != null) {
            mEditItem.setOnMenuItemClickListener(null);
        }
    }

    public void loadNextPage() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showPaginationInfo(PaginablePresentation data) {

    }
}
