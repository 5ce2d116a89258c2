/*
 * A portrait page for PTZ presets, where three cyclic number wheels pick a preset number and three
 * buttons save, delete or call it. Each click rereads the wheels through getPresetIndex and
 * reaches the controller through the parent PtzFragment. Save and delete share the controller's
 * presetInProgress and presetFinished flags. Call does not use those flags.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.ptz.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.elvoro.iVMS.ui.component.wheel.NumberPicker
import com.elvoro.iVMS.ui.component.wheel.NumericWheelAdapter
import unnamed.DigitUtils
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.PresetPickerListener
import unnamed.PtzPresetController

class PtzPortraitPresetFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_PRESET_INDEX = 0
    }

    override fun onClick(v: View) {
        when {
            v.id == LivePlayIds.ptz_preset_set -> {
                getPtzController()?.let {
                    val index = getPresetIndex()
                    // Ignore the request while another preset operation is running
                    if (!it.presetInProgress) {
                        // Both flags are set before setPreset is called, so the controller already
                        // counts the operation as running and unfinished when the request starts.
                        it.presetInProgress = true
                        it.presetFinished = false
                        it.setPreset(index)
                    }
                }
            }
            v.id == LivePlayIds.ptz_preset_del -> {
                getPtzController()?.let {
                    val index = getPresetIndex()
                    // This uses the same guard and the same flag order as saving, so a tap is
                    // dropped while presetInProgress is true.
                    if (!it.presetInProgress) {
                        it.presetInProgress = true
                        it.presetFinished = false
                        it.deletePreset(index)
                    }
                }
            }
            v.id == LivePlayIds.ptz_preset_get -> {

                // Calling a preset neither checks nor sets presetInProgress, so it can be sent
                // while a save or delete is still running.
                getPtzController()?.let {
                    val index = getPresetIndex()
                    it.callPreset(index, false)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            LayoutIds.ptz_portrait_preset_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener is shared by all three wheels. The hundreds wheel spans 0 to 2 and the tens
        // and ones wheels span 0 to 9. The ones wheel starts on item 1.
        val scrollListener = PresetPickerListener(this)

        (this.view?.findViewById<View>(LivePlayIds.hundred_picker_view) as NumberPicker)
            .setAdapter(NumericWheelAdapter(0, 2, "%d"))
        (this.view?.findViewById<View>(LivePlayIds.hundred_picker_view) as NumberPicker).setCyclic(true)
        (this.view?.findViewById<View>(LivePlayIds.hundred_picker_view) as NumberPicker)
            .scrollingListeners.add(scrollListener)

        (this.view?.findViewById<View>(LivePlayIds.ten_picker_view) as NumberPicker)
            .setAdapter(NumericWheelAdapter(0, 9, "%d"))
        (this.view?.findViewById<View>(LivePlayIds.ten_picker_view) as NumberPicker).setCyclic(true)
        (this.view?.findViewById<View>(LivePlayIds.ten_picker_view) as NumberPicker)
            .scrollingListeners.add(scrollListener)

        (this.view?.findViewById<View>(LivePlayIds.one_picker_view) as NumberPicker)
            .setAdapter(NumericWheelAdapter(0, 9, "%d"))
        (this.view?.findViewById<View>(LivePlayIds.one_picker_view) as NumberPicker).setCyclic(true)
        (this.view?.findViewById<View>(LivePlayIds.one_picker_view) as NumberPicker)
            .scrollingListeners.add(scrollListener)
        (this.view?.findViewById<View>(LivePlayIds.one_picker_view) as NumberPicker).selectItem(1, false)

        (this.view?.findViewById<View>(LivePlayIds.ptz_preset_set) as Button).setOnClickListener(this)
        (this.view?.findViewById<View>(LivePlayIds.ptz_preset_del) as Button).setOnClickListener(this)
        (this.view?.findViewById<View>(LivePlayIds.ptz_preset_get) as Button).setOnClickListener(this)
    }


    /**
     * This returns null when there is no parent fragment or when its controller is null. A parent
     * of another type, or a controller of another type, makes the as cast throw instead.
     */
    fun getPtzController(): PtzPresetController? {
        return (parentFragment as PtzFragment?)?.let {
            it.controller as PtzPresetController?
        }
    }


    /**
     * Call this only while the fragment's view exists; if the view is null, the cast to a non-null
     * NumberPicker throws.
     */
    fun getPresetIndex(): Int {
        val index2 = (view?.findViewById<View>(LivePlayIds.hundred_picker_view) as NumberPicker).currentItem
        val index1 = (view?.findViewById<View>(LivePlayIds.ten_picker_view) as NumberPicker).currentItem
        val index0 = (view?.findViewById<View>(LivePlayIds.one_picker_view) as NumberPicker).currentItem
        // The hundreds digit is scaled by 100 before the call. For wheels at 1, 2 and 3, the
        // arguments are 2, 10, 100 and 3.
        return DigitUtils.combine(index1, 10, index2 * 100, index0)
    }

}
