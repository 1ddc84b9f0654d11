/*
 * Hosts the recipe search filter screen. On first creation it reads two lists from the launching
 * intent's extras: the current filter selection and the full set of filter categories. It then
 * puts a RecipeSearchFilterFragment built from both into the main root container. That fragment
 * sets this activity's result and finishes it, so this class only passes the data in.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.model.FilterCategory;

import java.util.ArrayList;
import java.util.List;

public class RecipeSearchFilterActivity extends BaseActivity {
    private static final String TAG = RecipeSearchFilterActivity.class.getSimpleName();

    /**
     * Intent extra keys: callers put parcelable FilterCategory lists under these names before they
     * start this activity.
     */
    public static final String EXTRA_FILTER_CATEGORIES = "extra_filter_categories";
    public static final String EXTRA_FULLSET_CATEGORIES = "extra_fullset_categories";

    private static final String FRAG_SEARCH_FILTER = "frag_search_filter";

    private List<FilterCategory> mFilterCategories;
    private List<FilterCategory> mFullsetCategories = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "starting " + TAG);

        super.onCreate(savedInstanceState);

        /**
         * Display Up arrow in ActionBar
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView( R.layout.activity_recipe_search_filter );

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment already added. Running showFragment again would replace that fragment, and its
        // saved state, with a new one built from the intent.
        if(savedInstanceState == null){
            mFilterCategories = getIntent().getExtras().getParcelableArrayList(EXTRA_FILTER_CATEGORIES);
            mFullsetCategories = getIntent().getExtras().getParcelableArrayList(EXTRA_FULLSET_CATEGORIES);

            showFragment();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(EXTRA_FILTER_CATEGORIES, (ArrayList<? extends Parcelable>) mFilterCategories);
    }

    private void showFragment(){
        // The full set is passed first and the selection second, matching newInstance's parameter
        // order.
        Fragment frag = RecipeSearchFilterFragment.newInstance(mFullsetCategories, mFilterCategories);
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        fragTrans.replace(R.id.main_root, frag, FRAG_SEARCH_FILTER);
        fragTrans.commit();
    }

}
