package com.fenbevex.android.foodnetwork;

/**
 * This interface helps inform when the next or previous buttons have been clicked.
 */
public interface OnPagingListener {
	/**
	 * Implemented by MainActivity to move its pager one page forward or back.
	 */
	public void onNextClick();
	public void onPreviousClick();

}
