/*
 * Base fragment for the recipe collections overview. It loads RecipeCollections through the base
 * class's loader callbacks, shows a header banner chosen by screen orientation and lists the
 * collection's menus in a lazily created adapter. The adapter holds no data of its own: on every
 * call it reads menus through the owning fragment's getContent, so subclasses that override
 * getContent, such as FeaturedContentOverviewFragment, reuse it unchanged. Images for the banner
 * and for each row are requested through getImage with a BRImageRunnable bound to the target view.
 * Tapping a row opens RecipeMenuActivity with that menu.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.collections;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.torlator.http.LoaderDataI;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.BaseContentOverviewFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.FeaturedContent;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.RecipeCollections;
import com.fenbevex.android.foodnetwork.model.RecipeMenu;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.recipe.menu.RecipeMenuActivity;

/**
 * Fragment for the Recipe Collections overview display
 */
public class RecipeCollectionsContentOverviewFragment extends BaseContentOverviewFragment
    implements RecipeCollectionFragmentInterface {
    private static final String TAG = RecipeCollectionsContentOverviewFragment.class.getSimpleName();

    /**
     * Created on the first getAdapter call; processData notifies it directly, so getAdapter must
     * have run before results arrive.
     */
    private RecipeListAdapter mAdapter;

    private RecipeCollections mRecipeCollections;

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RecipeMenu menu = (RecipeMenu)mAdapter.getItem(position);
            if(menu == null) {
                Log.w(TAG, "Menu was null at position: "+position);
            } else {
                Intent intent = new Intent(getActivity(Context.class), RecipeMenuActivity.class);
                intent.putExtra("extra_menu", menu);
                startActivity(intent);
            }
        }
    };

    public static RecipeCollectionsContentOverviewFragment newInstance() {
        RecipeCollectionsContentOverviewFragment fragment = new RecipeCollectionsContentOverviewFragment();
        return fragment;
    }

    @Override
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            // The adapter is bound to this fragment, which supplies both the content and the image
            // loading.
            mAdapter = new RecipeListAdapter(getActivity(), this);
        }
        return mAdapter;
    }

    @Override
    public int getContentLoaderId() {
        return 30;
    }

    @Override
    public void processData(Loader<LoaderDataI> loader, LoaderDataI loaderData) {
        Log.d(TAG, "processData: success=" + loaderData.isSuccess());
        // Success is tested before completeness, so a successful partial result already updates
        // the list, while a failure shows the error only once the load is complete.
        if (loaderData.isSuccess()) {
            mRecipeCollections = loaderData.getResultData(RecipeCollections.class);
            // A null result changes nothing on screen, and the progress bar stays visible.
            if (mRecipeCollections != null) {
                showProgressBar(false);
                setHeaderImage();
                mAdapter.notifyDataSetChanged();
            }
        } else if (loaderData.isComplete()) {
            showError();
        }
    }

    private void showError() {
        showProgressBar(false);
        ItkTools.showToast(getActivity(), R.string.err_no_response_from_server, Toast.LENGTH_SHORT);
    }

    private void setHeaderImage() {
        ImageDetail leadImage;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            leadImage = mRecipeCollections.getImageByTypeBySize("mobile_banner_android_tablet", BaseImagedModel.ImageSize.UNSIZED.getRepresentation());
        } else {
            leadImage = mRecipeCollections.getImageByTypeBySize("mobile_banner_phone_retina", BaseImagedModel.ImageSize.UNSIZED.getRepresentation());
        }

        if (leadImage != null) {
            String url = leadImage.getUrl();
            if (!TextUtils.isEmpty(url)) {
                getImage(url, new BRImageRunnable(mOverviewImageView));
            }
        }
    }

    @Override
    public FeaturedContent getContent() {
        // RecipeCollections is returned as FeaturedContent, which it must extend for this to
        // compile.
        return mRecipeCollections;
    }


    /**
     * Being static, the adapter holds no hidden reference to the outer fragment, only the
     * interface passed in and an inflater from the given context.
     */
    protected static class RecipeListAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private RecipeCollectionFragmentInterface mFragment;

        public RecipeListAdapter(Context context, RecipeCollectionFragmentInterface fragment) {
            mLayoutInflater = LayoutInflater.from(context);
            mFragment = fragment;
        }

        @Override
        public int getCount() {
            // Zero rows when the content or its menu list is null, so the list stays empty until
            // the first load.
            return mFragment.getContent() == null || mFragment.getContent().getMenus() == null ? 0 : mFragment.getContent().getMenus().size();
        }

        @Override
        public Object getItem(int position) {
            // Has no null checks and relies on positions below getCount, which already guarantees
            // non-null content and menus.
            return mFragment.getContent().getMenus().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            BaseContentOverviewFragment.ViewHolder holder;
            String imageUrl = null;
            // The interface is cast to Fragment, so any implementor passed in must be a Fragment;
            // with no attached activity no row is built and null is returned.
            FragmentActivity activity = ((Fragment)mFragment).getActivity();
            if(activity != null) {
                // New rows are inflated with a ViewHolder stored in the tag, and recycled rows
                // reuse that holder instead of looking their views up again.
                if (convertView == null) {
                    view = mLayoutInflater.inflate(R.layout.list_item_content_overview, null);
                    holder = new BaseContentOverviewFragment.ViewHolder(view);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (BaseContentOverviewFragment.ViewHolder) view.getTag();
                }

                RecipeMenu recipeMenu = (RecipeMenu)getItem(position);
                ImageDetail menuImage = getMenuImageSize(recipeMenu);
                if (menuImage != null) {
                    imageUrl = menuImage.getUrl();
                }

                holder.textView.setText(recipeMenu.getName());
                // The placeholder is set on every bind, so a recycled row does not keep the
                // previous menu's image while a new one loads or when this menu has none.
                holder.imageView.setImageResource(R.drawable.ic_overview_placeholder);

                if (!TextUtils.isEmpty(imageUrl)) {
                    mFragment.getImage(imageUrl, new BRImageRunnable(holder.imageView));
                }
            }
            return view;
        }

        private ImageDetail getMenuImageSize(RecipeMenu recipeMenu) {
            ImageDetail image = null;
            // Tries LEAD only on Honeycomb and newer, then MEDIUM, then ARTICLE_LEAD, and returns
            // null if none exists. For example, on an older device with only a MEDIUM image, the
            // LEAD step is skipped and MEDIUM is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                image = recipeMenu.getPrimaryImage(BaseImagedModel.ImageSize.LEAD.getRepresentation());
            }
            if (image == null) {
                image = recipeMenu.getPrimaryImage(BaseImagedModel.ImageSize.MEDIUM.getRepresentation());
            }
            if (image == null) {
                image = recipeMenu.getPrimaryImage(BaseImagedModel.ImageSize.ARTICLE_LEAD.getRepresentation());
            }
            return image;
        }
    }
}
