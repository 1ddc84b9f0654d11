/*
 * Pager adapter whose pages come from a list of fragment-and-title pairs. addFragment appends a
 * pair, and the pager reads the count, fragment and title by position from that same list.
 */
package com.fenbevex.android.foodnetwork.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabAdapter extends FragmentStatePagerAdapter {
  public static class Item {
    public String getTitle() {
      return title;
    }

    public Fragment getFragment() {
      return fragment;
    }

    Fragment fragment;
    String title;

    public Item(Fragment fragment, String title) {
      this.fragment = fragment;
      this.title = title;
    }
  }

  private final List<Item> mItems = new ArrayList<>();

  public BaseTabAdapter(FragmentManager fm) {
    super(fm);
  }

  public List<Item> getItems() {
    return mItems;
  }

  /**
   * Appends without notifying the pager, so pages added after the adapter is attached appear only
   * once notifyDataSetChanged is called.
   */
  public void addFragment(Item item) {
    mItems.add(item);
  }

  /**
   * A position outside 0 to count minus one makes the list throw IndexOutOfBoundsException.
   */
  private Item getAdapterItem(int position) {
    return mItems.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = getAdapterItem(position).getFragment();
    return fragment;
  }

  @Override
  public int getCount() {
    return mItems.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return getAdapterItem(position).getTitle();
  }

}
