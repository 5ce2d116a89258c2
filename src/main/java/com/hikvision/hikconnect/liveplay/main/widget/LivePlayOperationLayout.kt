/*
 * Places visible children in one horizontal row, vertically centred, with one gap before each
 * child. onMeasure derives the gap from the children's average width and gapScale, and stores it
 * in spacing for onLayout, so layout uses the latest measure pass; setOrientation only changes
 * gapScale for the next measure.
 */
package com.hikvision.hikconnect.liveplay.main.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.hikvision.hikconnect.library.view.extlayout.ExtViewGroup
import com.hikvision.hikconnect.utils.Utils
import kotlin.math.max
import unnamed.LivePlayIds
import unnamed.Logger

class LivePlayOperationLayout(context: Context, attrs: AttributeSet) : ExtViewGroup(context, attrs) {
    // 最小间距
    private val minItemWidth = Utils.dpToPx(context, 25f)
    // 间距计算系数，横屏为8，竖屏为4
    private var gapScale = 4
    // 间距
    private var spacing = 0


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        if (childCount > 0) {
            var itemMeasuredWidth = 0
            var visibleChildCount = 0
            for (index in 0 until childCount) {
                val comp = getChildAt(index)
                if (comp.visibility == View.VISIBLE) {
                    // Specs of 0 are UNSPECIFIED, so each child reports its natural size; gone or
                    // invisible children are neither measured nor counted.
                    measureChild(comp, 0, 0)
                    itemMeasuredWidth += comp.measuredWidth
                    visibleChildCount++
                }
                Logger.d(
                    TAG,
                    "onMeasure index=$index comp=${comp.getTag(LivePlayIds.tag_key_path)} width=${comp.measuredWidth} visibility=${comp.visibility}"
                )
            }
            // Average width of a visible child; 0 when none are visible, which avoids dividing by
            // zero.
            val rawMeasuredWidth = if (visibleChildCount > 0) itemMeasuredWidth / visibleChildCount else 0
            // Example: width 1000 px, five 100 px children and gapScale 4 give (1000 - 400 - 50) /
            // 5 = 110, never less than minItemWidth (25 dp).
            spacing = max(
                minItemWidth,
                ((width - rawMeasuredWidth * gapScale - rawMeasuredWidth * 0.5) / (gapScale + 1)).toInt()
            )
            // Row width with a gap before each child and one after the last; in the example 500 +
            // 6 * 110 = 1160.
            itemMeasuredWidth = itemMeasuredWidth + (visibleChildCount + 1) * spacing

            // A shorter row spreads the leftover width evenly using the average child width;
            // otherwise the view's own width grows to the row width, 1160 px in the example.
            if (itemMeasuredWidth < width) {
                // 防止宽度过多
                spacing = (width - rawMeasuredWidth * visibleChildCount) / (visibleChildCount + 1)
            } else {
                // 不够，扩展宽度
                width = itemMeasuredWidth
            }
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var startLeft = 0
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val comp = getChildAt(index)
                if (comp.visibility == View.VISIBLE) {
                    // Centers the child vertically.
                    val top = (measuredHeight - comp.measuredHeight) / 2
                    // Each child starts one spacing gap after the previous child's right edge, so
                    // the first child sits spacing px from the left.
                    comp.layout(startLeft + spacing, top, startLeft + spacing + comp.measuredWidth, top + comp.measuredHeight)
                    startLeft = startLeft + spacing + comp.measuredWidth
                }
                Logger.d(
                    TAG,
                    "onLayout index=$index comp=${comp.getTag(LivePlayIds.tag_key_path)} visibility=${comp.visibility}"
                )
            }
        }
    }

    fun setOrientation(orientation: Int) {
        gapScale = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            8
        } else {
            4
        }
    }


    companion object {
        private val TAG = LivePlayOperationLayout::class.java.simpleName
    }
}
