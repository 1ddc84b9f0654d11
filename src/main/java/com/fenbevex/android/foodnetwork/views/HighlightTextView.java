package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.DensityUtils;

/**
 * A {@link AppCompatTextView} that takes a highlight color that is not the same as the TextView background.
 *
 * Because of how view backgrounds work, it is possible that the views will not line up
 * exactly vertically. This gets around that by explicitly drawing a highlight behind each
 * line, leaving out the extra line spacing between lines.
 */
public class HighlightTextView extends AppCompatTextView {
    private static final String TAG = "HighlightTextView";

    DensityUtils mDensityUtils;

    /**
     * Set only by the constructors that take attributes; draw reads it on every frame.
     */
    private TypedArray mAttrs;

    public HighlightTextView(Context context) {
        super(context);
        App.getAppComponent().inject(this);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
        mAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.HighlightTextView);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
        mAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.HighlightTextView);
    }

    @Override public void draw(Canvas canvas) {

        int bgColor = mAttrs == null ? Color.WHITE : mAttrs.getColor(0, Color.WHITE);

        int padding = mAttrs == null ? 0 : (int) mAttrs.getDimension(1, 0);

        int left = getPaddingLeft();
        int lineSpacing = (int) (getLineHeight() - getPaint().getFontSpacing());

        // getLayout() is available once the view has been laid out, which happens before draw.
        int lines = getLayout().getLineCount();

        Rect r = new Rect();
        Paint paint = new Paint();
        paint.setColor(bgColor);

        // l is advanced while computing the bottom; the last line keeps its full height
        for (int l = 0; l < lines; ) {

            r.top = getLayout().getLineTop(l);
            // Line positions are relative to the text layout. Adding the left padding moves them
            // into view coordinates, and padding widens the highlight on both sides.
            r.left = (int) getLayout().getLineLeft(l) + left - padding;
            r.right = (int) getLayout().getLineRight(l) + left + padding;
            // Example: a line bottom of 40 px, a line height of 24 and a font spacing of 20 give a
            // lineSpacing of 4. Every line but the last then ends at 36, which leaves a gap
            // between highlights.
            r.bottom = getLayout().getLineBottom(l) - (++l == lines ? 0 : lineSpacing);

            canvas.drawRect(r, paint);
        }

       // The highlights are drawn first so the text paints over them.
       super.draw(canvas);

    }
}
