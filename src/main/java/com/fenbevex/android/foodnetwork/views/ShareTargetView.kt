/*
 * Shows one share target by filling a label child and an icon child from a ResolveInfo through the
 * package manager.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.content.pm.ResolveInfo
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R

class ShareTargetView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The children with these ids must already be in this view's hierarchy, because this class
     * inflates nothing itself. Label and icon are loaded anew on every call.
     */
    fun setContent(info: ResolveInfo) {
        this.findViewById<TextView>(R.id.shareTargetLabel).text = info.loadLabel(context.packageManager)
        this.findViewById<ImageView>(R.id.shareTargetIcon).setImageDrawable(info.loadIcon(context.packageManager))
    }
}
