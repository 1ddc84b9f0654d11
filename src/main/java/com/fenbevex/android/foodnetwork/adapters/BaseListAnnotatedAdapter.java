/*
 * Base adapter that keeps a raw item list, reports its size as the item count, and hands out typed
 * access to it. The constructor stores the list and then injects mListUtils through the app
 * injector; setData relies on that field for its blank and same-type checks. On a grid, it also
 * installs a span-size lookup built from this adapter.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.ListUtils;

import java.util.List;

import javax.inject.Inject;

public class BaseListAnnotatedAdapter extends SupportAnnotatedAdapter {
  public Context getContext() {
    return mContext;
  }

  private static final String TAG = BaseListAnnotatedAdapter.class.getSimpleName();

  @Inject ListUtils mListUtils;

  Context mContext;
  private List mItems;

  public BaseListAnnotatedAdapter(Context context, List items) {
    super(context);
    mContext = context;
    mItems = items;
    App.getInjector().inject(this);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager)manager;
      gridLayoutManager.setSpanSizeLookup(new ContentAdapterSpanSizeLookup(
              this, gridLayoutManager));
    }
  }

  /**
   * True only for the final index: with 5 items that is position 4, and with an empty list no
   * position matches because the target is -1.
   */
  protected boolean isLastItem(int position) {
    return position == (getItemCount() - 1);
  }

  @Override
  public int getItemCount() {
    return (mItems == null) ? 0 : mItems.size();
  }

  public void setData(List data) {
    // A blank list, or one matching the current item type, replaces the data and refreshes all
    // rows. A list of another type is rejected with IllegalArgumentException, and the old data is
    // kept.
    if (mListUtils.isBlank(data) || mListUtils.hasSameType(data, mItems)) {
      mItems = data;
      notifyDataSetChanged();
    } else if (!mListUtils.hasSameType(data, mItems)) {
      throw new IllegalArgumentException("Items are not of the same type.");
    }
  }

  public <T> List<T> getData() {
    return mItems;
  }

  public <T> T getItem(int position) {
    return (T)mItems.get(position);
  }

}
