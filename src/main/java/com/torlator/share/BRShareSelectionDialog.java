package com.torlator.share;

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

import java.io.Serializable;

/**
 * Lists the share targets for one object and starts the one chosen. The host supplies the
 * BRShareManager. It is either the activity or one given through setHost before onCreate.
 */
public class BRShareSelectionDialog extends DialogFragment {
    public static final String TAG = "BRShareSelectionDialog";
    private static final String ARG_OBJECT = "ots";  // "Object To Share"
    private static final String ARG_META = "meta";  // "Object Meta"

    private ListView mListView;
    private ShareDialogHost mCallbacks;
    private BRShareTargetList mShareTargetList;
    private ShareSelectionListAdapter mAdapter;
    private Object mObjectToShare;
    private Object mObjectMeta;
    private ViewGroup mRoot;

    /**
     * Create a new instance of BRShareSelectionDialog, providing an object that 
     * represents the object to share, without providing meta data to describe that
     * item
     */
    public static final BRShareSelectionDialog newInstance(Serializable objectToShare) {
        // An object passed here takes precedence over the host's getObjectToShare.
        Bundle args = new Bundle();
        BRShareSelectionDialog frag = new BRShareSelectionDialog();
        args.putSerializable(ARG_OBJECT, objectToShare);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Create a new instance of BRShareSelectionDialog. In this case, the actual object
     * is provided by the activity's implementation of ShareDialogHost. If the
     * bundle has a ARG_OBJECT serializable value, it will override the value
     * that is returned by the Activity.
     */
    public static final BRShareSelectionDialog newInstance() {
        Bundle args = new Bundle();
        BRShareSelectionDialog frag = new BRShareSelectionDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // An activity implementing ShareDialogHost replaces any host given through setHost. A host
        // set through setHost is lost when the fragment is recreated, since recreation builds a
        // new instance.
        if (activity instanceof BRShareSelectionDialog.ShareDialogHost) {
            mCallbacks = (BRShareSelectionDialog.ShareDialogHost) activity;
        }
        if (mCallbacks == null) {
            throw new RuntimeException("No ShareDialogHost found");
        }

        // Needs the arguments Bundle set by a newInstance factory. Neither factory sets ARG_META,
        // so meta stays null unless arguments are supplied another way.
        mObjectToShare = getArguments().getSerializable(ARG_OBJECT);
        mObjectMeta = getArguments().getSerializable(ARG_META);
        if (mObjectToShare == null) {
            mObjectToShare = mCallbacks.getObjectToShare();
        }
    }

    public void setHost(ShareDialogHost host) {
        mCallbacks = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = (ViewGroup) inflater.inflate(R.layout.share_dialog, container, false);

        BRShareManager shareManager = mCallbacks.getShareManager();
        // May be null when no provider matches; the adapter then shows zero rows.
        mShareTargetList = shareManager.createShareTargetList(getActivity(), mObjectToShare, mObjectMeta);
        // TODO check for null, show crouton that the share items are not available

        mAdapter = new ShareSelectionListAdapter(mShareTargetList);
        mListView = (ListView) mRoot.findViewById(R.id.awe_share_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // Assumes the fragment is shown as a dialog, since getDialog() is null otherwise.
        this.getDialog().setTitle("Share");
        return mRoot;
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            share(position);
        }
    };

    protected void share(int index) {
        BRShareManager shareManager = mCallbacks.getShareManager();
        shareManager.startSelectedShareIntent(getActivity(), mShareTargetList, index);
        // Runs right after the start request, even when the share waits on URL shortening and has
        // not started yet.
        mCallbacks.onShareComplete();
    }

    public interface ShareDialogHost {
        public BRShareManager getShareManager();

        /*
         * called after the share intent is started. Do whatever you need
         * to do to ensure the users don't click the share
         * buttons over and over.
         */
        public void onShareComplete();

        /**
         * Return the object (track, video, image, etc) that will be
         * used by the sharing adapter to show options for sharing
         */
        public Object getObjectToShare();

    }

    protected static class ShareSelectionListAdapter extends BaseAdapter {

        private BRShareTargetList mTargetList;

        public ShareSelectionListAdapter(BRShareTargetList list) {
            mTargetList = list;
        }

        @Override
        public int getCount() {
            // A null list yields an empty adapter.
            return mTargetList == null ? 0 : mTargetList.getCount();
        }

        @Override
        public Object getItem(int i) {
            return mTargetList == null ? null : mTargetList.getTarget(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are positions, the same index passed to share.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // Check to see if we can reuse the convertView
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.share_dialog_item, parent, false);
            }

            PackageManager packageManager = parent.getContext().getPackageManager();

            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            BRShareTarget shareTarget = (BRShareTarget) getItem(position);
            ResolveInfo activity = shareTarget.getResolveInfo();
            // A failing icon load is logged and clears the row's icon; the row still shows its label.
            try {
                iconView.setImageDrawable(activity.loadIcon(packageManager));
            } catch (RuntimeException e) {
                Log.w(TAG, "could not set icon", e);
                iconView.setImageDrawable(null);
            }

            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(activity.loadLabel(packageManager));
            return view;
        }
    }
}
