/*
 * Shows a grid of chefs in a top-level tab and opens a chef's detail screen when one is tapped.
 * Once the fragment is created, it asks its presenter to load the link of its tab configuration.
 * Each presentation the presenter delivers comes back through displayItem, which gives the chef
 * list to a fresh adapter on the grid. The tab configuration is kept across state saves, and the
 * grid's column count is taken from columnCountUtils whenever content is set up.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.adapters.chef.ChefCollectionAdapter;
import com.fenbevex.android.foodnetwork.app.chefs.ui.ChefDetailActivity;
import com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFixedToolbarFragment;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.ChefsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.chefs.ChefsTabPresentation;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;

import icepick.State;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ChefsPresenter.class)
public class ChefsFragment extends BaseTopLevelFixedToolbarFragment<ChefsPresenter, ChefsPresentation> {
    private static final String TAG = "ChefsFragment";

    /** The graph fills this fragment's own fields too (the base form fills only the base's). */
    @Override
    protected void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * The tab configuration travels through the ChefsFragment_ builder and is not assigned here.
     */
    public static ChefsFragment newInstance(ChefsTabPresentation presentation) {
        return ChefsFragment_.builder().presentation(presentation).build();
    }

    ColumnCountUtils columnCountUtils;

    /**
     * Saved and restored by ChefsFragment$$Icepick as a Serializable under its field name.
     */
    @State
    ChefsTabPresentation mConfigTabPresentation;

    GridRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void displayItem(ChefsPresentation presentation) {
        super.displayItem(presentation);
        setupAdapter();
    }

    /**
     * Builds a new adapter each time a presentation loads. It reads mPresentation, so
     * displayItem calls it only after super has run.
     */
    private void setupAdapter() {
        final ChefCollectionAdapter adapter = new ChefCollectionAdapter(getActivity(),
                mPresentation.getChefs());
        // Each tap passes the tapped chef item to openChefDetail, which starts the detail activity
        // with an intent built from that item.
        adapter.setClickListener(this::openChefDetail);
        recyclerView.setSupportAdapter(adapter, false);
    }

    private void openChefDetail(ChefItemPresentation chef) {
        startActivity(ChefDetailActivity.Companion.createIntent(getContext(), chef));
    }

    @Override
    public void onFragmentCreated() {
        // mConfigTabPresentation is dereferenced with no check, so it must already be set, through
        // the builder or through state restore, when this runs.
        getPresenter().loadContent(mConfigTabPresentation.getLink());
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.tab_bar_featured_chefs);
    }

    @Override
    public ScreenData.Builder applyScreenData(ScreenData.Builder builder) {
        // Reads the loaded presentation's id, so this needs displayItem to have run at least once.
        return screenDataFactory.getChefsScreenDataFactory()
                .buildChefsScreenData(builder, mPresentation.getId());
    }

    @Override
    public void setupContent() {
        // The column count is set on every call and never cached, so each content setup picks up
        // whatever columnCountUtils reports at that moment.
        updateColumnCount();
    }

    private void updateColumnCount() {
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
    }

    @Override
    public String getScreenName() {
        return "Chefs";
    }

    @Override
    public int getStyleRes() {
        return 2;
    }
}
