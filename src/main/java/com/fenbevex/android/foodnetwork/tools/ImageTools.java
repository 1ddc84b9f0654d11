package com.fenbevex.android.foodnetwork.tools;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Frees the bitmaps of image views when a screen goes away. Bitmaps that the shared decoded-bitmap
 * cache may still hand out are only detached, not recycled.
 */
public final class ImageTools {

    private ImageTools() {
    }

    /** Detaches the view's bitmap, so the view no longer keeps it alive. */
    public static void recycleBitmap(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            // not recycled: the decoded-bitmap cache may still hand it out
            imageView.setImageDrawable(null);
        }
    }

    /** {@link #recycleBitmap} for every image view inside the group, at any depth. */
    public static void recycleImageViewsInGroup(Context context, ViewGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                recycleBitmap(context, (ImageView) child);
            } else if (child instanceof ViewGroup) {
                recycleImageViewsInGroup(context, (ViewGroup) child);
            }
        }
    }
}
