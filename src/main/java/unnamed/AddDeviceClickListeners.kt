/*
 * Click listeners of the add-device flow. One closes the location hint, and two act on the upgrade
 * page shown after a device is added. Skip goes straight to the main page. Upgrade sends an ISAPI
 * upgrade request through the cloud and goes to the main page on a 200 reply, otherwise it shows a
 * failure toast.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.commons.dialogs.OpenLocationEnableDialog
import com.hikvision.hikconnect.add.complete.AddDeviceUpgradeActivity
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/** 2: the "turn on location" hint declined: closes it, and its screen too when it must close. */
class OpenLocationCancelClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only id 2 is handled, and any other id does nothing.
        when (id) {
            2 -> (owner as OpenLocationEnableDialog).let {
                dialog.dismiss()
                // activity is null once the dialog is detached, and then nothing is finished.
                if (it.forceClose) it.activity?.finish()
            }
        }
    }
}

/** 0: the upgrade page after adding, skipped: the main page. */
class OnSkipClickListener(private val owner: AddDeviceUpgradeActivity, private val device: DeviceInfoExt, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // When navigation finds no ActivityUtilsService it returns null, and then only this page
        // closes.
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(owner, true)
        owner.finish()
    }
}

/**
 * 0: the upgrade page after adding, "upgrade": asks the device, through the cloud's ISAPI
 * pass-through, to upgrade itself online; done, the main page.
 */
class OnUpgradeClickListener(private val owner: AddDeviceUpgradeActivity, private val serial: String, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The waiting dialog is dismissed again on both the success and the error path below.
        owner.showWaitingDialog()
        val request = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), "PUT /ISAPI/System/onlineUpgrade/upgrade\r\n")
        // map runs on the io scheduler, so the reply body is read as text off the main thread, and
        // the subscription is handed to the activity through addDisposable.
        owner.addDisposable(ISAPIFactory.isApi().transfer(serial, request).map { it.string() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                owner.dismissWaitingDialog()
                // Only the status line decides: "HTTP/1.1 200 OK" counts as done, while an
                // HTTP/1.0 status line or any other code counts as a failure.
                if (reply.startsWith("HTTP/1.1 200")) {
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMain(owner, true)
                    owner.finish()
                } else {
                    Toast.makeText(owner, R.string.add_upgrade_failed, Toast.LENGTH_SHORT).show()
                }
            }, {
                owner.dismissWaitingDialog()
                Toast.makeText(owner, R.string.add_upgrade_failed, Toast.LENGTH_SHORT).show()
            }))
    }
}
