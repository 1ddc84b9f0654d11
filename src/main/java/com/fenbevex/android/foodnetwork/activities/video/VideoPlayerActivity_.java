/*
 * Wraps the video player activity: readIntentExtras copies the content item and VideoBundle extras
 * before the superclass onCreate. setContentView afterwards triggers onViewChanged, which binds
 * the player, ad container, progress bar and text views. viewNotifier is installed as the static
 * current notifier around initFromIntent and super.onCreate so that this activity's registration
 * lands on it, and then the prior notifier is restored. onViewChanged finishes by calling
 * unregisterNetworkReceiver and setupToolbar after every field is set.
 * IntentBuilder_.withVideoBundle writes the key that readIntentExtras reads back into videoBundle.
 */
package com.fenbevex.android.foodnetwork.activities.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.ContentVideoView;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class VideoPlayerActivity_
        extends VideoPlayerActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens inside this call, so none of the view fields may be used from
        // super.onCreate.
        setContentView(2131558451);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; an id missing from the content returns null rather than throwing.
        return ((T) findViewById(id));
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change, by any overload, reruns onViewChanged and rebinds every field from
        // the new tree.
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        contentVideoView = ((ContentVideoView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.content_video_view));
        adParent = ((FrameLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.video_player_ad_parent));
        parentLayout = ((ViewGroup) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.parent_layout));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.video_player_progress_bar));
        recipeAuthorView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.videoPlayerVideoRecipeAuthor));
        videoNameView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.videoPlayerVideoName));
        videoLinkView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.videoPlayerVideoLink));
        // Assigned without a cast, so recipeAuthorBlock accepts a view of any class.
        recipeAuthorBlock = hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.videoPlayerRecipeAuthorBlock);
        // recipeAuthorLabel is not looked up separately: it and recipeAuthorView refer to the same
        // TextView, so changes through either affect one view.
        recipeAuthorLabel = recipeAuthorView;
        unregisterNetworkReceiver();
        setupToolbar();
    }

    private void readIntentExtras() {
        // Only keys present in the Bundle are copied; with no extras both fields keep their
        // current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mContentItemExtra")) {
                mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("mVideoBundle")) {
                videoBundle = ((VideoBundle) extras_.getSerializable("mVideoBundle"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // newIntent is stored first so readIntentExtras reads from it; a key absent from newIntent
        // leaves the earlier value in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, VideoPlayerActivity_.class);
        }

        public IntentBuilder_ withVideoBundle(VideoBundle videoBundle) {
            // Uses the "mVideoBundle" key that readIntentExtras checks; this builder has no setter
            // for the content item key.
            return ((IntentBuilder_) super.extra("mVideoBundle", videoBundle));
        }

            @Override
            public PostActivityStarter startForResult(int requestCode) {
              // Only an Activity context receives a result under requestCode; another context
              // starts the intent without one.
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
