/*
 * Shows one shopping list in an expandable list, chosen in onCreate from the recipe id argument:
 * every ingredient grouped by aisle, the user-added items, or the ingredients of one recipe.
 * onCreate resolves the list and picks an adapter. onCreateView wires up the list and, in the
 * first two modes, an add-item header that inserts rows. onActivityCreated starts a loader whose
 * cursor becomes the adapter's group cursor. Menu actions share the list as text, toggle hiding of
 * crossed-off items and request a sync. A sync status observer, registered from onResume until
 * onPause, keeps the progress view on the refresh item current.
 */
package com.fenbevex.android.foodnetwork.ui.sl;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.fragment.AccountManagerHostInterface;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.sl.SlAisle;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.sync.SyncProcess;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SlIngredientsListFragment extends BaseFragment {

    private static final String TAG = SlIngredientsListFragment.class.getSimpleName();

    /**
     * Bundle key for the recipe id; null or empty means all ingredients, and "misc" means the
     * user-added items.
     */
    private static final String ARG_RECIPE_ID = "ARG_RECIPE_ID";

    /**
     * Identifies the single loader; onCreateLoader and onLoadFinished both match on it.
     */
    private static final int LOADER_INGREDIENTS = 1382143419;

    /**
     * True for the aisle-grouped view of every ingredient; it selects the adapter and the loader
     * query, and it changes how clicks and sharing behave.
     */
    private boolean mIsAllIngredients = false;

    private MenuInflater mMenuInflater;

    private SlBaseIngredientsAdapter mAdapter;
    private ExpandableListView mListView;
    private ContentResolver mContentResolver;
    private LoaderManager mSupportLoaderManager;
    private AccountManagerHostInterface mAccountManagerHost;
    private TextView mRecipeTitle;
    private boolean mIsSyncing;
    /**
     * Handle returned by addStatusChangeListener, kept so onPause can unregister.
     */
    private Object mSyncHandle;
    private SlRecipe mRecipe;
    private Uri mRecipesContentUri;

    /**
     * True for the user-added list; like mIsAllIngredients, it shows the add-item header and hides
     * the recipe-details link.
     */
    private boolean mIsAddedItems;
    private Uri mIngredientContentUri;
    /**
     * Set after a successful insert so that onPause requests the PUSH_USER_ADDED sync.
     */
    private boolean mIngredientAdded;

    /**
     * Whether crossed-off ingredients are filtered out; the menu flips it, and both the loader
     * query and the all-ingredients adapter read it.
     */
    private boolean mHideCrossedOff;

    /**
     * The id travels in the arguments bundle, so it is still there when the fragment is recreated.
     */
    public static Fragment newInstance(String recipeId) {
        Bundle args = new Bundle();
        args.putString(ARG_RECIPE_ID, recipeId);

        Fragment fragment = new SlIngredientsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mContentResolver = getActivity().getContentResolver();
        mSupportLoaderManager = getActivity().getSupportLoaderManager();
        mRecipesContentUri = SlContentProvider.getContentUri(SlRecipe.class);
        mIngredientContentUri = SlContentProvider.getContentUri(SlIngredient.class);

        String recipeId = getArguments().getString(ARG_RECIPE_ID);

        // Example: recipe id "" gives the all-ingredients list, "misc" gives the user-added list,
        // and any other id is looked up by RECIPE_ID.
        if (recipeId == null || "".equals(recipeId)) {
            mRecipe = SlRecipe.buildAllIngredientsRecipe();
            mIsAllIngredients = true;
        } else if ("misc".equals(recipeId)) {
            mRecipe = SlRecipe.buildUserAddedRecipe();
            mIsAddedItems = true;
        } else {
            Cursor recipeCursor = mContentResolver.query(mRecipesContentUri,
                    null,
                    SlRecipe.Column.RECIPE_ID.name() + " = ?",
                    new String[]{recipeId},
                    null);

            int count = recipeCursor.getCount();

            // No matching recipe: the activity is closed and mRecipe stays null, which
            // onCreateView and onActivityCreated both check.
            if (count <= 0) {
                Log.e(TAG, "Recipe not found in db: " + recipeId);

                recipeCursor.close();

                getActivity().finish();
                return;
            }

            // Only the first matching row is used.
            recipeCursor.moveToFirst();

            mRecipe = new SlRecipe(recipeCursor);

            recipeCursor.close();
        }

        // Only the all-ingredients mode uses the aisle-grouped adapter; both adapters start with
        // no cursor, and the cursor arrives from the loader.
        if (mIsAllIngredients) {
            mAdapter = new SlAllIngredientsAdapter(getActivity(), null);
        } else {
            Log.v(TAG, "Using Ingredient adapter with: " + mRecipe.getName());
            mAdapter = new SlIngredientsAdapter(getActivity(), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // No view is built when onCreate found no recipe.
        if (mRecipe == null) {
            return null;
        }

        ViewGroup view = (ViewGroup) inflater
                .inflate(R.layout.fragment_sl_ingredients_list, container, false);

        mRecipeTitle = (TextView) view.findViewById(R.id.txt_sl_recipe_title);

        // Only a real recipe gets the details icon and the title click that opens the recipe.
        if (!(mIsAllIngredients || mIsAddedItems)) {
            mRecipeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_viewrecipedetails, 0);
        }

        mRecipeTitle.setText(mRecipe.getName());

        if (!(mIsAllIngredients || mIsAddedItems)) {
            mRecipeTitle.setOnClickListener(mOnRecipeTitleClickListener);
        }

        mListView = (ExpandableListView) view.findViewById(android.R.id.list);

        // Both lists that can hold typed-in items get an add field as the list header; it is added
        // before setAdapter, which older platform versions require.
        if (mIsAllIngredients || mIsAddedItems) {
            AddItem addItem = new AddItem(getActivity());
            addItem.setAddItemListener(new AddItem.AddItemListener() {
                @Override
                public void onSubmit(AddItem view, String value) {
                    Log.v(TAG, "Submitted: " + value);
                    // Empty or blank submissions are dropped; the value is trimmed after this check.
                    if (TextUtils.isEmpty(value) || value.trim().length() == 0) {
                        return;
                    }

                    value = value.trim();

                    Log.v(TAG, "Adding: " + value);

                    // The "misc" and "unsorted" literals match the user-added recipe id tested in
                    // onCreate and the aisle id that the all-ingredients adapter treats specially.
                    SlIngredient newIngredient = new SlIngredient(value, "misc",
                            "unsorted");

                    // Insert failures are logged and leave mIngredientAdded unchanged, so a failed
                    // insert by itself triggers no push sync.
                    try {
                        Uri uri = mContentResolver.insert(mIngredientContentUri, newIngredient
                                .getContentValues());
                        Log.v(TAG, "Added: " + uri);
                        mIngredientAdded = true;
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            });

            mListView.addHeaderView(addItem);
        }

        mListView.setAdapter(mAdapter);
        mListView.setOnChildClickListener(mOnChildClickListener);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must supply the account used for sync requests, so any other activity is
        // rejected here.
        if (activity instanceof AccountManagerHostInterface) {

            mAccountManagerHost = (AccountManagerHostInterface) activity;

        } else {

            throw new ClassCastException(
                    "Host activity must be an interface of " + AccountManagerHostInterface.class
                            .getSimpleName());

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mRecipe == null) {
            return;
        }

        // The loader manager belongs to the activity, so restartLoader discards any loader left
        // under this id and builds a fresh one from the current fields.
        mSupportLoaderManager.restartLoader(LOADER_INGREDIENTS, null, mLoaderCallbacks);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Called once directly so that mIsSyncing and the menu are correct before listening
        // starts, because the listener reports only later changes.
        mSyncStatusObserver.onStatusChanged(0);

        // Listens for changes in both pending and active syncs.
        final int mask = ContentResolver.SYNC_OBSERVER_TYPE_PENDING
                | ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE;
        mSyncHandle = ContentResolver.addStatusChangeListener(mask, mSyncStatusObserver);
    }

    @Override
    public void onPause() {
        if (mSyncHandle != null) {
            ContentResolver.removeStatusChangeListener(mSyncHandle);
        }

        // After at least one local insert, leaving the screen requests the PUSH_USER_ADDED sync
        // for the host's account.
        if (mIngredientAdded) {
            SlContentProvider.requestSync(mAccountManagerHost.getAccount(), true,
                    new SyncProcess[]{SyncProcess.PUSH_USER_ADDED});
        }

        super.onPause();
    }

    private void refreshContent() {
        // In the aisle view the group cursor of aisles does not depend on the filter, and
        // notifyDataSetChanged makes the adapter release its child cursors so they are fetched
        // again with the new flag. Other lists filter the group query itself, so their loader is
        // restarted.
        if (mIsAllIngredients) {
            ((SlAllIngredientsAdapter) mAdapter).setHideCrossedOff(mHideCrossedOff);
            mAdapter.notifyDataSetChanged();
        } else {
            mSupportLoaderManager.restartLoader(LOADER_INGREDIENTS, null, mLoaderCallbacks);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Cleared and inflated again on every invalidation, so the items reflect current state and
        // never appear twice.
        menu.clear();

        if (mMenuInflater == null) {
            mMenuInflater = getActivity().getMenuInflater();
        }

        mMenuInflater.inflate(R.menu.activity_shopping_list, menu);

        MenuItem hideItem = menu.findItem(R.id.menu_hide_checked_items);

        if (hideItem != null) {
            // The icon and title describe what a tap will do: while items are hidden they offer to
            // show them.
            hideItem.setIcon(mHideCrossedOff ? R.drawable.ic_viewcrossedout : R.drawable.ic_hidecrossedout);
            hideItem.setTitle(mHideCrossedOff ? R.string.menu_show_checked_items : R.string.menu_hide_checked_items);
        }

        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);

        if (refreshItem != null) {
            // While a sync is pending or active, the refresh item shows a progress view in place
            // of its icon.
            if (mIsSyncing) {
                MenuItemCompat.setActionView(refreshItem, R.layout.action_bar_indeterminate_progress);
            } else {
                MenuItemCompat.setActionView(refreshItem, null);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
        case R.id.menu_share_shoppinglist:
            shareShoppingList();
            break;
        case R.id.menu_hide_checked_items:

            // The icon and title are also updated on the item directly, matching what
            // onPrepareOptionsMenu sets.
            mHideCrossedOff = !mHideCrossedOff;

            item.setIcon(mHideCrossedOff ? R.drawable.ic_viewcrossedout : R.drawable.ic_hidecrossedout);
            item.setTitle(mHideCrossedOff ? R.string.menu_show_checked_items : R.string.menu_hide_checked_items);

            refreshContent();
            break;
        case R.id.menu_refresh:
            // mAccountManagerHost is set in onAttach; without it there is no account to sync.
            if (mAccountManagerHost != null) {

                SlContentProvider.requestSync(mAccountManagerHost.getAccount(), true);

            } else {
                Log.w(TAG, "We are not ready to refresh!");
            }
            break;
        default:
            // Items not handled here go to the base, so the result shows whether anything consumed
            // the selection.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();

        TrackingHelper
                .trackGeneralPage(getActivity(), "Recipes", "Shopping List Details");
    }

    /**
     * Builds one checkbox-style line per ingredient, then a blank gap and a footer, and hands the
     * text to any app that accepts plain text. Example: ingredients Eggs and Milk give "[  ]
     * Eggs\n[  ] Milk\n\n\n" followed by the footer.
     */
    private void shareShoppingList() {

        String listName = getString(R.string.menu_shoppinglist) + " : " + mRecipe.getName();

        StringBuilder sb = new StringBuilder();

        List<SlIngredient> ingredients = getIngredients();

        for (SlIngredient ingredient: ingredients) {
            sb.append("[  ] ");
            // Aggregated names are used only in the aisle view, matching what its rows display.
            sb.append(mIsAllIngredients ? ingredient.getNameAggregated() : ingredient.getName());
            sb.append("\n");
        }

        sb.append("\n\n");
        sb.append(getString(R.string.shopping_list_share_footer));

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        shareIntent.putExtra(Intent.EXTRA_TITLE, listName);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, listName);
        shareIntent.setType("text/plain");

        startActivity(shareIntent);
    }

    /**
     * Reads the adapter as it is currently loaded, so crossed-off items left out by the hide
     * filter are also left out of the shared list.
     */
    private List<SlIngredient> getIngredients() {

        List<SlIngredient> ingredients = new ArrayList<SlIngredient>();

        int groups = mAdapter.getGroupCount();

        // In the aisle view the ingredients are the children of each aisle group; in the other
        // views each group row is itself an ingredient.
        if (mIsAllIngredients) {

            for (int i = 0; i < groups; i++) {
                int children = mAdapter.getChildrenCount(i);

                for (int j = 0; j < children; j++) {
                    // getChild returns the child cursor moved to that position, and the
                    // SlIngredient is built at once, before the next call moves the cursor.
                    Cursor cursor = mAdapter.getChild(i, j);
                    ingredients.add(new SlIngredient(cursor));
                }
            }

        } else {

            for (int i = 0; i < groups; i++) {
                Cursor cursor = mAdapter.getGroup(i);
                ingredients.add(new SlIngredient(cursor));
            }

        }

        return ingredients;
    }

    private View.OnClickListener mOnRecipeTitleClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Recipe> recipes = new ArrayList<Recipe>();

                    // Wrapped as a one-item list with index 0 for the details screen.
                    Recipe originalRecipe = new Recipe(mRecipe);
                    recipes.add(originalRecipe);

                    Intent recipeDetailActivityIntent = RecipeDetailActivity
                            .newIntent(getActivity(), originalRecipe.getName(), recipes, 0);

                    startActivity(recipeDetailActivityIntent);
                }
            };

    private ExpandableListView.OnChildClickListener mOnChildClickListener =
            new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                        int childPosition, long id) {
                    Log.v(TAG, "Ingredient clicked (id): " + id);

                    // Only the aisle view toggles crossed state on a tap; in the other views the
                    // click is still consumed without any change.
                    if (mIsAllIngredients) {
                        Cursor cursor = mAdapter.getChild(groupPosition, childPosition);
                        SlIngredient ingredient = new SlIngredient(cursor);

                        Log.v(TAG, "Ingredient clicked: " + ingredient.getName());

                        ingredient.setCrossed(!ingredient.isCrossed());

                        // Writes all of the ingredient's values back to the row matched by its
                        // _id.
                        SlIngredientsListFragment.this.getActivity().getContentResolver().update(
                                SlContentProvider.getContentUri(SlIngredient.class),
                                ingredient.getContentValues(),
                                SlIngredient.Column._id.name() + " = " + ingredient.get_Id(),
                                null);
                    }

                    // Returning true marks the click as handled.
                    return true;
                }
            };


    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<Cursor>() {
                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                    Loader<Cursor> loader = null;

                    switch (id) {
                    case LOADER_INGREDIENTS:

                        Uri contentUri;

                        // The aisle view loads aisles as groups, sorted by name; the adapter
                        // queries the children for each aisle.
                        if (mIsAllIngredients) {
                            contentUri = SlContentProvider.getContentUri(SlAisle.class);

                            Log.v(TAG, "Calling uri: " + contentUri.toString());

                            loader = new CursorLoader(getActivity());
                            ((CursorLoader) loader).setUri(contentUri);
                            ((CursorLoader) loader).setSortOrder(SlAisle.Column.NAME.name() + " ASC");
                        } else {
                            contentUri = SlContentProvider.getContentUri(SlIngredient.class);
                            Log.v(TAG, "Calling uri: " + contentUri.toString());

                            loader = new CursorLoader(getActivity());

                            // The other views load the recipe's non-removed ingredients directly
                            // as group rows, optionally without crossed-off ones, with
                            // mRecipe.getId() as the argument.
                            String select = SlIngredient.Column.REMOVED.name() + " = 0 AND " + SlIngredient.Column.REMOVED.name() + " = 0 AND "
                                    + SlIngredient.Column.RECIPE_ID.name() + " = ?";

                            if (mHideCrossedOff) {
                                select += " AND " + SlIngredient.Column.CROSSED.name() + " = 0";
                            }

                            ((CursorLoader) loader).setSelection(select);
                            ((CursorLoader) loader).setSelectionArgs(new String[]{mRecipe.getId()});

                            ((CursorLoader) loader).setUri(contentUri);
                            ((CursorLoader) loader).setSortOrder(SlAisle.Column.NAME.name() + " ASC");
                        }

                        break;
                    default:
                        break;
                    }

                    // An unknown id returns null.
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                    switch (loader.getId()) {
                    case LOADER_INGREDIENTS:
                        Log.v(TAG, "onLoadFinished: " + cursor.getCount());

                        // Hands the loaded cursor to the adapter as its groups.
                        mAdapter.setGroupCursor(cursor);
                        break;
                    default:
                        break;
                    }
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {

                }
            };

    /**
     * Fires on changes in pending or active syncs and once from onResume. It recomputes mIsSyncing
     * from the account's sync state, then posts a menu invalidation to the main thread because
     * status callbacks may arrive on another thread.
     */
    private SyncStatusObserver mSyncStatusObserver = new SyncStatusObserver() {
        @Override
        public void onStatusChanged(int which) {
            Log.v(TAG, "SyncStatusObserver: " + which);

            if (SlContentProvider.isSyncActive(mAccountManagerHost.getAccount())) {
                mIsSyncing = true;
            } else {
                mIsSyncing = false;
            }

            // The fragment may be detached when a callback arrives, so the activity is checked
            // before posting.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.supportInvalidateOptionsMenu();
                    }
                });
            } else {
                Log.w(TAG, "Activity has gone away!");
            }
        }
    };
}
