/*
 * Maps five home row types (recipe, recipe collection, video collection, video and show) to
 * layouts and view holders, on top of the ad delegator it extends. Types 0 to 4 are handled here,
 * and every other type goes to the superclass, both when creating and when binding holders.
 * Binding picks the matching bindViewHolder overload of HomeChildTabItemAdapterBinder from the
 * holder's class, and the adapter must implement that interface.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.AdAdapterAdapterDelegator;

public class HomeChildTabItemAdapterAdapterDelegator extends AdAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {

    /**
     *
     * @param adapter The adapter to add to the delegator methods for - must be of type HomeChildTabItemAdapter
     */
    @Override
    public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
        // Checked up front so the binder cast in onBindViewHolder is valid.
        if (!(adapter instanceof HomeChildTabItemAdapterBinder)) {
            throw new RuntimeException("The adapter class HomeChildTabItemAdapter must implement the binder interface HomeChildTabItemAdapterBinder ");
        }
    }

    @Override
    public int getViewTypeCount() {
        // Adds five types of its own to the superclass's count, so a superclass count of 1 gives
        // 6.
        return super.getViewTypeCount() + 5;
    }

  	/*
  	  ~~~~~~~~~~~~~~~~~ onCreateViewHolder ~~~~~~~~~~~~~~~~
    */

    @Override
    @SuppressLint("ResourceType")
    public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
        HomeChildTabItemAdapter ad = (HomeChildTabItemAdapter) adapter;
        View view;
        RecyclerView.ViewHolder vh;

        // RecyclerView passes the type the adapter reported for a position, so those numbers must
        // line up with these cases: 0 always becomes a recipe row and 4 a show row.
        switch(viewType) {
    	/*
    	  ~~~~~~~~~~~~~~~~ RecipeViewHolder ~~~~~~~~~~~~~~~~
    	*/
            case 0:
                // Each case inflates with attachToRoot false, so RecyclerView receives a detached
                // view that has layout params from parent.
                view = ad.getInflater().inflate(R.layout.item_recipe, parent, false);
                vh = new HomeChildTabItemAdapterHolders.RecipeViewHolder(view);
                break;
            case 1:
                view = ad.getInflater().inflate(R.layout.item_recipe_collection, parent, false);
                vh = new HomeChildTabItemAdapterHolders.RecipeCollectionViewHolder(view);
                break;
            case 2:
                view = ad.getInflater().inflate(R.layout.item_video_collection, parent, false);
                vh = new HomeChildTabItemAdapterHolders.VideoCollectionViewHolder(view);
                break;
            case 3:
                view = ad.getInflater().inflate(R.layout.item_video, parent, false);
                vh = new HomeChildTabItemAdapterHolders.VideoViewHolder(view);
                break;
            case 4:
                view = ad.getInflater().inflate(R.layout.item_show, parent, false);
                vh = new HomeChildTabItemAdapterHolders.ShowViewHolder(view);
                break;
            default:
                // Types outside 0 to 4 are created by the superclass.
                vh = super.onCreateViewHolder(adapter, parent, viewType);
                break;
        }

        return vh;
    }

  	/*
  	  ~~~~~~~~~~~~~~~~~ onBindViewHolder ~~~~~~~~~~~~~~~~
  	 */

    @Override
    public void onBindViewHolder(SupportAnnotatedAdapter adapter, final RecyclerView.ViewHolder vh, int position) {
        // Relies on checkBinderInterfaceImplemented having passed; otherwise this cast throws.
        HomeChildTabItemAdapterBinder binder = (HomeChildTabItemAdapterBinder) adapter;


        // Each of the five holder classes extends RecyclerView.ViewHolder directly, so at most one
        // check matches and the order of the checks does not change the result.
        if (vh instanceof HomeChildTabItemAdapterHolders.RecipeViewHolder) {
            binder.bindViewHolder((HomeChildTabItemAdapterHolders.RecipeViewHolder) vh, position);
        } else if (vh instanceof HomeChildTabItemAdapterHolders.RecipeCollectionViewHolder) {
            binder.bindViewHolder((HomeChildTabItemAdapterHolders.RecipeCollectionViewHolder) vh, position);
        } else if (vh instanceof HomeChildTabItemAdapterHolders.VideoCollectionViewHolder) {
            binder.bindViewHolder((HomeChildTabItemAdapterHolders.VideoCollectionViewHolder) vh, position);
        } else if (vh instanceof HomeChildTabItemAdapterHolders.VideoViewHolder) {
            binder.bindViewHolder((HomeChildTabItemAdapterHolders.VideoViewHolder) vh, position);
        } else if (vh instanceof HomeChildTabItemAdapterHolders.ShowViewHolder) {
            binder.bindViewHolder((HomeChildTabItemAdapterHolders.ShowViewHolder) vh, position);
        } else {
            // Holders of any other class are bound by the superclass.
            super.onBindViewHolder(adapter, vh, position);
        }
    }
}
