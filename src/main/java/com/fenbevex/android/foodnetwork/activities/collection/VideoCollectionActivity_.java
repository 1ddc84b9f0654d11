/*
 * Binds VideoCollectionActivity's toolbar, its recycler view and three serializable extras, and
 * builds intents that open this class. onCreate copies the extras through initPresenter before the
 * parent's onCreate, then sets the layout. The setContentView overrides fire this activity's
 * notifier, whose onViewChanged fills both view fields and then calls setupToolbar and
 * unregisterNetworkReceiver. IntentBuilder_ writes the two presentation extras under the keys
 * initPresenter reads, and requests a result only from an Activity context.
 */
package com.fenbevex.android.foodnetwork.activities.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideosPresentation;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class VideoCollectionActivity_
  extends VideoCollectionActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in registerAndLoadExtras goes to the current notifier, so this swap ties
    // onViewChanged to viewChangedNotifier_ until the old notifier is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerAndLoadExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // layout resource id
    setContentView(2131558450);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong class throws ClassCastException at the assignment.
    return ((T) findViewById(id));
  }

  private void registerAndLoadExtras(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Copies the intent extras into fields so they are set before super.onCreate.
    initPresenter();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifies after attaching the layout. Any later call of an overload reruns the lookups and
    // both follow-up calls.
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

  public static VideoCollectionActivity_.IntentBuilder_ intent(Context context) {
    return new VideoCollectionActivity_.IntentBuilder_(context);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    // A view that is not a GridRecyclerView at this id throws ClassCastException.
    recyclerView = ((GridRecyclerView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recyclerview));
    // setupToolbar and the class's after-views step (unregisterNetworkReceiver) run only after both
    // fields are assigned. Either field is null
    // if its id is missing from the layout.
    setupToolbar();
    unregisterNetworkReceiver();
  }

  private void initPresenter() {
    // Each of the three keys is read only if present, so null extras or a missing key leave that
    // field as before. A value of another type makes its cast throw.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("mContentItemExtra")) {
        mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
      }
      if (extras_.containsKey("mVideoPresentation")) {
        videosPresentation = ((RecipeVideosPresentation) extras_.getSerializable("mVideoPresentation"));
      }
      if (extras_.containsKey("mRecipeDetailPresentation")) {
        detailPresentation = ((RecipeDetailPresentation) extras_.getSerializable("mRecipeDetailPresentation"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras when the intent is replaced.
    initPresenter();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<VideoCollectionActivity_.IntentBuilder_>
  {


    public IntentBuilder_(Context context) {
      super(context, VideoCollectionActivity_.class);
    }

    public VideoCollectionActivity_.IntentBuilder_ videosPresentation(RecipeVideosPresentation value) {
      // These keys must match the ones initPresenter reads. No builder method writes
      // mContentItemExtra, which initPresenter also reads, so that field is set only if a caller
      // adds the key directly.
      return super.extra("mVideoPresentation", value);
    }

    public VideoCollectionActivity_.IntentBuilder_ detailPresentation(RecipeDetailPresentation value) {
      return super.extra("mRecipeDetailPresentation", value);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A non-Activity context cannot receive a result, so it gets a plain startActivity and
      // requestCode is dropped.
      if (context instanceof Activity) {
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }

  }

}
