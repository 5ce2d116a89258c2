/*
 * Frameless dialog offering the one-key alarm modes. onCreate sets the style, onCreateView
 * inflates the layout, and onViewCreated sets dialogWidth and dialogHeight to -1, then wires click
 * listeners to the two option texts and the root layout. Each listener receives this dialog and an
 * integer, and what that integer selects is decided inside the listener classes.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import unnamed.AxiomLayouts
import unnamed.AxiomStyles
import unnamed.AxiomViewIds
import unnamed.IndexedClickListener
import unnamed.RetryClickListener2
import unnamed.SettingClickListener

class OneKeyAlarmModeDialogFragment : BaseDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog window is created, or the style is not
        // applied.
        setStyle(STYLE_NO_FRAME, AxiomStyles.CommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the inflated view itself.
        return inflater.inflate(AxiomLayouts.fragment_onekeyalarm_mode_axiom2_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogWidth = -1
        dialogHeight = -1
        (this.view?.findViewById<View>(AxiomViewIds.tv_normal) as TextView)
            .setOnClickListener(IndexedClickListener(this, 10))
        (this.view?.findViewById<View>(AxiomViewIds.tv_abnormal) as TextView)
            .setOnClickListener(RetryClickListener2(this, 13))
        (this.view?.findViewById<View>(AxiomViewIds.root_layout) as RelativeLayout)
            .setOnClickListener(SettingClickListener(this, 4))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
