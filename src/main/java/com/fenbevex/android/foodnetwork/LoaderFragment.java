/*
 * Base for fragments that fetch content through the support loader manager. A loader started with
 * one of the LOAD_ ids reaches onCreateLoader, which builds the matching loader data object and
 * wraps it in a BaseLoader. onLoadFinished then passes every result to the subclass's processData.
 * The host activity is held in a weak reference that is replaced on each onCreateLoader call.
 */
package com.fenbevex.android.foodnetwork;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import com.torlator.http.BaseLoader;
import com.torlator.http.BaseLoaderData;
import com.torlator.http.LoaderDataI;
import com.fenbevex.android.foodnetwork.loader.FeaturedContentLoaderData;
import com.fenbevex.android.foodnetwork.loader.RecipeCollectionsLoaderData;
import com.fenbevex.android.foodnetwork.loader.TalentDetailLoaderData;
import com.fenbevex.android.foodnetwork.loader.TalentListLoaderData;
import com.fenbevex.android.foodnetwork.loader.UnloadableException;

import java.lang.ref.WeakReference;

public abstract class LoaderFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<LoaderDataI> {

    private static final String TAG = LoaderFragment.class.getSimpleName();

    /**
     * Loader ids that onCreateLoader understands; SplashActivity also starts LOAD_TALENT_LIST
     * through its own loader manager, and any other id is rejected.
     */
    public static final int LOAD_FEATURED_CONTENT = 20;
    public static final int LOAD_RECIPE_COLLECTIONS = 30;
    public static final int LOAD_TALENT_LIST = 40;
    public static final int LOAD_TALENT_DETAIL = 42;
    
    private WeakReference<Context> mCtxRef;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public Loader<LoaderDataI> onCreateLoader(int loaderId, Bundle args) {
        Log.v(TAG, "onCreateLoader(" + loaderId + ")");
        BaseLoaderData data = null;
        // The reference is recreated on each call, so it points at the activity that is current
        // when this loader is built.
        mCtxRef = new WeakReference<Context>(getActivity());
        try {
            switch(loaderId) {
                case LOAD_FEATURED_CONTENT:
                    data = new FeaturedContentLoaderData(mCtxRef.get());
                    break;
                case LOAD_RECIPE_COLLECTIONS:
                    data = new RecipeCollectionsLoaderData(mCtxRef.get());
                    break;
                case LOAD_TALENT_LIST:
                    data = new TalentListLoaderData(mCtxRef.get());
                    break;
                case LOAD_TALENT_DETAIL: {
                    // The talent id comes from the loader args under "talent_id"; with no args or
                    // no such key it is null and is passed on as null.
                    String talentId =  getArgParams(args, "talent_id");
                    data = new TalentDetailLoaderData(mCtxRef.get(), talentId);
                    break;
                }
                default:
                    // Unknown ids, and loader data constructors that throw UnloadableException,
                    // end in the catch below, which logs the error and makes this method return
                    // null.
                    throw new UnloadableException("No loader setup with id: " + loaderId);
            }
            if (data != null) {
                return new BaseLoader(mCtxRef.get(), data);
            }
        } catch (UnloadableException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * Returns the string stored under the key, or null when the bundle is null or lacks the key.
     */
    private String getArgParams(Bundle bundle, String paramToReplace){
      String val = null;
      if(bundle != null && bundle.containsKey(paramToReplace)){
          val = bundle.getString(paramToReplace);
      }
      return val;
    }

    @Override
    public void onLoadFinished(Loader<LoaderDataI> loader, LoaderDataI data) {
        Log.v(TAG, "onLoadFinished()");
        // Every finished load, successful or not, is handed to the subclass unchanged.
        processData(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<LoaderDataI> loader) {
        Log.v(TAG, "onLoaderReset()");
    }
    
    public abstract void processData(Loader<LoaderDataI> loader, LoaderDataI data);
    
}
