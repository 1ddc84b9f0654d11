/*
 * Shows landing screen that loads a list of shows and lays them out in a grid. newInstance hands
 * the tab configuration to a generated builder. Once the fragment is created, the presenter loads
 * content from that configuration's link, and each displayItem call rebuilds the grid adapter from
 * the presentation. Tapping a show starts the show detail screen with the item and its position.
 */
package com.fenbevex.android.foodnetwork.fragments.shows;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailActivity;
import com.fenbevex.android.foodnetwork.adapters.shows.ShowsCollectionAdapter;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFixedToolbarFragment;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.ShowsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabPresentation;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;

import icepick.State;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShowsPresenter.class)
public class ShowsFragment extends BaseTopLevelFixedToolbarFragment<ShowsPresenter, ShowsPresentation> {
	
	private static final String TAG = ShowsFragment.class.getSimpleName();
	
	/** The graph fills this fragment's own fields too (the base form fills only the base's). */
	@Override
	protected void injectDependencies() {
		App.getAppComponent().inject(this);
	}

	/**
	 * ShowsFragment$$Icepick saves and restores this field. onFragmentCreated reads its link, so
	 * the builder or a restore must set it before then.
	 */
	@State
	ShowsTabPresentation mConfigTabPresentation;
	
	GridRecyclerView recyclerView;
	
	/**
	 * Filled by ShowsFragment_MembersInjector when injectDependencies runs.
	 */
	ColumnCountUtils columnCountUtils;
	
	public static ShowsFragment newInstance(ShowsTabPresentation configTabPresentation) {
		return ShowsFragment_.builder().configTabPresentation(configTabPresentation).build();
	}
	
	@Override
	public void displayItem(ShowsPresentation showsPresentation) {
		super.displayItem(showsPresentation);
		// The adapter reads mPresentation, so it is built only after the base call has handled the
		// new presentation; each call replaces the previous adapter.
		setupAdapter();
	}
	
	private void setupAdapter() {
		ShowsCollectionAdapter showsCollectionAdapter = new ShowsCollectionAdapter(getActivity(), mPresentation.getShows());
		
		showsCollectionAdapter.setOnShowsCollectionClickListener((showsItemPresentation, position) -> openShowDetail(showsItemPresentation, position));
		recyclerView.setSupportAdapter(showsCollectionAdapter, false);
	}
	
	private void openShowDetail(ShowsItemPresentation showsItemPresentation, int position) {
		// The position travels with the item into the landing bundle for the detail screen.
		startActivity(ShowDetailActivity.Companion.createIntent(getContext(), new ShowDetailActivity.ShowsLandingBundle(showsItemPresentation, position)));
	}
	
	@Override
	public void onFragmentCreated() {
		getPresenter().loadContent(mConfigTabPresentation.getLink());
	}
	
	@Override
	public String getScreenTitle() {
		return getResources().getString(R.string.navMenu_shows);
	}
	
	@Override
	public void setupContent() {
		showToolbarViews();
	}
	
	@Override
	public ScreenData.Builder applyScreenData(ScreenData.Builder builder) {
		// Reads the id from mPresentation, the same presentation that setupAdapter builds its
		// adapter from.
		return screenDataFactory.getShowsScreenDataFactory().createShowsLandingData(builder, mPresentation.getId());
	}
	
	private void showToolbarViews() {
		// columnCountUtils reduces these three values to a single column count for the grid.
		ColumnCountUtils.ColumnCount columnCount = new ColumnCountUtils.ColumnCount(2131427355, 2131427354, 2131427353);
		recyclerView.setColumnCount(columnCountUtils.getColumnCountFor(columnCount));
		recyclerView.setPadding(0, 0, 0, 0);
	}
	
	@Override
	public int getStyleRes() {
		return 3;
	}
	
	@Override
	public String getScreenName() {
		return "Shows";
	}
	
}
