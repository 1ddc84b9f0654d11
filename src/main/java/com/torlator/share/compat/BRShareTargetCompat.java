package com.torlator.share.compat;

import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * BRShareTargets are the true entries in the list.
 * Each one wraps a resolved activity/package and keeps a bookkeeping link to
 * the target's parent target list.
 */
public class BRShareTargetCompat<T, M> {
    private ResolveInfo mResolveInfo;
    private BRShareTargetListCompat<T, M> mTargetList;
    private Intent mDefaultIntent;

    /**
     * Stays null until setShortenedUrl is called. Nothing here computes it.
     */
    private String mShortenedUrl;
    
    
    public BRShareTargetCompat(BRShareTargetListCompat<T, M> sourceList, Intent defaultIntent, ResolveInfo resolveInfo){
        mResolveInfo = resolveInfo;
        mTargetList = sourceList;
        mDefaultIntent = defaultIntent;
    }

    public ResolveInfo getResolveInfo(){
        return mResolveInfo;
    }
    
    public Intent getDefaultIntent(){
        return mDefaultIntent;
    }
    
    /**
     * Object and meta are read from the parent list on each call, so the target needs a non-null
     * source list.
     */
    public T getObjectToShare(){
        return mTargetList.getObjectToShare();
    }
    
    public M getObjectToShareMeta(){
        return mTargetList.getObjectToShareMeta();
    }

    
    public String getShortenedUrl() {
        return mShortenedUrl;
    }

    public void setShortenedUrl(String shortenedUrl) {
        mShortenedUrl = shortenedUrl;
    }

    
    public BRShareTargetListCompat<T, M> getSourceShareTargetList(){
        return mTargetList;
    }

}
