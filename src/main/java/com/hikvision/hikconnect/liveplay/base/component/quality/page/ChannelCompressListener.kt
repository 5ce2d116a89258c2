/*
 * Handles a channel compress choice from the quality dialog: when invoked as a function, it passes
 * the chosen ShowChannelCompress to the fragment's current component (if not null) as a
 * QualitySelectListener. It then dismisses the fragment.
 */
package com.hikvision.hikconnect.liveplay.base.component.quality.page

import com.hikvision.hikconnect.sdk.deviceability.ShowChannelCompress
import unnamed.QualitySelectListener

class ChannelCompressListener(val fragment: QualityFragment) :
    (ShowChannelCompress) -> Unit {

  override fun invoke(showChannelCompress: ShowChannelCompress) {
    onCompressSelected(showChannelCompress)
  }

  fun onCompressSelected(showChannelCompress: ShowChannelCompress) {
    (fragment.currentComponent as QualitySelectListener?)?.switchChannelCompress(showChannelCompress)
    fragment.dismiss()
  }

}
