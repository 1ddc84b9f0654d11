package com.fenbevex.android.foodnetwork.ui.sl;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.fragment.AccountManagerHostInterface;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.sync.SyncProcess;
import com.fenbevex.android.foodnetwork.ui.SwipeDismissListViewTouchListener;
import com.fenbevex.android.foodnetwork.ui.UndoBarController;

import java.util.ArrayList;

/**
 * Fragment to display a list of {@link SlRecipe}s populated from the database.
 * On select of an {@link SlRecipe} row item, we'll notify the host via {@link OnRecipeSelectedListener}
 */
public class SlRecipesListFragment extends BaseFragment
{
    //************************************************************
    // Private Static Constants
    //************************************************************

    private static final String TAG = SlRecipesListFragment.class.getSimpleName();

    /**
     * Key for the removed entries inside the undo token Bundle built in onDismiss.
     */
    private static final String ARG_REMOVED_RECIPES = "REMOVED_RECIPES";

    //************************************************************
    // Protected Constants
    //************************************************************

    protected static final int LOADER_RECIPES = 0;

    //************************************************************
    // Private Members
    //************************************************************

    /**
     * {@link Uri} for performing {@link SlRecipe} CRUD operations via {@link #mContentResolver}.
     */
    private Uri mRecipesContentUri;

    /**
     * {@link Uri} for performing {@link SlIngredient} CRUD operations via {@link #mContentResolver}.
     */
    private Uri mIngredientsContentUri;

    /**
     * Concrete adapter implementation that backs a {@link #mListView}.
     */
    private SlRecipesAdapter mAdapter;

    /**
     * Standard list view used to display a list of {@link SlRecipe}s, populated by {@link #mAdapter}
     */
    private ListView mListView;

    /**
     * Progress spinner used as the empty view of {@link #mListView}.
     */
    private ProgressBar mProgress;

    /**
     * Undo bar root {@link ViewGroup}.
     */
    private ViewGroup mUndoBar;

    /**
     * Undo bar controller.
     */
    private UndoBarController mUndoBarController;

    /**
     * Host callback notified when an {@link SlRecipe} row is selected.
     */
    private OnRecipeSelectedListener mOnRecipeSelectedListener;

    /**
     * Simple {@link ContentResolver} reference.
     */
    private ContentResolver mContentResolver;

    /**
     * Host interface providing the current {@link Account}.
     */
    private AccountManagerHostInterface mAccountManagerHost;

