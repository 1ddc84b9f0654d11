/*
 * Pages through the recipes named by an array of ids in a ViewPager, one RecipeDetailFragment per
 * page, and builds the action bar actions around whichever page is showing. Font size cycles
 * through three themes; each change is stored in private preferences and forces the live fragments
 * to rebuild. Adding to the recipe box or shopping list needs a loaded recipe and a logged-in
 * user; otherwise the intent is tagged with an extra, login is launched, and onRecipeLoaded
 * replays the action once the recipe arrives after the return. Page changes count views to decide
 * when an interstitial ad shows and re-arm one tracking call, which fires the next time the share
 * target is refreshed.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Toast;

import com.torlator.share.compat.BRShareActionProviderCompat;
import com.torlator.share.compat.BRShareTargetCompat;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseAccountManagerActivity;
import com.fenbevex.android.foodnetwork.auth.AuthUtils;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.mrb.BaseFolder;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.share.RecipeShareListProvider;
import com.fenbevex.android.foodnetwork.sync.SyncProcess;
import com.fenbevex.android.foodnetwork.task.AddRecipeToSlTask;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.mrb.MrbFoldersListFragment;
import com.fenbevex.android.foodnetwork.ui.recipe.details.tab.BaseTabPresenter.FontSize;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Displays Details of multiples Recipes
 */
public class RecipeDetailActivity extends BaseAccountManagerActivity implements MrbFoldersListFragment.OnFolderSelectedListener, RecipeDetailFragment.RecipeLoadedListener {

    /**
     * Intent and saved-state keys; the same names are used in both, so readParamsFromBundle reads
     * either source.
     */
    public static final String EXTRA_RECIPE_IDS = "EXTRA_RECIPE_IDS";
    public static final String EXTRA_START_POSITION = "EXTRA_START_POSITION";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    /**
     * Flags put on this activity's own intent before login so the requested action is replayed in
     * onRecipeLoaded.
     */
    public static final String EXTRA_ADD_RECIPE_TO_RECIPE_BOX = "EXTRA_ADD_RECIPE_TO_RECIPE_BOX";
    public static final String EXTRA_ADD_RECIPE_TO_SL = "EXTRA_ADD_RECIPE_TO_SL";

    private static final String PREF_FONT_SIZE = "PREF_FONT_SIZE";
    private static final String FRAG_TAG_FOLDER_SELECTOR = "FRAG_TAG_FOLDER_SELECTOR";

    private static final String TAG = RecipeDetailActivity.class.getSimpleName();
    private static final String PREF_FILE_NAME = RecipeDetailActivity.class.getCanonicalName();

    /** Handles the ViewPager of RecipeDetailFragment */
    private RecipeDetailFragmentPagerAdapter mPagerAdapter;

    private ViewPager mViewPager;

    /**
     * Only page selection matters here: it may show an interstitial and marks the newly shown
     * recipe for tracking.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.i(TAG, "onPageSelected: " + position);

            // Short-circuit order matters: shouldDisplayInterstitial increments the view count, so
            // views are only counted while ads are active.
            if (mIsAdsActive && shouldDisplayInterstitial()) {
                displayInterstitial();
            }

            // Consumed by updateShareTarget, which runs when the options menu is prepared and then
            // clears the flag.
            mNeedToDoOmnitureCall = true;
        }
    };

    /** The unique ids list of Recipes to display or page through */
    private String[] mRecipeIds;
    /** the position of the Recipe to first show in the list of Recipes */
    private int mStartPosition;

    /** the title shown in the action bar */
    private String mTitle;

    /**
     * Current size, which picks the theme and the font icon; it is overwritten from preferences or
     * screen density in onCreate.
     */
    private FontSize mFontSize = FontSize.MEDIUM;
    private SharedPreferences mSharedPreferences;

    private RecipeShareListProvider mRecipeShareListProvider;

    /**
     * Set after onPause and cleared in onResume, so a configuration change while paused defers the
     * fragment rebuild.
     */
    private boolean mIsPaused;
    private boolean mConfigChangedNeedReAttachment;

    private BRShareActionProviderCompat mShareActionProvider;
    private Menu mMenu;
    private boolean mOpenedMenu;

    /**
     * Set after a shopping list add so onPause queues one sync for the whole batch.
     */
    private boolean mAddedItemsToShoppingList;

    /**
     * True when the shown recipe has not yet been reported to TrackingHelper.
     */
    private boolean mNeedToDoOmnitureCall;

