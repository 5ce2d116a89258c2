/*
 * Shows items as check boxes in an AlertDialog and writes the ticks back into the items only when
 * OK is pressed, so cancel leaves them as they were. Boxes are matched to items by index: boxes[i]
 * belongs to items[i].
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import java.io.Serializable

/**
 * A dialog of check boxes, one per item; an item marked isSelectAll ticks or clears all the
 * others, and follows them. OK hands the items, as ticked, to the listener.
 */
class MultiSelectDialog<T : MultiSelectDialog.ItemInfo>(
    private val context: Context,
    private val title: CharSequence?,
    private val items: List<T>,
    private val listener: (List<T>) -> Unit
) {

    open class ItemInfo(
        var name: String?,
        var checked: Boolean = false,
        var isEnable: Boolean = true,
        var isSelectAll: Boolean = false,
        var id: Int = 0
    ) : Serializable

    /**
     * The dialog from the last show call; null until show runs.
     */
    var dialog: AlertDialog? = null
        private set

    fun show() {
        val boxes = ArrayList<CheckBox>()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { item ->
            val box = CheckBox(context).apply {
                text = item.name
                isChecked = item.checked
                isEnabled = item.isEnable
            }
            boxes.add(box)
            list.addView(box)
        }
        items.forEachIndexed { i, item ->
            boxes[i].setOnClickListener {
                if (item.isSelectAll) {
                    // Ticking a select-all box copies its state to every enabled box, other
                    // select-all boxes included; disabled boxes keep theirs.
                    boxes.forEachIndexed { j, b -> if (items[j].isEnable) b.isChecked = boxes[i].isChecked }
                } else {
                    // Select-all boxes follow the rest: with items A, B and a select-all, ticking
                    // A and B ticks it, and clearing either clears it. Disabled items count, so an
                    // unticked disabled item keeps select-all cleared.
                    val all = items.indices.filter { !items[it].isSelectAll }.all { boxes[it].isChecked }
                    items.indices.filter { items[it].isSelectAll }.forEach { boxes[it].isChecked = all }
                }
            }
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                items.forEachIndexed { i, item -> item.checked = boxes[i].isChecked }
                // The listener gets the same item objects, now updated, not copies.
                listener(items)
            }
            .show()
    }
}
