/*
 * Supplies an action-bar share view backed by a lazily built target list, in place of the support
 * library's own intent-based chooser. A BRShareListProviderCompat must be set before the view is
 * created. onCreateActionView then builds the target list once and hands it to a
 * BRShareChooserViewCompat, which reports picks back through onShareTargetSelected or
 * onNoShareTargetsAvailable. Those calls are forwarded to a listener that is held only weakly.
 */
package com.torlator.share.compat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.view.View;

import com.torlator.share.log.Log;

import java.lang.ref.WeakReference;

public class BRShareActionProviderCompat extends ShareActionProvider{

    private static final String TAG = "BRShareActionProvider";
    private Context mContext;
    /**
     * Starts as an empty reference, so get() returns null and the callbacks log a warning instead
     * of throwing when no listener has been set.
     */
    protected WeakReference<BRShareMenuListener> mListenerRef = new WeakReference<BRShareActionProviderCompat.BRShareMenuListener>(null);
    private BRShareListProviderCompat<?, ?> mShareListProvider;
    private BRShareTargetListCompat<?, ?> mShareTargetList;
    
    public interface BRShareMenuListener {

        void onShareTargetSelected(BRShareTargetCompat<?,?> shareTarget);

        /**
         * Notify the listener that no share targets are available for whatever reason
         * Ex: The menu item was declared but there are no apps available
         */
        void onNoShareTargetsAvailable();

    }

    public BRShareActionProviderCompat(Context context) {
        super(context);

        mContext = context;
    }


    /**
     * Overridden as final with an empty body, so the support library's selection listener is never
     * stored; callers use setShareMenuListener instead.
     */
    @Deprecated
    @Override
    public final void setOnShareTargetSelectedListener(
            OnShareTargetSelectedListener listener) {
    }
    
    /**
     * The intent is ignored; targets come from the provider given to setShareListProvider.
     */
    @Deprecated
    @Override
    public void setShareIntent(Intent shareIntent) {
        /* Prevent accidental use of this method.
         * If you want to customize, there's a provider that you can use to deal with the
         * problem
         */
    }

    @Deprecated
    @Override
    public View onCreateActionView() {
        BRShareChooserViewCompat view = new BRShareChooserViewCompat(mContext);
        view.setProvider(this);
        // Without a provider, the view is returned with no target list and only a warning is
        // logged.
        if(mShareListProvider == null){
            Log.w(TAG, "setShareTargetProvider should have been called");
        } else {
            // The list is built once and reused by every later view from this provider.
            if(mShareTargetList == null){
                mShareTargetList = mShareListProvider.createShareTargetList();
            }
            view.setTargetList(mShareTargetList);
        }
        return view;
    }

    
    @Override
    public View onCreateActionView(MenuItem forItem) {
        return onCreateActionView();
    }


    public void setShareListProvider(BRShareListProviderCompat<?, ?> shareListProvider){
        mShareListProvider = shareListProvider;
    }

    public void onShareTargetSelected(int position) {
        BRShareMenuListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onShareTargetSelected(mShareTargetList.getTarget(position));
        } else {
            Log.w(TAG, "ShareTargetSelectedListener went away!");
        }
    }


    public void onNoShareTargetsAvailable() {
        BRShareMenuListener listener = mListenerRef.get();
        if (listener != null) {
            listener.onNoShareTargetsAvailable();
        } else {
            Log.w(TAG, "ShareTargetSelectedListener went away!");
        }
    }


    public void setShareMenuListener(BRShareMenuListener listener) {
        mListenerRef = new WeakReference<BRShareActionProviderCompat.BRShareMenuListener>(listener);
    }


}
