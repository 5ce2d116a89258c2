/*
 * Shows a bottom sheet in which the user ticks channels grouped under area headers, then hands
 * back the ticked channel numbers. The caller's list holds header items (type 1), each followed by
 * its channel items (type 2). The dialog and its adapter change the checked flags on those same
 * objects, so ticks stay when the dialog is shown again. A pinned row above the list names the
 * area currently scrolled to and has its own select-all toggle; selectedIndex keeps that row in
 * step with the list. Confirming closes the dialog first and then passes the set of checked
 * channel numbers to okSelect.
 */
package com.hikvision.hikconnect.acusence.subsystem

import com.hikvision.hikconnect.R
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseViewHolder
import unnamed.ListItem
import unnamed.MultiItemAdapter

class AreaLinkSelectDialog(
    private val mContext: Context,
    private val list: List<ListItem>,
    private val okSelect: (Set<Int>) -> Unit
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    private var listView: RecyclerView? = null
    private var cancelView: TextView? = null
    private var channelNameView: TextView? = null
    /**
     * onCreate replaces this with 70% of the screen height before the list is measured; for
     * example, a display 2000 pixels tall gives 1400.
     */
    private var maxHeight = 500f
    private var adapter: AreaLinkAdapter? = null
    private var selectView: TextView? = null
    /**
     * Index in list of the header item that the pinned row describes. It starts at 0, so the first
     * entry of list is treated as a header.
     */
    private var selectedIndex = DEFAULT_VALUE

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Points the pinned row at the given header: it stores the header's position, shows its
         * title and picks the select-all or cancel-all text from its checked flag. A null item
         * changes nothing, and any non-null item must be a TitleItem or the cast throws.
         */
        private fun showSelectedItem(dialog: AreaLinkSelectDialog, item: ListItem?) {
            item?.let {
                val titleItem = it as TitleItem
                dialog.selectedIndex = dialog.list.indexOf(it)
                dialog.channelNameView?.text = titleItem.title
                dialog.selectView?.setText(if (titleItem.checked) R.string.cancel_all else R.string.select_all)
            }
        }
    }

    /**
     * Refreshes only the pinned toggle's label. It is called after every change to a checked flag,
     * because ticking one row can flip its area header's state.
     */
    fun updateSelectText() {
        if (list[selectedIndex] is TitleItem) {
            val titleItem = list[selectedIndex] as TitleItem
            selectView?.setText(if (titleItem.checked) R.string.cancel_all else R.string.select_all)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_area_link_list_acusence_component)
        listView = findViewById(R.id.rv_list)
        cancelView = findViewById(R.id.tv_cancel)
        channelNameView = findViewById(R.id.tv_channel_name)
        selectView = findViewById(R.id.tv_select)

        // Channel numbers that appear in more than one area collapse into one entry because the
        // result is a Set. If nothing is ticked, an empty set is passed.
        findViewById<TextView>(R.id.tv_certain).setOnClickListener {
            cancel()
            okSelect(
                list.filter { item ->
                    item is ChannelItem && item.checked
                }.map { (it as ChannelItem).channelNo }.toSet()
            )
        }

        cancelView?.setOnClickListener {
            cancel()
        }

        val defaultDisplay = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        maxHeight = 0.7f * outMetrics.heightPixels

        listView?.layoutManager = ActionSheetLayoutManager(mContext)
        adapter = AreaLinkAdapter(list)
        listView?.adapter = adapter

        // Keeps the header row in sync with the area whose title was scrolled past.
        listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // On an upward scroll (dy < 0), a header that becomes fully visible at the top means
            // the rows above it belong to the previous area, so the last header before that
            // position is pinned instead; at position 0 nothing changes. On other scrolls, a
            // header that is the first visible row becomes the pinned one, while channel rows
            // leave the pinned row as it was.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = listView?.layoutManager as LinearLayoutManager
                if (dy < 0) {
                    val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val item = list[firstCompletelyVisibleItemPosition]
                    if (item.itemType == 1 && firstCompletelyVisibleItemPosition != 0) {
                        // For example, with headers at 0 and 5 and position 5 the first fully
                        // visible row, this search returns the header at 0.
                        val selected = list.findLast { it.itemType == 1 && list.indexOf(it) < firstCompletelyVisibleItemPosition }
                        showSelectedItem(this@AreaLinkSelectDialog, selected)
                    }
                } else {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val item = list[firstVisibleItemPosition]
                    if (item.itemType == 1) {
                        showSelectedItem(this@AreaLinkSelectDialog, list[firstVisibleItemPosition])
                    }
                }
            }
        })

        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val attributes = window?.attributes
        // The sheet spans the full width.
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.x = 0
        attributes?.y = 0
        window?.attributes = attributes

        // Once the dialog is shown, its content can lay out behind the status and navigation bars,
        // and the window is made focusable.
        setOnShowListener {
            val window2 = (it as? Dialog)?.window
            window2?.decorView?.systemUiVisibility =
                window2?.decorView?.systemUiVisibility?.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    ?.or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                    ?.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) ?: 0
            window2?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        selectView?.setOnClickListener {
            // If the entry at selectedIndex is not a header, the click is ignored. Otherwise the
            // new state is the opposite of the header's current flag, and it is applied to the
            // header and to every channel that shares its areaId.
            val selected = list.getOrNull(selectedIndex) as? TitleItem ?: return@setOnClickListener
            val newState = !selected.checked
            list.forEach { listItem ->
                if (listItem is TitleItem && listItem.areaId == selected.areaId) {
                    listItem.checked = newState
                }
                if (listItem is ChannelItem && listItem.areaId == selected.areaId) {
                    listItem.checked = newState
                }
            }
            updateSelectText()
            adapter?.notifyDataSetChanged()
        }
    }

    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * Keeps the given width rule but replaces the height with AT_MOST maxHeight. A short list
         * wraps its rows, while a long one stops at 70% of the screen and scrolls.
         */
        override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    inner class AreaLinkAdapter(data: List<ListItem>) : MultiItemAdapter(data) {

        init {
            // These type numbers match TitleItem.getItemType (1) and ChannelItem.getItemType (2).
            addItemType(1, R.layout.item_linked_area_img_list_title_dialog_acusence_component)
            addItemType(2, R.layout.item_linked_area_img_list_dialog_acusence_component)
        }

        override fun convert(helper: BaseViewHolder, item: Any?) {

            item as ListItem
            if (item.itemType == 1) {
                val titleItem = item as TitleItem
                helper.setText(R.id.tv_channel_name, titleItem.title)
                helper.setText(R.id.tv_select, if (titleItem.checked) R.string.cancel_all else R.string.select_all)
                // This is the same area-wide toggle as the pinned row, started from a header
                // inside the list. It also refreshes the pinned label, since this header may be
                // the one that is pinned.
                helper.getView<TextView>(R.id.tv_select).setOnClickListener {
                    val isChecked = !titleItem.checked
                    val detObjItems = list.filter { listItem ->
                        (listItem as? TitleItem)?.areaId == titleItem.areaId ||
                            (listItem as? ChannelItem)?.areaId == titleItem.areaId
                    }
                    detObjItems.forEach {
                        if (it is TitleItem) {
                            it.checked = isChecked
                        }
                        if (it is ChannelItem) {
                            it.checked = isChecked
                        }
                    }
                    updateSelectText()
                    notifyDataSetChanged()
                }
            } else if (item.itemType == 2) {
                val channelItem = item as ChannelItem

                helper.setImageResource(R.id.img_detector, channelItem.iconRes)
                helper.setText(R.id.tv_channel_name, channelItem.zoneName)

                helper.getView<CheckBox>(R.id.select_cb).apply {
                    isChecked = channelItem.checked
                    setOnClickListener {
                        // After one channel is flipped, its area header is recomputed: the header
                        // is ticked only when every channel of that area is ticked, so unticking
                        // one of three clears it. If an area has no header in the list, this step
                        // is skipped.
                        channelItem.checked = !channelItem.checked
                        val titleItem = list.find {
                            it is TitleItem && it.areaId == channelItem.areaId
                        } as? TitleItem

                        if (titleItem != null) {
                            val detObjItems =
                                list.filter { items -> (items as? ChannelItem)?.areaId == channelItem.areaId }
                            titleItem.checked = detObjItems.all { items ->
                                (items as? ChannelItem)?.checked == true
                            }
                        }
                        updateSelectText()
                        notifyDataSetChanged()
                    }
                }
            }
        }

    }

    /**
     * Header row of one area. Its checked flag means every channel of the area is selected; the
     * toggles and the channel click handler keep that true.
     */
    open class TitleItem(val areaId: Int, val title: String, var checked: Boolean) : ListItem {

        override fun getItemType(): Int {
            return 1
        }
    }

    /**
     * One selectable channel: areaId ties it to its header, and channelNo is the value okSelect
     * reports.
     */
    open class ChannelItem(
        val areaId: Int,
        val channelNo: Int,
        val zoneName: String,
        @DrawableRes val iconRes: Int,
        var checked: Boolean
    ) : ListItem {

        var initialChecked: Boolean = checked

        override fun getItemType(): Int {
            return 2
        }
    }
}
