/*
 * Extends the recipe detail activity so that its view fields are found and its ContentItem intent
 * extra is read automatically, using AndroidAnnotations' notifier cycle. onCreate registers the
 * activity on its own OnViewChangedNotifier and reads the extra before the superclass's onCreate
 * runs. The later setContentView call notifies that notifier, which calls onViewChanged to look up
 * every view field and then set up the toolbar. The nested IntentBuilder_ writes the ContentItem
 * under the same key that readContentItemExtra reads, so the two keys must stay in step.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;
import com.fenbevex.android.foodnetwork.views.recipe.NoReviewsView;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailDirectionsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailHeaderCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailIngredientsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailLevelsYieldCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviewsView;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailTitleReviewsCard;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailYouMightAlsoLikeCard;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailActivity_ extends RecipeDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns a builder for intents that start this activity.
     */
    public static RecipeDetailActivity_.IntentBuilder_ newIntentBuilder(final Context context) {
        return new RecipeDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void setIntent(final Intent intent) {
        super.setIntent(intent);
        // Reads the extra again each time a new intent is installed, so mContentItemExtra follows
        // the latest intent. If the new intent lacks the key, the previous value is kept rather
        // than cleared.
        readContentItemExtra();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this notifier is active are injected in onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // This runs before super.onCreate so the superclass's onCreate already sees
        // mContentItemExtra. It also runs while viewChangedNotifier_ is the current notifier, so
        // the listener lands on this instance's notifier. Registering after the swap back would
        // attach it elsewhere, and every view field would stay null.
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so the static slot does not keep
        // pointing at this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged. The view fields are therefore still null while the
        // superclass's onCreate runs, and are set only after this line.
        setContentView(2131558444);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id that is absent from the current content view, so the matching
        // field in onViewChanged becomes null. A view of an unexpected class makes the cast there
        // throw ClassCastException.
        return findViewById(id);
    }

    private void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readContentItemExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the layout is in place. Replacing the content view
        // later runs onViewChanged again and rebinds every field to the new hierarchy.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(com.urbanairship.R.id.toolbar);
        parentLayout = hasViews.internalFindViewById(R.id.parent_layout);
        appBarLayout = (FadingAppbarLayout) hasViews.internalFindViewById(R.id.recipe_detail_appbar_layout);
        scrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.recipe_detail_scroll_view);
        floatingActionButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.fab);
        signUpContainer = hasViews.internalFindViewById(R.id.recipe_detail_sign_up_container);
        headerCard = (RecipeDetailHeaderCard) hasViews.internalFindViewById(R.id.recipe_detail_header_card);
        titleReviewsCard = (RecipeDetailTitleReviewsCard) hasViews.internalFindViewById(R.id.recipe_details_title_reviews_card);
        levelsYieldCard = (RecipeDetailLevelsYieldCard) hasViews.internalFindViewById(R.id.recipe_detail_level_yield_card);
        ingredientsCard = (RecipeDetailIngredientsCard) hasViews.internalFindViewById(R.id.recipe_detail_ingredients_card);
        directionsCard = (RecipeDetailDirectionsCard) hasViews.internalFindViewById(R.id.recipe_detail_directions_card);
        reviewsView = (RecipeDetailReviewsView) hasViews.internalFindViewById(R.id.recipe_detail_reviews);
        youMightAlsoLikeCard = (RecipeDetailYouMightAlsoLikeCard) hasViews.internalFindViewById(R.id.recipe_detail_you_might_also_like_card);
        toolbarTitleView = (TextView) hasViews.internalFindViewById(R.id.recipe_detail_toolbar_title_tv);
        contentLayout = hasViews.internalFindViewById(R.id.recipe_detail_content_layout);
        savesTutorialIcon = (ImageView) hasViews.internalFindViewById(R.id.recipe_detail_saves_tutorial_icon);
        noReviewsView = (NoReviewsView) hasViews.internalFindViewById(R.id.recipe_detail_no_reviews);
        // These calls come after all fields are assigned, so they can use the toolbar and the
        // other views found above. They run again on every later setContentView.
        unsubscribeNetwork();
        setupToolbar();
    }

    private void readContentItemExtra() {
        // getIntent() is read at call time, so when this is called from setIntent it sees the
        // intent just set.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The cast relies on the extra having been stored as a ContentItem, as withContentItem
            // does.
            if (extras_.containsKey("mContentItemExtra")) {
                mContentItemExtra = (ContentItem) extras_.getSerializable("mContentItemExtra");
            }
        }
    }

    /**
     * The builder's own type is the type argument, so inherited methods such as extra return
     * IntentBuilder_ and calls can be chained.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<RecipeDetailActivity_.IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, RecipeDetailActivity_.class);
        }

        public RecipeDetailActivity_.IntentBuilder_ withContentItem(ContentItem contentItem) {
            // The key must match the one readContentItemExtra looks up, or the activity never
            // receives the item.
            return super.extra("mContentItemExtra", contentItem);
        }
    }
}
