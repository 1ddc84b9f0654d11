/*
 * Shows a searchable, filterable list or grid of recipes with paging and an optional banner ad.
 * The fragment's lifecycle builds the views and starts a search loader from its arguments or saved
 * state. onLoadFinished copies each result into a list shared with the adapter and updates the
 * header count and the load-more footer. Scrolling near the end of the list asks the same loader
 * for another page. The filter menu opens a filter screen, and its result restarts the loader; if
 * a load is still running, the restart waits until that load finishes. The mLoading flag keeps
 * these requests from overlapping.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.collections;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.WebConfigurationManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.loader.RecipesResults;
import com.fenbevex.android.foodnetwork.loader.SearchRecipesLoader;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.FilterCategory;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.ImageTools;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.ui.recipe.menu.RecipeMenuFragment;
import com.fenbevex.android.foodnetwork.ui.recipe.search.RecipeSearchFilterActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecipeCollectionsFragment extends BaseFragment
	implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener
{
	private static final String TAG = RecipeCollectionsFragment.class.getSimpleName();

	/**
	 * Loader id used for every initLoader, restartLoader and getLoader call, so all searches and
	 * page loads reuse one loader slot.
	 */
	private static final int LOAD_RECIPE_SEARCH = 1;
	private static final String SEARCH_ARGS = "recipe_search_arguments";

	/**
	 * Request code matched in onActivityResult to pick up the categories chosen on the filter
	 * screen.
	 */
	public static final int REQUEST_CODE_GET_FILTER_OPTIONS = 5;
	private boolean mGridViewMode = false;

	private ListView mList;
	private TextView mNoResults;
	private GridView mGrid;
	private RelativeLayout mRoot;
	private ProgressBar mProgress;
	private RecipeMenuAdapter mAdapter;
	private Bundle mSearchArgs;
	private boolean mLoading;

	private static final String EXTRA_MAJOR_CATEGORIES_LIST = "majorCategoriesList";
	private static final String EXTRA_CURRENT_RECIPE_POSITION = "currentRecipePosition";

	private static final String EXTRA_FULL_SET_FILTERS = "fullsetFilters";

	/**
	 * Number of header rows the list places before the first recipe; onItemClick subtracts it to
	 * turn a list position into a recipe index.
	 */
	private static final int NUM_HEADER_ENTRIES = 1;

	private ArrayList<FilterCategory> mFullsetFilters = null;

	// the filters that last returned search results with a
	// total number of recipes
	private ArrayList<FilterCategory> mLatestFilters = null;
	/**
	 * Categories chosen on the filter screen. It is saved across recreation and, when set,
	 * replaces the search arguments for later loads.
	 */
	private ArrayList<FilterCategory> mMajorCategoriesList;

	private TextView mNumRecipesTextView;

	private String mSearchTerm;

	/**
	 * Set when filter options come back while a load is running; onLoadFinished then starts the
	 * filtered search.
	 */
	private boolean mIsFilterOptionsPending = false;

	/**
	 * Position of the recipe last opened, or -1 when none. It is saved in state and used by
	 * onCreateLoader to size the first request.
	 */
	private int mCurrentRecipePosition = -1;

	/**
	 * When true, the next successful load first hands the adapter an empty list before the new
	 * results.
	 */
	private boolean mResetListPosition = false;

	/**
	 * Single list instance handed to the adapter by updateDataSet, so clearing and refilling it
	 * here also changes the adapter's rows.
	 */
	private ArrayList<Recipe> mAllRecipesList = new ArrayList<Recipe>();

	/**
	 * Total matches reported by the server; it is compared with the loaded count to decide whether
	 * paging goes on.
	 */
	private int mTotalAllRecipes = 0;

	private PublisherAdView mAdView;

	/**
	 * Read once in onCreate. Every mAdView call is guarded by this flag, and mAdView is only
	 * created when it is true.
	 */
	private boolean mIsAdsActive;

	View mFooterView;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		// Get the search term from the arguments
		if (getArguments() != null)
		{
			mSearchTerm = getArguments().getString("search_term");
		}

		// The ads switch comes from the remote web configuration, not from the arguments.
		mIsAdsActive = WebConfigurationManager.getInstance()
			.getConfiguration(getActivity(), BaseConfig.class).getVideoSettings()
			.isAdsActive();

		if (savedInstanceState != null)
		{
			// Restored state overrides the defaults. Note that the restored position defaults to 0
			// here, not -1.
			mCurrentRecipePosition = savedInstanceState.getInt(EXTRA_CURRENT_RECIPE_POSITION, 0);
			mMajorCategoriesList = (ArrayList<FilterCategory>) savedInstanceState.getSerializable(
				EXTRA_MAJOR_CATEGORIES_LIST);
			mFullsetFilters = (ArrayList<FilterCategory>)savedInstanceState.getSerializable(
				EXTRA_FULL_SET_FILTERS);
		}

		mAdapter = new RecipeMenuAdapter(this);

		// The ad view is built here so it exists before onCreateView adds it to the layout and
		// before onResume, onPause and onDestroy touch it.
		if (mIsAdsActive)
		{
			mAdView = new PublisherAdView(getActivity());
			mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
			AdSize adSide = new AdSize(
				getResources().getInteger(R.integer.banner_ad_width),
				getResources().getInteger(R.integer.banner_ad_height));
			mAdView.setAdSizes(adSide);
		}

		setHasOptionsMenu(true);
	}

	public static RecipeCollectionsFragment newInstance()
	{
		RecipeCollectionsFragment f = new RecipeCollectionsFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The inflated layout may hold either a list view or a grid view. Which one is present
		// decides the display mode below.
		mRoot = (RelativeLayout) inflater.inflate(R.layout.fragment_recipe_collections_listview,
			container, false);
		View headerView = inflater.inflate(R.layout.list_item_recipe_search_header, null);
		mNumRecipesTextView = (TextView) headerView.findViewById(R.id.numRecipes);

		mProgress = (ProgressBar) mRoot.findViewById(R.id.list_progress);
		mNoResults = (TextView) mRoot.findViewById(R.id.list_no_results);
		mList = (ListView) mRoot.findViewById(R.id.list_view);
		// Footer and scroll listener go only on the list. Because of that, load-more paging
		// happens only in list mode.
		mFooterView = inflater.inflate(R.layout.list_item_footer_load_more, null);
		if (mList != null)
		{
			mList.addFooterView(mFooterView);
			mList.setOnScrollListener(this);
		}
		mGrid = (GridView) mRoot.findViewById(R.id.grid_view);

		FrameLayout adContainer = (FrameLayout) mRoot.findViewById(R.id.adContainer);

		// Grid mode is chosen only when the layout has no list but does have a grid.
		if (doesLayoutIncludeGridView())
		{
			mGridViewMode = true;
		}
		if (isGridViewMode())
		{
			setupGridView(headerView);
		}
		else
		{
			setupListView(headerView);
		}
		// The ad is only shown if the layout provides a container for it.
		if (adContainer != null && mIsAdsActive)
		{
			adContainer.addView(mAdView);
			mAdView.loadAd(new PublisherAdRequest.Builder().build());
		}

		ActionBarActivity activity = getActivity(ActionBarActivity.class);
		activity.getSupportActionBar().setTitle(mSearchTerm);

		return mRoot;
	}

	/**
	 * Attaches the count header, adapter, progress empty view and click listener. The header must
	 * be added before setAdapter.
	 */
	private void setupListView(View headerView)
	{
		if (mList != null)
		{
			mList.addHeaderView(headerView);
			mList.setAdapter(mAdapter);
			mList.setEmptyView(mProgress);
			mList.setOnItemClickListener(this);
		}
		else
		{
			Log.e(RecipeMenuFragment.class.getSimpleName(), "Unable to setup ListView");
		}
	}

	/**
	 * The header view is not attached in grid mode, so the recipe count text is not visible there.
	 */
	private void setupGridView(View headerView)
	{
		mGrid.setAdapter(mAdapter);
		mGrid.setEmptyView(mProgress);
		mGrid.setOnItemClickListener(this);
	}

	private boolean doesLayoutIncludeGridView()
	{
		return mList == null && mGrid != null;
	}

	private boolean isGridViewMode()
	{
		return mGridViewMode;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (mIsAdsActive)
		{
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy()
	{
		// The ad view is destroyed before the superclass teardown. Image views in the list or grid
		// are then recycled through ImageTools.
		if (mIsAdsActive)
		{
			mAdView.destroy();
		}
		super.onDestroy();

		if (mList != null)
		{
			ImageTools.recycleImageViewsInGroup(getActivity(), mList);
		}
		if (mGrid != null)
		{
			ImageTools.recycleImageViewsInGroup(getActivity(), mGrid);
		}
	}

	@Override
	public void onPause()
	{
		if (mIsAdsActive)
		{
			mAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Adapter for recipe rows. It keeps only a weak reference to the fragment and reads the
	 * inflater, image manager, video label and animation duration once from it at construction.
	 */
	private static class RecipeMenuAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		private ArrayList<Recipe> mRecipeList;
		private WeakReference<RecipeCollectionsFragment> mFragRef;
		private ImageManager mImageManager;
		private String mVideoFlagLabel;
		private Integer mVideoIndicatorAnimationDuration;
		private Integer mVideoIndicatorAnimParam1;
		private Integer mVideoIndicatorAnimParam2;

		/**
		 * Must be built while the fragment is attached to an activity, because every setup step
		 * goes through getActivity().
		 */
		public RecipeMenuAdapter(final RecipeCollectionsFragment fragment)
		{
			mFragRef = new WeakReference<RecipeCollectionsFragment>(fragment);
			mInflater = LayoutInflater.from(mFragRef.get().getActivity());
			mRecipeList = new ArrayList<Recipe>();
			mImageManager = mFragRef.get().getImageManager();
			mVideoFlagLabel = WebConfigurationManager.getInstance().getConfiguration(
				mFragRef.get().getActivity(), BaseConfig.class).getVideoSettings()
				.getVideoIndicatorLabel();
			mVideoIndicatorAnimationDuration = mFragRef.get().getActivity().getResources()
				.getInteger(R.integer.video_indiactor_anim_duration);
			mVideoIndicatorAnimParam1 = -60;
			mVideoIndicatorAnimParam2 = 0;
		}

		@Override
		public int getCount()
		{
			return mRecipeList.size();
		}

		@Override
		public Recipe getItem(final int position)
		{
			return mRecipeList.get(position);
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{

			RecipeCollectionsFragment fragment = mFragRef.get();
			if (fragment != null)
			{
				RecipeCollectionHolder holder;

				if (convertView == null)
				{
					convertView = mInflater.inflate(R.layout.list_item_menu_recipe_listview, null);
					holder = new RecipeCollectionHolder();
					holder.name = (TextView) convertView.findViewById(R.id.recipe_name);
					holder.rating = (RatingBar) convertView.findViewById(R.id.recipe_rating);
					holder.byline = (TextView) convertView.findViewById(R.id.recipe_by);
					holder.level = (TextView) convertView.findViewById(R.id.recipe_level);
					holder.imageView = (ImageView) convertView.findViewById(R.id.recipe_thumbnail);
					holder.videoIndicator = (TextView) convertView.findViewById(R.id.video_indicator);
					convertView.setTag(holder);
				}
				else
				{
					holder = (RecipeCollectionHolder) convertView.getTag();
				}

				// Recycled rows still show the previous recipe's image until the async load
				// completes, so the placeholder is reset first.
				holder.imageView.setImageResource(R.drawable.ic_overview_placeholder); //clear any possible leaked image

				Recipe r = getItem(position);

				// Passes an ordered list of preferred image sizes to the recipe's image lookup.
				ImageDetail thumbnail = r.getImage(new BaseImagedModel.ImageSize[] {
					BaseImagedModel.ImageSize.ARTICLE_LEAD, BaseImagedModel.ImageSize.MEDIUM,
					BaseImagedModel.ImageSize.LARGE, BaseImagedModel.ImageSize.SMALL,
					BaseImagedModel.ImageSize.THUMBNAIL });

				if (thumbnail != null)
				{
					// Tall or square images are cropped to fill the view, and wide ones are fitted
					// inside it. For example, 400x300 uses FIT_CENTER and 300x300 uses
					// CENTER_CROP.
					if (thumbnail.getHeight() >= thumbnail.getWidth())
					{
						holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
					else
					{
						holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					}
					mImageManager
						.getImage(thumbnail.getUrl(), new BRImageRunnable(holder.imageView));
				}

				holder.name.setText(r.getName());

				// Negative ratings are clamped to 0 so the bar never gets a negative value.
				int rating = r.getRating();
				if (rating < 0)
				{
					rating = 0;
				}
				holder.rating.setRating(rating);

				holder.byline.setText(ItkTools.getTalentOrChefName(convertView.getContext(), r));

				String levelText = ItkTools.getDifficultyLevel(r);
				if (TextUtils.isEmpty(levelText))
				{
					holder.level.setVisibility(View.GONE);
				}
				else
				{
					holder.level.setVisibility(View.VISIBLE);
					holder.level.setText(String.format(
						convertView.getContext().getString(R.string.level), levelText));
				}

				// The video label appears only when the device supports the format and the recipe
				// has video. On devices with property animations it fades from alpha 0 to 1 over
				// the configured duration each time the row is bound.
				if (DeviceSettingsUtils.doesVideoFormateSupported() && r.hasVideo())
				{
					holder.videoIndicator.setText(mVideoFlagLabel);
					holder.videoIndicator.setVisibility(View.VISIBLE);
					if (DeviceSettingsUtils.hasPropertyAnimations())
					{
						holder.videoIndicator.setAlpha(0f);
						holder.videoIndicator.animate()
						 .setDuration(mVideoIndicatorAnimationDuration)
						 .alpha(1f);
					}
				}
				else
				{
					holder.videoIndicator.setVisibility(View.INVISIBLE);
				}
			}
			return convertView;
		}

		@Override
		public long getItemId(final int i)
		{
			// The id is derived from the recipe object's hashCode, not from its position.
			return mRecipeList.get(i).hashCode();
		}

		/**
		 * Stores the given list by reference and refreshes the views; later changes to that list
		 * show up on the next notify.
		 */
		public void updateDataSet(final ArrayList<Recipe> list)
		{
			mRecipeList = list;
			notifyDataSetChanged();
		}

		public ArrayList<Recipe> getDataSet()
		{
			return mRecipeList;
		}

		private static class RecipeCollectionHolder
		{
			TextView name;
			RatingBar rating;
			TextView byline;
			TextView level;
			ImageView imageView;
			TextView videoIndicator;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Search arguments come from saved state first, then from the fragment arguments. Restored
		// filter categories take precedence over both and restart at offset 0 with a page size of
		// 20.
		super.onActivityCreated(savedInstanceState);

		// check for saved instance state and try to reload from there
		if (savedInstanceState != null)
		{
			mSearchArgs = savedInstanceState.getBundle(SEARCH_ARGS);
		}
		else
		{
			// if that fails, try to reload from the intent arguments
			mSearchArgs = getArguments();
			if (mSearchArgs != null)
				mSearchArgs.putInt("filtered_search", 1);
		}

		if (mMajorCategoriesList != null)
		{
			mSearchArgs = RecipesResults.buildSearchFiltersBundle(mMajorCategoriesList);
			mSearchArgs.putString("search_term", mSearchTerm);
			mSearchArgs.putString("limit", Integer.toString(20));
			mSearchArgs.putString("offset", Integer.toString(0));
			mSearchArgs.putInt("filtered_search", 2);
			mLoading = true;
		}

		if (mSearchArgs != null)
		{
			mLoading = true;
			Log.v(TAG, "initializing loader...");
			// initLoader reuses an existing loader with this id, for example after recreation, and
			// delivers its last result instead of searching again.
			getActivity().getSupportLoaderManager().initLoader(LOAD_RECIPE_SEARCH, mSearchArgs,
				mSearchRecipesLoaderCallbacks);
		}
		else
		{
			Log.e(TAG, "Search arguments are missing.");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// The grid shows 3 columns in landscape and 2 in portrait. Nothing changes in list mode.
		if (isGridViewMode())
		{
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				mGrid.setNumColumns(3);
			}
			else
			{
				mGrid.setNumColumns(2);
			}
		}
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		menu.findItem(R.id.menu_filter).setEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean retVal = true;
		switch (item.getItemId())
		{
			// Returning true reports that the home item was handled even though nothing is done
			// here.
			case android.R.id.home:
				// no-op, however, we need to inform that we handled the back navigation
				break;
			case R.id.menu_filter:
				// The filter screen needs the full filter set from the first successful search.
				// Before that arrives, the item is left unhandled.
				if (mFullsetFilters != null)
				{
					launchSearchFilter();
				}
				else
				{
					retVal = false;
				}
				break;
			default:
				retVal = super.onOptionsItemSelected(item);
				break;
		}
		return retVal;
	}

	/**
	 * Clears the visible rows and resets the position before opening the filter screen.
	 * mAllRecipesList itself is kept so a cancelled filter can restore it.
	 */
	protected void launchSearchFilter()
	{
		Log.i(TAG, "Start RecipeSearchFilterActivity");
		Intent i = new Intent(getActivity(), RecipeSearchFilterActivity.class);
		mAdapter.updateDataSet(new ArrayList<Recipe>());
		mCurrentRecipePosition = 0;
		i.putParcelableArrayListExtra("extra_fullset_categories", mFullsetFilters);
		i.putParcelableArrayListExtra("extra_filter_categories", mLatestFilters);
		startActivityForResult(i, REQUEST_CODE_GET_FILTER_OPTIONS);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		ArrayList<Recipe> recipes = mAdapter.getDataSet();
		String[] recipeIds = new String[recipes.size()];
		for (int i = 0; i < recipes.size(); ++i)
		{
			recipeIds[i] = recipes.get(i).getId();
		}

		if (position < NUM_HEADER_ENTRIES || position - NUM_HEADER_ENTRIES >= recipeIds.length)
		{
			return;
		}
		mCurrentRecipePosition = position;
		startActivity(RecipeDetailActivity.newIntent(getActivity(), mSearchTerm, recipeIds,
			position - 1));
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		// Saves the opened recipe position if one exists, otherwise the first visible row of
		// whichever view is present.
		outState.putBundle(SEARCH_ARGS, mSearchArgs);
		outState.putInt(EXTRA_CURRENT_RECIPE_POSITION,
			mCurrentRecipePosition > -1 ? mCurrentRecipePosition
				: (mList != null ? mList : mGrid).getFirstVisiblePosition());
		outState.putSerializable(EXTRA_MAJOR_CATEGORIES_LIST, mMajorCategoriesList);

		outState.putSerializable(EXTRA_FULL_SET_FILTERS, mFullsetFilters);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case REQUEST_CODE_GET_FILTER_OPTIONS:
				// A confirmed filter either restarts the search at offset 0 or, while a load is
				// running, is marked pending for onLoadFinished to run.
				if (resultCode == Activity.RESULT_OK)
				{
					mMajorCategoriesList = data
						.getParcelableArrayListExtra("args_filter_categories");

					if (!mLoading)
					{
						Bundle args = RecipesResults.buildSearchFiltersBundle(mMajorCategoriesList);
						args.putString("search_term", mSearchTerm);
						args.putString("limit", Integer.toString(20));
						args.putString("offset", "0");
						args.putInt("filtered_search", 3);

						Log.d(TAG, "onActivityResult reloader");
						mResetListPosition = true;
						getActivity().getSupportLoaderManager().restartLoader(LOAD_RECIPE_SEARCH,
							args, mSearchRecipesLoaderCallbacks);
						mLoading = true;
					}
					else
					{
						mIsFilterOptionsPending = true;
					}
				}
				else
				{
					// Cancelling the filter screen puts back the rows that launchSearchFilter
					// cleared.
					mAdapter.updateDataSet(mAllRecipesList);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	private LoaderManager.LoaderCallbacks<RecipesResults> mSearchRecipesLoaderCallbacks =
		new LoaderManager.LoaderCallbacks<RecipesResults>()
	{
		@Override
		public Loader<RecipesResults> onCreateLoader(final int id, Bundle args)
		{
			// The first request is grown in steps of the page size until it covers the last opened
			// position. With limit 20 and position 45, the count goes 20, 40, 60, so 60 recipes
			// are requested; with position -1 it stays 20.
			int limit = Integer.parseInt(args.getString("limit"));
			int initialItemCount = limit;
			while (initialItemCount < mCurrentRecipePosition)
			{
				initialItemCount += limit;
			}

			SearchRecipesLoader loader = new SearchRecipesLoader(getActivity(), args,
				initialItemCount, limit);
			return loader;
		}

		@Override
		public void onLoadFinished(final Loader<RecipesResults> ldr, final RecipesResults result)
		{
			SearchRecipesLoader loader = (SearchRecipesLoader) ldr;
			// Results that are not yet complete are ignored and leave mLoading unchanged.
			if (loader.isComplete())
			{
				if (loader.isSuccess())
				{
					List<Recipe> loaderRecipeList = result.getAllRecipesList();
					mTotalAllRecipes = result.getTotalRecipeCount();

					// keep the full set of filters from the first result
					if (mFullsetFilters == null)
					{
						mFullsetFilters = result.getMajorFilterCategories();
						TrackingHelper.trackSearch(getActivity(), mSearchTerm, true);
					}
					// but save the latest set of filters regardless
					mLatestFilters = result.getMajorFilterCategories();

					// A non-empty result replaces the shared list in place. The header then shows
					// "loaded of total", and the footer is hidden once every match is loaded.
					if (loaderRecipeList != null && loaderRecipeList.size() > 0)
					{
						mAllRecipesList.clear();
						mAllRecipesList.addAll(loaderRecipeList);
						if (mResetListPosition)
						{
							// Pushing an empty list first makes the view drop the old rows before
							// the filtered results are shown.
							mAdapter.updateDataSet(new ArrayList<Recipe>());
						}
						mAdapter.updateDataSet(mAllRecipesList);
						mResetListPosition = false;

						mNumRecipesTextView.setText(getResources().getString(
							R.string.showing_num_of_max_recipes, mAllRecipesList.size(),
							mTotalAllRecipes));
						mProgress.setVisibility(View.GONE);

						if (mAllRecipesList.size() == mTotalAllRecipes)
						{
							hideFooter(true);
						}
						else
						{
							hideFooter(false);
						}

					}
					else
					{
						// No matches: the progress view is swapped for the no-results view. Grid
						// mode also shows a toast, and the search is tracked as unsuccessful.
						mAllRecipesList.clear();

						mProgress.setVisibility(View.GONE);
						if (isGridViewMode())
						{
							mGrid.setEmptyView(mNoResults);
							ItkTools.showToast(getActivity(), R.string.no_results,
								Toast.LENGTH_LONG);
						}
						else
						{
							mNoResults.setText(R.string.no_results);
							mNoResults.setVisibility(View.VISIBLE);
							mList.setEmptyView(mNoResults);
						}
						mAdapter.updateDataSet(mAllRecipesList);
						mResetListPosition = false;
						TrackingHelper.trackSearch(getActivity(), mSearchTerm, false);
					}
				}
				else
				{
					// A failed load shows the no-results view but keeps the previously loaded
					// recipes in the shared list.
					mProgress.setVisibility(View.GONE);
					if (isGridViewMode())
					{
						mGrid.setEmptyView(mNoResults);
					}
					else
					{
						mNoResults.setText(R.string.no_results);
						mList.setEmptyView(mNoResults);
					}
				}
				// Cleared only here, after a complete result, so that scrolling and filter returns
				// can start new loads again.
				mLoading = false;

				// Runs the filter search deferred by onActivityResult now that the earlier load
				// has finished, starting again at offset 0.
				if (mIsFilterOptionsPending)
				{
					Bundle args = RecipesResults.buildSearchFiltersBundle(mMajorCategoriesList);
					args.putString("search_term", mSearchTerm);
					args.putString("limit", Integer.toString(20));
					args.putString("offset", "0");
					args.putInt("filtered_search", 3);

					Log.d(TAG, "onActivityResult reloader");
					getActivity().getSupportLoaderManager().restartLoader(LOAD_RECIPE_SEARCH, args,
						this);

					mIsFilterOptionsPending = false;
					mLoading = true;
				}
			}
		}

		@Override
		public void onLoaderReset(final Loader<RecipesResults> loader)
		{
		}
	};

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
	}

	/**
	 * The offset is the number of recipe rows already shown: the list count minus header and
	 * footer rows. For example, 1 header, 40 recipes and 1 footer gives 40. Once that reaches the
	 * total, paging stops by removing the scroll listener and hiding the footer.
	 */
	private void appendRecipes()
	{
		Log.v(TAG, "appendRecipes()");
		mSearchArgs = getArguments();
		int offset = mList.getCount() - mList.getHeaderViewsCount() - mList.getFooterViewsCount();

		if (offset >= mTotalAllRecipes)
		{
			offset = mTotalAllRecipes;
			mList.setOnScrollListener(null);
			hideFooter(true);
			Log.d(TAG, "offset is " + offset);
		}
		if (mMajorCategoriesList != null)
		{
			mSearchArgs = RecipesResults.buildSearchFiltersBundle(mMajorCategoriesList);
			mSearchArgs.putString("search_term", mSearchTerm);
		}
		mSearchArgs
			.putString("limit", Integer.toString(20));
		mSearchArgs.putString("offset", Integer.toString(offset));
		mSearchArgs.putInt("filtered_search", 2);

		mLoading = true;
		// The next page is requested from the loader already registered under LOAD_RECIPE_SEARCH.
		Loader<?> loader = getActivity().getSupportLoaderManager().getLoader(LOAD_RECIPE_SEARCH);
		SearchRecipesLoader recipeLoader = (SearchRecipesLoader) loader;
		recipeLoader.loadNextPage();
	}
	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
		final int totalItemCount)
	{
		// total counts the item + header + footer
		if (totalItemCount > 2 &&
			(firstVisibleItem + visibleItemCount) >= totalItemCount - 10 && !mLoading && mAllRecipesList.size() > 0 &&
			mAllRecipesList.size() < mTotalAllRecipes)
		{
			appendRecipes();
		}
	}

	/**
	 * Shows or hides both the footer's spinner and its loading label together.
	 */
	private void hideFooter(boolean hide)
	{
		ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progress);
		progress.setVisibility(hide ? View.GONE : View.VISIBLE);
		TextView label = (TextView) mFooterView.findViewById(R.id.loading_label);
		label.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

}
