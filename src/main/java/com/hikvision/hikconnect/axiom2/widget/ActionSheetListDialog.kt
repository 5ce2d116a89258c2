package com.hikvision.hikconnect.axiom2.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A bottom sheet listing items (by their name); a tap closes it and gives the item's position.
 */
class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo>(context: Context, private val items: List<T>, private val listener: OnItemClickListener) :
    Dialog(context) {

    /** An entry: the name shown, the value it stands for and its kind. */
    open class ItemInfo(val name: String?, val value: String? = null, val type: Int = 0)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun show() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; id = unnamed.R.id.action_sheet_list }
        items.forEachIndexed { position, item ->
            list.addView(TextView(context).apply {
                text = item.name
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    dismiss()
                    listener.onItemClick(position)
                }
            })
        }
        setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setGravity(Gravity.BOTTOM)
        super.show()
    }
}
