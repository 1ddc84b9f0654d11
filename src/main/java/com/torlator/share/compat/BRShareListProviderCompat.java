package com.torlator.share.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torlator.share.BRShareUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An implementation of a List provider for shares.
 * Extending classes supply the default share intent; this class queries the
 * matching activities and sorts them, and may be overridden to customize that.
 */
public abstract class BRShareListProviderCompat<T, M> {
    private Context mContext;
    private T mObjectToShare;
    private M mObjectMeta;
    
    
    public BRShareListProviderCompat(Context context, T objectToShare, M meta){
        mContext = context;
        mObjectToShare = objectToShare;
        mObjectMeta = meta;
    }
    
    
    public Context getContext(){
        return mContext;
    }
    
    
    /**
     * Override this if you need custom handling of additional shares later
     */
    public Intent getShareIntentForSelectedTarget(
            BRShareTargetCompat<T, M> shareTarget) {
        // Default returns the generic share intent, made explicit for the chosen target
        Intent intent = getDefaultShareIntent();
        ResolveInfo info = shareTarget.getResolveInfo();
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return intent;
    }
    
    /**
     * Method for shortenUrl implementation;
     * Pass a url to shorten here
     */
    public String getUrlToShorten(BRShareTargetCompat<T, M> shareTarget){
        // default is no url
        return null;
    }
    
    
    /**
     * @return An intent that you will use to match against registered handlers
     */
    public abstract Intent getDefaultShareIntent();
    
    
    /** 
     * Return an object containing your share targets
     * @return List of appropriate apps for your share target
     */
    public BRShareTargetListCompat<T, M> createShareTargetList(){
        // The same intent is stored as the list's generic intent and used for the query, so
        // targets match what each one will receive.
        Intent bla = getDefaultShareIntent();
        BRShareTargetListCompat<T, M> list = new BRShareTargetListCompat<T, M>(bla, mObjectToShare, mObjectMeta);
        PackageManager pm = mContext.getPackageManager();
        // Flags 0 means results are not limited to activities with CATEGORY_DEFAULT.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(
                bla, 0);
        // Sorting is done in place before the list is handed over, so positions in the target list
        // reflect the final order.
        sortAndFilterIntentList(pm, resolveInfoList);
        list.addShareTargets(resolveInfoList);
        return list;
        
    }
    
    /**
     * Resulting order is Facebook, Twitter, Google+, all email apps, then the rest by label.
     * Example: sorted [A(mail), B(other), C(twitter), D(mail)] becomes [C, A, D, B]. Only the last
     * match per single category is hoisted. Earlier matches stay in their sorted places.
     */
    protected void sortAndFilterIntentList(PackageManager pm, List<ResolveInfo> resolveInfoList){
        Collections.sort(resolveInfoList, new ShareTargetComparator(pm));
        
        //filtering and ordering stuff
        ResolveInfo facebook = null;
        ResolveInfo twitter = null;
        ResolveInfo gplus = null;
        ArrayList<ResolveInfo> emailApps = new ArrayList<ResolveInfo>();

        //Remove the apps that you want specifically to the top of the list

        for (ResolveInfo si : resolveInfoList) {
            // The checks are exclusive in this order, so a package matching several fragments
            // lands only in the first category.
            if (BRShareUtils.isFacebook(si)) {
                facebook = si;
            } else if (BRShareUtils.isTwitter(si)) {
                twitter = si;
            } else if (BRShareUtils.isGooglePlus(si)) {
                gplus = si;
            } else if (BRShareUtils.isEmail(si)) {
                emailApps.add(si);
            }
        }
        // remove(null) changes nothing when no match was found.
        resolveInfoList.remove(facebook);
        resolveInfoList.remove(twitter);
        resolveInfoList.remove(gplus);
        resolveInfoList.removeAll(emailApps);
        if (emailApps.size() > 0) {
            // Email apps keep their sorted relative order.
            resolveInfoList.addAll(0, emailApps);
        }
        if (gplus != null) {
            // Inserting at 0 in reverse order leaves Facebook first, then Twitter, then Google+.
            resolveInfoList.add(0, gplus);
        }
        if (twitter != null) {
            resolveInfoList.add(0, twitter);
        }
        if (facebook != null) {
            resolveInfoList.add(0, facebook);
        }

    }
    
    /**
     * Sorts resolve infos by their label
     */
    public static class ShareTargetComparator implements
            Comparator<ResolveInfo> {
        private PackageManager mPM;

        /**
         * One Collator per comparator, using the default locale at construction.
         */
        private final Collator sCollator = Collator.getInstance();

        public ShareTargetComparator(PackageManager pm) {
            mPM = pm;
        }

        @Override
        public final int compare(ResolveInfo a, ResolveInfo b) {
            CharSequence sa = a.loadLabel(mPM);
            if (sa == null) {
                sa = a.nonLocalizedLabel;
            }
            CharSequence sb = b.loadLabel(mPM);
            if (sb == null) {
                sb = b.nonLocalizedLabel;
            }
            // Both labels must end up non-null, since toString is called on them.
            return sCollator.compare(sa.toString(), sb.toString());
        }
    }
}
