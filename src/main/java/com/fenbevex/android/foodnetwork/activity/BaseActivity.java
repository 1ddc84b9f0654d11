/*
 * Serves as the common base for the app's activities. It builds the shared options menu with a
 * SearchView, routes menu items to feature screens, and fires a BragManager notification on every
 * resume. The search view's expanded flag and query text are saved in onSaveInstanceState and read
 * back in both onCreate and onRestoreInstanceState. setupSearchView applies them when the menu is
 * built. getBaseConfig reads typed configuration from the WebConfigurationManager singleton.
 */
package com.fenbevex.android.foodnetwork.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.torlator.brag.BragManager;
import com.torlator.tools.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.LinkActivity;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.SettingsActivity;
import com.fenbevex.android.foodnetwork.conversion.ConversionsActivity;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.timer.TimerRouterActivity;
import com.fenbevex.android.foodnetwork.ui.mrb.MrbActivity;
import com.fenbevex.android.foodnetwork.ui.sl.SlActivity;

public class BaseActivity extends ActionBarActivity{

    private static final String TAG = BaseActivity.class.getSimpleName();

    private MenuItem mSearchMenu;
    private SearchView mSearchView;

    private static final String SAVE_SEARCHVIEW_SHOWING = "SAVE_SEARCHVIEW_SHOWING";
    private static final String SAVE_SEARCHVIEW_TEXT    = "SAVE_SEARCHVIEW_TEXT";
    /**
     * These hold restored state until setupSearchView applies it; the close listener clears the
     * showing flag.
     */
    private boolean mSearchViewShowing;
    private String mSearchViewQueryText;

    private BragManager mBragManager;


    public BaseConfig getBaseConfig(){
        return WebConfigurationManager.getInstance().getConfiguration(this, BaseConfig.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the bundle here too makes the saved values available before the options menu is
        // first created.
        restoreSearchViewState(savedInstanceState);
    }

    @Override
    protected void onResume(){
        super.onResume();

        // fire brag notification
        if(mBragManager==null){
            // The manager is built once per activity instance, on the first resume; if the package
            // lookup fails, the version name is passed on as null.
            String versionName = null;
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "Couldn't determine version code!");
            }

            mBragManager = new BragManager(this, getSupportFragmentManager(),
                    getString(R.string.brag_app_tag), versionName);
        }
        // This runs on every resume, including returns from other screens, not just the first
        // start.
        mBragManager.notifyStart();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true; unknown ids fall through to false, so subclasses and the
        // framework can still process them.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_recipebox:
                startActivity(MrbActivity.newIntent(this));
                return true;

            case R.id.menu_shoppinglist:
                startActivity(SlActivity.newIntent(this));
                return true;

            case R.id.menu_conversions:
                startActivity(ConversionsActivity.newIntent(this));
                return true;

            case R.id.menu_timer:
                startActivity(TimerRouterActivity.newIntent(this));
                return true;

            case R.id.menu_links:
                startActivity(LinkActivity.newIntent(this));
                return true;

            case R.id.menu_settings:
                startActivity(SettingsActivity.newIntent(this));
                return true;

        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main, menu);

        // Subclasses can override setupSearchView to change how the search item is wired.
        setupSearchView(menu);
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is written only after the menu has been built; otherwise nothing is saved and a
        // restore leaves the view hidden with no text.
        if(mSearchMenu != null && mSearchView != null){
            outState.putBoolean(SAVE_SEARCHVIEW_SHOWING, MenuItemCompat.isActionViewExpanded(mSearchMenu));
            outState.putString(SAVE_SEARCHVIEW_TEXT, mSearchView.getQuery().toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreSearchViewState(savedInstanceState);
    }

    private void restoreSearchViewState(Bundle savedInstanceState){
        if(savedInstanceState != null)
        {
            // A missing key yields false for the flag and null for the text.
            mSearchViewShowing = savedInstanceState.getBoolean(SAVE_SEARCHVIEW_SHOWING, false);
            mSearchViewQueryText = savedInstanceState.getString(SAVE_SEARCHVIEW_TEXT);
        }
    }

    protected void setupSearchView(Menu menu){
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Associate searchable configuration with the SearchView
        mSearchMenu = menu.findItem(R.id.menu_search);
        // If the menu has no search item or action view, the method returns early and mSearchView
        // stays null; setSearchViewDefault needs it to be set.
        if(mSearchMenu == null){
            Log.w(TAG, "SearchMenu not found!");
            return;
        }

        mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchMenu);
        if(mSearchView == null){
            Log.w(TAG, "SearchView not found!");
            return;
        }

        SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
        mSearchView.setSearchableInfo(info);

        mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                mSearchView.setIconified(true);
                mSearchView.setIconified(true);
                // Returning false lets the SearchView carry out its default handling of the
                // clicked suggestion.
                return false;
            }
        });

        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(!hasFocus){
                    // Losing focus collapses the search item back to its icon.
                    MenuItemCompat.collapseActionView(mSearchMenu);
                }
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                mSearchViewShowing = false;
                // Returning false keeps the SearchView's default close behaviour.
                return false;
            }
        });

        // Restored state is applied by expanding first, then setting the query without submitting
        // it.
        if(mSearchViewShowing){
            MenuItemCompat.expandActionView(mSearchMenu);
            mSearchView.setQuery(mSearchViewQueryText, false);
        }
    }

    protected void setSearchViewDefault(String searchTerm){
        // The query is set without submitting, and the search view must already have been set up
        // by setupSearchView.
        this.mSearchView.setQuery(searchTerm, false);
    }
}
