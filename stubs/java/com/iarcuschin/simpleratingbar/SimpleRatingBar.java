// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar 0.1.5, not served): a View that
// draws a row of stars, filled up to its rating, takes a rating from a touch unless it is an
// indicator, and reports rating changes to its listener.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

  public interface OnRatingBarChangeListener {
    void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
  }

  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path star = new Path();
  private int numberOfStars = 5;
  private float rating;
  private float starSize;
  private boolean indicator;
  private int fillColor = Color.rgb(0xF5, 0xA6, 0x23);
  private OnRatingBarChangeListener listener;

  public SimpleRatingBar(Context context) {
    this(context, null);
  }

  public SimpleRatingBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Custom srb_ attributes in attrs are not read, unlike the library, which takes the star count,
   * size, colours and rating from XML; here only the setters change them.
   */
  public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    starSize = 24 * context.getResources().getDisplayMetrics().density;
    fillPaint.setColor(fillColor);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(2);
    borderPaint.setColor(fillColor);
    backgroundPaint.setColor(Color.TRANSPARENT);
  }

  public float getRating() {
    return rating;
  }

  public void setRating(float rating) {
    setRating(rating, false);
  }

  private void setRating(float newRating, boolean fromUser) {
    rating = Math.max(0f, Math.min(newRating, numberOfStars));
    invalidate();
    if (listener != null) {
      listener.onRatingChanged(this, rating, fromUser);
    }
  }

  public int getNumberOfStars() {
    return numberOfStars;
  }

  public void setNumberOfStars(int numberOfStars) {
    this.numberOfStars = Math.max(1, numberOfStars);
    rating = Math.min(rating, this.numberOfStars);
    requestLayout();
    invalidate();
  }

  public boolean isIndicator() {
    return indicator;
  }

  public void setIndicator(boolean indicator) {
    this.indicator = indicator;
  }

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
    fillPaint.setColor(fillColor);
    invalidate();
  }

  public void setBorderColor(int borderColor) {
    borderPaint.setColor(borderColor);
    invalidate();
  }

  public void setStarBackgroundColor(int color) {
    backgroundPaint.setColor(color);
    invalidate();
  }

  public void setStarSize(float starSize) {
    this.starSize = starSize;
    requestLayout();
    invalidate();
  }

  public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = (int) Math.ceil(starSize * numberOfStars) + getPaddingLeft() + getPaddingRight();
    int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (indicator || !isEnabled()) {
      return super.onTouchEvent(event);
    }
    float x = event.getX() - getPaddingLeft();
    // A touch gives a whole-star rating, rounded up, and only when the finger lifts: at starSize
    // 24, x 50 gives ceil(2.08) = 3, and setRating clamps it to numberOfStars; the library instead
    // follows the finger as it moves and rounds by its step size.
    float touched = (float) Math.ceil(x / starSize);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      setRating(touched, true);
      performClick();
    }
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < numberOfStars; i++) {
      float left = getPaddingLeft() + i * starSize;
      float top = getPaddingTop();
      starPath(left, top);
      canvas.drawPath(star, backgroundPaint);
      float filled = Math.max(0f, Math.min(1f, rating - i));
      if (filled > 0f) {
        canvas.save();
        canvas.clipRect(left, top, left + starSize * filled, top + starSize);
        canvas.drawPath(star, fillPaint);
        canvas.restore();
      }
      canvas.drawPath(star, borderPaint);
    }
  }

  private void starPath(float left, float top) {
    star.reset();
    float cx = left + starSize / 2f;
    float cy = top + starSize / 2f;
    float outer = starSize / 2f;
    float inner = outer * 0.4f;
    for (int point = 0; point < 10; point++) {
      double angle = Math.PI / 2 + point * Math.PI / 5;
      float radius = point % 2 == 0 ? outer : inner;
      float px = cx + (float) (radius * Math.cos(angle));
      float py = cy - (float) (radius * Math.sin(angle));
      if (point == 0) {
        star.moveTo(px, py);
      } else {
        star.lineTo(px, py);
      }
    }
    star.close();
  }
}
