/*
 * Lists the recipe-box folders from the folders service and, once they arrive, loads the recipe
 * list only to fill in the All Recipes count. Control runs from onActivityCreated to the folders
 * loader and then to onLoadFinished. That method refills the shared folder list, sets the adapter
 * and tells the host, and only then starts the second loader, whose result updates the first
 * folder in place. In dialog mode a tap also sends a PUT that files the host's recipe in the
 * tapped folder and then dismisses; in embedded mode the tap is only reported.
 */
package com.fenbevex.android.foodnetwork.ui.mrb;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlator.http.BRHttpMethod;
import com.torlator.http.BRHttpRequest;
import com.torlator.http.BaseLoader;
import com.torlator.http.HttpClientService;
import com.torlator.http.LoaderDataI;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.loader.BaseJsonLoaderData;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.loader.mrb.MrbRecipesLoaderData;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.mrb.BaseFolder;
import com.fenbevex.android.foodnetwork.model.mrb.Folders;
import com.fenbevex.android.foodnetwork.tools.UrlTools;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of the user's recipe box ("folders" service). Shown as the navigation pane of the
 * recipe box (MODE_NAVIGATION) or as a dialog to pick the folder a recipe goes into
 * (MODE_SELECT_FOLDER), which files the host's recipe in the one picked; the host activity hears of
 * the loaded folders and of the one picked.
 */
public class MrbFoldersListFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<LoaderDataI> {

    private static final String TAG = MrbFoldersListFragment.class.getSimpleName();
    public static final int MODE_SELECT_FOLDER = 1;
    public static final int MODE_NAVIGATION = 2;
    private static final String ARG_MODE = "mode";
    /**
     * The two loader ids must differ, because onCreateLoader and onLoadFinished pick their work by
     * id alone.
     */
    private static final int LOADER_FOLDERS = 61;
    private static final int LOADER_ALL_RECIPES = 62;

    /** The host: told when the folders are loaded and which one was picked. */
    public interface OnFolderSelectedListener {
        void onFoldersReady(List<BaseFolder> folders);

        void onFolderSelected(View v, BaseFolder folder);

        /** The recipe being filed (select mode), or null. */
        Recipe getRecipe();
    }

    /**
     * Set in onAttach from the host activity and used for taps, for handing over the folders and
     * for the recipe to file.
     */
    private OnFolderSelectedListener mListener;
    private ListView mListView;
    /**
     * The one list instance handed to both the adapter and the host; it is refilled in place
     * rather than replaced, so both keep seeing the current contents and notifyDataSetChanged
     * works on it.
     */
    private final List<BaseFolder> mFolders = new ArrayList<BaseFolder>();

    public static MrbFoldersListFragment newInstance(int mode) {
        MrbFoldersListFragment fragment = new MrbFoldersListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        // Only select mode shows as a dialog; navigation mode places the list view in the host's
        // layout.
        fragment.setShowsDialog(mode == MODE_SELECT_FOLDER);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnFolderSelectedListener, or this cast throws ClassCastException
        // on attach.
        mListener = (OnFolderSelectedListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The host hears of every tap in both modes, before any filing happens.
                mListener.onFolderSelected(view, mFolders.get(position));
                if (getShowsDialog()) {
                    // In dialog mode getRecipe must return a recipe, since addRecipe reads its id
                    // without a null check.
                    addRecipe(mFolders.get(position), mListener.getRecipe());
                    dismiss();
                }
            }
        });
        return mListView;
    }

    /** Files the host's recipe in the folder picked: All Recipes by the "recipe" service, a folder by "folder_add_recipe". */
    private void addRecipe(BaseFolder folder, Recipe recipe) {
        boolean all = folder.getFolderType() == BaseFolder.FolderType.ALL_RECIPES;
        try {
            BRHttpRequest request = new BaseJsonLoaderData(getActivity(),
                    all ? BaseConfig.SERVICE_MRB_ADD_RECIPE : BaseConfig.SERVICE_MRB_ADD_RECIPE_TO_FOLDER, null).getHttpRequest();
            String url = UrlTools.updateUrlParameters(request.getUrl(), UrlTools.REPLACE_RECIPE_ID, recipe.getFireFlyId());
            // The recipe id is substituted for both services; only the folder service then also
            // gets the folder id.
            request.setUrl(all ? url : UrlTools.updateUrlParameters(url, UrlTools.REPLACE_FOLDER_ID, folder.getId()));
            request.setMethod(BRHttpMethod.PUT);
            HttpClientService.performHttpRequest(getActivity(), null, request);
        } catch (UnloadableException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader with the same id that survived a configuration change, so
        // rotation does not start a second folders loader.
        getLoaderManager().initLoader(LOADER_FOLDERS, null, this);
    }

    @Override
    public Loader<LoaderDataI> onCreateLoader(int id, Bundle args) {
        try {
            // Any id other than LOADER_ALL_RECIPES builds the folders loader; a setup failure
            // returns null instead.
            if (id == LOADER_ALL_RECIPES) {
                return new BaseLoader(getActivity(), MrbRecipesLoaderData.newInstance(getActivity()));
            }
            return new BaseLoader(getActivity(), new BaseJsonLoaderData(getActivity(), BaseConfig.SERVICE_MRB_FOLDERS, null));
        } catch (UnloadableException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<LoaderDataI> loader, LoaderDataI data) {
        // A failed load changes nothing: the previous list, adapter and count stay as they were.
        if (!data.isSuccess()) {
            return;
        }
        if (loader.getId() == LOADER_ALL_RECIPES) {
            // All Recipes, which Folders builds with no count, counts the recipes of the "recipes" service
            mFolders.get(0).setRecipeCount(((MrbRecipesLoaderData) data).getResultData().getTotalRecipes());
            ((MrbFoldersAdapter) mListView.getAdapter()).notifyDataSetChanged();
            return;
        }
        try {
            Folders folders = new Folders(getActivity(), data.getResultData(JSONObject.class));
            // Folders is parsed before the clear, so a JSONException leaves the earlier folders in
            // place.
            mFolders.clear();
            mFolders.addAll(folders.getFolders());
        } catch (JSONException e) {
            Log.w(TAG, "could not read the folders", e);
            return;
        }
        mListView.setAdapter(new MrbFoldersAdapter(getActivity(), 0, mFolders));
        mListener.onFoldersReady(mFolders);
        // Started last so that the adapter and index 0 exist when the count arrives; on a later
        // folders result, the existing count loader is reused rather than restarted.
        getLoaderManager().initLoader(LOADER_ALL_RECIPES, null, this);
    }

    @Override
    public void onLoaderReset(Loader<LoaderDataI> loader) {
    }
}
