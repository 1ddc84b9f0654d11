/*
 * Hosts the recipe box screen, showing a folder list in the navigation pane and the chosen
 * folder's recipes in the main pane. Without an account or auth token it starts login and
 * finishes. Otherwise it loads sponsor folders once through a loader and keeps them in a map keyed
 * by placement. It saves and restores that map across recreation. Recipe list fragments read the
 * map through getSponsoredFolder, or register a listener that is called at once and again after
 * each successful load. In two-pane layout the first folder opens automatically until the user
 * picks one; in single pane each pick goes on the back stack.
 */
package com.fenbevex.android.foodnetwork.ui.mrb;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.torlator.http.BaseLoader;
import com.torlator.http.LoaderDataI;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseSlidingPaneActivity;
import com.fenbevex.android.foodnetwork.loader.BaseJsonLoaderData;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.mrb.BaseFolder;
import com.fenbevex.android.foodnetwork.model.mrb.SponsoredFolder;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragments call back into this activity through these two interfaces to report folder events and
 * to fetch sponsor data.
 */
public class MrbActivity extends BaseSlidingPaneActivity implements MrbFoldersListFragment.OnFolderSelectedListener,
        MrbRecipeListFragment.SponsorDataProvider {

    private static final String TAG = MrbActivity.class.getSimpleName();

    /**
     * Bundle keys for the selection flag and the two sponsor folders, written in
     * onSaveInstanceState and read in onCreate.
     */
    private static final String SAVED_HAS_SELECTED_FOLDER = "SAVED_HAS_SELECTED_FOLDER";
    private static final String SAVED_SPONSOR_BLOCK = "SAVED_SPONSOR_BLOCK";
    private static final String SAVED_SPONSOR_FOLDER = "SAVED_SPONSOR_FOLDER";

    /**
     * Tag given to the recipe list fragment so onBackPressed can tell whether one is still shown.
     */
    private static final String TAG_FRAG_FOLDER = "TAG_FRAG_FOLDER";

    private static final int LOADER_MRB_SPONSOR_RECIPES = 1381875741;
    private ActionBar mActionBar;

    /**
     * Becomes true once any folder is displayed, so onFoldersReady does not replace the user's
     * choice after recreation.
     */
    private boolean mHasSelectedOtherFolder;
    private MrbRecipeListFragment.OnSponsoredDataLoadedListener mOnSponsoredDataLoadedListener;
    private ViewGroup mRoot;
    /**
     * Holds at most one folder per placement; a later folder with the same placement replaces the
     * earlier one.
     */
    private HashMap<SponsoredFolder.Placement, SponsoredFolder> mSponsoredFolders = new HashMap<SponsoredFolder.Placement, SponsoredFolder>();
    private LoaderManager mSupportLoaderManager;

    /**
     * Provides an Intent to start the MRB Activity.
     *
     * @param context
     *            Context for Intent
     * @return Intent to start MRB
     * */
    public static Intent newIntent(Context context) {
        return new Intent(context, MrbActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize our ActionBar.
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        mSupportLoaderManager = getSupportLoaderManager();

        Account account = getAccount();
        String authToken = getPeekedAuthToken();

        // Wraps the intent that launched this activity so the login flow can reopen it;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                getIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Both failure branches finish the activity, so the loader and fragments below are only
        // set up with credentials.
        if (account == null) {
            Log.e(TAG, "User not logged in (no account)!");
            launchLogin(pendingIntent);
            finish();
        } else if (TextUtils.isEmpty(authToken)) {
            Log.e(TAG, "User not logged in (token empty)!");
            launchLogin(pendingIntent);
            finish();
        } else {
            // On recreation restore the sponsor data from the saved state;
            // on first launch load it and show the folder list.
            if (savedInstanceState != null) {
                Log.i(TAG, "Loading sponsor data from SavedState");
                mHasSelectedOtherFolder = savedInstanceState.getBoolean(SAVED_HAS_SELECTED_FOLDER);
                // getParcelable yields null for a placement that was not saved, so the map can
                // hold null values after restore.
                mSponsoredFolders.put(SponsoredFolder.Placement.BLOCK, (SponsoredFolder)savedInstanceState.getParcelable(SAVED_SPONSOR_BLOCK));
                mSponsoredFolders.put(SponsoredFolder.Placement.FOLDER, (SponsoredFolder)savedInstanceState.getParcelable(SAVED_SPONSOR_FOLDER));
                // Reconnects callbacks only to a loader that survived; after a successful load the
                // loader is destroyed, so a recreated activity does not fetch sponsors again.
                if (mSupportLoaderManager.getLoader(LOADER_MRB_SPONSOR_RECIPES) != null) {
                    mSupportLoaderManager.initLoader(LOADER_MRB_SPONSOR_RECIPES, null, mLoaderCallbacks);
                }
            } else {
                mHasSelectedOtherFolder = false;
                mSupportLoaderManager.initLoader(LOADER_MRB_SPONSOR_RECIPES, null, mLoaderCallbacks);

                getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getNavResId(), MrbFoldersListFragment.newInstance(2))
                    .commit();
            }
            TrackingHelper.trackGeneralPage(this, "Recipe Box", "Recipe Box");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVED_HAS_SELECTED_FOLDER, mHasSelectedOtherFolder);
        // A placement with no folder stores null, which the restore path reads back as null.
        outState.putParcelable(SAVED_SPONSOR_BLOCK, mSponsoredFolders.get(SponsoredFolder.Placement.BLOCK));
        outState.putParcelable(SAVED_SPONSOR_FOLDER, mSponsoredFolders.get(SponsoredFolder.Placement.FOLDER));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_subsection, menu);

        // Drops the recipe box item, since the user is already on that screen.
        menu.removeItem(R.id.menu_recipebox);
        setupSearchView(menu);

        return true;
    }

    @Override
    public void onBackPressed() {
        // The superclass pops the back stack first, so the lookup below sees the state after
        // popping; with no recipe list left, the default title returns.
        super.onBackPressed();

        if (!isTableLayout()) {
            Fragment folderFragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAG_FOLDER);
            if (folderFragment == null) {
                mActionBar.setTitle(R.string.menu_recipebox);
            }
        }
    }

    @Override
    public void onFoldersReady(List<BaseFolder> folders) {
        // Reads the first folder, so it relies on the list holding at least one.
        if (isTableLayout() && !mHasSelectedOtherFolder) {
            onFolderSelected(null, folders.get(0));
        }
    }

    @Override
    public void onFolderSelected(View v, BaseFolder folder) {
        // Set before displaying so a later onFoldersReady, such as after rotation, leaves this
        // choice in place.
        mHasSelectedOtherFolder = true;
        displayFolder(folder);

        if (mRoot instanceof SlidingPaneLayout) {
            ((SlidingPaneLayout) mRoot).closePane();
        }
    }

    @Override
    public Recipe getRecipe() {
        return null;
    }

    private void displayFolder(BaseFolder folder) {
        Log.v(TAG, "Clicked on: " + folder);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Passes the BLOCK sponsor folder present at this moment, which is null if the sponsor
        // load has not finished.
        transaction.replace(getMainResId(),
                MrbRecipeListFragment.newInstance(folder.getId(), folder.getTitle(), mSponsoredFolders.get(SponsoredFolder.Placement.BLOCK)),
                TAG_FRAG_FOLDER);

        // In single pane the transaction joins the back stack so Back returns to the folders;
        // onBackPressed then resets the title set here.
        if (!isTableLayout()) {
            transaction.addToBackStack(null);
            mActionBar.setTitle(folder.getTitle());
        }

        // Allows the commit even after state has been saved, at the cost that this change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
        closeNavigationPane();
    }

    private LoaderManager.LoaderCallbacks<LoaderDataI> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderDataI>() {

        @Override
        public Loader<LoaderDataI> onCreateLoader(int loaderId, Bundle args) {
            // Stays null when UnloadableException is caught, and that null is returned to the
            // loader manager.
            BaseLoader loader = null;

            try {
                switch (loaderId) {
                case LOADER_MRB_SPONSOR_RECIPES:
                    BaseJsonLoaderData sponsorsData = new BaseJsonLoaderData(MrbActivity.this, "sponsor_folder", args);
                    loader = new BaseLoader(MrbActivity.this, sponsorsData);
                    break;
                default:
                    throw new RuntimeException("Unknown loader: " + loaderId);
                }
            } catch (UnloadableException exception) {
                Log.e(TAG, exception.getMessage(), exception);
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderDataI> loader, LoaderDataI data) {
            switch (loader.getId()) {
            case LOADER_MRB_SPONSOR_RECIPES:
                // Incomplete results are ignored; only complete data is parsed.
                if(data.isComplete()){
                    processSponsorRecipesResponse(data);
                }
                break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderDataI> loader) {
        }
    };

    private void processSponsorRecipesResponse(LoaderDataI data) {
        try {
            // A failed response is turned into an exception so the catch blocks below log it.
            if (!data.isSuccess()) {
                throw new Exception(data.getHttpResponse().getStatus().toString(), null);
            }

            JSONObject jsonObject = data.getResultData(JSONObject.class);
            if (!jsonObject.has("folder")) {
                throw new JSONException("No 'folder' tag in: " + jsonObject.toString(2));
            }

            // Cleared only after the "folder" key check passes, so earlier sponsor data survives a
            // malformed response.
            mSponsoredFolders.clear();

            JSONArray folders = jsonObject.getJSONArray("folder");
            int foldersCount = folders.length();

            for (int i = 0; i < foldersCount; i++) {
                SponsoredFolder folder = new SponsoredFolder(folders.getJSONObject(i));
                // For example, two entries that both report BLOCK leave one entry in the map, the
                // second.
                mSponsoredFolders.put(folder.getSponsorLocation(), folder);
            }

            // The listener hears about this load only when at least one folder was parsed.
            if(mOnSponsoredDataLoadedListener != null && mSponsoredFolders.size()!=0){
                mOnSponsoredDataLoadedListener.onSponsoredDataLoaded(mSponsoredFolders);
            }

            // Reached only after parsing succeeds; on any exception the loader stays registered.
            getSupportLoaderManager().destroyLoader(LOADER_MRB_SPONSOR_RECIPES);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public SponsoredFolder getSponsoredFolder(SponsoredFolder.Placement placement) {
        // Returns null for a placement that has not been loaded or restored.
        return mSponsoredFolders.get(placement);
    }

    @Override
    public void setOnSponsoredDataLoadedListener(MrbRecipeListFragment.OnSponsoredDataLoadedListener listener) {
        mOnSponsoredDataLoadedListener = listener;
        // The map is created at its declaration and never reassigned, so the new listener is
        // always called at once, even with an empty map.
        if(mSponsoredFolders!=null){
            mOnSponsoredDataLoadedListener.onSponsoredDataLoaded(mSponsoredFolders);
        }
    }

}
