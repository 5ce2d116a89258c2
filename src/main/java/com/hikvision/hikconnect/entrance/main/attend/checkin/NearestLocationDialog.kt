/*
 * Dialog that shows the nearest attendance location, its allowed scope and the user's distance
 * from it. The caller sets the three fields before showing the dialog. They are read once in
 * onViewCreated, so later changes are not reflected. The single button dismisses it.
 */
package com.hikvision.hikconnect.entrance.main.attend.checkin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseDialog
import unnamed.ResIds
import unnamed.ResLayouts
import unnamed.ResStrings
import unnamed.WindowUtils

class NearestLocationDialog : BaseDialog() {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  var locationName: String? = null
  var scope: Int? = null
  var distance: Double? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // The no-title feature must be requested before content is added, so this is done here before
    // inflating the layout.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.let { WindowUtils.setBackgroundColor(DEFAULT_VALUE, it) }
    return inflater.inflate(ResLayouts.dialog_nearest_location, container, false)
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<TextView>(ResIds.location_name).text =
      locationName
    // scope is passed as a string argument to the format, or as null when it was never set.
    view.findViewById<TextView>(ResIds.location_scope).text = getString(
      ResStrings.attendance_scope,
      scope?.toString()
    )
    view.findViewById<TextView>(ResIds.location_distance).text = getString(
      ResStrings.attendance_distance,
      (distance?.toInt() ?: 0).toString()
    )
    view.findViewById<Button>(ResIds.bt_i_know).setOnClickListener {
      dismiss()
    }
  }

}
