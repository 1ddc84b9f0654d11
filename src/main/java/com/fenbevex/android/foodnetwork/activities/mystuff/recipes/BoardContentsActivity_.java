/*
 * A subclass of BoardContentsActivity that binds its views and reads its intent extra in
 * AndroidAnnotations style. onCreate makes its own OnViewChangedNotifier current, registers
 * itself, reads mContentItemExtra from the intent, runs super.onCreate, restores the previous
 * notifier and then calls setContentView. Each setContentView variant notifies onViewChanged,
 * which looks up every view by id, assigns the parent's fields, then runs
 * unregisterNetworkReceiver and setupToolbar, so those two run only once views exist.
 * IntentBuilder_ writes the board under the same extra key that is read back here.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.cunoraz.gifview.library.GifView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class BoardContentsActivity_
    extends BoardContentsActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ runs while this instance's notifier is current, so its registration lands there;
    // restoring the previous notifier leaves any outer one unchanged.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier is restored; the setContentView override then calls
    // onViewChanged through viewChangedNotifier_.
    setContentView(2131558441);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
    // result is assigned.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initPresenter();
  }

  @Override
  public void setContentView(int layoutResID) {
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

  public static BoardContentsActivity_.IntentBuilder_ createIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The toolbar id comes from the imported R class, while the other ids use the app's own R.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    recipesGrid = ((GridRecyclerView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recipes_grid_view));
    noRecipesLayout = hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.no_recipes_layout);
    emptyTitleView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.empty_title));
    emptySubtitleView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.empty_subtitle));
    emptyActionButton = ((Button) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.empty_action_button));
    secondaryButton = ((Button) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.secondary_button));
    loaderView = ((OrigamiLoaderView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.origami_loader));
    gifView = ((GifView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.no_recipes_gif_view));
    // These run after every field above has been assigned, because both touch bound views.
    unregisterNetworkReceiver();
    setupToolbar();
  }

  private void initPresenter() {
    // With no extras or no "mContentItemExtra" key, mContentItemExtra is left as it was.
    final Bundle args_ = getIntent().getExtras();
    if (args_ != null) {
      if (args_.containsKey("mContentItemExtra")) {
        mContentItemExtra = ((ContentItem) args_.getSerializable("mContentItemExtra"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // The extra is read again so that a replacement intent also replaces the board.
    initPresenter();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<BoardContentsActivity_.IntentBuilder_> {

    public IntentBuilder_(Context context) {
      super(context, BoardContentsActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }

    public BoardContentsActivity_.IntentBuilder_ setContentItem(ContentItem value) {
      // Uses the same "mContentItemExtra" key that initPresenter reads.
      return super.extra("mContentItemExtra", value);
    }
  }
}
