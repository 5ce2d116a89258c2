/*
 * Shows a full-width dialog at the bottom of the screen where the user picks a time format from a
 * TimeFormatPicker, and passes the picked item to onTimeSelected when confirm is tapped. The
 * starting item is the one whose patternInt equals the "current_select_index" argument, or else
 * the item at position DEFAULT_INDEX. Each picker change overwrites selectedItem until confirm or
 * cancel dismisses the dialog.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.devicesetting.widget.timepiker.TimeFormatPicker
import com.hikvision.hikconnect.devicesetting.widget.timepiker.TimePaternData
import com.hikvision.hikconnect.sdk.app.BaseDialog
import unnamed.AreaIdRes
import unnamed.LayoutRes
import unnamed.StyleRes

class ChooseTimeDialog : BaseDialog() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated before any button can be tapped, so the confirm handler can always
     * read it.
     */
    private lateinit var selectedItem: TimePaternData

    var onTimeSelected: ((TimePaternData) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val win = dialog!!.window!!
        val params = win.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The changed gravity and size take effect only once the attributes are written back to
        // the window.
        dialog!!.window!!.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleRes.BottomDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.choose_date_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancelView = view.findViewById<View>(AreaIdRes.cancel)
        val confirmView = view.findViewById<View>(AreaIdRes.confirm)
        val timeFormatPicker = view.findViewById<TimeFormatPicker>(AreaIdRes.chooseTimeFormatPicker)
        timeFormatPicker.setOnTimeFormatChangeListener {
            selectedItem = it
        }
        cancelView.setOnClickListener { dismiss() }
        confirmView.setOnClickListener {
            onTimeSelected?.invoke(selectedItem)
            dismiss()
        }
        // The argument is compared with patternInt, not used as a list position. Missing arguments
        // make the !! throw, and with no match selectedItem stays unset here.
        TimeFormatPicker.getItems().firstOrNull {
            it.patternInt == arguments!!.getInt("current_select_index", DEFAULT_INDEX)
        }?.also { selectedItem = it }
        // Falls back to the item at position DEFAULT_INDEX, so getItems() must not be empty.
        if (!this::selectedItem.isInitialized) {
            selectedItem = TimeFormatPicker.getItems()[DEFAULT_INDEX]
        }
        timeFormatPicker.setCurrentItem(selectedItem.patternInt)
    }
}
