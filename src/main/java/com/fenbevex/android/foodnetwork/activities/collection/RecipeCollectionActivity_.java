/*
 * Binds RecipeCollectionActivity's views and its ContentItem extra, and builds intents that open
 * this class. The extra is loaded before the parent's onCreate, then the layout is set. The
 * setContentView overrides fire this activity's own notifier, whose onViewChanged callback fills
 * the view fields by id and calls setupViews, then onViewsInjected. IntentBuilder_ stores the
 * ContentItem under the key loadExtras reads, and its startForResult asks for a result only when
 * the context is an Activity.
 */
package com.fenbevex.android.foodnetwork.activities.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.HighlightTextView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeCollectionActivity_
  extends RecipeCollectionActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this notifier is current, the registration in registerAndLoadExtras attaches
    // onViewChanged to it. The previous notifier comes back after super.onCreate, so later
    // registrations elsewhere are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Loading first lets the parent's onCreate read mContentItemExtra.
    registerAndLoadExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // layout resource id
    setContentView(2131558443);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a wrong view class surfaces as ClassCastException at the assignment, and a
    // missing id yields null.
    return ((T) findViewById(id));
  }

  private void registerAndLoadExtras(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    // The callback runs after the hierarchy is attached. Calling any overload again repeats every
    // lookup and both hooks.
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  public static RecipeCollectionActivity_.IntentBuilder_ intent(Context context) {
    return new RecipeCollectionActivity_.IntentBuilder_(context);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view whose class is not the cast target throws ClassCastException here, and ids absent
    // from the layout leave their field null.
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    toolbarTitle = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_collection_toolbar_tv));
    loaderView = ((OrigamiLoaderView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_collection_loader_view));
    appBarLayout = ((FadingAppbarLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_app_bar_layout));
    backgroundImage = ((ImageView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_collection_background_image));
    titleView = ((HighlightTextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_collection_title_tv));
    collapsingToolbarLayout = ((CollapsingToolbarLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_collapsing_toolbar_layout));
    totalRecipesView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipe_collection_total_recipes));
    recyclerView = ((GridRecyclerView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recycler_view));
    parentLayout = ((ViewGroup) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.parent_layout));
    setupViews();
    onViewsInjected();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    // No extras, or no such key, leaves mContentItemExtra as it was. This also holds when
    // setIntent reruns this method with a new intent.
    if ((extras_!= null)&&extras_.containsKey("mContentItemExtra")) {
      mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<RecipeCollectionActivity_.IntentBuilder_>
  {

    public IntentBuilder_(Context context) {
      super(context, RecipeCollectionActivity_.class);
    }

    public RecipeCollectionActivity_.IntentBuilder_ withContentItem(ContentItem value) {
      // The key must match the one loadExtras reads.
      return super.extra("mContentItemExtra", value);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Only an Activity can receive a result, so any other context falls back to a plain
      // startActivity where requestCode has no effect. lastOptions from ActivityIntentBuilder is
      // passed on both paths.
      if (context instanceof Activity) {
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // Wraps the same context so the caller can chain steps after the launch.
      return new PostActivityStarter(context);
    }

  }

}