    /**
     * Interface that passes along data from {@link SlRecipesListFragment}
     * to {@link SlRecipesListFragment#mOnRecipeSelectedListener}.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Positions map straight onto the adapter because the list adds no header views.
            SlRecipe recipe = mAdapter.getItem(position);
            mOnRecipeSelectedListener.onRecipeSelected(view, recipe);
        }
    };

    /**
     * Standard support library loader callbacks interface returning
     * {@link LoaderManager.LoaderCallbacks<Cursor>} for async data retrieval.
     */
    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>()
    {
        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
        {
            Loader<Cursor> loader = null;
            switch (i)
            {
            case LOADER_RECIPES:
                Log.v(TAG, "Calling uri: " + mRecipesContentUri.toString());
                CursorLoader cl = new CursorLoader(getActivity());
                cl.setUri(mRecipesContentUri);
                //ensure none of the removed recipes are queried into the loader
                cl.setSelection(SlRecipe.Column.REMOVED + " = 0");
                // The sort only orders cursor rows. The adapter puts both placeholders in front of
                // them afterwards.
                cl.setSortOrder(SlRecipe.Column.NAME.name() + " ASC");

                loader = cl;
                break;
            }
            // Unknown ids get a null loader.
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
        {
            switch (loader.getId())
            {
            case LOADER_RECIPES:
                Log.v(TAG, "onLoadFinished: " + cursor.getCount());
                // The adapter rebuilds its rows from this cursor and re-adds the placeholders on
                // every load.
                mAdapter.swapCursor(cursor);
                break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader)
        {
            switch (loader.getId())
            {
            case LOADER_RECIPES:
                Log.v(TAG, "onLoaderReset");
                // Passing null clears the loaded rows but still puts the placeholders back.
                mAdapter.swapCursor(null);
                break;
            }
        }
    };

    /**
     * Undo listener for the recipe removal undo bar interaction.
     */
    private UndoBarController.UndoListener mUndoListener = new UndoBarController.UndoListener()
    {
        // The token is the Bundle built in onDismiss. A null token gives null, and onUndo then
        // does nothing.
        private ArrayList<RemovedSlRecipeEntry> getRecipes(Parcelable undoToken)
        {
            ArrayList<RemovedSlRecipeEntry> recipes = null;
            if (undoToken != null)
            {
                Bundle data = (Bundle) undoToken;
                recipes = data.getParcelableArrayList(ARG_REMOVED_RECIPES);
            }
            return recipes;
        }

        @Override
        public void onUndo(Parcelable undoToken)
        {
            ArrayList<RemovedSlRecipeEntry> recipes = getRecipes(undoToken);
            if (recipes != null)
            {
                for (int i = recipes.size() - 1; i >= 0; i--)
                {
                    RemovedSlRecipeEntry entry = recipes.get(i);
                    Log.i(SlRecipesListFragment.TAG, "Undoing: " + entry.second.getName());
                    // Each recipe goes back to the position it had when swiped, and add() also
                    // takes it out of the pending delete list. If it is still in the list, it is
                    // not added twice.
                    mAdapter.add(entry.first, entry.second);
                }
                // One notify covers all the re-added entries.
                mAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Dismiss listener that removes the swiped recipes from the adapter
     * and offers an undo via {@link #mUndoBarController}.
     */
    private SwipeDismissListViewTouchListener.DismissCallbacks mDismissCallbacks = new SwipeDismissListViewTouchListener.DismissCallbacks()
    {
        @Override
        public void onDismiss(ListView listView, int[] reverseSortedPositions)
        {
            ArrayList<RemovedSlRecipeEntry> removedRecipes = new ArrayList<RemovedSlRecipeEntry>();
            // Positions come in descending order, so removing a row never shifts a position still
            // to be read. For [4, 2], removing row 4 leaves row 2 where it was.
            for (int position : reverseSortedPositions)
            {
                SlRecipe recipe = mAdapter.getItem(position);
                removedRecipes.add(new RemovedSlRecipeEntry(position, recipe));
                //the adapter's remove doesn't notify, so we can batch the notifyDataSetChanged
                mAdapter.remove(recipe);
            }
            mAdapter.notifyDataSetChanged();

            Bundle data = new Bundle();
            data.putParcelableArrayList(ARG_REMOVED_RECIPES, removedRecipes);
            // The undo token carries the positions and recipes that onUndo restores.
            mUndoBarController.showUndoBar(false, "Recipe removed from Shopping List", data);
        }

        // Only position 0 is blocked. The User Added placeholder at 1 can be swiped, and while
        // pending it is left out of every reload.
        @Override
        public boolean canDismiss(int position)
        {
            //the first row ("All Ingredients") can't be dismissed
            return position >= 1;
        }
    };

    /**
     * Listener handed to the host via {@link PanelSlideListenerHost};
     * pending deletes are committed once the {@link SlidingPaneLayout} panel closes.
     */
    private SlidingPaneLayout.PanelSlideListener mPanelSlideListener = new SlidingPaneLayout.PanelSlideListener()
    {
        @Override
        public void onPanelSlide(View view, float v)
        {
            //unused!
        }

        @Override
        public void onPanelOpened(View view)
        {
            //unused!
        }

        // Closing the panel commits whatever is still pending, so undo is only offered until then.
        @Override
        public void onPanelClosed(View view)
        {
            //if the panel slide has closed, remove any pending deletes
            removePendingDeletes();
        }
    };

    /**
     * Host interface for attaching {@link #mPanelSlideListener}
     * to the parent activity.
     */
    private PanelSlideListenerHost mPanelSlideListenerHost;

    //************************************************************
    // Interfaces
    //************************************************************

    /**
     * Host interface for attaching a {@link SlidingPaneLayout.PanelSlideListener}
     * to the parent activity.
     */
    public interface PanelSlideListenerHost
    {
        void addPanelSlideListener(SlidingPaneLayout.PanelSlideListener panelSlideListener);
    }

    //************************************************************
    // Public Static Methods
    //************************************************************

    /**
     * New instance builder.
     *
     * @return
     */
    public static Fragment newInstance()
    {
        Bundle args = new Bundle();
        SlRecipesListFragment fragment = new SlRecipesListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    //************************************************************
    // Inherited Methods
    //************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mRecipesContentUri = SlContentProvider.getContentUri(SlRecipe.class);
        mIngredientsContentUri = SlContentProvider.getContentUri(SlIngredient.class);
        mAdapter = new SlRecipesAdapter(getActivity());
        mContentResolver = getActivity().getContentResolver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.fragment_sl_recipe_list, container, false);

        mListView = (ListView) v.findViewById(android.R.id.list);
        mListView.setAdapter(mAdapter);
        // The progress view shows only while the adapter has no rows. After the first load both
        // placeholders are always present.
        mListView.setEmptyView(mProgress);
        mListView.setOnItemClickListener(mOnItemClickListener);

        //undo bar setup
        mUndoBar = (ViewGroup) v.findViewById(R.id.vg_undobar_bar);
        mUndoBarController = new UndoBarController(mUndoBar, mUndoListener);

        //wrapping the list view in a swipe dismiss impl
        SwipeDismissListViewTouchListener listViewTouchListener = new SwipeDismissListViewTouchListener(mListView, mDismissCallbacks);
        // The touch listener and scroll listener come from the same instance so they act together
        // on one list.
        mListView.setOnTouchListener(listViewTouchListener);
        mListView.setOnScrollListener(listViewTouchListener.makeScrollListener());

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // restartLoader throws away any earlier loader with this id and queries again. The id
        // lives in the activity's LoaderManager, so it must not clash with other loaders there.
        getActivity().getSupportLoaderManager().restartLoader(LOADER_RECIPES, null, mLoaderCallbacks);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must implement all three interfaces, or attaching fails with ClassCastException
        // before anything is registered.
        if (activity instanceof OnRecipeSelectedListener == false)
        {
            throw new ClassCastException("Host activity must interface " + OnRecipeSelectedListener.class.getSimpleName());
        }
        mOnRecipeSelectedListener = ((OnRecipeSelectedListener) activity);

        if (activity instanceof AccountManagerHostInterface == false)
        {
            throw new ClassCastException("Host activity must interface " + AccountManagerHostInterface.class.getSimpleName());
        }
        mAccountManagerHost = (AccountManagerHostInterface) activity;

        if (activity instanceof PanelSlideListenerHost == false)
        {
            throw new ClassCastException("Host activity must interface " + PanelSlideListenerHost.class.getSimpleName());
        }
        mPanelSlideListenerHost = (PanelSlideListenerHost) activity;
        // This runs on every attach, so the host gets the listener again each time.
        mPanelSlideListenerHost.addPanelSlideListener(mPanelSlideListener);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        TrackingHelper.trackGeneralPage(getActivity(), "Recipes", "Shopping List");
    }

    @Override
    public void onPause()
    {
        //remove recipes pending deletion and call a sync
        removePendingDeletes();
        super.onPause();
    }

    //************************************************************
    // Public Methods
    //************************************************************

    /**
     * Hands all of the {@link SlRecipe}s in the pending delete list held by
     * {@link #mAdapter} to a {@link DeleteAsyncTask}, which marks them and their
     * ingredients as "removed" and requests a sync.
     */
    public void removePendingDeletes()
    {
        // Takes a snapshot and clears it straight away, so a second call, from onPause after
        // onPanelClosed, does not submit the same recipes again. An empty array still starts a
        // task, which only logs.
        SlRecipe[] recipesRemovedArray = mAdapter.getRecipesRemoved();
        mAdapter.clearRecipesRemoved();

        // The host is only set in onAttach. Without it the account is null and the rows are marked
        // but no sync is requested.
        Account account = (mAccountManagerHost != null) ? mAccountManagerHost.getAccount() : null;
        (new DeleteAsyncTask(mContentResolver, mRecipesContentUri, mIngredientsContentUri, account)).execute(recipesRemovedArray);
    }

    //************************************************************
    // Innerclasses
    //************************************************************

    /**
     * {@link AsyncTask} that marks all of the {@link SlRecipe} params and their
     * ingredients as removed instead of deleting the rows, then requests a sync.
     */
    public static class DeleteAsyncTask extends AsyncTask<SlRecipe, Void, Void>
    {
        private ContentResolver mContentResolver;
        private AccountManagerHostInterface mAccountManagerHost;
        private Uri mRecipesContentUri;
        private Uri mIngredientsContentUri;
        private Account mAccount;

        public DeleteAsyncTask(ContentResolver contentResolver, Uri recipesContentUri, Uri ingredientsContentUri,
                Account account)
        {
            super();
            mContentResolver = contentResolver;
            mRecipesContentUri = recipesContentUri;
            mIngredientsContentUri = ingredientsContentUri;
            mAccount = account;
        }

        @Override
        protected Void doInBackground(SlRecipe... params)
        {
            // An empty batch writes nothing and requests no sync.
            if (params == null || params.length == 0)
            {
                Log.w(TAG, "No recipes to delete!");
            }
            else
            {
                // Built once and reused for every recipe's ingredients.
                ContentValues ingredientsContentValues = new ContentValues();
                ingredientsContentValues.put(SlIngredient.Column.REMOVED.name(), 1);

                //mark the recipe as removed and mark all of its child ingredients as well
                for (SlRecipe recipe : params)
                {
                    Log.v(TAG, "Marking as removed: " + recipe.getName());
                    // This is a soft delete. The flag is set on the object and its full values are
                    // written back by RECIPE_ID. The loader's REMOVED = 0 selection then leaves
                    // the row out.
                    recipe.setRemoved(true);
                    mContentResolver.update(mRecipesContentUri, recipe.getContentValues(), SlRecipe.Column.RECIPE_ID.name() + " = ?", new String[] {recipe.getId()});

                    // Every ingredient with this recipe id is flagged too, so no orphaned rows
                    // stay visible.
                    mContentResolver.update(mIngredientsContentUri, ingredientsContentValues, SlIngredient.Column.RECIPE_ID.name() + " = ?", new String[]{recipe.getId()});
                }

                if (mAccount != null)
                {
                    // One sync request covers the whole batch and is made only after all updates
                    // finish.
                    SlContentProvider.requestSync(mAccount, true, new SyncProcess[] {SyncProcess.REMOVE_RECIPES, SyncProcess.REMOVE_USER_ADDED});
                }
                else
                {
                    Log.w(TAG, "AccountManagerHost was not ready, could not request for delete sync!");
                }
            }

            return null;
        }
    }

    /**
     * Entry that pairs an {@link Integer} position
     * along with an {@link SlRecipe}.
     */
    private static class RemovedSlRecipeEntry extends Pair<Integer, SlRecipe> implements Parcelable
    {
        /**
         * A mandatory field in {@link Parcelable}.
         */
        public static final Parcelable.Creator<RemovedSlRecipeEntry> CREATOR = new Parcelable.Creator<RemovedSlRecipeEntry>()
        {
            @Override
            public RemovedSlRecipeEntry createFromParcel(Parcel source)
            {
                return new RemovedSlRecipeEntry(source);
            }

            @Override
            public RemovedSlRecipeEntry[] newArray(int size)
            {
                return new RemovedSlRecipeEntry[size];
            }
        };


        public RemovedSlRecipeEntry(Integer integer, SlRecipe slRecipe)
        {
            super(integer, slRecipe);
        }

        public RemovedSlRecipeEntry(Parcel source)
        {
            // Reads must follow the write order in writeToParcel: the int position first, then the
            // recipe.
            this(source.readInt(), (SlRecipe) source.readParcelable(SlRecipe.class.getClassLoader()));
        }

        @Override
        public int describeContents()
        {
            // Returns 0 because the entry holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Auto-unboxes first, so the position must not be null. Keep this order in step with
            // the Parcel constructor.
            dest.writeInt(first);
            dest.writeParcelable(second, 0);
        }
    }

    /**
     * Callbacks interface that a host activity is required to implement, to be notified when
     * an {@link com.fenbevex.android.foodnetwork.model.sl.SlRecipe} is selected.
     */
    public interface OnRecipeSelectedListener
    {
        /**
         * Called when an {@link SlRecipe} has been selected.
         *
         * @param v the selected row view
         * @param slRecipe the selected {@link SlRecipe}
         */
        void onRecipeSelected(View v, SlRecipe slRecipe);
    }

}
