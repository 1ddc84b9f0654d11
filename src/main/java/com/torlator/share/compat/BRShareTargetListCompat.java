/*
 * Generic counterpart of BRShareTargetList that types the shared object as T and its metadata as
 * M. ResolveInfo entries are appended, and getTarget wraps each in a BRShareTargetCompat on first
 * request and caches it by position. The wrapper reads the object and metadata back from this list
 * rather than storing them itself. One DataSetObserver at a time receives onChanged after every
 * add.
 */
package com.torlator.share.compat;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of available share targets
 */
public class BRShareTargetListCompat<T, M> {
    private ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();
    /* Observer notified when share targets are added to the list */
    private DataSetObserver mDataSetObserver;
    /**
     * Entries are keyed by index, and items are only ever appended, so a cached wrapper stays
     * paired with the ResolveInfo at its position.
     */
    private SparseArray<BRShareTargetCompat<T, M>> mTargets = new SparseArray<BRShareTargetCompat<T, M>>();
    private Intent mGenericIntent;
    private T mObject;
    private M mMeta;
    
    
    
    /**
     * You *must* need an object to initialize the share list
     * @param genericIntent
     * @param objectToShare
     * @param meta
     */
    public BRShareTargetListCompat(Intent genericIntent, T objectToShare, M meta){
        mGenericIntent = genericIntent;
        mObject = objectToShare;
        mMeta = meta;
    }
    
    public int getCount(){
        return list == null ? 0 : list.size();
    }
    
    public T getObjectToShare(){
        return mObject;
    }
    
    public M getObjectToShareMeta(){
        return mMeta;
    }

    public Intent getGenericIntent(){
        return mGenericIntent;
    }
    
    public BRShareTargetCompat<T, M> getTarget(int position){
        // Targets are created lazily and cached by position
        BRShareTargetCompat<T, M> target = mTargets.get(position);
        // A position outside 0..getCount()-1 throws from list.get before anything is cached.
        if(target == null){
            target = new BRShareTargetCompat<T, M>(this, mGenericIntent, list.get(position));
            mTargets.put(position, target);
        }
        return target;
    }
    
    
    public void unregisterObserver(DataSetObserver dataSetOberver){
        // Clears the single observer slot whatever argument is passed.
        mDataSetObserver = null;
    }


    public void registerObserver(DataSetObserver dataSetOberver){
        mDataSetObserver = dataSetOberver;
    }


    public void addShareTarget(ResolveInfo resolveInfoForTarget) {
        list.add(resolveInfoForTarget);
        if(mDataSetObserver != null){
            mDataSetObserver.onChanged();
        }
    }


    public void addShareTargets(List<ResolveInfo> targets) {
        // Adding an empty list still notifies the observer once.
        list.addAll(targets);
        if(mDataSetObserver != null){
            mDataSetObserver.onChanged();
        }
    }



}
