/*
 * Presenter for the quality dialog. It keeps the QualityView it was built with so that callers can
 * reach it as qualityView.
 */
package com.hikvision.hikconnect.liveplay.base.component.quality.page

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.QualityView

class QualityPresenter(view: QualityView) : BasePresenter(view) {
  val qualityView: QualityView = view
}
