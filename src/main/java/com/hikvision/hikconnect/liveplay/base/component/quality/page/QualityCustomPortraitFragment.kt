/*
 * Portrait version of the custom quality dialog. It inflates the portrait layout and supplies the
 * base class with the custom list and the confirm button found in it, but no cancel button.
 */
package com.hikvision.hikconnect.liveplay.base.component.quality.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import unnamed.R

class QualityCustomPortraitFragment : QualityCustomFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.quality_custom_portrait_layout, container, false)
  }

  override fun getCustomList(): ExpandableListView {
    return view?.findViewById<ExpandableListView>(R.id.custom_list)!!
  }

  override fun getConfirmButton(): View {
    return view?.findViewById<View>(R.id.confirm_button)!!
  }

  override fun getCancelButton(): View? {
    // Portrait has no cancel button, so the base class gets null here and must handle its absence.
    return null
  }
}
