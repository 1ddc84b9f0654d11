/*
 * Hosts a single recipe-menu screen. On a fresh launch it reads the RecipeMenu parcelable from the
 * launching Intent and adds a RecipeMenuFragment into main_root under a fixed tag. It inflates the
 * subsection menu with a search view. On back it reports RESULT_OK to its caller before finishing.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.model.RecipeMenu;

public class RecipeMenuActivity extends BaseActivity {
    /** Extra from Intent for RecipeMenu parcelable **/
    public static final String EXTRA_RECIPE_MENU = "extra_menu";

    private static final String FRAG_RECIPE_MENU = "frag_recipe_menu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_generic_fragment);

        // This is skipped when restoring state, because the fragment manager re-adds the saved
        // fragment itself and adding it again would stack a duplicate. With no extra, the screen
        // stays empty.
        if ((savedInstanceState == null) && getIntent().hasExtra(EXTRA_RECIPE_MENU)) {
            showRecipeMenu((RecipeMenu) getIntent().getParcelableExtra(EXTRA_RECIPE_MENU));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_subsection, menu);
        setupSearchView(menu);
        return true;
    }

    private void showRecipeMenu(RecipeMenu menu) {
        Fragment frag = RecipeMenuFragment.newInstance(menu);
        getSupportFragmentManager().beginTransaction().add(R.id.main_root, frag, FRAG_RECIPE_MENU).commit();
    }

    @Override
    public void onBackPressed() {
        // The caller always receives RESULT_OK, whatever happened on this screen.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
