/*
 * Shows one talent's header (name, description, avatar) and that talent's recipes in four tabs:
 * recent, popular, editor picks, and a paged list of all recipes. Talent info comes from the
 * fragment arguments or saved state. onActivityCreated starts a loader whose result, routed
 * through processData, sets mTalent and calls loadEditorialPicks; the TalentListLoaderData result
 * then fills the editor picks, builds the tabs and starts the all-recipes loader. That loader
 * reports through its own callbacks and refills mAllRecipesList, and scrolling near the end of the
 * all tab asks it for the next page. The current tab index and the per-tab scroll positions are
 * shared by the tab, scroll and restore code, and they are saved across recreation.
 */
package com.fenbevex.android.foodnetwork.talent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlator.http.LoaderDataI;
import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.WebConfigurationManager;
import com.torlator.ui.BRImageView;
import com.fenbevex.android.foodnetwork.LoaderFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.loader.RecipesResults;
import com.fenbevex.android.foodnetwork.loader.TalentAllRecipesLoader;
import com.fenbevex.android.foodnetwork.loader.TalentDetailLoaderData;
import com.fenbevex.android.foodnetwork.loader.TalentListLoaderData;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.model.Talent;
import com.fenbevex.android.foodnetwork.model.TalentList;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.tools.ImageTools;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeDetailActivity;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays Talent's bio, recipes
 */
