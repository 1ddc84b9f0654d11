/*
 * A horizontally scrolling row of scene tabs, one TextView per scene, built by initWithData inside
 * an inner horizontal LinearLayout. Tapping a tab moves the single selected state to it and
 * reports it to the listener: as an intro click for position 0, or as a scene click with its index
 * otherwise. selectPosition moves the selection without notifying anyone. Click listeners are
 * cleared when the view leaves the window.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.veltavo.fnplus.shared.network.model.classes.ClassResponse
import com.fenbevex.android.foodnetwork.R

class NewHorizontalScenePicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {


    companion object {
        const val INTRO_POSITION = 0
    }


    /**
     * The scroll view's only child. All tabs live here, so child indexes equal scene positions.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }
    private val inflater = LayoutInflater.from(context)

    private var onSceneClickListener: OnSceneClickListener? = null

    init {
        addView(container, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    private fun addItem(itemName: String, scene: ClassResponse.Scene, isSelected: Boolean, isInto: Boolean, index: Int) {
        val sceneItem = inflater.inflate(R.layout.item_scene, container, false) as TextView
        sceneItem.isSelected = isSelected
        sceneItem.text = itemName
        // The lambda captures scene and index when the tab is built, so the callback reports that
        // original position.
        sceneItem.setOnClickListener {
            deselectAll()
            sceneItem.isSelected = true
            if (isInto)
                onSceneClickListener?.onIntroClicked(scene)
            else
                onSceneClickListener?.onSceneClicked(scene, index)
        }
        container.addView(sceneItem)
    }

    private fun deselectAll() {
        (0 until container.childCount).forEach {
            container.getChildAt(it).isSelected = false
        }
    }

    private fun nullifyListeners() {
        (0 until container.childCount).forEach {
            container.getChildAt(it).setOnClickListener(null)
        }
    }

    fun initWithData(scenes: List<ClassResponse.Scene>) {
        // Earlier tabs are removed, so repeated calls rebuild the row rather than append to it.
        // For three scenes the labels are the intro string, "1" and "2", and only the first starts
        // selected.
        container.removeAllViews()
        scenes.forEachIndexed { position: Int, scene: ClassResponse.Scene ->
            val isStartingPosition = position == INTRO_POSITION
            val text = if (isStartingPosition) {
                resources.getString(R.string.intro)
            } else {
                (position).toString()
            }

            addItem(text, scene, isStartingPosition, isStartingPosition, position)
        }
    }

    override fun onDetachedFromWindow() {
        // Once this runs, tabs stop responding to clicks until initWithData builds new ones.
        nullifyListeners()
        super.onDetachedFromWindow()
    }

    fun selectPosition(position: Int) {
        val positionedChild = container.getChildAt(position)
        // Only the selected state changes here; the listener is not called.
        if (!positionedChild.isSelected) {
            deselectAll()
            positionedChild.isSelected = true
        }
    }

    fun setOnSceneClickListener(onSceneClickListener: OnSceneClickListener?) {
        this.onSceneClickListener = onSceneClickListener
    }

    interface OnSceneClickListener {
        fun onIntroClicked(scene: ClassResponse.Scene)
        fun onSceneClicked(scene: ClassResponse.Scene, position: Int)
    }
}
