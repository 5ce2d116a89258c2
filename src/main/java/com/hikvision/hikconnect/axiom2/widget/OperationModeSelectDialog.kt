/*
 * Bottom action-sheet dialog that lists operation modes in a RecyclerView, marks one as selected
 * and returns the user's tap through onSelectCallback. Views, the adapter and window placement are
 * set up in onCreate. A setSelectedType call made earlier only stores the index, which the adapter
 * reads once it binds rows. A custom layout manager caps the list height at sheetHeight, which is
 * computed just before that manager is installed. A tap dismisses the dialog and then passes the
 * chosen mode on, while a long press shows the mode's label as a toast.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode

import unnamed.AdapterViewHolder
import unnamed.AxiomLayouts
import unnamed.AxiomStyles
import unnamed.AxiomViewIds
import unnamed.ItemAdapterBase

class OperationModeSelectDialog(
    private val context: Context,
    private val operationModes: List<OperationModeItem>,
    private val onSelectCallback: (OperationMode) -> Unit
) : Dialog(context, AxiomStyles.ActionSheetDialogStyle) {
    /**
     * -1 means no row is marked. It stays -1 when setSelectedType finds no matching value.
     */
    private var selectedIndex = -1
    /**
     * Replaced in onCreate before the layout manager is attached; the starting value only matters
     * if measuring happened earlier.
     */
    private var sheetHeight = 500f
    private var recyclerView: RecyclerView? = null
    private var adapter: OperationModeAdapter? = null
    private var decoration: RecyclerView.ItemDecoration? = null

    /**
     * 设置选中的操作类型
     * @param  type 操作模式的值
     */
    fun setSelectedType(type: String) {
        // Matches on OperationMode.value. If several items share a value, the first row wins.
        selectedIndex = operationModes.indexOfFirst { it.operationMode.value == type }
        // The adapter is null before onCreate, but the stored index is still used when rows are
        // first bound.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.dialog_action_sheet_list_axiom2_component)

        recyclerView = findViewById(AxiomViewIds.rv_list)

        findViewById<TextView>(AxiomViewIds.tv_cancel)?.setOnClickListener {
            dismiss()
        }

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        with(DisplayMetrics()) {
            wm.defaultDisplay.getMetrics(this)
            // For example, a 1920-pixel-high display gives 960f. The height comes from the default
            // display, not from the dialog window.
            sheetHeight = heightPixels * 0.5f
        }
        recyclerView?.layoutManager = ActionSheetLayoutManager(context)
        adapter = OperationModeAdapter(operationModes)
        recyclerView?.adapter = adapter

        // Together with width MATCH_PARENT and zero offsets below, this makes the sheet span the
        // screen width and sit at the bottom edge.
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        p?.x = 0
        p?.y = 0
        window?.attributes = p
        adapter?.apply {
            // position indexes operationModes, the same list handed to the adapter, so the clicked
            // row and the mode passed on always line up.
            onItemClickListener = ItemAdapterBase.OnItemClickListener { _, _, position ->
                dismiss()
                val operationMode = operationModes[position].operationMode
                onSelectCallback(operationMode)
            }
            // Shows the mode's label resource as a short toast and returns true to report the long
            // press as handled.
            onItemLongClickListener = ItemAdapterBase.OnItemLongClickListener { _, _, position ->
                Toast.makeText(context, operationModes[position].operationMode.resId, Toast.LENGTH_SHORT).show()
                true
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    open class OperationModeItem(val operationMode: OperationMode)

    /**
     * An inner class so that it reads the dialog's current sheetHeight on every measure.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * 为了使非固定高度的对话框不突破限制的高度
         * 需要在系统测量时重写 setMeasuredDimension() 方法
         */
        @Suppress("UNUSED_PARAMETER")
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            // Replaces the height spec with AT_MOST sheetHeight, so a short list wraps its rows
            // while a long one stops at the cap and scrolls. The incoming hSpec is ignored.
            super.setMeasuredDimension(
                childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(sheetHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    inner class OperationModeAdapter(items: List<OperationModeItem>) : ItemAdapterBase<Any?>(
        AxiomLayouts.item_area_type_select_dialog_axiom2_component, items
    ) {
        override fun convert(helper: AdapterViewHolder, item: Any?) {
            // The base adapter types rows as Any?, so each item is cast back. A null item binds
            // nothing.
            val item = item as OperationModeItem?
            item?.let {
                helper.setText(AxiomViewIds.tv_type, it.operationMode.resId)
                // indexOf relies on equals, which OperationModeItem does not override, so rows are
                // found by instance. true is passed only for the row at selectedIndex.
                helper.setGone(AxiomViewIds.iv_checked, selectedIndex == operationModes.indexOf(item))
                // Registers the introduce icon for child click handling. No child click listener
                // is attached within this dialog.
                helper.addOnClickListener(AxiomViewIds.iv_introduce)
            }
        }
    }
}
