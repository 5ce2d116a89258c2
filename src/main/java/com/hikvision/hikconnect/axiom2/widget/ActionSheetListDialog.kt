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
class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo>(context: Context, private val items: List<T>, private val listener: OnItemClickListener? = null) :
    Dialog(context) {

    /** An entry: the name shown, the value it stands for and its kind. */
    open class ItemInfo(val name: String?, val value: String? = null, val type: Int = 0)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var cancelText: String? = null
    private var itemListener: ((T) -> Unit)? = null

    /** Adds a last row that only closes the sheet. */
    fun setCancelText(text: String): ActionSheetListDialog<T> = apply { cancelText = text }

    /** The tapped item itself goes to listener (title: none shown). */
    fun setItemClickListener(title: String, listener: (T) -> Unit): ActionSheetListDialog<T> = apply { itemListener = listener }

    fun show(manager: androidx.fragment.app.FragmentManager, tag: String) = show()

    override fun show() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; id = unnamed.R.id.action_sheet_list }
        items.forEachIndexed { position, item ->
            list.addView(TextView(context).apply {
                text = item.name
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    dismiss()
                    listener?.onItemClick(position)
                    itemListener?.invoke(item)
                }
            })
        }
        cancelText?.let { text ->
            list.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener { dismiss() }
            })
        }
        setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setGravity(Gravity.BOTTOM)
        super.show()
    }
}
