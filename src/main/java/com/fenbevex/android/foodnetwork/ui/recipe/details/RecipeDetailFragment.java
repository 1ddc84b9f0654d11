/*
 * Shows one recipe's details and, when the device supports the video format, a clickable video
 * thumbnail. onCreateView reads the recipe id and selected tab, and onActivityCreated starts the
 * details loader. When the details arrive, onDataReady fills the overview and tabs, builds a
 * RecipeNotesManager and tells the host activity through a Handler message. Only after that does
 * it start the video list loader, because that loader needs the loaded recipe's channel id. Both
 * loaders report through the single mLoaderCallback, which tells them apart by id.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torlator.http.BaseLoader;
import com.torlator.http.LoaderDataI;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.loader.VideoListLoaderData;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.VideoChannel;
import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;
import com.fenbevex.android.foodnetwork.ui.recipe.details.tab.Tab;
import com.fenbevex.android.foodnetwork.ui.recipe.details.tab.TabsPresenter;
import com.fenbevex.android.foodnetwork.videoplayer.VideoPlayerActivity;

public class RecipeDetailFragment extends BaseFragment {

    /**
     * Interface for notification that the recipe has been loaded
     * and is ready to be displayed.
     */
    public interface RecipeLoadedListener {
        public void onRecipeLoaded(Recipe recipe);
    }

    static final String TAG = RecipeDetailFragment.class.getSimpleName();

    /**
     * These two ids only need to differ from each other, because the shared mLoaderCallback
     * switches on them to choose which loader to build and how to handle its data.
     */
    private static final int LOADER_RECIPE_DETAILS = 1384373880;
    private static final int LOADER_RECIPE_VIDEO_LIST = 1384373890;

    /**
     * This key serves both as the argument key set in newInstance and as the saved-state key
     * written in onSaveInstanceState, so onCreateView can read the id from whichever bundle it
     * gets.
     */
    public static final String ARG_RECIPE_ID = "ARG_RECIPE_ID";
    public static final String SAVED_TAB = "SAVED_TAB";

    private RecipeLoadedListener mRecipeLoadedListener;
    private RecipeNotesManager mRecipeNotesManager;

    private RecipeOverviewViewPresenter mRecipeOverviewViewPresenter;
    private TabsPresenter mRecipeTabsViewPresenter;
    private View mProgressView;

    private VideoChannel mVideoChannel;

    private String mRecipeId;
    private Recipe mRecipe;
    /**
     * This default stays in place when neither the arguments nor the saved state carry SAVED_TAB.
     */
    private Tab mCurrentTab = Tab.DIRECTIONS;
    private View mRoot;

    // Fired by TabsPresenter when a tab is changed
    private TabsPresenter.OnTabChangeListener mOnTabChangeListener = new TabsPresenter.OnTabChangeListener() {

        @Override
        public void onTabChangeLister(Tab oldTab, Tab newTab) {
            mCurrentTab = newTab;

            // When switching away from the Notes tab, end notes editing
            // by finishing the ActionMode.
            if (oldTab != null && oldTab.equals(Tab.NOTES) && !newTab.equals(Tab.NOTES)) {

                ActionMode actionMode = mRecipeNotesManager.getActionMode();
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    };

    // Factory method for creation and passing args to the fragment
    public static RecipeDetailFragment newInstance(String recipeId) {
        RecipeDetailFragment frag = new RecipeDetailFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_RECIPE_ID, recipeId);
        frag.setArguments(args);
        return frag;
    }

    public Recipe getRecipe() {
        return mRecipe;
    }

    private static final int MESSAGE_RECIPE_LOADED = 1;
    private Handler mRecipeLoadedHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        setMenuVisibility(true);

        // The Handler is created without a Looper, so it binds to the thread that runs onCreate.
        // onDataReady posts a message instead of calling the listener directly, so the listener
        // runs on a later pass of the message loop, after populating has finished, and reads
        // getRecipe() at that time.
        mRecipeLoadedHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_RECIPE_LOADED:
                        if (mRecipeLoadedListener != null) {
                            mRecipeLoadedListener.onRecipeLoaded(getRecipe());
                        }
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Saved state takes priority over the arguments. On first creation savedInstanceState is
        // null and the arguments have no SAVED_TAB, so mCurrentTab stays DIRECTIONS. After a
        // restore, the saved bundle supplies both the id and the tab that was selected.
        Bundle bundle = savedInstanceState!=null?savedInstanceState:getArguments();
        mRecipeId = bundle.getString(ARG_RECIPE_ID);
        mCurrentTab = Tab.fromId(bundle.getInt(SAVED_TAB, mCurrentTab.getId()));

        mRoot = inflater.inflate(R.layout.fragment_recipe_detail, container, false);
        mProgressView = mRoot.findViewById(android.R.id.progress);

        mRecipeOverviewViewPresenter = new RecipeOverviewViewPresenter(getActivity(),
                getImageManager(),
                mRoot.findViewById(R.id.vg_recipe_overview));

        mRecipeTabsViewPresenter = new TabsPresenter(getActivity(),
                getImageManager(),
                mRoot.findViewById(R.id.vg_recipe_tabs),
                mRoot.findViewById(R.id.vg_recipe_tabs_content));
        mRecipeTabsViewPresenter.setOnTabChangeListener(mOnTabChangeListener);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // Only the details loader starts here; the video list loader starts from
        // processRecipeDetailsLoaderData. If a loader with this id already exists, for example
        // after a configuration change, initLoader reuses it instead of building a new one.
        loaderManager.initLoader(LOADER_RECIPE_DETAILS, null, mLoaderCallback);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the notes manager is still null, so this call only logs. On later
        // attaches after the recipe has loaded, it points the existing manager at the new
        // activity.
        this.attachRecipeNotesManagerToActivity(activity);

        // Verify that the host activity implements the callback interface
        try {
            // The cast itself is the check. Its ClassCastException is rethrown with a message
            // naming the activity, so a host that does not implement RecipeLoadedListener fails at
            // attach time.
            mRecipeLoadedListener = (RecipeLoadedListener)activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement RecipeLoadedListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_RECIPE_ID, mRecipeId);

        // The presenter is null when state is saved before onCreateView has run. In that case only
        // the recipe id is saved, and the tab falls back to the default on restore.
        if (mRecipeTabsViewPresenter != null) {
            Tab selectedTab = mRecipeTabsViewPresenter.getSelectedTab();
            if (selectedTab != null) {
                int id = selectedTab.getId();
                outState.putInt(SAVED_TAB, id);
            }
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        // End any notes editing in progress when leaving the view.
        if (mRecipeNotesManager != null) {

            // Finishing the action mode runs RecipeNotesManager.onDestroyActionMode, which saves
            // changed notes, so edits are stored before the fragment pauses.
            ActionMode actionMode = mRecipeNotesManager.getActionMode();
            if (actionMode != null) {
                actionMode.finish();
            }
        }

        super.onPause();
    }

    private LoaderManager.LoaderCallbacks<LoaderDataI> mLoaderCallback = new LoaderManager.LoaderCallbacks<LoaderDataI>() {

        @Override
        public Loader<LoaderDataI> onCreateLoader(int id, Bundle args) {

            Loader<LoaderDataI> loader = null;

            switch (id) {

                case LOADER_RECIPE_DETAILS:
                    try {
                        // If RecipeDetailsLoaderData throws because the configuration or the
                        // recipe_detail service is missing, the error is logged and a null loader
                        // is returned.
                        loader = new BaseLoader(getActivity(), new RecipeDetailsLoaderData(getActivity(), mRecipeId));
                    } catch (UnloadableException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    break;

                case LOADER_RECIPE_VIDEO_LIST:

                    // A null loader is returned while the recipe is not loaded yet or when it has
                    // no video.
                    if (mRecipe == null || !mRecipe.hasVideo()) {
                        break;
                    }

                    // With no channel id, the thumbnail gets the error action right away. The
                    // loader is still built, and its result in onLoadFinished sets the thumbnail
                    // action again.
                    if (mRecipe.hasVideo() && mRecipe.getChannelId() == null) {
                        mRecipeOverviewViewPresenter.makeThumbnailClickable(videoPlayError());
                    }

                    try {
                        loader = new BaseLoader(getActivity(), new VideoListLoaderData(getActivity(), mRecipe.getChannelId()));
                    } catch (UnloadableException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    break;

                default:
                    Log.w(TAG, "No loader with id: " + id);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderDataI> loader, LoaderDataI data) {

            switch (loader.getId()) {

                case LOADER_RECIPE_DETAILS:
                    // This cast holds because onCreateLoader always builds this id's loader around
                    // RecipeDetailsLoaderData.
                    processRecipeDetailsLoaderData((RecipeDetailsLoaderData) data);
                    break;

                case LOADER_RECIPE_VIDEO_LIST:
                    // A complete, successful list gives the thumbnail a play action based on the
                    // channel. An incomplete or failed load gives it an action that shows an error
                    // toast when clicked.
                    if (data.isComplete() && data.isSuccess()) {
                        // Gets and stores video object.
                        mVideoChannel = ((VideoListLoaderData) data).getVideoChannel();
                        mRecipeOverviewViewPresenter.makeThumbnailClickable(videoPlayAction());

                    } else {
                        mRecipeOverviewViewPresenter.makeThumbnailClickable(videoPlayError());
                    }
                    break;

                default:
                    Log.w(TAG, "No loader setup with id: " + loader.getId());
                    break;
            }

        }

        @Override
        public void onLoaderReset(Loader<LoaderDataI> loader) {
            // Nothing to do.
        }

    };

    private void processRecipeDetailsLoaderData(RecipeDetailsLoaderData data) {
        // There are three outcomes. Complete and successful shows the recipe and may start the
        // video loader. Not complete shows progress. Complete but failed leaves the views
        // unchanged.
        if (data.isComplete() && data.isSuccess()) {
            mRecipe = data.getResultData(Recipe.class);
            onDataReady();

            // Without format support no video loader starts, so the thumbnail gets no play or
            // error action from this class.
            if (DeviceSettingsUtils.doesVideoFormateSupported()) {
                LoaderManager loaderManager = getLoaderManager();
                loaderManager.initLoader(LOADER_RECIPE_VIDEO_LIST, null, mLoaderCallback);
            }

        } else if (data.isComplete() == false) {
            onLoading();
        }
    }

    private void onLoading() {
        mProgressView.setVisibility(View.VISIBLE);
        mRecipeTabsViewPresenter.setEnabled(false);
    }

    private void onDataReady() {
        final FragmentActivity activity = getActivity();

        // Loader results can arrive after the fragment has detached; getActivity is then null and
        // nothing is populated.
        if (activity == null) {
            Log.w(TAG, "Activity has gone away!");
            return;
        }

        mRecipeLoadedHandler.sendEmptyMessage(MESSAGE_RECIPE_LOADED);

        // A new notes manager is built for each loaded recipe and attached here, because onAttach
        // ran before this manager existed.
        mRecipeNotesManager = new RecipeNotesManager(activity, mRecipe);
        this.attachRecipeNotesManagerToActivity(activity);

        mRecipeOverviewViewPresenter.populate(mRecipe);

        mRecipeTabsViewPresenter.populate(mRecipe, mRecipeNotesManager);
        // The selection is applied after populate, so the tab read in onCreateView, whether saved
        // or default, is the one shown.
        mRecipeTabsViewPresenter.setSelectedTab(mCurrentTab);

        // The options menu is rebuilt now that a recipe is available. Progress is then hidden and
        // the tabs are enabled, which reverses onLoading.
        activity.supportInvalidateOptionsMenu();
        mProgressView.setVisibility(View.GONE);
        mRecipeTabsViewPresenter.setEnabled(true);
    }

    private void attachRecipeNotesManagerToActivity(Activity activity) {
        if (mRecipeNotesManager == null) {
            Log.w(TAG, "RecipeNotesManager not available yet.");
            return;
        }

        // The notes manager needs an ActionBarActivity for startSupportActionMode. Any other host
        // is only logged, the manager stays unattached, and RecipeNotesManager.onFocusChange
        // returns without starting an edit.
        if (activity instanceof ActionBarActivity) {
            mRecipeNotesManager.attachToActivity((ActionBarActivity) activity);
        }
        else {
            Log.e(TAG, "Unable to attach Recipe notes manager to activity, not ActionBarActivity");
        }
    }

    private View.OnClickListener videoPlayAction() {
        // Allow for playing video.
        View.OnClickListener listener = null;

        // With no channel, the toast shows immediately and a null listener is returned.
        if (mVideoChannel == null) {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.no_video_channel),
                    Toast.LENGTH_LONG).show();

        } else {

            // This local copy fixes the channel the listener uses, so reassigning mVideoChannel
            // later does not change what a click plays.
            final VideoChannel mChannel = mVideoChannel;

            listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Exactly one video opens the player directly at index 0. Any other count,
                    // including zero, opens the video list activity.
                    if (mChannel.getVideoList().size() == 1) {
                        // If there is only one video in the videoList.
                        Intent videoPlayIntent = VideoPlayerActivity.newIntent(getActivity(), mChannel, 0);
                        getActivity().startActivity(videoPlayIntent);

                    } else {
                        // If there is more than one video in the videoList.
                        Intent viewVideoListIntent = RecipeVideosListActivity.newIntent(getActivity(), mChannel);
                        getActivity().startActivity(viewVideoListIntent);

                    }
                }
            };
        }

        return listener;
    }

    private View.OnClickListener videoPlayError() {
        // If there is an unknown error alert the user.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every click shows the toast again; nothing is retried.
                Toast.makeText(getActivity(),
                        getActivity().getResources().getString(R.string.video_error_message),
                        Toast.LENGTH_LONG).show();
            }
        };

        return mOnClickListener;
    }
}
