/*
 * Callbacks for a camera's face pictures, taking either a list of file names or a single capture's
 * result and image path.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import com.alibaba.android.arouter.facade.template.IProvider

interface DvrFaceReactService : IProvider {
    fun photoFacePictures(cameraId: Int, fileNames: java.util.ArrayList<String>)
    fun captureComplete(resultCode: Int, cameraId: Int, imagePath: String)
}
