/*
 * Hosts the Sl screens in a sliding-pane layout, with a recipe list in the navigation pane and an
 * SlIngredientsListFragment in the main pane. onCreate requires an account and a non-empty peeked
 * auth token. If either is missing, it launches login with a PendingIntent that leads back to this
 * screen and then finishes. Otherwise it shows the list and, on a first start when isTableLayout
 * is true, an empty detail view. Selecting a recipe swaps in its detail and closes the navigation
 * pane. Every resume makes the account syncable and requests a sync, and panel events are
 * forwarded to every listener registered through addPanelSlideListener.
 */
package com.fenbevex.android.foodnetwork.ui.sl;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseSlidingPaneActivity;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.fragment.AccountManagerHostInterface;
import com.fenbevex.android.foodnetwork.model.sl.SlRecipe;
import com.fenbevex.android.foodnetwork.tools.ItkTools;

import java.util.ArrayList;
import java.util.List;

public class SlActivity extends BaseSlidingPaneActivity implements SlRecipesListFragment.OnRecipeSelectedListener, AccountManagerHostInterface, SlRecipesListFragment.PanelSlideListenerHost {
    private static final String TAG = SlActivity.class.getSimpleName();

    private static final String FRAG_TAG_RECIPES = "FRAG_TAG_RECIPES";

    private Account mAccount;

    private ActionBar mActionBar;

    private FragmentManager mFragmentManager;

    /**
     * Listeners registered by fragments through PanelSlideListenerHost are called in registration
     * order, after this activity's own handling of each panel event.
     */
    private List<SlidingPaneLayout.PanelSlideListener> mPanelSlideListeners = new ArrayList<SlidingPaneLayout.PanelSlideListener>();

    public static Intent newIntent(Context context) {
        return new Intent(context, SlActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        mFragmentManager = getSupportFragmentManager();

        mAccount = getAccount();

        String token = getPeekedAuthToken();
        // Wraps the launching intent so login can return to this screen. FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching existing PendingIntent, and FLAG_IMMUTABLE stops the
        // receiver from altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, getIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Require a logged-in account with an auth token, otherwise send the user to login.
        if(mAccount == null){
            Log.e(TAG, "User not logged in (no account)!");
            launchLogin(pendingIntent);
            // Finishing after launching login stops this screen from staying open without an
            // account; the PendingIntent brings it back afterwards.
            finish();
        } else if(TextUtils.isEmpty(token)){
            Log.e(TAG, "User not logged in (token empty)!");
            launchLogin(pendingIntent);
            finish();
        } else {
            displayRecipes();

            // Only on first creation, because after recreation the fragment manager restores the
            // existing detail fragment.
            if(isTableLayout() && savedInstanceState == null){
                // start up with an empty detail view on large screens
                displayRecipe("");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        requestSync();
    }

    @Override
    public void onBackPressed() {
        // Back first tries to reveal the navigation pane; the normal Back action runs only when
        // openNavigationPane returns false.
        if (!openNavigationPane()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_subsection, menu);

        // never show shopping list button on the sl page
        menu.removeItem(R.id.menu_shoppinglist);

        setupSearchView(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
            // Both Up ids go through onBackPressed, so Up also opens the navigation pane first
            // when it can.
            case R.id.homeAsUp:
                onBackPressed();
                break;

            default:
                // Not one of the actions we're handling here.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onPanelOpened(View panel) {
        super.onPanelOpened(panel);

        for (SlidingPaneLayout.PanelSlideListener l : mPanelSlideListeners) {
            l.onPanelOpened(panel);
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        super.onPanelClosed(panel);

        for (SlidingPaneLayout.PanelSlideListener l : mPanelSlideListeners) {
            l.onPanelClosed(panel);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        super.onPanelSlide(panel, slideOffset);

        for (SlidingPaneLayout.PanelSlideListener l : mPanelSlideListeners) {
            l.onPanelSlide(panel, slideOffset);
        }
    }

    private void displayRecipes() {
        // The tag check stops a second list fragment from being added when a recreated activity
        // already restored the first.
        if (mFragmentManager.findFragmentByTag(FRAG_TAG_RECIPES) == null) {
            Fragment frag = SlRecipesListFragment.newInstance();
            FragmentTransaction fragTrans = mFragmentManager.beginTransaction();
            fragTrans.replace(getNavResId(), frag, FRAG_TAG_RECIPES);
            fragTrans.commit();
        }
    }

    private void displayRecipe(String recipeId) {
        FragmentTransaction fragTrans = mFragmentManager.beginTransaction().replace(getMainResId(),
                SlIngredientsListFragment.newInstance(recipeId));

        // When isTableLayout is true, both panes are visible and no back-stack entry is made.
        // Otherwise the detail is added to the back stack so Back returns to the previous
        // main-pane content.
        if (!isTableLayout()) {
            // if not a large/tablet layout, add recipe detail to back stack
            fragTrans.addToBackStack(null);
        }

        fragTrans.commit();

        closeNavigationPane();
    }

    private void requestSync() {
        // The syncable flag is set only when it is off, so the toast appears just on that change.
        // Automatic sync is turned off, and an explicit sync is requested on every call.
        if (!SlContentProvider.getIsSyncable(mAccount)) {
            SlContentProvider.setIsSyncable(mAccount, true);

            ItkTools.showToast(SlActivity.this, R.string.sl_enabling_sync, Toast.LENGTH_SHORT);
        }

        SlContentProvider.setIsSyncAutomatically(mAccount, false);
        SlContentProvider.requestSync(mAccount, true);
    }

    @Override
    public void onRecipeSelected(View v, SlRecipe recipe) {
        // Opens the selected recipe's detail by its id in the main pane.
        Log.v(TAG, "Opening Recipe: " + recipe.getName());

        displayRecipe(recipe.getId());
    }

    @Override
    public void addPanelSlideListener(SlidingPaneLayout.PanelSlideListener l) {
        mPanelSlideListeners.add(l);
    }
}
