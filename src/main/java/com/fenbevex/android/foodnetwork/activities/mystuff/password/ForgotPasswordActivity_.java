/*
 * Extends ForgotPasswordActivity with AndroidAnnotations wiring. Before the parent's onCreate, a
 * content item and a tab presentation are copied from the intent's extras into fields; after it,
 * setting a fixed layout fires onViewChanged, which binds the toolbar, email field and reset
 * button. This instance's OnViewChangedNotifier is current only while super.onCreate runs, so the
 * registered listener lands on it. IntentBuilder_ declares no extra setters of its own and starts
 * the activity for a result when the caller is an activity.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;
import com.fenbevex.android.foodnetwork.views.TagEditText;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class ForgotPasswordActivity_
    extends ForgotPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; each setContentView override fires it after the
     * layout changes.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current and saves the previous one so it can be restored right after
        // the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so mContentItemExtra and tabPresentation are set when the
        // parent's onCreate executes.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Installing the layout triggers onViewChanged, which is the only place the view fields
        // are assigned.
        setContentView(2131558434);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the current layout lacks the id, so a field can end up null.
        return findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        submitEmail();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent installs the layout, so the new views are found.
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    public static ForgotPasswordActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new ForgotPasswordActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each call overwrites these fields, so a later setContentView rebinds them.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        tagEditText = ((TagEditText) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.email_forgot_password_et));
        submitButton = ((Button) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.reset_password_button));
        // Called only after the three fields are assigned, so these parent methods see the bound
        // views.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    // Copies the intent extras into the activity's fields.
    private void submitEmail() {
        Bundle extras_ = this.getIntent().getExtras();
        // No extras, or a missing key, leave the field as it was, so a later intent without a key
        // does not clear it.
        if (extras_!= null) {
            if (extras_.containsKey("mContentItemExtra")) {
                this.mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("mMyStuffTabPresentation")) {
                // Throws ClassCastException if the extra is a Serializable of another type.
                this.tabPresentation = ((MyStuffTabPresentation) extras_.getSerializable("mMyStuffTabPresentation"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras when the intent is replaced; views are not rebound.
        submitEmail();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgotPasswordActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ForgotPasswordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can receive a result; any other context is started plainly and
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
