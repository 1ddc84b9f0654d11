/*
 * Extends the recipe reviews activity with view injection and ContentItem extra loading, following
 * the same notifier cycle as the other activities. onCreate registers the activity on its own
 * OnViewChangedNotifier and loads the extra before the superclass's onCreate runs. The later
 * setContentView call triggers onViewChanged, which binds the rating bar, list, review block and
 * add button, then sets up the toolbar. IntentBuilder_ stores the ContentItem under the key that
 * initPresenter reads, and it overrides startForResult so that a result is requested only when the
 * builder holds an Activity.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.recipe.RecipeDetailReviewsView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeReviewsActivity_ extends RecipeReviewsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns a builder for intents that start this activity.
     */
    public static RecipeReviewsActivity_.IntentBuilder_ newIntentBuilder(final Context context) {
        return new RecipeReviewsActivity_.IntentBuilder_(context);
    }

    @Override
    public void setIntent(final Intent intent) {
        super.setIntent(intent);
        // initPresenter only copies the ContentItem extra from the intent. Calling it here keeps
        // mContentItemExtra in step with the intent just set, and the old value is kept if the new
        // intent lacks the key.
        initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this notifier is active are injected in onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // This must run while viewChangedNotifier_ is the current notifier, or onViewChanged never
        // fires for this activity. It must also run before super.onCreate so the superclass sees
        // the extra.
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so the injected fields exist only after this line and not during
        // super.onCreate.
        setContentView(2131558445);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        initPresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each layout change rebinds all five fields to the new hierarchy.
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
        ratingBar = (LabeledRatingBar) hasViews.internalFindViewById(R.id.recipe_detail_labeled_rating_bar);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view_recipe_reviews);
        reviewsView = (RecipeDetailReviewsView) hasViews.internalFindViewById(R.id.recipe_reviews_review_block);
        reviewButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.recipe_reviews_add_new_icon);
        // Runs only after every field has been assigned, and again on each later setContentView.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    private void initPresenter() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mContentItemExtra")) {
                // The cast relies on the extra having been written as a ContentItem, as
                // withContentItem does. Without extras or without the key, the field keeps its
                // current value.
                mContentItemExtra = (ContentItem) extras_.getSerializable("mContentItemExtra");
            }
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<RecipeReviewsActivity_.IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, RecipeReviewsActivity_.class);
        }

        public RecipeReviewsActivity_.IntentBuilder_ withContentItem(ContentItem contentItem) {
            return super.extra("mContentItemExtra", contentItem);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result, so the request code is used only on this
            // branch, along with any options set on the builder.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                // Any other Context simply starts the activity. requestCode is not passed on here,
                // so no result comes back to the caller.
                context.startActivity(intent, lastOptions);
            }
            // The same starter type is returned on both branches, so callers can chain further
            // calls on it either way.
            return new PostActivityStarter(context);
        }
    }
}
