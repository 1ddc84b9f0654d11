/*
 * Shows the available share targets in a dialog list and launches the chosen one. The hosting
 * activity, or a host passed to setHost, supplies the list provider. onCreateView asks the
 * provider for a fresh target list and wraps it in ShareSelectionListAdapter. A tap on a row
 * starts the provider's intent for that target, tells the host the share is complete and dismisses
 * the dialog.
 */
package com.torlator.share.compat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlator.share.log.Log;
import com.torlator.socialshare.R;

/**
 * A dialog that represents a selection of valid targets
 *
 * @param <T> type of the object to share
 * @param <M> type of the object's metadata
 */
public class BRShareSelectionDialogCompat<T, M> extends DialogFragment {
    public static final String TAG = "BRShareSelectionDialog";
    
    /**
     * An interface implemented by the activity hosting the dialog
     */
    public interface BRShareDialogHostCompat<T, M> {
        BRShareListProviderCompat<T, M> getShareListProvider();
        void onShareComplete(BRShareTargetCompat<T, M> shareTarget);
    }

    private BRShareDialogHostCompat<T, M> mCallbacks;
    private ShareSelectionListAdapter<T, M> mAdapter;
    private ListView mListView;
    private ViewGroup mRoot;

   
    /**
     * The dialog carries no arguments; all its data comes from the host.
     */
    public static final <T, M> BRShareSelectionDialogCompat<T, M> newInstance() {
        Bundle args = new Bundle();
        BRShareSelectionDialogCompat<T, M> frag = new BRShareSelectionDialogCompat<T, M>();
        frag.setArguments(args);
        return frag;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // A host set through setHost beforehand is kept when the activity is not a host, but is
        // replaced when the activity implements the interface.
        if (activity instanceof BRShareDialogHostCompat<?, ?>) {
            mCallbacks = (BRShareDialogHostCompat<T, M>) activity;
        }
        // Failing here stops the fragment early, because onCreateView and share both call the host
        // without null checks.
        if(mCallbacks == null){
            throw new RuntimeException("No ShareDialogHost found");
        }
    }
    
    public void setHost(BRShareDialogHostCompat<T, M> host){
        mCallbacks = host;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRoot = (ViewGroup) inflater.inflate(R.layout.share_dialog, container, false);
        
        // A new target list is queried from the package manager each time the view is created, so
        // the rows reflect the apps installed at that moment.
        mAdapter = new ShareSelectionListAdapter<T, M>(mCallbacks.getShareListProvider().createShareTargetList());
        mListView = (ListView) mRoot.findViewById(R.id.awe_share_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        getDialog().setTitle("Share");
        return mRoot;
    }
    
    protected void share(BRShareTargetCompat<T, M> shareTarget){
        // startActivity runs before onShareComplete, so the host hears of completion only after
        // the target activity has been launched; if startActivity throws, the host is not
        // notified.
        startActivity(mCallbacks.getShareListProvider().getShareIntentForSelectedTarget(shareTarget));
        mCallbacks.onShareComplete(shareTarget);
    }
    
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Rows map one-to-one onto target list positions, so the clicked position indexes the
            // list directly.
            share(mAdapter.getShareTargetAt(position));
            dismiss();
        }
    };
    
    
    /**
     * Adapts a target list to the ListView, treating a null list as empty; each row's id is simply
     * its position.
     */
    protected static class ShareSelectionListAdapter<T, M> extends BaseAdapter { 
            private BRShareTargetListCompat<T, M> mTargetList;
            public ShareSelectionListAdapter(BRShareTargetListCompat<T, M> list){
                mTargetList = list;
            }

            @Override
            public int getCount() {
                return mTargetList == null ? 0 : mTargetList.getCount();
            }

            @Override
            public Object getItem(int position) {
                return mTargetList == null ? null : mTargetList.getTarget(position);
            }
            
            @SuppressWarnings("unchecked")
            public BRShareTargetCompat<T, M> getShareTargetAt(int position){
                return (BRShareTargetCompat<T, M>) getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                // A recycled row is reused as it is, and only the icon and title are rewritten
                // below, so every bound field must be set for each position.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    view = inflater.inflate(R.layout.share_dialog_item, parent, false);
                }
                PackageManager packageManager = parent.getContext().getPackageManager();

                ImageView iconView = (ImageView) view.findViewById(R.id.icon);
                BRShareTargetCompat<T, M> shareTarget = getShareTargetAt(position);
                ResolveInfo activity = shareTarget.getResolveInfo();
                // Icons are loaded synchronously on the UI thread
                try {
                    // On failure the error is logged and the row's icon is cleared.
                    iconView.setImageDrawable(activity.loadIcon(packageManager));
                } catch (RuntimeException e) {
                    // Bad icon. log
                    Log.w(TAG, "could not set icon", e);
                    iconView.setImageDrawable(null);
                }

                TextView titleView = (TextView) view.findViewById(R.id.title);
                // The title is the package manager's label for the same ResolveInfo whose label
                // the target list was sorted by.
                titleView.setText(activity.loadLabel(packageManager));
                return view;
            }
        }

    
}