    public static final String EXTRA_NO_OF_RECIPES_VIEWED = "EXTRA_NO_OF_RECIPES_VIEWED";

    private PublisherInterstitialAd mInterstitialAd;
    private boolean mIsAdsActive; //will be set to false if ad is not to be shown
    private BaseConfig mBaseConfig;
    /**
     * Page selections counted so far, carried through saved state so the interstitial schedule
     * survives recreation.
     */
    private int mNoOfRecipesViewed;

    private BRShareActionProviderCompat.BRShareMenuListener mBRShareMenuListener = new BRShareActionProviderCompat.BRShareMenuListener() {


        @Override
        public void onShareTargetSelected(BRShareTargetCompat<?, ?> brShareTarget) {
            // The provider is only created once a recipe has loaded and the menu has been
            // prepared, so it can still be null here.
            if (mRecipeShareListProvider == null) {
                Log.w(TAG, "RecipeShareListProvider is null!");
            } else {
                Intent share = mRecipeShareListProvider.getShareIntentForSelectedTarget((BRShareTargetCompat)brShareTarget);
                if (share != null) {
                    startActivity(share);
                } else {
                    ItkTools.showToast(RecipeDetailActivity.this,
                            R.string.share_error_sharing_recipe,
                            Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onNoShareTargetsAvailable() {
            // Shows the loading message, the same one used when the actions run before the recipe
            // is ready.
            ItkTools.showToast(RecipeDetailActivity.this, R.string.recipe_please_wait_loading_recipe, Toast.LENGTH_SHORT);
        }
    };

    /**
     * The view count starts at 0 for a fresh launch; startPosition is an index into recipeIds.
     */
    public static Intent newIntent(Context c, String title, String[] recipeIds, int startPosition) {
        Intent intent = new Intent(c, RecipeDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RECIPE_IDS, recipeIds);
        intent.putExtra(EXTRA_START_POSITION, startPosition);
        intent.putExtra(EXTRA_NO_OF_RECIPES_VIEWED, 0);
        return intent;
    }

    /**
     * Copies the recipe ids in list order, so startPosition keeps indexing the same recipe.
     */
    public static Intent newIntent(Context c, String title, List<Recipe> recipeList, int startPosition) {
        String[] recipeIds = new String[recipeList.size()];
        for (int i=0;i<recipeList.size();i++) {
            recipeIds[i] = recipeList.get(i).getId();
        }

        return newIntent(c, title, recipeIds, startPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_view_pager);

        // Decides whether interstitials are created and whether page changes count views at all.
        mIsAdsActive = WebConfigurationManager.getInstance().getConfiguration(this, BaseConfig.class).getVideoSettings().isAdsActive();

        if (savedInstanceState != null) {
            readParamsFromBundle(savedInstanceState);
        } else {
            // No saved state and no intent leaves no ids to page through, so the activity closes
            // before building any views.
            if(getIntent() == null) {
                Log.e(TAG, "No saved state or intent!");
                finish();
                return;
            } else {
                readParamsFromBundle(getIntent().getExtras());
            }
        }

        getSupportActionBar().setTitle(mTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager)findViewById(R.id.view_pager);

        // Keeps one page on each side alive, so the adapter holds at most three fragments for
        // reattachFragments to walk.
        mViewPager.setOffscreenPageLimit(1);

        mPagerAdapter = new RecipeDetailFragmentPagerAdapter(getSupportFragmentManager(), mRecipeIds);

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setCurrentItem(mStartPosition);

        // Must be assigned before getInitFontSize, which reads the stored size from it.
        mSharedPreferences = getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);

        // Applies the theme and persists the size through reattachFragments before the first menu
        // is drawn.
        doChangeFontSize(getInitFontSize());

        // Ensures the recipe first shown is tracked as well, not only ones reached by swiping.
        mNeedToDoOmnitureCall = true;

        // The ad object exists only when ads are active; displayInterstitial is only reached under
        // that same condition.
        if (mIsAdsActive) {
            mInterstitialAd = new PublisherInterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        }

        mBaseConfig = WebConfigurationManager.getInstance().getConfiguration(this, BaseConfig.class);
    }

    /**
     * The sync is queued, not run now, and the flag reset means later pauses do not queue it again
     * until another add.
     */
    @Override
    protected void onPause() {
        // when pausing in case we have addeded anything
        // set generic task to check for syncing of SL
        // should not run right away we just queue up the request
        if(mAddedItemsToShoppingList) {
            requestAddRecipeSync();
            mAddedItemsToShoppingList = false;
        }

        super.onPause();
        mIsPaused = true;
    }

    @Override
    public void onResume(){
        super.onResume();

        // A configuration change that arrived while paused is applied here, once the fragments can
        // be rebuilt.
        if (mIsPaused && mConfigChangedNeedReAttachment) {
            mConfigChangedNeedReAttachment = false;
            reattachFragments();
        }
        mIsPaused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same keys the launch intent uses, so readParamsFromBundle handles both paths
        // alike.
        outState.putString(EXTRA_TITLE, mTitle);
        outState.putStringArray(EXTRA_RECIPE_IDS, mRecipeIds);
        outState.putInt(EXTRA_START_POSITION, mStartPosition);
        outState.putInt(EXTRA_NO_OF_RECIPES_VIEWED, mNoOfRecipesViewed);

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the pre-Honeycomb add menu can be opened programmatically.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.activity_recipe, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_share);

        // The share listener is attached here, before onPrepareOptionsMenu uses this provider in
        // updateShareTarget.
        mShareActionProvider = (BRShareActionProviderCompat)MenuItemCompat.getActionProvider(shareItem);
        mShareActionProvider.setShareMenuListener(mBRShareMenuListener);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem fontOption = menu.findItem(R.id.menu_fontsize);
        if (fontOption != null) {
            // Each size shows its own icon, so the button previews the current step in the SMALL,
            // MEDIUM, LARGE cycle.
            switch (mFontSize) {
                case MEDIUM:
                    fontOption.setIcon(R.drawable.ic_adjustfontsize2);
                    break;
                case LARGE:
                    fontOption.setIcon(R.drawable.ic_adjustfontsize3);
                    break;
                default:
                    fontOption.setIcon(R.drawable.ic_adjustfontsize);
                    break;
            }
        }

        // Refreshes the share provider for the recipe on the current page each time the menu is
        // prepared.
        updateShareTarget();

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch(item.getItemId()) {
            case R.id.menu_share:
                Log.i(TAG, "Hit share!");
                break;
            case R.id.menu_add:
                // Only on older platforms is the add submenu opened by hand; the flag alternates,
                // so every other call opens it and the call this triggers does not open it again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                    if(!mOpenedMenu){
                        mOpenedMenu = true;
                        SubMenu subMenu = mMenu.findItem(R.id.menu_add).getSubMenu();
                        mMenu.performIdentifierAction(subMenu.getItem().getItemId(), 0);
                    } else {
                        mOpenedMenu = false;
                    }
                }
                break;
            case R.id.menu_add_to_recipebox:
                doAddToRecipeBox();
                break;
            case R.id.menu_add_to_shoppinglist:
                doAddToShoppingList();
                break;
            case R.id.menu_fontsize:
                // Cycles SMALL to MEDIUM to LARGE and back to SMALL.
                doChangeFontSize(getNextFontSize(mFontSize));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Marked first and cleared right away when running, so only a change while paused waits
        // for onResume.
        mConfigChangedNeedReAttachment = true;

        if(!mIsPaused) {
            mConfigChangedNeedReAttachment = false;
            reattachFragments();
        }
    }

    private void readParamsFromBundle(Bundle savedInstanceState) {
        mRecipeIds = savedInstanceState.getStringArray(EXTRA_RECIPE_IDS);
        mStartPosition = savedInstanceState.getInt(EXTRA_START_POSITION, 0);
        mTitle = savedInstanceState.getString(EXTRA_TITLE);
        // A missing or empty title falls back to the default recipe title; a missing start
        // position is 0.
        mTitle = TextUtils.isEmpty(mTitle) ? getString(R.string.title_recipe) :  mTitle;
        mNoOfRecipesViewed = savedInstanceState.getInt(EXTRA_NO_OF_RECIPES_VIEWED);
    }

    /**
     * Default comes from screen density: 1.5 gives SMALL, 2.5 gives LARGE, 3.5 gives MEDIUM. A
     * stored size overrides it, and valueOf needs the stored text to be an exact FontSize name.
     */
    private FontSize getInitFontSize() {
        FontSize initSize = FontSize.LARGE;
        float density = getResources().getDisplayMetrics().density;
        if (density <= 2.0) {
            initSize = FontSize.SMALL;
        } else if (density > 3.0) {
            initSize = FontSize.MEDIUM;
        }
        return FontSize.valueOf(mSharedPreferences.getString(PREF_FONT_SIZE, initSize.name()));
    }

    /**
     * Unlisted sizes are logged and returned unchanged.
     */
    private FontSize getNextFontSize(FontSize fontSize) {
        switch (fontSize) {
            case SMALL:
                fontSize = FontSize.MEDIUM;
                break;
            case MEDIUM:
                fontSize = FontSize.LARGE;
                break;
            case LARGE:
                fontSize = FontSize.SMALL;
                break;
            default:
                Log.w(TAG, "Font size not configured: " + mFontSize);
                break;
        }
        return fontSize;
    }

    /**
     * Null when the adapter has no fragment for the current page; otherwise whatever recipe that
     * fragment holds, which callers check before acting.
     */
    public Recipe getCurrentRecipe() {
        Recipe current = null;
        RecipeDetailFragment f = mPagerAdapter.getFragmentAt(mViewPager.getCurrentItem());
        if (f != null) {
            current = f.getRecipe();
        }
        return current;
    }

    @Override
    public void onFoldersReady(List<BaseFolder> folders) {
        //not used
    }

    @Override
    public void onFolderSelected(View item, BaseFolder folder) {
        //not used
    }

    /**
     * Persists the current size first, since both a size change and a configuration change come
     * through here.
     */
    private void reattachFragments() {
        SharedPreferences sharedPrefs = this.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        prefsEditor.putString(PREF_FONT_SIZE, mFontSize.name());
        prefsEditor.commit();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_bottom, 0);

        // Detaching and reattaching each live fragment rebuilds its view under the current theme;
        // cleared weak references are skipped.
        SparseArray<WeakReference<Fragment>> fragments = mPagerAdapter.getCurrentFragments();
        WeakReference<Fragment> weakRef;
        Fragment fragment;
        int nsize = fragments.size();

        for(int i = 0; i < nsize; i++) {
            weakRef = fragments.valueAt(i);
            if(weakRef != null) {
                fragment = weakRef.get();
                if(fragment != null) {
                    ft.detach(fragment);
                    ft.attach(fragment);
                }
            }
        }

        // Allows the commit after state is saved, since this can run from a configuration change.
        ft.commitAllowingStateLoss();
    }

