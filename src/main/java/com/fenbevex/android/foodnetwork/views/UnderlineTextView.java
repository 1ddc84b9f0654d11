package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.DensityUtils;

/**
 * An extension of TextView that allows for an underline to be placed under each
 * line of wrapped text.
 *
 */
public class UnderlineTextView extends AppCompatTextView {

    private static final String TAG = "UnderlineTextView";

    DensityUtils mDensityUtils;

    //Paint to draw underline with
    private Paint mUnderLinePaint = new Paint();

    //Flag to show/hide underline
    private boolean mShowUnderline;
    /**
     * Vertical shift in dp, converted to pixels on every draw. A value of 0 puts the underline on
     * the line's baseline.
     */
    private int mLineOffset;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so injection runs on every construction path.
     * setUnderlineWidth and draw both need mDensityUtils.
     */
    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        App.getComponent().inject(this);
    }

    /***
     * Add a vertical offset to the underline
     * @param offset offset in dp
     */
    public void setUnderlineOffset(int offset) {
        mLineOffset = offset;
        invalidate();
    }

    public void setShowUnderline(boolean showUnderline) {
        mShowUnderline = showUnderline;
        invalidate();
    }

    public void setUnderLineColor(int color) {
        mUnderLinePaint.setColor(color);
        invalidate();
    }

    /**
     * width is in dp and is truncated to int before conversion, so 1.5 becomes 1dp.
     */
    public void setUnderlineWidth(float width) {
        mUnderLinePaint.setStrokeWidth(mDensityUtils.dpToPx((int)width));
        invalidate();
    }

    /**
     * Underlines are drawn before super.draw, so the text paints over them.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mShowUnderline) {
            int left = getPaddingLeft();
            int lineCount = this.getLayout().getLineCount();
            Rect bounds = new Rect();
            // Draws one underline per wrapped line, spanning only that line's text rather than the
            // full view width.
            for (int i = 0; i < lineCount; i++) {
                // getLineBounds returns the line's baseline y. If that is 40px and
                // dpToPx(mLineOffset) gives 4, the underline sits at y 44.
                int baseline = this.getLineBounds(i, bounds) + mDensityUtils.dpToPx(mLineOffset);
                // Layout coordinates are shifted by the left padding in view coordinates
                int x1 = (int) getLayout().getLineLeft(i) + left;
                int x2 = (int) getLayout().getLineRight(i) + left;
                canvas.drawLine(x1, baseline, x2, baseline, mUnderLinePaint);
            }
        }

        super.draw(canvas);
    }
}
