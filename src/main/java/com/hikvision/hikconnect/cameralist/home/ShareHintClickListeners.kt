package com.hikvision.hikconnect.cameralist.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.hikvision.hikconnect.share.ShareReceiveListActivity

/** The share hint's "look later": only closes the dialog. */
object LookAfterClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** The share hint's "go to the shares": opens the list of shares received. */
class ShareGoClickListener(
    private val activity: Activity,
    private val fragment: HomeChannelListFragment,
    private val count: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.dismissBusinessMessage(0)
        activity.startActivity(Intent(activity, ShareReceiveListActivity::class.java))
    }
}
