/*
 * Shows the recipes of one folder, chosen by folder ID, in an AdapterView whose column count comes
 * from resources. newInstance packs the folder ID, title and a sponsored block into arguments, and
 * onCreate builds the adapter over the shared mRecipes list. No loading starts until the host
 * activity, as SponsorDataProvider, delivers sponsored data to the listener set in
 * onActivityCreated. At that point the recipes come either straight from the sponsored folder,
 * with a sponsor header shown, or from a loader whose result processMrbRecipesResponse copies into
 * mRecipes. Tapping a recipe opens an in-app detail pager over the in-app recipes, or a web page
 * otherwise.
 */
package com.fenbevex.android.foodnetwork.ui.mrb;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlator.http.BaseLoader;
import com.torlator.http.LoaderDataI;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.WebBrowserActivity;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;
import com.fenbevex.android.foodnetwork.loader.mrb.MrbRecipesLoaderData;
import com.fenbevex.android.foodnetwork.model.mrb.Recipe;
import com.fenbevex.android.foodnetwork.model.mrb.SponsoredFolder;
import com.fenbevex.android.foodnetwork.model.mrb.SponsoredFolder.Placement;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MrbRecipeListFragment extends BaseFragment {

	private static final String TAG = MrbRecipeListFragment.class.getSimpleName();

	// bundle args
	private static final String ARG_FOLDER_ID = "ARG_FOLDER_ID";
	private static final String ARG_FOLDER_TITLE = "ARG_FOLDER_TITLE";
	private static final String ARG_SPONSORED_BLOCK = "ARG_SPONSORED_FOLDER";

	// loader ids
	private static final int LOADER_MRB_RECIPES = 1381875397;

	private MrbRecipeAdapter mAdapter;
	/**
	 * Given to the adapter in onCreate; every refill clears it and adds to it in place, then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<Recipe> mRecipes = new ArrayList<Recipe>();
	private LoaderManager mLoaderManager;
	/**
	 * Holds the last successful load result; it is set only in processMrbRecipesResponse.
	 */
	private MrbRecipesLoaderData mMrbLoaderData;
	private String mFolderId;
	private String mFolderTitle;
	private int mNumColumns;

	private View mProgressView;
	private View mEmptyView;
	private View mSponsoredHeader;

	private AdapterView<MrbRecipeAdapter> mListView;
	/**
	 * Starts as the block passed in the arguments, then is replaced by the BLOCK placement, which
	 * may be null, when sponsored data arrives.
	 */
	private SponsoredFolder mSponsoredBlock;
	/**
	 * Null until sponsored data arrives, and stays null if there is no FOLDER placement.
	 */
	private SponsoredFolder mSponsoredFolder;

	private SponsorDataProvider mSponsorDataProvider;

	public static MrbRecipeListFragment newInstance(final String folderId, final String folderTitle,
			final SponsoredFolder sponsoredBlock) {
		Bundle args = new Bundle();
		args.putString(ARG_FOLDER_ID, folderId);
		args.putString(ARG_FOLDER_TITLE, folderTitle);
		args.putParcelable(ARG_SPONSORED_BLOCK, sponsoredBlock);

		MrbRecipeListFragment frag = new MrbRecipeListFragment();
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are expected from newInstance; a fragment made without them gets null here.
		Bundle arguments = getArguments();
		mFolderId = arguments.getString(ARG_FOLDER_ID);
		mFolderTitle = arguments.getString(ARG_FOLDER_TITLE);
		mSponsoredBlock = arguments.getParcelable(ARG_SPONSORED_BLOCK);

		mNumColumns = getResources().getInteger(R.integer.mrb_grid_columns);
		Log.v(TAG, "Number of columns in list view: " + mNumColumns);

		// Made once per fragment instance, before any view exists; onCreateView attaches it to
		// each new list view.
		mAdapter = new MrbRecipeAdapter(getActivity(), getImageManager(), mNumColumns,
				mRecipes, mSponsoredBlock);
		mAdapter.setOnRecipeClickListener(mOnRecipeClickListener);

		mLoaderManager = getLoaderManager();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.fragment_mrb_recipe_list, null);

		mEmptyView = v.findViewById(android.R.id.empty);
		mProgressView = v.findViewById(android.R.id.progress);

		mSponsoredHeader = v.findViewById(R.id.vg_sponsored_folder_header);

		// Unchecked cast: the layout's android.R.id.list view must be an AdapterView for this
		// adapter.
		mListView = (AdapterView<MrbRecipeAdapter>) v.findViewById(android.R.id.list);
		mListView.setAdapter(mAdapter);

		return v;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity must implement SponsorDataProvider, or this cast throws
		// ClassCastException.
		mSponsorDataProvider = (SponsorDataProvider) getActivity();
		mSponsorDataProvider.setOnSponsoredDataLoadedListener(new OnSponsoredDataLoadedListener() {

			@Override
			public void onSponsoredDataLoaded(final HashMap<Placement, SponsoredFolder> sponsoredFolders) {
				// HashMap.get gives null for a placement missing from the map.
				mSponsoredBlock = sponsoredFolders.get(Placement.BLOCK);
				mSponsoredFolder = sponsoredFolders.get(Placement.FOLDER);

				// Simply set the sponsored folder to be null if it isn't present.
				mAdapter.setSponsoredFolder(mSponsoredFolder);
				mAdapter.notifyDataSetChanged();

				// A completely different drawing style is used if this fragment is the SponsoredFolder.
				if (mFolderId != null && mSponsoredFolder != null && mFolderId.equals(mSponsoredFolder.getId())) {
					Log.i(TAG, "Folder IS the SponsoredFolder!");

					// The recipes come straight from the sponsored folder, so no loader is started
					// on this path.
					mRecipes.clear();
					mRecipes.addAll(mSponsoredFolder.getRecipes());
					mAdapter.setDisplaySponsoredBlock(false);
					mAdapter.notifyDataSetChanged();

					String sponsorTitle = mSponsoredFolder.getTitle();
					((TextView) mSponsoredHeader.findViewById(R.id.txt_sponsor_title)).setText(sponsorTitle);

					getImageManager().getImage(mSponsoredFolder.getSponsorImage(),
							new BRImageRunnable(
									(ImageView)  mSponsoredHeader.findViewById(R.id.img_sponsor_image)));

					final String sponsorUrl = mSponsoredFolder.getSponsorUrl();
					// The header becomes clickable only when the URL is neither null nor empty.
					if (!TextUtils.isEmpty(sponsorUrl)) {
						mSponsoredHeader.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(final View v) {
								startActivity(WebBrowserActivity.newIntent(getActivity(), sponsorUrl, "Sponsor", false));
							}
						});
					}

					mSponsoredHeader.setVisibility(View.VISIBLE);
					// The empty view is attached only once data is in place, so it does not show
					// while loading.
					mListView.setEmptyView(mEmptyView);
					mProgressView.setVisibility(View.GONE);
				} else {
					Log.i(TAG, "Folder IS NOT the SponsoredFolder!");
					// restartLoader drops any earlier load, so each sponsored-data callback
					// fetches the folder again.
					mLoaderManager.restartLoader(LOADER_MRB_RECIPES, null, mLoaderCallbacks);
				}
			}
		});
	}

	public interface OnSponsoredDataLoadedListener {
		void onSponsoredDataLoaded(HashMap<Placement, SponsoredFolder> sponsoredFolders);
	}

	public interface SponsorDataProvider {
		public void setOnSponsoredDataLoadedListener(OnSponsoredDataLoadedListener listener);
		public SponsoredFolder getSponsoredFolder(Placement placement);
	}

	private MrbRecipeAdapter.OnRecipeClickListener mOnRecipeClickListener = new MrbRecipeAdapter.OnRecipeClickListener() {
		@Override
		public void onRecipeClickListener(View v, Recipe selectedRecipe) {
			if (selectedRecipe.canShowInApp()) {
				ArrayList<Recipe> appRecipes = new ArrayList<Recipe>();
				// Collects, in adapter order, only the recipes that can show in the app, because
				// the detail screen pages through these alone.
				for (Recipe recipe : mAdapter.getAllRecipes()) {
					if (recipe.canShowInApp()) {
						Log.d(TAG, "Adding recipe to app: " + recipe.getName());
						appRecipes.add(recipe);
					}
				}

				Log.v(TAG, "Clicked on: " + selectedRecipe.getName());

				// Finds the selected recipe's position by ID; with in-app IDs A, B, C and C
				// tapped, index is 2. If no ID matches, index ends equal to the list size.
				int index = 0;
				for (Recipe appRecipe : appRecipes) {
					if (appRecipe.getFireFlyId().equals(selectedRecipe.getFireFlyId())) {
						break;
					}
					index++;
				}

				Log.v(TAG, "new index: " + index);
				// The IDs keep the same order as appRecipes, so index points at the tapped recipe.
				String[] recipeFireFlyIds = new String[appRecipes.size()];
				for (int i = 0; i < appRecipes.size(); i++) {
					recipeFireFlyIds[i] = appRecipes.get(i).getFireFlyId();
				}

				startActivity(RecipeDetailActivity.newIntent(getActivity(),
						mFolderTitle, recipeFireFlyIds, index));
			} else {
				// Recipes that can't show in the app open their URL in a browser screen, titled
				// with the recipe name.
				startActivity(WebBrowserActivity.newIntent(getActivity(), selectedRecipe.getUrl(),
						selectedRecipe.getName(), false));
			}
		}
	};

	private LoaderCallbacks<LoaderDataI> mLoaderCallbacks = new LoaderCallbacks<LoaderDataI>() {

		@Override
		public Loader<LoaderDataI> onCreateLoader(final int id, final Bundle args) {
			// Stays null when the activity is gone or when creating the loader data fails.
			Loader<LoaderDataI> loader = null;

			Activity activity = getActivity();
			if (activity == null) {
				Log.w(TAG, "Activity has gone away...");
			} else {
				switch (id) {
				case LOADER_MRB_RECIPES:
					try {
						MrbRecipesLoaderData mrbRecipesLoaderData =
								MrbRecipesLoaderData.newInstance(activity, mFolderId);
						// BaseLoader runs the request described by mrbRecipesLoaderData and hands
						// that data object back to onLoadFinished.
						loader = new BaseLoader(getActivity(), mrbRecipesLoaderData);
					} catch (UnloadableException e) {
						Log.e(TAG, e.getMessage(), e);
						ItkTools.showToast(activity, R.string.mrb_error_loading, Toast.LENGTH_SHORT);

						// TODO: should probably not be killing the activity, and instead
						// display some error view and perhaps hide the loading view.
						activity.finish();
					}
					break;

				default:
					Log.e(TAG, "Unknown loader id: " + id);
					ItkTools.showToast(activity, R.string.mrb_error_loading, Toast.LENGTH_SHORT);

					// TODO: should probably not be killing the activity, and instead
					// display some error view and perhaps hide the loading view.
					activity.finish();
					break;
				}
			}

			return loader;
		}

		@Override
		public void onLoadFinished(final Loader<LoaderDataI> loader, final LoaderDataI data) {
			switch (loader.getId()) {
			case LOADER_MRB_RECIPES:
				// Incomplete data keeps the progress view up; only complete data is processed and
				// hides it.
				if (data.isComplete()) {
					processMrbRecipesResponse(data);
					mListView.setEmptyView(mEmptyView);
					mProgressView.setVisibility(View.GONE);
				} else {
					mProgressView.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void onLoaderReset(final Loader<LoaderDataI> loader) {
			// noop
		}
	};

	/**
	 * Replaces mRecipes with the loaded recipes. A failed HTTP status or the wrong data type goes
	 * to the catch block, which logs, shows a long toast and leaves the list as it was.
	 */
	private void processMrbRecipesResponse(final LoaderDataI data) {
		try {
			if (!data.isSuccess()) {
				// The HTTP status text becomes the exception message that is logged below.
				throw new Exception(data.getHttpResponse().getStatus().toString(), null);
			}

			if (!(data instanceof MrbRecipesLoaderData)) {
				throw new RuntimeException("MRB not using proper loader data!");
			}

			mMrbLoaderData = (MrbRecipesLoaderData) data;

			// The contents are cleared and refilled in place, so the list the adapter was given
			// stays the same object.
			mRecipes.clear();
			mRecipes.addAll(mMrbLoaderData.getResultData().getRecipes());

			mAdapter.notifyDataSetChanged();

			Log.v(TAG, "Total recipes: " + mRecipes.size());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			ItkTools.showToast(getActivity(), R.string.err_no_response_from_server, Toast.LENGTH_LONG);
		}
	}
}
