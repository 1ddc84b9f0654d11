package com.torlator.share;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.ActionProvider;
import android.view.View;

import com.torlator.share.log.Log;

import java.lang.ref.WeakReference;

/**
 * Use this ActionProvider to show a list of share items in an ActionBar.
 * <p/>
 * This ActionProvider creates a BRShareChooserView that lists the targets of
 * the BRShareTargetList passed to setShareTargetList. When an option is
 * selected, the registered ShareTargetSelectedListener is told which one.
 *
 * It is up to you, bucko, to understand the data you are sharing and 
 * understand the right intent to pass to the share providers (especialy if
 * you are sharing playlists, audio, video, image, etc, etc..)
 */
@TargetApi(14)
public class BRShareActionProvider extends ActionProvider {

    private static final String TAG = "BRShareActionProvider";
    /**
     * Held weakly. The caller must keep its own strong reference to the listener, or selections
     * are silently dropped once it is collected.
     */
    protected WeakReference<ShareTargetSelectedListener> mListenerRef = new WeakReference<ShareTargetSelectedListener>(null);
    private Context mContext;
    private BRShareChooserView mChooserView;
    private BRShareTargetList mShareTargetList;

    public BRShareActionProvider(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Creates the chooser view for this ActionProvider. Make sure you are
     * calling setShareTargetList, otherwise the view has no targets to show.
     */
    @Deprecated
    @Override
    public View onCreateActionView() {
        // Each call builds a new chooser view, and only the latest one is updated by
        // setShareTargetList. With no list set, the view receives null.
        BRShareChooserView view = new BRShareChooserView(mContext);
        view.setProvider(this);
        if (mShareTargetList == null) {
            Log.w(TAG, "setShareTargetList should have been called");
        }
        view.setTargetList(mShareTargetList);
        mChooserView = view;
        return view;
    }

    /**
     * Can be called before or after the view exists; an existing chooser view is updated at once.
     */
    public void setShareTargetList(BRShareTargetList targetList) {
        mShareTargetList = targetList;
        if (mChooserView != null) {
            mChooserView.setTargetList(mShareTargetList);
        }
    }

    /**
     * The index refers to the list held at selection time, which is passed along with it.
     */
    public void onShareTargetSelected(int shareTargetListIndex) {
        ShareTargetSelectedListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onShareTargetSelected(mShareTargetList, shareTargetListIndex);
        }
    }

    public void setShareTargetSelectedListener(ShareTargetSelectedListener listener) {
        mListenerRef = new WeakReference<ShareTargetSelectedListener>(listener);
    }

    public interface ShareTargetSelectedListener {
        public void onShareTargetSelected(BRShareTargetList list, int shareTargetListIndex);
    }
}
