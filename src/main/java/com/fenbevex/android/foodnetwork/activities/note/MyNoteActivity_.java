/*
 * Extends MyNoteActivity with AndroidAnnotations wiring. The intent's extras for a content item, a
 * note id and note text are copied into fields before the parent's onCreate; then setting a fixed
 * layout fires onViewChanged, which binds the toolbar and the note's edit text. This instance's
 * OnViewChangedNotifier is made current only across super.onCreate, so the listener registered
 * there belongs to it. IntentBuilder_ can set the noteId and noteText extras and starts the
 * activity for a result when launched from an activity.
 */
package com.fenbevex.android.foodnetwork.activities.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MyNoteActivity_
    extends MyNoteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; every setContentView override fires it so the
     * views are bound after each layout change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is put back once the parent's
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Extras are read before super.onCreate so noteId and noteText are set when the parent runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Installing the layout triggers onViewChanged; without it noteEditText and toolbar would
        // stay unbound.
        setContentView(2131558440);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the current layout has no view with the id.
        return findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        populateNote();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent installs the layout, so the lookups find the new views.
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

    /**
     * Callers chain noteId and noteText on the returned builder, then start it.
     */
    public static MyNoteActivity_.IntentBuilder_ intent(Context context) {
        return new MyNoteActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each call overwrites these fields, so any later setContentView rebinds them.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        noteEditText = ((EditText) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.my_note_edit_text_view));
        // Runs only after both fields are assigned, so these parent methods see the bound views.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    // Copies the intent extras into the activity's fields.
    private void populateNote() {
        Bundle extras_ = this.getIntent().getExtras();
        // No extras, or a missing key, leave the field as it was; a replacement intent without
        // noteText keeps the earlier text.
        if (extras_!= null) {
            if (extras_.containsKey("mContentItemExtra")) {
                this.mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("noteId")) {
                // getString returns null when the value under the key is not a String.
                this.noteId = extras_.getString("noteId");
            }
            if (extras_.containsKey("noteText")) {
                this.noteText = extras_.getString("noteText");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras for the replacement intent, so noteId and noteText follow it; the edit
        // text is not rebound.
        populateNote();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyNoteActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, MyNoteActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can receive a result; any other context gets a plain start and
            // requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyNoteActivity_.IntentBuilder_ noteId(String noteId) {
            // The keys "noteId" and "noteText" must match those read in populateNote.
            return super.extra("noteId", noteId);
        }

        public MyNoteActivity_.IntentBuilder_ noteText(String noteText) {
            // Stored under the key populateNote reads into noteText.
            return super.extra("noteText", noteText);
        }

    }

}
