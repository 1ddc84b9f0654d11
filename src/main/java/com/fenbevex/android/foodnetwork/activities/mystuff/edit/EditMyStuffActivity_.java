/*
 * Extends EditMyStuffActivity with AndroidAnnotations wiring. A content item and a title are
 * copied from the intent's extras into fields before the parent's onCreate; setting the layout
 * then fires onViewChanged, which binds the toolbar, grid list, loader, empty view and GIF view
 * and attaches click handlers to two more views. A per-instance OnViewChangedNotifier is current
 * only across super.onCreate, so this activity's listener is registered on it. IntentBuilder_
 * writes the same two extra keys that the reader expects and starts the activity for a result when
 * launched from an activity.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class EditMyStuffActivity_
    extends EditMyStuffActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; each setContentView override fires it so the
     * views are bound after every layout change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this notifier in as the current one and keeps the old one so it can be put back
        // once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so mContentItemExtra and mTitle are already set when the
        // parent's onCreate executes.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Installing the layout is what triggers onViewChanged; without this call no view field
        // would be bound.
        setContentView(2131558439);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id absent from the current layout, which the null checks below rely
        // on.
        return findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        isBoardContents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the layout, so the lookups in onViewChanged
        // see the new views.
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    /**
     * Callers chain contentItemExtra and mTitle on the returned builder, then start it.
     */
    public static EditMyStuffActivity_.IntentBuilder_ intent(Context context) {
        return new EditMyStuffActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every call overwrites these fields, so a later setContentView rebinds them to the new
        // layout.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((GridRecyclerView) hasViews.internalFindViewById(2131362053));
        loaderView = ((OrigamiLoaderView) hasViews.internalFindViewById(2131362179));
        emptyView = hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.no_recipes_layout);
        gifView = ((GifView) hasViews.internalFindViewById(2131362269));
        // These two views are kept only as locals to receive click handlers, not stored in fields.
        View view = hasViews.internalFindViewById(2131362270);
        View snackbarView = hasViews.internalFindViewById(2131362274);
        // A layout without this id leaves the view null and no handler is set, so nothing happens
        // for that view.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click to the parent's subscribeNetworkTimer through the
                    // enclosing instance.
                    EditMyStuffActivity_.this.subscribeNetworkTimer();
                }

            });
        }
        // Same null guard as above, for the second clickable view.
        if (snackbarView!= null) {
            snackbarView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the click to the parent's dismissSnackbar through the enclosing
                    // instance.
                    EditMyStuffActivity_.this.dismissSnackbar();
                }

            });
        }
        // Runs only after all fields and handlers are in place, so these parent methods see the
        // bound views.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    // Copies the intent extras into the activity's fields.
    private void isBoardContents() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras, or a missing key, the field keeps its earlier value, so a replacement
        // intent without a key does not clear it.
        if (extras_!= null) {
            if (extras_.containsKey("mContentItemExtra")) {
                // Throws ClassCastException if the stored Serializable is of another type.
                this.mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("mTitle")) {
                this.mTitle = extras_.getString("mTitle");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the replacement intent; the views and click handlers stay as they
        // are.
        isBoardContents();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditMyStuffActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, EditMyStuffActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An activity can receive a result; any other context gets a plain start and
            // requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public EditMyStuffActivity_.IntentBuilder_ contentItemExtra(ContentItem contentItem) {
            // Writes the same key isBoardContents reads; a mismatch would leave mContentItemExtra
            // unset.
            return super.extra("mContentItemExtra", contentItem);
        }

        public EditMyStuffActivity_.IntentBuilder_ mTitle(String title) {
            // Writes the key that isBoardContents reads into mTitle.
            return super.extra("mTitle", title);
        }

    }

}
