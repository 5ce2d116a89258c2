/*
 * Portrait screen that shows face-capture tips in a three-column grid and passes a file path
 * result back to its caller. When an activity it started returns RESULT_OK, the file path extra is
 * copied into this activity's own result and the screen finishes. Any other result code leaves the
 * screen open. cameraFacing is read from the launching intent and defaults to true.
 */
package com.hikvision.hikconnect.entrance.convergence.user

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.CaptureFaceAdapter
import unnamed.ResIds
import unnamed.ResLayouts
import unnamed.ResStrings

class FaceCaptureActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    var cameraFacing: Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val filePath = data?.getStringExtra("com.hikvision.hikconnect.EXTRA_FILE_PATH")
            // filePath may be null if the returned intent lacks the extra. A null path is
            // forwarded unchanged under the same key.
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("com.hikvision.hikconnect.EXTRA_FILE_PATH", filePath)
                }
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate and setContentView so that the layout is
        // built in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(ResLayouts.activity_face_capture_entrance_component)
        findViewById<TitleBar>(ResIds.title_bar).setTitle(ResStrings.face_capture)
        findViewById<TitleBar>(ResIds.title_bar).addBackButton()
        findViewById<TextView>(ResIds.tv_example).apply {
            // Assigning flags replaces all existing paint flags, so only underlining remains set
            // on this text.
            paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
            }
        }

        initTipRecycler()
        findViewById<Button>(ResIds.btn_start).setOnClickListener {
        }

        // Both a null intent and a missing "camera_facing_key" extra give true.
        cameraFacing = intent?.getBooleanExtra("camera_facing_key", true) ?: true
    }

    private fun initTipRecycler() {
        val list = arrayListOf(
            CaptureFaceEnum.FACE_PHONE,
            CaptureFaceEnum.FULL_LIGHT,
            CaptureFaceEnum.NO_MASK
        )
        // With three columns and three tips, the grid shows exactly one row.
        findViewById<RecyclerView>(ResIds.rv_capture).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(ResIds.rv_capture).adapter = CaptureFaceAdapter(this, list)
    }


}
