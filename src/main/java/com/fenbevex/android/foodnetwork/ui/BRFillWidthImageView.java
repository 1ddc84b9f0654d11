package com.fenbevex.android.foodnetwork.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torlator.ui.BRImageView;

/**
 * Image view that fills the available width and sets its height to keep the width-to-height ratio
 * of the size given in its layout params.
 */
public class BRFillWidthImageView extends BRImageView {

	/**
	 * Stays -1 until layout params are set; init() then overwrites both from those params, unless
	 * they already hold the MATCH_PARENT/WRAP_CONTENT values that init() writes.
	 */
	float originalWidth = -1f;
	float originalHeight = -1f;

	public BRFillWidthImageView(final Context context) {
		super(context);
	}

	public BRFillWidthImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public BRFillWidthImageView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setLayoutParams(final ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		// Runs after the super call so that init() reads the params just set.
		init();
	}

	private void init() {
		// store our original bounds defined in XML, unless these params were already rewritten below
		if (getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT
				|| getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
			originalWidth = getLayoutParams().width;
			originalHeight = getLayoutParams().height;
		}

		// set layout width to full available width
		getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // trick image view
																// into thinking
																// layout params
																// have been
																// defined (set
																// mLayoutWidth)
		getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT; // set approximated
																// layout height
																// (set
																// mLayoutHeight)
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Super measured with MATCH_PARENT width, so this is the full available width.
		int targetWidth = getMeasuredWidth();

		// scale height to keep the original aspect ratio at the measured width
		int targetHeight = (int) (originalHeight / originalWidth * targetWidth);

		// For example, an original size of 200 by 100 at a measured width of 600 gives a height of
		// 300.
		setMeasuredDimension(targetWidth, targetHeight);
	}

}
