/*
 * Shows a full-screen transparent activity that holds one alert about pending device shares.
 * start() puts the two counts and a main-tab flag in the intent, and showDialog() reads them back.
 * The positive button posts a ShareHintEvent, and the negative button opens the share receive
 * list; both then close the activity.
 */
package com.hikvision.hikconnect.push

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.share.ShareReceiveListActivity
import com.ys.ezplayer.R
import org.greenrobot.eventbus.EventBus
import unnamed.ShareHintEvent

/**
 * ARouter can open the activity by this path, as well as through start().
 */
@Route(path = "/main/device/share")
class DeviceShareDialogActivity : BaseActivity() {


    private var deviceShareDialog: androidx.appcompat.app.AlertDialog? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.elvoro.SmartAlarm.R.layout.activity_saas_msg_dialog)
        initView()
    }

    private fun initView() {
        val window = window
        // The padding is removed and the window is stretched to match its parent, so the
        // transparent background covers the whole screen behind the dialog.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        showDialog()
    }

    private fun showDialog() {
        // These keys must match the ones written in start() exactly, or the defaults (false or 0)
        // are read.
        val isFromMainTabPage = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_FROM_MAIN_TAB_PAGE", false)
        val shareCount = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_SHARE_COUNT", 0)
        val requestShareCount = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_REQUEST_SHARE_COUNT", 0)
        // The message shows the sum of both counts: for example, 2 shares plus 3 requests gives 5.
        deviceShareDialog = androidx.appcompat.app.AlertDialog.Builder(this).setMessage(resources.getString(R.string.share_head_hint, shareCount + requestShareCount))
                .setPositiveButton(R.string.look_after) { dialog, _ ->
                    EventBus.getDefault().post(ShareHintEvent(shareCount + requestShareCount, false))
                    dialog.dismiss()
                    finish()
                }.setNegativeButton(R.string.share_go_share_page) { dialog, which ->
                    openShareReceiveList(this, dialog, which)
                }.create()
                .apply {
                    setCanceledOnTouchOutside(false)
                    // Back presses and outside touches cannot dismiss the dialog, so the activity
                    // ends only through one of the two buttons.
                    setCancelable(false)
                    show()
                }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the activity closes with no exit animation.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val TAG = "DeviceShareDialogActivity"

        fun start(context: Context, fromMainPage: Boolean = false, shareCount: Int, requestShareCount: Int) {
            val intent = Intent(context, DeviceShareDialogActivity::class.java)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_SHARE_COUNT", shareCount)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_REQUEST_SHARE_COUNT", requestShareCount)
            intent.putExtra("com.hikvision.hikconnectEXTRA_FROM_MAIN_TAB_PAGE", fromMainPage)
            // Android requires this flag to start an activity from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun openShareReceiveList(activity: DeviceShareDialogActivity, dialog: DialogInterface, which: Int) {
            val intent = Intent(activity, ShareReceiveListActivity::class.java)
            // open new activity from push
            intent.putExtra("deviceSharePushInnerFlag", true)
            activity.startActivity(intent)
            // Finishing here keeps the empty transparent screen from staying behind the list.
            activity.finish()
        }
    }
}
