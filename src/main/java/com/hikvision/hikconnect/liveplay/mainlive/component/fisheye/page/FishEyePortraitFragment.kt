/*
 * Portrait panel for choosing a fisheye mount (place) and view mode on the live play page. On
 * creation it forces a single window, disables interaction on the parent live play fragment and
 * locks the activity to portrait, then mirrors the controller's current place and mode in the
 * buttons; onDestroyView lifts those locks. Each click first updates LivePlayController and then
 * refreshes the buttons, and choosing wall mount also hides the modes that mount lacks and falls
 * back to fisheye.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.LivePlayController
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.main.RootActivity
import unnamed.AnimIds
import unnamed.LayoutIds
import unnamed.LivePlayIds

open class FishEyePortraitFragment : ComponentFragment(), View.OnClickListener {

    override fun getPlayFragment(): PlayFragment? = getLivePlayFragment()

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fisheye_portrait_page, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {

        getLivePlayFragment()?.windowModeData?.value = WindowMode.ONE

        getLivePlayFragment()?.setInteractionEnabled(false)

        (getLivePlayFragment()?.activity as RootActivity?)?.setForceRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Without a controller the panel shows ceiling mount (3) and fisheye mode (-1).
        updatePlaceState((controller as LivePlayController?)?.fishEyePlace ?: 3)

        updateModeButtons((controller as LivePlayController?)?.fishEyeMode ?: -1)

        // Every button routes its clicks to onClick in this fragment.
        requireView().findViewById<ImageButton>(LivePlayIds.close_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.place_ceiling_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.place_wall_button).setOnClickListener(this)

        requireView().findViewById<ImageButton>(LivePlayIds.fisheye_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.panorama360_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.panorama180_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.ptz_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.cyc_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(LivePlayIds.sem_button).setOnClickListener(this)

    }

    // 安装方式：3 吸顶，1 壁装
    fun updatePlaceState(place: Int) {
        // Selection follows the codes 3 and 1; any other value leaves both buttons unselected and,
        // not being 3, hides the ceiling-only buttons.
        requireView().findViewById<ImageButton>(LivePlayIds.place_ceiling_button).isSelected = place == 3
        requireView().findViewById<ImageButton>(LivePlayIds.place_wall_button).isSelected = place == 1

        requireView().findViewById<ImageButton>(LivePlayIds.panorama180_button).visibility = if (place == 3) View.VISIBLE else View.GONE

        requireView().findViewById<ImageButton>(LivePlayIds.cyc_button).visibility = if (place == 3) View.VISIBLE else View.GONE
        requireView().findViewById<ImageButton>(LivePlayIds.sem_button).visibility = if (place == 3) View.VISIBLE else View.GONE

        // Runs after changeFishEyePlace in onClick, so the mode read here is the controller's
        // current one. Example: in mode 4 (sem), tapping wall mount hides the sem button and
        // selectMode(-1) switches the controller and the buttons back to fisheye.
        if (place == 1) {
            // 壁装不支持的模式切回鱼眼
            val mode = (controller as LivePlayController?)?.fishEyeMode
            if (mode == 1 || mode == 4 || mode == 5) {
                selectMode(-1)
            }
        }
    }

    /**
     * The buttons show the requested mode even when no controller is attached.
     */
    fun selectMode(mode: Int) {
        (controller as LivePlayController?)?.changeFishEyeMode(mode)
        updateModeButtons(mode)
    }

    // 模式：-1 fisheye，2 panorama360，1 panorama180，0 ptz，5 cyc，4 sem
    fun updateModeButtons(mode: Int) {
        // At most one button is selected; a code outside the six listed selects none.
        requireView().findViewById<ImageButton>(LivePlayIds.fisheye_button).isSelected = mode == -1
        requireView().findViewById<ImageButton>(LivePlayIds.panorama360_button).isSelected = mode == 2
        requireView().findViewById<ImageButton>(LivePlayIds.panorama180_button).isSelected = mode == 1
        requireView().findViewById<ImageButton>(LivePlayIds.ptz_button).isSelected = mode == 0
        requireView().findViewById<ImageButton>(LivePlayIds.cyc_button).isSelected = mode == 5
        requireView().findViewById<ImageButton>(LivePlayIds.sem_button).isSelected = mode == 4
    }

    override fun onClick(v: View) {
        // Dispatches on view id; ids without a branch are ignored.
        if (v.id == LivePlayIds.close_button) {
            close()
        } else if (v.id == LivePlayIds.place_ceiling_button) {
            (controller as LivePlayController?)?.changeFishEyePlace(3)
            updatePlaceState(3)
        } else if (v.id == LivePlayIds.place_wall_button) {
            (controller as LivePlayController?)?.changeFishEyePlace(1)
            updatePlaceState(1)
        } else if (v.id == LivePlayIds.fisheye_button) {
            selectMode(-1)
        } else if (v.id == LivePlayIds.panorama360_button) {
            selectMode(2)
        } else if (v.id == LivePlayIds.panorama180_button) {
            selectMode(1)
        } else if (v.id == LivePlayIds.ptz_button) {
            selectMode(0)
        } else if (v.id == LivePlayIds.cyc_button) {
            selectMode(5)
        } else if (v.id == LivePlayIds.sem_button) {
            selectMode(4)
        }
    }


    /**
     * Ignores nextAnim and always slides the panel in from, or out to, the bottom.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, AnimIds.slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(activity, AnimIds.slide_out_bottom)
        }
    }

    /**
     * Reverses onContentViewCreated: interaction is re-enabled and null clears the forced portrait
     * orientation, both before the base teardown runs.
     */
    override fun onDestroyView() {
        // 清除禁用
        getLivePlayFragment()?.setInteractionEnabled(true)
        (getLivePlayFragment()?.activity as RootActivity?)?.setForceRequestedOrientation(null)
        super.onDestroyView()
    }

    /**
     * Null only when there is no parent fragment; a parent of another type makes the cast throw
     * ClassCastException.
     */
    override fun getLivePlayFragment(): MainLivePlayFragment? {
        return parentFragment as MainLivePlayFragment?
    }
}
