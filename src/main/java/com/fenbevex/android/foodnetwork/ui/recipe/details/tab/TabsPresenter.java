/*
 * Drives the recipe-details tab strip. It maps three tab header views and four content presenters
 * (directions, reviews, notes, loading) to Tab values. A header click, unless disabled, calls
 * setSelectedTab. That marks the matching header selected, shows the matching presenter and hides
 * the rest, swaps which of two rating bars is visible, then notifies the listener with the old and
 * new tab. All presenters share one title callback that writes to a single title bar.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlator.images.ImageManager;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.ui.recipe.details.RecipeNotesManager;

import java.util.HashMap;
import java.util.Map;

public class TabsPresenter {

    private static final String TAG = TabsPresenter.class.getSimpleName();

    private Context mContext;
    private ImageManager mImageManager;
    private View mTabsView;
    private View mTabsContentView;

    private TextView mTitleBarTextView;

    private RatingBar mRatingBar;
    private RatingBar mRatingBarReverse;

    /**
     * Keyed by header view. A header missing from the layout is stored under a null key, so every
     * loop over this map checks view != null.
     */
    private HashMap<View, Tab> mTabsMap = new HashMap<View, Tab>();
    /**
     * HashMap iteration order is unspecified, so presenters are shown, hidden and populated in no
     * fixed order.
     */
    private HashMap<BaseTabPresenter, Tab> mTabsContentMap = new HashMap<BaseTabPresenter, Tab>();

    private OnTabChangeListener mOnTabChangeListener;

    private boolean mEnabled = true;

    public TabsPresenter(Context context, ImageManager imageManager, View tabsView, View tabsContentView) {
        mContext = context;
        mImageManager = imageManager;
        mTabsView = tabsView;

        // Setup clicking
        mTabsMap.put(mTabsView.findViewById(R.id.tab_recipe), Tab.DIRECTIONS);
        mTabsMap.put(mTabsView.findViewById(R.id.tab_reviews), Tab.REVIEWS);
        mTabsMap.put(mTabsView.findViewById(R.id.tab_notes), Tab.NOTES);


        // mOnTabClickListener is declared further down, but as a field initializer it is already
        // assigned before this constructor body runs.
        for (Map.Entry<View, Tab> entry : mTabsMap.entrySet()) {
            View tab = entry.getKey();
            if (tab != null) {
                tab.setOnClickListener(mOnTabClickListener);
            }
        }

        mRatingBar = (RatingBar) mTabsView.findViewById(R.id.recipe_rating);
        mRatingBar.setVisibility(View.VISIBLE);
        mRatingBar.setEnabled(true);
        mRatingBarReverse = (RatingBar) mTabsView.findViewById(R.id.recipe_rating_reverse);
        mRatingBarReverse.setVisibility(View.GONE);
        mRatingBarReverse.setEnabled(true);

        mTabsContentView = tabsContentView;

        // Setup the views for each tab
        mTitleBarTextView = (TextView) mTabsContentView.findViewById(R.id.txt_title_bar);

        // mTitleBarTextView must be found before this line, because the DirectionsPresenter
        // constructor already invokes the shared title callback, which writes to it.
        mTabsContentMap.put(new DirectionsPresenter(mContext, (ViewGroup) mTabsContentView.findViewById(R.id.tab_recipe_container), mTabTitleCallbacks), Tab.DIRECTIONS);
        mTabsContentMap.put(new ReviewsPresenter(mContext, mImageManager, mTabsContentView.findViewById(R.id.tab_reviews_container), mTabTitleCallbacks), Tab.REVIEWS);
        mTabsContentMap.put(new NotesPresenter(mContext, mTabsContentView.findViewById(R.id.tab_notes_container), mTabTitleCallbacks), Tab.NOTES);
        mTabsContentMap.put(new LoadingPresenter(mContext, mTabsContentView.findViewById(R.id.tab_loading_container), mTabTitleCallbacks), Tab.LOADING);
    }

    /**
     * Selection state lives on the header views. The result is null when no header is selected, as
     * before the first setSelectedTab, and LOADING is never returned because it has no header.
     */
    public Tab getSelectedTab() {
        for (Map.Entry<View, Tab> entry : mTabsMap.entrySet()) {
            View view = entry.getKey();
            if (view != null && view.isSelected()) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * Dispatches by presenter type, so the loading presenter reaches the warning branch on every
     * call. The notes manager is both the notes source and the notes field's focus listener.
     */
    public void populate(Recipe recipe, RecipeNotesManager recipeNotesManager) {
        setRating(recipe.getRating());
        for (Map.Entry<BaseTabPresenter, Tab> entry : mTabsContentMap.entrySet()) {
            BaseTabPresenter presenter = entry.getKey();
            if (presenter instanceof DirectionsPresenter) {
                ((DirectionsPresenter) presenter).populate(recipe.getIngredientGroups(), recipe.getDirectionGroups());
            } else if (presenter instanceof ReviewsPresenter) {
                ((ReviewsPresenter) presenter).populate(recipe.getReviewList());
            } else if (presenter instanceof NotesPresenter) {
                ((NotesPresenter) presenter).populate(recipeNotesManager.getNotes());
                ((NotesPresenter) presenter).setNotesFocusChangeListener(recipeNotesManager);
            } else {
                Log.w(TAG, "No logic to populate presenter: " + presenter);
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.mOnTabChangeListener = onTabChangeListener;
    }

    /**
     * Both bars get the same value, so swapping them in setSelectedTab never shows a stale rating.
     */
    public void setRating(int rating) {
        mRatingBar.setRating(rating);
        mRatingBarReverse.setRating(rating);
    }

    /**
     * Shared by all presenters, so the last one to invalidate controls the title bar. Because
     * show() invalidates, the shown tab's title wins.
     */
    private BaseTabPresenter.TabTitleCallbacks mTabTitleCallbacks = new BaseTabPresenter.TabTitleCallbacks() {
        @Override
        public void onTitleChange(String titleText, boolean isTitleVisible) {
            mTitleBarTextView.setText(titleText);
            mTitleBarTextView.setVisibility((isTitleVisible) ? View.VISIBLE : View.GONE);
        }
    };

    private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "Clicked on: " + v + " - " + v.getId());

            // While disabled, header clicks are ignored, but direct setSelectedTab calls still
            // work.
            if (!isEnabled()) {
                Log.d(TAG, "Disabled!");
                return;
            }

            // Show that tab!
            setSelectedTab(Tab.fromId(v.getId()));
        }
    };

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setSelectedTab(Tab tab) {
        // Reselecting the current tab only logs a warning. Selection and visibility are still
        // re-applied and the listener is still called.
        if (tab == null) throw new IllegalArgumentException("Tab selected cannot be null!");
        Tab oldTab = getSelectedTab();
        if (tab.equals(oldTab)) {
            Log.w(TAG, "Already display tab... nothing will change");
        }
        for (Map.Entry<View, Tab> entry : mTabsMap.entrySet()) {
            View view = entry.getKey();
            if (tab.equals(entry.getValue())) {
                if (view != null) {
                    view.setSelected(true);
                }
            } else {
                if (view != null) {
                    view.setSelected(false);
                }
            }

            // hack to show reverse rating bar
            Tab iteratedTab = entry.getValue();
            // When the loop reaches the REVIEWS header, its just-updated selection picks the bar:
            // the reverse bar if reviews is selected, the normal bar otherwise. If that header is
            // missing, both bars keep their last state.
            if (iteratedTab != null && view != null && iteratedTab.equals(Tab.REVIEWS)) {
                mRatingBar.setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
                mRatingBarReverse.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
            }
        }

        // Choosing LOADING selects no header but still shows the loading presenter and hides the
        // other three.
        for (Map.Entry<BaseTabPresenter, Tab> entry : mTabsContentMap.entrySet()) {
            BaseTabPresenter presenter = entry.getKey();
            if (tab.equals(entry.getValue())) {
                if (presenter != null) {
                    Log.d(TAG, "Showing presenter: " + presenter);
                    presenter.show();
                }
            } else {
                if (presenter != null) {
                    Log.d(TAG, "Hiding presenter: " + presenter);
                    presenter.hide();
                }
            }
        }

        // oldTab was read before any change, so it is null on the first selection and equals tab
        // on a reselection.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChangeLister(oldTab, tab);
        }
    }

    public static interface OnTabChangeListener {
        void onTabChangeLister(Tab oldTab, Tab newTab);
    }

}
