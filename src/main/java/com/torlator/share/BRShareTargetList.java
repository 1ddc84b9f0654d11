/*
 * Holds the resolved activities available for one share, along with the generic intent and the
 * object and metadata being shared. Entries are appended as ResolveInfo, and getTarget turns each
 * into a BRShareTarget wrapper on first request, caching it by position. A single registered
 * DataSetObserver receives onChanged after every add.
 */
package com.torlator.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of available share targets
 */
public class BRShareTargetList {
    private ArrayList<ResolveInfo> list = new ArrayList<ResolveInfo>();
    /* Observer notified when share targets are added to the list */
    DataSetObserver mDataSetObserver;
    /**
     * Entries are keyed by index, and items are only ever appended, so a cached wrapper keeps
     * matching the ResolveInfo at its position.
     */
    SparseArray<BRShareTarget> mTargets = new SparseArray<BRShareTarget>();
    private Intent mGenericIntent;
    private Object mObject;
    private Object mMeta;
    
    
    
    /**
     * You *must* need an object to initialize the share list
     * @param genericIntent
     * @param objectToShare
     * @param meta
     */
    public BRShareTargetList(Intent genericIntent, Object objectToShare, Object meta){
        mGenericIntent = genericIntent;
        mObject = objectToShare;
        mMeta = meta;
    }
    
    public int getCount(){
        return list == null ? 0 : list.size();
    }
    
    public Object getObjectToShare(){
        return mObject;
    }
    
    public Object getObjectToShareMeta(){
        return mMeta;
    }

    public Intent getGenericIntent(){
        return mGenericIntent;
    }
    
    public BRShareTarget getTarget(int position){
        // Targets are created lazily and cached by position
        BRShareTarget target = mTargets.get(position);
        // The first request for a position builds the wrapper from list.get(position), which
        // throws for any position outside 0..getCount()-1; later requests return the same cached
        // instance.
        if(target == null){
            target = new BRShareTarget(this, mGenericIntent, list.get(position));
            mTargets.put(position, target);
        }
        return target;
    }
    
    
    public void unregisterObserver(DataSetObserver dataSetOberver){
        // There is only one observer slot, so this clears it whatever observer is passed.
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
        // One onChanged follows the whole batch rather than one per element; an empty batch still
        // triggers it.
        list.addAll(targets);
        if(mDataSetObserver != null){
            mDataSetObserver.onChanged();
        }
    }



}