    @Override
    public Recipe getRecipe() {
        return getCurrentRecipe();
    }

    /**
     * The recipe must be loaded, the user logged in, and the recipe must have a FireFly id before
     * the folder picker opens.
     */
    private void doAddToRecipeBox() {
        Recipe current = getCurrentRecipe();
        if (current == null) {
            // The fragment is not ready
            ItkTools.showToast(this, R.string.recipe_please_wait_loading_recipe, Toast.LENGTH_SHORT);
        } else {
            // The fragment is ready
            if (!AuthUtils.isUserLoggedIn(this)) {
                // We need to save this EXTRA off so that when we return from doing the authentication
                // we can check for this EXTRA and automatically do it
                Intent resumeIntent = getIntent();
                // Marks the activity's own intent so the add is replayed in onRecipeLoaded after
                // login reopens this screen.
                resumeIntent.putExtra(EXTRA_ADD_RECIPE_TO_RECIPE_BOX, true);
                // FLAG_UPDATE_CURRENT makes the pending intent carry the extra just added.
                PendingIntent pi = PendingIntent.getActivity(this, 0, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Launch login and return result via pendingintent
                launchLogin(pi);
                // End this activity so when they are coming back from login its not on the stack
                finish();
            } else {
                // Without this id the recipe cannot be added, so the user is told and nothing else
                // happens.
                if (TextUtils.isEmpty(current.getFireFlyId())) {
                    ItkTools.showToast(this, R.string.recipe_error_unable_to_mrb, Toast.LENGTH_SHORT);
                    return;
                }

                // Folder callbacks here are empty, so the picker dialog does the work of adding
                // the recipe.
                MrbFoldersListFragment mrbFoldersListFragment = MrbFoldersListFragment.newInstance(1);
                mrbFoldersListFragment.show(getSupportFragmentManager(), FRAG_TAG_FOLDER_SELECTOR);
            }
        }
    }

    /**
     * Same gating as the recipe box path, but a ready recipe is added straight away by a
     * background task.
     */
    private void doAddToShoppingList() {
        Recipe current = getCurrentRecipe();
        if (current == null) {
            // The fragment is not ready
            ItkTools.showToast(this, R.string.recipe_please_wait_loading_recipe, Toast.LENGTH_SHORT);
        } else {
            // The fragment is ready
            if (!AuthUtils.isUserLoggedIn(this)) {
                // We need to save this EXTRA off so that when we return from doing the authentication
                // we can check for this EXTRA and automatically do it
                Intent resumeIntent = getIntent();
                // Replayed by onRecipeLoaded after the login round trip, as with the recipe box
                // flag.
                resumeIntent.putExtra(EXTRA_ADD_RECIPE_TO_SL, true);
                PendingIntent pi = PendingIntent.getActivity(this, 0, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Launch login and return result via pendingintent
                launchLogin(pi);
                // End this activity so when they are coming back from login its not on the stack
                finish();
            } else {
                if (TextUtils.isEmpty(current.getFireFlyId())) {
                    ItkTools.showToast(this, R.string.recipe_error_unable_to_sl, Toast.LENGTH_SHORT);
                    return;
                }

                new AddRecipeToSlTask(RecipeDetailActivity.this).execute(current);
                // Makes onPause queue a push sync of the added recipe.
                mAddedItemsToShoppingList = true;
            }
        }
    }

    /**
     * Each size selects a theme: SMALL uses Normal, MEDIUM uses Large, LARGE uses Largest. Setting
     * a theme alone does not change views already built, so the fragments are rebuilt afterwards.
     */
    private void doChangeFontSize(FontSize fontSize) {
        switch (fontSize) {
            case SMALL:
                mFontSize = FontSize.SMALL;
                setTheme(R.style.Theme_ITK_Normal);
                break;
            case MEDIUM:
                mFontSize = FontSize.MEDIUM;
                setTheme(R.style.Theme_ITK_Large);
                break;
            case LARGE:
                mFontSize = FontSize.LARGE;
                setTheme(R.style.Theme_ITK_Largest);
                break;
            default:
                Log.w(TAG, "Font size not configured: " + mFontSize);
                break;
        }
        reattachFragments();
    }

    private void requestAddRecipeSync() {
        // Requests only the recipe push step for the current account.
        SlContentProvider.requestSync(getAccount(), true, new SyncProcess[] { SyncProcess.PUSH_RECIPE });
    }

    /**
     * A new share provider is built for the shown recipe each time; while nothing has loaded, the
     * old provider and the tracking flag stay as they are.
     */
    private void updateShareTarget() {
        Recipe current = getCurrentRecipe();
        if (current != null) {
            Log.v(TAG, "Share updated!");
            mRecipeShareListProvider = new RecipeShareListProvider(this, current, null);
            mShareActionProvider.setShareListProvider(mRecipeShareListProvider);

            // Tracks each selected page at most once, however often the menu is prepared.
            if (mNeedToDoOmnitureCall) {
                TrackingHelper.trackRecipe(this, mTitle, current.getName());
                mNeedToDoOmnitureCall = false;
            }
        } else {
            Log.w(TAG, "Recipe not ready!");
        }
    }


    /**
     * Counts this view first, then matches the new count against the configured list: with
     * frequencies 3 and 8, the third and eighth page selections show an ad. With no config or ad
     * configuration, no ad shows.
     */
    private boolean shouldDisplayInterstitial() {

        boolean interstitialAtThisTime = false;

        mNoOfRecipesViewed = mNoOfRecipesViewed + 1;

        if (mBaseConfig != null && mBaseConfig.getAdConfiguration() != null  ) {
            List<Integer> interstitialFrequencyIndexes = mBaseConfig.getAdConfiguration().getInterstitialFrequency();
            for (Integer interstitialFrequencyIndex : interstitialFrequencyIndexes) {
                if (mNoOfRecipesViewed == interstitialFrequencyIndex) {
                    interstitialAtThisTime = true;
                    break;
                }
            }
        }


        return interstitialAtThisTime;
    }

    /**
     * The ad shows from the listener once loading finishes; if it never loads, nothing is shown.
     */
    private void displayInterstitial() {
        Log.i(TAG, "displayInterstitial() ");

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
    }


    /**
     * Each flag is removed before replaying, so the action runs only once, and at most one of the
     * two actions runs per load.
     */
    @Override
    public void onRecipeLoaded(Recipe recipe) {
        Intent intent = getIntent();

        if(intent.hasExtra(EXTRA_ADD_RECIPE_TO_RECIPE_BOX)) {
            intent.removeExtra(EXTRA_ADD_RECIPE_TO_RECIPE_BOX);
            doAddToRecipeBox();
        } else if(intent.hasExtra(EXTRA_ADD_RECIPE_TO_SL)) {
            intent.removeExtra(EXTRA_ADD_RECIPE_TO_SL);
            doAddToShoppingList();
        }
    }
}
