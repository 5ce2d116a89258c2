/*
 * Presenter for area selection that keeps the given view and starts with an empty list of area
 * strings; the context argument is accepted but not stored.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter

class AreaSelectPresenter(view: AreaSelectContract.View2, context: Context) : BasePresenter(view), AreaSelectContract.Presenter {
  internal val view: AreaSelectContract.View2?
  private val areaList: MutableList<String>

  init {
    this.view = view
    areaList = ArrayList()
  }

}