public class TalentDetailFragment extends LoaderFragment implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	/**
	 * Bundle keys used both for the fragment arguments and for saved instance state, so readBundle
	 * can read either source the same way.
	 */
	public static final String EXTRA_CURRENT_RECIPE_POSTIONS = "EXTRA_CURRENT_RECIPE_POSITION";
	public static final String EXTRA_CURRENT_SELECTED_TAB = "EXTRA_CURRENT_SELECTED_TAB";
	public static final String EXTRA_TALENT_INFO = "EXTRA_TALENT_INFO";
	
	private static final String TAG = TalentDetailFragment.class.getSimpleName();

	/**
	 * Page size for the all-recipes loader; also the step by which onCreateLoader grows its
	 * initial limit and onScroll grows the offset.
	 */
	private static final int NUM_SEARCH_RECIPES_AT_A_TIME = 20;
	/**
	 * Loader id shared by loadSomeOfAllRecipes and loadMoreOfAllRecipes, which looks the loader up
	 * again by this id to request the next page.
	 */
	private static final int LOAD_TALENT_ALL_RECIPES = 1;

	/**
	 * Tab indices; all recipes is the default tab
	 */
	public static final int TALENT_RECIPES_ALL = 3;
	public static final int TALENT_RECIPES_EDITOR_PICKS = 2;
	public static final int TALENT_RECIPES_POPULAR = 1;
	public static final int TALENT_RECIPES_RECENT = 0;
	
	/**
	 * Paging state for the all recipes list
	 */
	private int mFetchAllRecipesOffset = 0;
	/**
	 * Stays null until setupTabs calls populateAllRecipeList. onLoadFinished clears and refills
	 * this list in place, so the all-recipes loader must not deliver before setupTabs has run.
	 */
	private ArrayList<Recipe> mAllRecipesList = null;
	/**
	 * Total number of recipes reported by the all recipes loader.
	 */
	private int mTotalAllRecipes = 0;
	/**
	 * Starts empty and is replaced by the matching talent's editorial menu list; setupTabs hides
	 * the editor picks tab while it is empty.
	 */
	private ArrayList<Recipe> mEditorialRecipesList = new ArrayList<Recipe>();

    /**
     * Parcelable read in readBundle; readBundle rejects a missing value or an empty id, so later
     * code can call getId and getName on it.
     */
    private TalentDetailsBasicInfo mTalentBasicInfo;

	/**
	 * when new content is loaded into either the all recipe or editorial picks list, a single tab setting must
	 * be honored
	 */
	private boolean[] mTabSelection = new boolean[4];
	/**
	 * Index into mTabViews, mTabSelection and both position arrays, so it must stay in 0..3.
	 */
	private int mCurrentSelectedTab = TALENT_RECIPES_ALL;
	/**
	 * Saved first-visible list position per tab, indexed by the tab constants; setRecipePosition
	 * restores only values above 0.
	 */
	private int[] mCurrentRecipePositions = new int[] { 0, 0, 0, 0 };
	/**
	 * Keep track of which recipe the user selected, so we can highlight them once they come back
	 */
	private int[] mSelectedRecipePositions = new int[] { -1, -1, -1, -1 };
	
	/**
	 * Null until the talent detail result arrives; onClick ignores taps until then, and most
	 * loader and scroll code dereferences it without a check.
	 */
	private Talent mTalent;
	private View mRoot;
	private BRImageView mAvatar;
	private TextView mName;
	private TextView mDescription;
	private TextView mNumRecipes;
	private ListView mListView;
	private View mFooterView;
	/**
	 * Built by setupTabs, so getSelectedRecipeList, setTabAsCurrent and getSelectedIndex can only
	 * run after the tabs exist.
	 */
	private View[] mTabViews;
	private RecipeListAdapter mAdapter;
	/**
	 * Set by onScroll when a page is requested and cleared in onLoadFinished once the loader
	 * completes, so one scroll burst triggers at most one page request.
	 */
	private boolean mLoadingRecipes;


	/**
	 * Creates a fragment for the given talent.
	 */
	public static TalentDetailFragment newInstance(TalentDetailsBasicInfo talentInfo) {
		TalentDetailFragment frag = new TalentDetailFragment();
		Bundle b = new Bundle();
		b.putParcelable(EXTRA_TALENT_INFO, talentInfo);
		frag.setArguments(b);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An InvalidParameterException from readBundle is logged and the host activity is
		// finished, because the rest of the fragment needs a talent id.
		try {
			readBundle(savedInstanceState);
		} catch (InvalidParameterException e) {
			Log.e(TAG, e.getMessage(), e);
			Activity parentActivity = getActivity();
			if(parentActivity != null) {
				parentActivity.finish();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds the header and list views; the footer is inflated separately and attached by
		// addFooter, and its spinner and label are toggled later by hideFooter.
		mRoot = inflater.inflate(R.layout.fragment_talent_detail, container, false);
		mAvatar = (BRImageView) mRoot.findViewById(R.id.talent_avatar);
		mName = (TextView) mRoot.findViewById(R.id.talent_name);
		mDescription = (TextView) mRoot.findViewById(R.id.talent_description);
		mNumRecipes = (TextView) mRoot.findViewById(R.id.recipe_count);

		mListView = (ListView) mRoot.findViewById(R.id.list_view);
		mListView.setEmptyView(mRoot.findViewById(R.id.talent_detail_list_placeholder));
		mFooterView = inflater.inflate(R.layout.list_item_footer_load_more, null);

		// The header is filled from the bundled basic info right away, so name, description and
		// avatar show before any loader returns.
		populateHeaderContent(mTalentBasicInfo.getName(), mTalentBasicInfo.getDescription(), mTalentBasicInfo.getImageDetail());
		addFooter();
		return mRoot;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs across all four tabs, so every tab with a recipe opened from it stores that recipe
		// as its restore position and then resets the marker to -1.
		for (int i = 0; i < mSelectedRecipePositions.length; i++) {
			// a recipe the user opened wins over the scroll position;
			// otherwise the current tab keeps its first visible position
			if (mSelectedRecipePositions[i] > -1) {
				mCurrentRecipePositions[i] = mSelectedRecipePositions[i];
				mSelectedRecipePositions[i] = -1;
			} else if (i == mCurrentSelectedTab) {
				mCurrentRecipePositions[i] = mListView.getFirstVisiblePosition();
			}
		}
		// The array and tab saved here are read back by readBundle on recreation, which prefers
		// saved state over the arguments.
		outState.putIntArray(EXTRA_CURRENT_RECIPE_POSTIONS, mCurrentRecipePositions);

		outState.putInt(EXTRA_CURRENT_SELECTED_TAB, mCurrentSelectedTab);
		outState.putParcelable(EXTRA_TALENT_INFO, mTalentBasicInfo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Results arrive in processData, which branches on the type of the loader data rather than
		// on this id.
		getLoaderManager().initLoader(42, createLoaderArgs(mTalentBasicInfo.getId()), this);
	}

	@Override
	public void onDestroyView() {
		// Bitmaps of the avatar and of the list rows are released before the views go away.
		ImageTools.recycleBitmap(getActivity(), mAvatar);

		ImageTools.recycleImageViewsInGroup(getActivity(), mListView);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// restore the scroll position only once the list exists
		if (mListView != null) {
			setRecipePosition();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser && mTalentBasicInfo != null) {
			// record omniture information for this view
			TrackingHelper.trackChefDetails(getActivity(), mTalentBasicInfo.getName());
		}
	}

	/**
	 * Saved state wins over the arguments. If neither exists, or the talent info lacks an id, an
	 * InvalidParameterException is thrown for onCreate to handle.
	 */
	private void readBundle(Bundle savedInstanceState) {
		Bundle bundle = null;
		if (savedInstanceState != null) {
			bundle = savedInstanceState;
		} else {
			if (getArguments() != null) {
				bundle = getArguments();
			}
		}

		if (bundle == null) {
			throw new InvalidParameterException("Bundle was null!");
		}

        mTalentBasicInfo = bundle.getParcelable(EXTRA_TALENT_INFO);
		if (mTalentBasicInfo == null || TextUtils.isEmpty(mTalentBasicInfo.getId())) {
			throw new InvalidParameterException("Talent was null or had no id!");
		}
		// With no saved tab, the all tab is selected by default.
		mCurrentSelectedTab = bundle.getInt(EXTRA_CURRENT_SELECTED_TAB, TALENT_RECIPES_ALL);
		// Restored only when present, so the field's four-zero default survives a first launch.
		if (bundle.getIntArray(EXTRA_CURRENT_RECIPE_POSTIONS) != null) {
			mCurrentRecipePositions = bundle.getIntArray(EXTRA_CURRENT_RECIPE_POSTIONS);
		}
	}

	private Bundle createLoaderArgs(String talentId) {
		Bundle args = new Bundle();
		args.putString("talent_id", talentId);
		return args;
	}


	/**
	 * Builds the all-recipes query: an empty search term, a page of 20 and the current offset, all
	 * as strings. populateAllRecipeList resets the offset to 0 before the first query.
	 */
	private Bundle getSearchArguments(String talentId){
		Bundle bundle = new Bundle();

		bundle.putString("search_term", "");
		bundle.putString("limit",  Integer.toString(NUM_SEARCH_RECIPES_AT_A_TIME));
		bundle.putString("offset", Integer.toString(mFetchAllRecipesOffset));
		bundle.putString("talent_id", talentId);

		return bundle;
	}

	// ================= Tab and List Views ===================

	@Override
	public void onClick(View v) {
		if(mTalent != null) {
			boolean isSelected;
			int selectedIndex = TALENT_RECIPES_ALL;

			// Matches the clicked view by id against the tab views. A view that matches none
			// leaves selectedIndex at TALENT_RECIPES_ALL.
			for (int i = 0; i < mTabViews.length; i++) {
				isSelected = mTabViews[i].getId() == v.getId();
				if (isSelected) {
					selectedIndex = i;
					break;
				}
			}

			// setup list view, if the user selected the tab which is currently
			// selected, don't do anything.
			if (selectedIndex != mCurrentSelectedTab) {
				// remember the scroll position of the tab being left
				mCurrentRecipePositions[mCurrentSelectedTab] = mListView.getFirstVisiblePosition();
				// The scroll position of the tab being left was just stored, so a later switch
				// back can restore it through setRecipePosition.
				setTabAsCurrent(selectedIndex);
				setRecipeCountHeader(selectedIndex);
				populateRecipeList(selectedIndex);
			}
		}
	}

	/**
	 * Recent and popular counts come from the talent's personalized menus and editor picks from
	 * its list; the all tab shows loaded versus total, e.g. 40 of 137 after two pages.
	 */
	private void setRecipeCountHeader(int selectedIndex) {
		int numRecipes;
		switch (selectedIndex) {
			case TALENT_RECIPES_RECENT:
                numRecipes = mTalent.getPersonalizedContent().getMenu("latest_recipes").getRecipes().size();
                mNumRecipes.setText(getResources().getQuantityString(R.plurals.showing_num_recipes,
                        numRecipes, numRecipes));
				break;
			case TALENT_RECIPES_POPULAR:
                numRecipes = mTalent.getPersonalizedContent().getMenu("popular_recipes").getRecipes().size();
                mNumRecipes.setText(getResources().getQuantityString(R.plurals.showing_num_recipes,
                        numRecipes, numRecipes));
				break;
			case TALENT_RECIPES_EDITOR_PICKS:
				numRecipes = mEditorialRecipesList.size();
                mNumRecipes.setText(getResources().getQuantityString(R.plurals.showing_num_recipes, numRecipes, numRecipes));
				break;
			case TALENT_RECIPES_ALL:
				//we always set up the all list, so no warning for if not updated
				numRecipes = mAllRecipesList.size();
                // Uses a string with two arguments (loaded count, reported total) instead of the
                // plural form used by the other tabs.
                mNumRecipes.setText(getResources().getString(R.string.showing_num_of_max_recipes,numRecipes,mTotalAllRecipes));
				break;
		}
	}

	/**
	 * returns the recipe list of the selected tab, or null if no tab is selected
	 */
	public List<Recipe> getSelectedRecipeList() {
		// Reads the selected state of the tab views rather than mCurrentSelectedTab;
		// setTabAsCurrent keeps the two in step, so exactly one tab is selected after setupTabs.
		List<Recipe> list = null;
		for (int i = 0; i < mTabViews.length; i++) {
			boolean isSelected = mTabViews[i].isSelected();
			if (isSelected) {
				Log.d(TAG, "getSelectedRecipeList: tabindex = " + i);
				switch (i) {
					case TALENT_RECIPES_RECENT:
                        list = mTalent.getPersonalizedContent().getMenu("latest_recipes").getRecipes();
						break;
					case TALENT_RECIPES_POPULAR:
                        list = mTalent.getPersonalizedContent().getMenu("popular_recipes").getRecipes();
						break;
					case TALENT_RECIPES_EDITOR_PICKS:
						list = mEditorialRecipesList;
						break;
					case TALENT_RECIPES_ALL:
						list = mAllRecipesList;
						break;
				}
				break;
			}
		}
		return list;
	}


	// =============== Loaders =======================

	@Override
	public void processData(Loader<LoaderDataI> loader, LoaderDataI data) {
		int selectedTabIndex;
		// Incomplete or failed results are ignored, so the tabs are never built until both the
		// talent detail and the talent list results succeed.
		if (data.isSuccess() && data.isComplete()) {
			if (data instanceof TalentDetailLoaderData) {
				// A null talent leaves mTalent unset, so the editorial loader is not started and
				// the tabs never appear.
				Talent talent = data.getResultData(Talent.class);
				if (talent != null) {
					mTalent = talent;
					loadEditorialPicks();
				}
            } else if (data instanceof TalentListLoaderData) {
                TalentList talentListObj = data.getResultData(TalentList.class);
				// should never be null, but if so we will lose the editor picks
				if (talentListObj != null) {
                    List<Talent> talentList = talentListObj.getTalentList();
                    for (Talent talent : talentList)  {
                        // Editor picks are matched by talent name against the bundled info, not by
                        // id. When several entries match, the last one with an editorial menu
                        // wins.
                        if ((talent.getName().equals(mTalentBasicInfo.getName() ))
                                && (talent.getPersonalizedContent().getMenu("editorial_picks_recipes") != null)) {
                            mEditorialRecipesList = talent.getPersonalizedContent()
                                    .getMenu("editorial_picks_recipes").getRecipes();
                        }
                    }
                }

				// setupTabs always creates a fresh, empty mAllRecipesList, so the else branch
				// below always starts the all-recipes loader too.
				setupTabs();
				 //select which recipe list to use and adapter to load
				selectedTabIndex = getSelectedIndex();
				// For the all tab the count header is cleared here and filled in by
				// updateAllRecipesList once the first page arrives.
				if(selectedTabIndex == TALENT_RECIPES_ALL) {

					Log.d(TAG, "[" + mTalent.getFirstName() +"] creating all recipes list for first time");
					mNumRecipes.setText("");
					loadSomeOfAllRecipes();

				} else {

					// Other tabs are shown at once from data already held, while the all-recipes
					// loader still starts so that tab is ready when chosen.
					if(mAllRecipesList == null || mAllRecipesList.size() <= 0){
						loadSomeOfAllRecipes();
					}

					setRecipeCountHeader(selectedTabIndex);
					populateRecipeList(selectedTabIndex);
				}
			}
		}
	}

	/**
	 * Its result returns through processData as TalentListLoaderData, which continues the setup
	 * chain.
	 */
	protected void loadEditorialPicks(){
        Log.d(TAG,"[" + mTalent.getFirstName() +"] loadEditorialPicks()");
        getLoaderManager().initLoader(40, null, this);
    }

    /**
     * This goes through LoaderManager.initLoader, which reuses an existing loader with this id, so
     * onCreateLoader runs only when none exists yet.
     */
    protected void loadSomeOfAllRecipes(){

        Log.d(TAG,"[" + mTalent.getFirstName() +"] all recipes loader");
        getLoaderManager().initLoader(LOAD_TALENT_ALL_RECIPES,
        		getSearchArguments(mTalent.getId()),
				mAllRecipesLoaderCallbacks);
    }

	protected void loadMoreOfAllRecipes(){
		if(mTalent != null) {
			Log.d(TAG, "[" + mTalent.getFirstName() + "] loadMoreOfAllRecipes()");
		}

		// The current tab's saved position is zeroed, so setRecipePosition after the next page
		// does not jump the list back to an old position.
		mCurrentRecipePositions[mCurrentSelectedTab] = 0;


		// Assumes the all-recipes loader already exists under this id; it is created by
		// loadSomeOfAllRecipes during setup.
		Loader<?> loader = getLoaderManager().getLoader(LOAD_TALENT_ALL_RECIPES);
		TalentAllRecipesLoader recipeLoader = (TalentAllRecipesLoader)loader;
        recipeLoader.loadNextPage();
	}

	private LoaderManager.LoaderCallbacks<RecipesResults> mAllRecipesLoaderCallbacks
							= new LoaderManager.LoaderCallbacks<RecipesResults>() {

				@Override
				public Loader<RecipesResults> onCreateLoader(int id, Bundle args) {

					// get limit based upon current selection
					int limit = NUM_SEARCH_RECIPES_AT_A_TIME;
					// The first request must reach the restored position: for a saved position of
					// 45 the limit grows 20, 40, 60, so 60 recipes are requested at once.
					while(mCurrentRecipePositions[mCurrentSelectedTab] > limit){
						limit += NUM_SEARCH_RECIPES_AT_A_TIME;
					}
					// The limit sets the first request size and the last argument the page size
					// for later loadNextPage calls.
					TalentAllRecipesLoader loader = new TalentAllRecipesLoader(getActivity(), args, limit, NUM_SEARCH_RECIPES_AT_A_TIME);
					return loader;
				}

				@Override
				public void onLoadFinished(Loader<RecipesResults> loader, RecipesResults data) {
					// Only completed loads are handled; mLoadingRecipes stays set until
					// completion, failed loads included.
					if (((TalentAllRecipesLoader) loader).isComplete()) {
						if (((TalentAllRecipesLoader) loader).isSuccess()) {
                            List<Recipe> loaderRecipeList = data.getAllRecipesList();
                            // The total is taken even when the list is null, so the count header
                            // and footer logic use the latest total.
                            mTotalAllRecipes = data.getTotalRecipeCount();
							if (loaderRecipeList != null) {
								// The loader's list replaces the contents in place, because the
								// adapter holds this same ArrayList object.
								mAllRecipesList.clear();
                                mAllRecipesList.addAll(loaderRecipeList);
								Log.d(TAG,"[" + mTalent.getFirstName() +"] all recipes list size grew to "+ mAllRecipesList.size());
								if (getSelectedIndex() == TALENT_RECIPES_ALL) {
									updateAllRecipesList();
								}
							}
						}
						// Cleared whether or not the load succeeded, so a failed page can be
						// retried by scrolling again.
						mLoadingRecipes = false;
					}
				}

				@Override
				public void onLoaderReset(Loader<RecipesResults> loader) {
				}

	};

	/**
	 * The list comes from the selected tab views; tabIndex only decides the footer. The cast
	 * requires the tab's list to be an ArrayList.
	 */
	private void populateRecipeList(int tabIndex) {
		List<Recipe> recipeList = getSelectedRecipeList();

		mAdapter = new RecipeListAdapter(this, (ArrayList<Recipe>) recipeList);

		// Footer controls are hidden on every tab but all; on the all tab they are shown while the
		// list's current count is below the total and otherwise left unchanged.
		if(tabIndex < TALENT_RECIPES_ALL) {
			hideFooter(true);
		} else if(mListView.getCount() < mTotalAllRecipes) {
			hideFooter(false);
		}

		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(this);
		setRecipePosition();
	}

	/**
	 * Resets paging and binds a fresh, empty list to the list view with the scroll listener
	 * attached, so pages can be appended later through the shared list.
	 */
	private void populateAllRecipeList(){
		mFetchAllRecipesOffset = 0;
		mAllRecipesList = new ArrayList<Recipe>();
		Log.d(TAG,"[" + mTalent.getFirstName() +"] added footer to load more recipes");

		// The count is read from the list view before the new adapter is set, so it reflects
		// whatever adapter was bound before.
		if(mListView.getCount() < mTotalAllRecipes ) {
			hideFooter(false);
		}
		mAdapter = new RecipeListAdapter(this, mAllRecipesList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mAdapter.notifyDataSetChanged();

	}

	private void updateAllRecipesList() {

		// When every recipe is loaded, the footer controls are hidden and the scroll listener
		// removed, so no further pages are requested; otherwise both are restored.
		if(mAllRecipesList.size() == mTotalAllRecipes && mFooterView != null) {
			hideFooter(true);
			mListView.setOnScrollListener(null);
		} else {
			hideFooter(false);
			mListView.setOnScrollListener(this);
		}

		mAdapter.notifyDataSetChanged();
		setRecipePosition();  //restore the saved position after the list reloads
		if (getSelectedIndex() == TALENT_RECIPES_ALL) {
            setRecipeCountHeader(TALENT_RECIPES_ALL);
		}
	}

	private void setRecipePosition() {
		// Position 0 needs no action, and the null check covers calls from onResume before the
		// views exist.
		if (mCurrentRecipePositions[mCurrentSelectedTab] > 0 && mListView != null) {
			// using view to post 'cause we might gets called during paused / restart / resume
			mListView.post(new Runnable() {
				public void run() {
					mListView.setSelection(mCurrentRecipePositions[mCurrentSelectedTab]);
				}
			});
		}
	}

	private void hideFooter(boolean hide) {
		// Only the spinner and label inside the footer change visibility; the footer view itself
		// stays attached to the list.
		ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progress);
		progress.setVisibility(hide ? View.GONE : View.VISIBLE);
		TextView label = (TextView) mFooterView.findViewById(R.id.loading_label);
		label.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	private void addFooter() {
		// only add the footer if need to (when popping back onto stack it may exist already)
		if (mListView.getFooterViewsCount() <= 0) {
			mListView.addFooterView(mFooterView);
		}
	}

	private void populateHeaderContent(String name,String description,ImageDetail imageDetail) {
		mName.setText(name);
		mDescription.setText(description);
		// Without image details the avatar keeps whatever its layout provides; otherwise the image
		// is fetched into it asynchronously.
		if(imageDetail != null){
			getImage(imageDetail.getUrl(), new BRImageRunnable(mAvatar, 256));
		}
	}

	private void setupTabs() {
		// grab pointer to each item
		mTabViews = new View[4];
		mTabViews[TALENT_RECIPES_RECENT] = mRoot.findViewById(R.id.fake_tab_recent);
		if(!mTalent.getPersonalizedContent().containsRecipeList("latest_recipes")) {
			mTabViews[TALENT_RECIPES_RECENT].setVisibility(View.GONE);
		}
		mTabViews[TALENT_RECIPES_POPULAR] = mRoot.findViewById(R.id.fake_tab_popular);
		if(!mTalent.getPersonalizedContent().containsRecipeList("popular_recipes")) {
			mTabViews[TALENT_RECIPES_POPULAR].setVisibility(View.GONE);
		}
		mTabViews[TALENT_RECIPES_EDITOR_PICKS] = mRoot.findViewById(R.id.fake_tab_pick);
		if(mEditorialRecipesList.size() == 0) {
			mTabViews[TALENT_RECIPES_EDITOR_PICKS].setVisibility(View.GONE);
		}
		mTabViews[TALENT_RECIPES_ALL] = mRoot.findViewById(R.id.fake_tab_all);
		// Runs for every talent, so the all tab always has a bound list even when another tab is
		// selected first.
		populateAllRecipeList();

		// mTabSelection is still all false on the first build, so getSelectedIndex returns the
		// restored mCurrentSelectedTab.
		setTabAsCurrent(getSelectedIndex());

		// add clicks for tabs that are showing
		for (int i = 0; i < mTabViews.length; i++) {
			// Hidden tabs get no click listener, so they can never become the selected tab by a
			// tap.
			if (mTabViews[i].getVisibility() != View.GONE) {
				mTabViews[i].setOnClickListener(this);
			}
		}
	}

	private void setTabAsCurrent(int tabIndex) {
		// Keeps mCurrentSelectedTab, the view selection state and mTabSelection agreeing on a
		// single tab.
		mCurrentSelectedTab = tabIndex;
		for (int i = 0; i < mTabViews.length; i++) {
			mTabViews[i].setSelected((i == tabIndex));
			mTabSelection[i] = (i == tabIndex);
		}
	}

	private int getSelectedIndex(){
		// mTabSelection is read in index order and the first true entry wins.
		int selectedIndex = mCurrentSelectedTab; //for if never selected one.
		for(int i = 0; i < mTabViews.length; i++){
			if(mTabSelection[i]){
				selectedIndex = i;
				break;
			}
		}
		return selectedIndex;
	}

	// ======================= List View ========================

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		launchRecipeDetail(position);
	}

	protected void launchRecipeDetail(int position) {
		List<Recipe> recipeList = getSelectedRecipeList();
		// Positions outside the list are ignored; with 20 recipes, a tap on the footer at position
		// 20 fails the size check and opens nothing.
		if (recipeList != null && (position < recipeList.size()) && position >= 0) {
			Log.d(TAG ,"selected recipe detail for list position = " + position
			+" [" + recipeList.get(position).getName() +"]");

			mSelectedRecipePositions[mCurrentSelectedTab] = position; //so we can restore the position on return
			startActivity(RecipeDetailActivity.newIntent(getActivity(), mTalent.getName(),recipeList, position));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// ListView counts the footer as an item, so a total of 1 means no recipes yet. The load
		// triggers within 10 items of the end: with 21 items, first 5 and 8 visible give 13 > 11.
		boolean loadMore = totalItemCount != 1
				&& getSelectedIndex() == TALENT_RECIPES_ALL
				&& ((firstVisibleItem + visibleItemCount) > totalItemCount - 10)
				&& mAllRecipesList.size() < mTotalAllRecipes && !mLoadingRecipes;

		if (loadMore) {
			mLoadingRecipes = true;
			// The offset grows by one page for each request; only getSearchArguments reads it,
			// when building the arguments for a new loader.
			mFetchAllRecipesOffset += NUM_SEARCH_RECIPES_AT_A_TIME;
			Log.d(TAG,"["+mTalent.getFirstName()+"] all recipes onScroll");
			loadMoreOfAllRecipes();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// ======================= Adapter ========================

	/**
	 * An adapter that manages recipe data.
	 */
	private static class RecipeListAdapter extends BaseAdapter {
		/**
		 * Row view holder cached in each row's tag, so recycled rows skip the findViewById
		 * lookups.
		 */
		private static class RecipeCollectionHolder {
			ImageView imageView;
			TextView name;
			RatingBar rating;
			TextView byline;
			TextView level;
			TextView videoIndicator;
		}

		private LayoutInflater mInflater;
		private ArrayList<Recipe> mRecipeList;
		private ImageManager mImageManager;
		/**
		 * Holds the fragment weakly, yet the constructor dereferences it at once, so the fragment
		 * must be attached to an activity when the adapter is built.
		 */
		private WeakReference<TalentDetailFragment> mFragRef;
		private String mVideoFlagLabel;
		private Integer mVideoIndicatorAnimationDuration;
		private Integer mVideoIndicatorAnimParam1;
		private Integer mVideoIndicatorAnimParam2;

		public RecipeListAdapter(TalentDetailFragment fragment, ArrayList<Recipe> recipeList) {
			mFragRef = new WeakReference<TalentDetailFragment>(fragment);
			mRecipeList = recipeList;
			mInflater = LayoutInflater.from(mFragRef.get().getActivity());
			mImageManager = mFragRef.get().getImageManager();
			// The video label comes from the remote configuration and the fade duration from
			// resources, both read once per adapter instead of per row.
			mVideoFlagLabel = WebConfigurationManager.getInstance().getConfiguration(
							mFragRef.get().getActivity(),BaseConfig.class).getVideoSettings().getVideoIndicatorLabel();
			mVideoIndicatorAnimationDuration = mFragRef.get().getActivity().getResources().getInteger(R.integer.video_indiactor_anim_duration);
			mVideoIndicatorAnimParam1 = -60;
			mVideoIndicatorAnimParam2 = 0;
		}

		@Override
		public int getCount() {
			// A null list shows as an empty adapter and getItem returns null; getView would then
			// fail, so rows only exist for a non-null list.
			return mRecipeList == null ? 0 : mRecipeList.size();
		}

		@Override
		public Recipe getItem(int index) {
			return mRecipeList == null ? null : mRecipeList.get(index);
		}

		@Override
		@SuppressLint("NewApi")
		public View getView(int index, View convertView, ViewGroup parent) {
			RecipeCollectionHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_chef_recipe, null);
				holder = new RecipeCollectionHolder();

				holder.name = (TextView) convertView.findViewById(R.id.recipe_name);
				holder.rating = (RatingBar) convertView.findViewById(R.id.recipe_rating);
				holder.byline = (TextView) convertView.findViewById(R.id.recipe_by);
				holder.level = (TextView) convertView.findViewById(R.id.recipe_level);
				holder.imageView = (ImageView) convertView.findViewById(R.id.recipe_thumbnail);
				holder.videoIndicator = (TextView)convertView.findViewById(R.id.video_indicator);

				convertView.setTag(holder);
			} else {
				holder = (RecipeCollectionHolder) convertView.getTag();
			}

			// ensure view is reused and not populated by another recipe image from another view type
			holder.imageView.setImageResource(R.drawable.ic_overview_placeholder);
			// Any running fade on a recycled row is cancelled before it is rebound.
			holder.videoIndicator.clearAnimation();

			Recipe recipe = getItem(index);

			// The image sizes are passed in this order; with no image found, the row keeps the
			// placeholder set above.
			ImageDetail thumbnail = recipe.getImage(BaseImagedModel.ImageSize.ARTICLE_LEAD, BaseImagedModel.ImageSize.MEDIUM,
					BaseImagedModel.ImageSize.LARGE, BaseImagedModel.ImageSize.SMALL, BaseImagedModel.ImageSize.THUMBNAIL);
			if(thumbnail != null) {
				// Portrait or square images are cropped to fill the view and landscape ones are
				// fitted: 300 wide by 400 high crops, 400 by 300 fits.
				if(thumbnail.getHeight() >= thumbnail.getWidth()) {
					holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				} else {
					holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
				// The URL is trimmed before the request, and the image is set into the holder's
				// view once the image manager has it.
				mImageManager.getImage(thumbnail.getUrl().trim(),new BRImageRunnable(holder.imageView));
			}
			holder.name.setText(recipe.getName());
			int rating = recipe.getRating();
			// Negative ratings are clamped to 0 before they reach the RatingBar.
			if(rating < 0) {
				rating = 0;
			}
			holder.rating.setRating(rating);
			holder.byline.setText(ItkTools.getTalentOrChefName(convertView.getContext(), recipe));
			String levelText = ItkTools.getDifficultyLevel(recipe);
			// An empty difficulty hides the level row; otherwise the level string formats it.
			if(TextUtils.isEmpty(levelText)) {
				holder.level.setVisibility(View.GONE);
			} else {
				holder.level.setVisibility(View.VISIBLE);
				holder.level.setText(String.format(convertView.getContext().getString(R.string.level), levelText));
			}

			// show the video indicator only when the device can play the recipe's video
			if( DeviceSettingsUtils.doesVideoFormateSupported() && recipe.hasVideo() ) {
				holder.videoIndicator.setText(mVideoFlagLabel);
				holder.videoIndicator.setVisibility(View.VISIBLE);
				// On devices with property animations the indicator fades from alpha 0 to 1 over
				// the configured duration; elsewhere it just appears.
				if(DeviceSettingsUtils.hasPropertyAnimations()) {
					holder.videoIndicator.setAlpha(0);
					holder.videoIndicator.animate()
						.setDuration(mVideoIndicatorAnimationDuration)
						.alpha(1);
				}
			} else{
				// INVISIBLE rather than GONE, so the indicator keeps its space and row layout
				// stays the same with or without video.
				holder.videoIndicator.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		@Override
		public long getItemId(int index) {
			// The item id is the recipe's hashCode, so ids are only as distinct as Recipe.hashCode
			// makes them.
			return mRecipeList.get(index).hashCode();
		}
	}
}
