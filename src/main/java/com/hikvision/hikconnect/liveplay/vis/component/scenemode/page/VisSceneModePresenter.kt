/*
 * Scene-mode presenter that adds only a nullable scene mode id, starting as null, to
 * BasePresenter.
 */
package com.hikvision.hikconnect.liveplay.vis.component.scenemode.page

import com.hikvision.hikconnect.sdk.app.BasePresenter

class VisSceneModePresenter(private val contractView: VisSceneModeContract.SceneModeView) :
	BasePresenter<Void, VisSceneModeContract.SceneModeView>(contractView) {

	private var sceneModeId: String? = null

}
