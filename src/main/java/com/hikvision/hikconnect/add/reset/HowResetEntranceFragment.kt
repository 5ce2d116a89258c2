/*
 * Shows the reset guide page for an entrance device within the HowToResetFragment flow.
 * onCreateView inflates the layout, and onViewCreated sets the entrance image, hides the device
 * name, shows both introduction lines and hooks the reset text to this fragment. onClick then
 * hands off to goToNextStep.
 */
package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.sdk.widget.TextViewDrawable
import unnamed.DrawableRes
import unnamed.LayoutRes2
import unnamed.ViewIdRes

class HowResetEntranceFragment : HowToResetFragment(), View.OnClickListener {

    override fun onClick(view: View) {
        // Only reset_tv is registered with this listener, so any other id falls into the empty
        // branch.
        when (view.id) {
            ViewIdRes.reset_tv -> {
                goToNextStep()
            }
            else -> {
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
            LayoutRes2.fragment_reset_entrance_introduce,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When needWrapImage() returns true, the image is sized to its content and centred instead
        // of using the layout's size; requestLayout on the root makes the changed params apply.
        if (needWrapImage()) {
            val layoutParam = this.view!!.findViewById<ImageView>(ViewIdRes.device_image_iv)
                .layoutParams as LinearLayout.LayoutParams
            layoutParam.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParam.gravity = Gravity.CENTER_HORIZONTAL
            this.view!!.findViewById<LinearLayout>(ViewIdRes.root_layout).requestLayout()
        }
        this.view!!.findViewById<ImageView>(ViewIdRes.device_image_iv)
            .setImageResource(DrawableRes.entrance_restart)
        // INVISIBLE rather than GONE keeps the name's space, so the rest of the layout does not
        // shift.
        this.view!!.findViewById<TextView>(ViewIdRes.device_name_tv).visibility = View.INVISIBLE
        this.view!!.findViewById<TextViewDrawable>(ViewIdRes.entrance_reset_introduce1).visibility =
            View.VISIBLE
        this.view!!.findViewById<TextViewDrawable>(ViewIdRes.entrance_reset_introduce2).visibility =
            View.VISIBLE
        this.view!!.findViewById<TextView>(ViewIdRes.reset_tv).setOnClickListener(this)
    }


}
