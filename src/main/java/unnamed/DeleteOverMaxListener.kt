/*
 * Handles the positive button of the terminal over-limit dialog. It closes the dialog and then, if
 * the response has a token and its first terminal has a feature code, it runs the account biz's
 * deleteTerminal on RequestTask's executor. It shows one toast for success and another, with the
 * error code, for failure.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBIndOverMaxResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * "OK" on the too-many-terminals dialog: unbinds the account's oldest terminal, so that the next
 * login from this one succeeds; tells the user either way.
 */
class DeleteOverMaxListener(private val resp: TerminalBIndOverMaxResp?, private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismissed before any check, so the dialog closes even when no request is sent.
        dialog.dismiss()
        // Without a token or a feature code on the first listed terminal, the click only closes
        // the dialog and shows no toast.
        val token = resp?.token ?: return
        // Only the first entry of terminals is used; an empty or null list sends nothing.
        val oldest = resp.terminals?.firstOrNull()?.featureCode ?: return
        RequestTask.executor.execute(RequestTask({ BizFactory.create(IAccountBiz::class.java).deleteTerminal(token, oldest) },
            object : AsyncListener<Unit, YSNetSDKException>() {
                override fun onResult(result: Unit?, from: From) {
                    Toast.makeText(activity, R.string.terminal_deleted_login_again, Toast.LENGTH_SHORT).show()
                }

                override fun onError(error: YSNetSDKException) {
                    // The failure toast appends the exception's error code in brackets after the
                    // generic failure text.
                    Toast.makeText(activity, activity.getString(R.string.hc_public_operational_fail) + " (${error.errorCode})", Toast.LENGTH_SHORT).show()
                }
            }))
    }
}
