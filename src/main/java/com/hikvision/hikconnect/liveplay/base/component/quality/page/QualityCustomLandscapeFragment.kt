/*
 * Landscape version of the custom quality dialog. It inflates its own layout and supplies the
 * QualityCustomFragment base with the expandable list, the confirm button and a cancel button, all
 * found by id in the inflated view.
 */
package com.hikvision.hikconnect.liveplay.base.component.quality.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import unnamed.R

class QualityCustomLandscapeFragment : QualityCustomFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.quality_custom_landscape_layout, container, false)
  }

  override fun getCustomList(): ExpandableListView {
    // The `!!` throws if the fragment has no view yet (before onCreateView returns) or no longer
    // has one. Call this only while the view exists.
    return view?.findViewById<ExpandableListView>(R.id.custom_list)!!
  }

  override fun getConfirmButton(): View {
    return view?.findViewById<View>(R.id.confirm_button)!!
  }

  override fun getCancelButton(): View? {
    // This can return null if the view is gone or the layout has no cancel_button. Callers receive
    // a nullable View.
    return view?.findViewById(R.id.cancel_button)
  }
}
