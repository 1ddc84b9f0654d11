/*
 * Hosts three content sections (chefs, featured and recipe collections) in a ViewPager, reports
 * each section change to tracking, and on start may show a tutorial dialog. Pager positions are
 * reduced modulo MAX_PAGER_CNT in two places: the adapter uses the result to pick a cached
 * fragment, and the page listener uses it to pick the tracked section name. The tutorial check
 * compares the installed version code with the one stored through PreferencesManager, which
 * SplashActivity also writes on a first launch. Paging buttons drive the pager through onNextClick
 * and onPreviousClick from OnPagingListener.
 */
package com.fenbevex.android.foodnetwork;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.torlator.share.log.Log;
import com.comscore.analytics.Census;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.fragment.PopupDialogFragment;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.talent.ChefsContentOverviewFragment;
import com.fenbevex.android.foodnetwork.tools.PreferencesManager;
import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;
import com.fenbevex.android.foodnetwork.ui.InfinitePagerAdapter;
import com.fenbevex.android.foodnetwork.ui.recipe.collections.FeaturedContentOverviewFragment;
import com.fenbevex.android.foodnetwork.ui.recipe.collections.RecipeCollectionsContentOverviewFragment;

/**
 * Main activity for the foodnetwork application
 * 
 * Displays contents to the user via fragments
 */
public class MainActivity extends BaseActivity implements OnPagingListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * if we update to a new build and/or go on a new release, we should always prompt the user with the video tut again
     */
    private static final String PREFS_LAST_UPDATED_VERSION = "last_version_number";

    /**
     * Our pager
     */
    private ViewPager mViewPager;

    /**
     * Maximum number of sections in the pager.
     * 
     * This doesn't guarantee there will be that many pagers, just limits the total size.
     */
    public static final int MAX_PAGER_CNT = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_oldest);

        MainFragmentStatePagerAdapter adapter = new MainFragmentStatePagerAdapter(getSupportFragmentManager());
        // The inner adapter reduces any position it is asked for modulo MAX_PAGER_CNT, so large
        // positions such as the start position still map to one of the three sections.
        PagerAdapter wrappedAdapter = new InfinitePagerAdapter(adapter);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setAdapter(wrappedAdapter);
        // Keeps one page on each side of the current one alive, so with three sections both
        // neighbours stay loaded.
        mViewPager.setOffscreenPageLimit(1);
        
        // Starting at 300 puts the pager on section 0, the chefs page, because 300 % 3 = 0. This
        // is set before the page listener is attached, so no tracking call fires for the first
        // page; SplashActivity tracks the chefs section itself when it launches this activity.
        mViewPager.setCurrentItem(calculateMidPoint());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetInPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Example: position 301 gives 1 (Featured), and 299 gives 2 (Topics).
                switch (index % MAX_PAGER_CNT) {
                case 0:
                    TrackingHelper.trackLevel1ContentSection(MainActivity.this, "Chefs", "Chefs", "Chefs");
                    break;
                case 1:
                    TrackingHelper.trackLevel1ContentSection(MainActivity.this, "Featured", "Featured", "Featured");
                    break;
                case 2:
                    TrackingHelper.trackLevel1ContentSection(MainActivity.this, "Topics", "Topics", "Topics");
                    break;
                default:
                    break;
                }

            }
        });

        // let comScore know the app has been launched. Do not let exceptions make their way down any further.
        try {
            Census.getInstance().notifyStart(getApplicationContext(), "YOUR_COMSCORE_PUBLISHER_SECRET",
                    "YOUR_COMSCORE_CUSTOMER_ID");
        } catch (Exception e) {
        }

        // if we have updated a version, show the tutorial
        if (shouldWeDisplayPopup()) {
            showDialog();
        }
    }

    /**
     * Returns true only when the installed version code is higher than the stored one and the
     * device passes the video format check. The new code is stored as soon as it is seen, even if
     * the video check then turns the result false, so the popup is not offered again for that
     * version. If the package lookup fails, the result stays false.
     */
    private boolean shouldWeDisplayPopup() {
        boolean action = false;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            final int versionCode = pInfo.versionCode;
            final int previousVersionCode = PreferencesManager.getLastInstalledVersionCode(this);
            // Example: installed 12 and stored 11 gives true and stores 12; the next launch
            // compares 12 with 12 and gives false.
            if (versionCode > previousVersionCode) {
                action = true;
                PreferencesManager.updateLastInstalledVersionCode(this, versionCode);
            }

            // Not all versions are supported and compatible with this feature. Check for it now.
            if (!DeviceSettingsUtils.doesVideoFormateSupported()) {
                action = false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Version check for pop-up failed");
        }

        return action;
    }

    // Prompt the user to have a short tutorial
    private void showDialog() {
        // Any dialog already tagged PopupDialog is removed in the same transaction, so this call
        // leaves a single tutorial dialog. Adding to the back stack lets Back dismiss it, and
        // show() commits the transaction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("PopupDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        PopupDialogFragment newFragment = PopupDialogFragment.newInstance();
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.GraphicPopup);
        newFragment.show(ft, "PopupDialog");

    }

    /**
     * Builds each section's fragment once and keeps it in mFragments, keyed by section 0 to 2, so
     * repeated positions reuse the same instance.
     */
    private static class MainFragmentStatePagerAdapter extends FragmentPagerAdapter {

        SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

        public MainFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // A position is reduced to a section first; for a non-negative position the result is
            // 0, 1 or 2.
            return getNormalizedItem(index % MAX_PAGER_CNT);
        }

        private Fragment getNormalizedItem(int index) {
            Fragment fragment = mFragments.get(index);
            if (fragment == null) {
                switch (index) {
                case 0:
                    fragment = ChefsContentOverviewFragment.newInstance();
                    break;
                case 1:
                    fragment = FeaturedContentOverviewFragment.newInstance();
                    break;
                case 2:
                    fragment = RecipeCollectionsContentOverviewFragment.newInstance();
                    break;
                default:
                    break;
                }
                // Stores the new fragment so the next request for this section returns it instead
                // of creating another.
                mFragments.put(index, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return MAX_PAGER_CNT;
        }
    }

    /**
     * Calculate the midpoint for our pager to be mid set.
     */
    private int calculateMidPoint() {
        // Fixed start position; any multiple of MAX_PAGER_CNT would also open on the chefs
        // section.
        return 300;
    }

    @Override
    public void onNextClick() {
        // Moves one page forward with animation, but only while the next position is below the
        // count of the adapter the pager holds.
        int nextItem = mViewPager.getCurrentItem() + 1;
        if (nextItem < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(nextItem, true);
        }
    }

    @Override
    public void onPreviousClick() {
        // Moves one page back without animation, and never below position 0.
        int previousIndex = mViewPager.getCurrentItem() - 1;
        if (previousIndex >= 0) {
            mViewPager.setCurrentItem(previousIndex);
        }
    }
}
