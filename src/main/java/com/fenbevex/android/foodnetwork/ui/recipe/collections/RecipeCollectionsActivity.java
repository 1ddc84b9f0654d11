/*
 * Hosts a single RecipeCollectionsFragment that runs a recipe search. On create it takes the
 * search term from a search intent, an explicit extra or the saved state. It adds the fragment
 * under a fixed tag only when the term is non-empty and no fragment with that tag exists yet. The
 * term is saved across recreation and pre-filled into the options-menu search view, and the action
 * bar title comes from the EXTRA_TITLE extra.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.collections;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;

public class RecipeCollectionsActivity extends BaseActivity {

    private static final String TAG = RecipeCollectionsActivity.class.getSimpleName();

    public static final String EXTRA_TITLE = "extra_title";

    public static final String EXTRA_RECIPE_SEARCH = "extra_recipe_search";

    private String mRecipeSearchTerm;
    public static final String RECIPE_SEARCH_TERM = "recipe_search_term";
    private static final String FRAG_RECIPE_COLLECTIONS = "frag_recipe_collections";

    /**
     * Page size sent as the limit argument of the first search request.
     */
    public static final int NUM_SEARCH_RECIPES_AT_A_TIME = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_generic_fragment);

        // On a fresh start the term comes from the intent. After recreation it comes from the
        // saved state, so getSearchTerm is not called again and the recent query is not saved a
        // second time.
        if (savedInstanceState == null) {
            mRecipeSearchTerm = getSearchTerm(getIntent());
        } else {
            mRecipeSearchTerm = savedInstanceState.getString(RECIPE_SEARCH_TERM);
        }
        // The tag check matters after recreation, when the FragmentManager has already restored
        // the fragment; adding it again would stack a second copy in main_root.
        if (mRecipeSearchTerm != null && mRecipeSearchTerm.length() > 0 && needToAddFragment()) {
            searchRecipes();
        }

        // Set the title from the intent
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));

    }

    /**
     * True when no fragment with the FRAG_RECIPE_COLLECTIONS tag is attached.
     */
    private boolean needToAddFragment() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(FRAG_RECIPE_COLLECTIONS);
        return (frag == null);
    }

    /**
     * Get the search term, if any.
     *
     * @param currentIntent The current Intent
     * @return The query string. May return null or an empty string.
     */
    private String getSearchTerm(Intent currentIntent) {
        String searchTerm = null;
        if(Intent.ACTION_SEARCH.equals(currentIntent.getAction())) {
            // Launched from the search bar
            searchTerm = currentIntent.getStringExtra(SearchManager.QUERY);
            // When the intent has no QUERY extra, the string form of the intent's data URI is used
            // as the term.
            if(searchTerm == null) {
                searchTerm = currentIntent.getData().toString();
            }
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.fenbevex.android.foodnetwork.db.SearchHintProvider", 1);
            // Each term from the search bar is recorded as a recent query, with no second display
            // line.
            suggestions.saveRecentQuery(searchTerm, null);
        } else if (currentIntent.hasExtra(EXTRA_RECIPE_SEARCH)) {
            searchTerm = getIntent().getStringExtra(EXTRA_RECIPE_SEARCH);
        }
        return searchTerm;
    }

    /**
     * Builds the arguments for the first page as strings, limit "20" and offset "0". It adds the
     * fragment to main_root under the tag that needToAddFragment checks.
     */
    private void searchRecipes() {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", mRecipeSearchTerm);
        bundle.putString("limit", Integer.toString(NUM_SEARCH_RECIPES_AT_A_TIME));
        bundle.putString("offset", "0");
        Fragment frag = RecipeCollectionsFragment.newInstance();
        frag.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.main_root, frag, FRAG_RECIPE_COLLECTIONS);
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(RECIPE_SEARCH_TERM, mRecipeSearchTerm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_recipe_search_filter, menu);
        setupSearchView(menu);
        // Only a non-empty term is written into the search view.
        if (!TextUtils.isEmpty(mRecipeSearchTerm)) {
            setSearchViewDefault(mRecipeSearchTerm);
        }
        return true;
    }


    /**
     * An optional entry point to launching this activity.
     *
     * @param context The context from which to start the RecipeCollectionsActivity.
     */
    public static void startRecipeCollectionsActivity(Context context) {
        Log.i(TAG, "Start RecipeCollectionsActivity");
        // No extras are set, so onCreate finds no search term, adds no fragment and sets a null
        // title.
        Intent intent = new Intent(context, RecipeCollectionsActivity.class);
        context.startActivity(intent);
    }
}
