package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.hikvision.hikconnect.convergence.http.bean.BindAccountResponse
import com.hikvision.hikconnect.convergence.operation.ui.SaasOperationBaseDialog
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginPresenter
import com.hikvision.hikconnect.convergence.page.thirdpartbind.BindAccountPresenter
import com.hikvision.hikconnect.convergence.page.thirdpartbind.InstallerAccountInfoActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import io.reactivex.functions.Consumer

/** 18: the authorisation page's guest hint: a guest cannot authorise, so the page closes. */
class PromptDialogClickListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            18 -> {
                dialog.dismiss()
                (owner as Activity).finish()
            }
        }
    }
}

/** 20: the binding page's guest hint: a guest cannot bind, so the page closes. */
class GuestDialogListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            20 -> {
                dialog.dismiss()
                (owner as Activity).finish()
            }
        }
    }
}

/** 19: the binding page's cross-area hint: the account is served elsewhere, so the page closes. */
class CrossAreaDialogListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            19 -> {
                dialog.dismiss()
                (owner as Activity).finish()
            }
        }
    }
}

/** 26: the binding page's close icon; 27: the installer page's unbind button asks first. */
class FinishClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            26 -> (owner as Activity).finish()
            27 -> (owner as InstallerAccountInfoActivity).unbindDialog.show()
        }
    }
}

/** The binding page's two choices: the confirm button works while at least one is ticked. */
private fun updateBindConfirm(owner: Any) {
    val activity = owner as Activity
    val login = activity.findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_1_cb).isChecked
    val bind = activity.findViewById<AppCompatCheckBox>(ConvergenceIdRes.check_item_2_cb).isChecked
    activity.findViewById<AppCompatButton>(ConvergenceIdRes.auth_confirm_btn).isEnabled = login || bind
}

/** 2: the binding page's "sign in with this account" choice. */
class ItemOneCheckListener(private val owner: Any, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            2 -> updateBindConfirm(owner)
        }
    }
}

/** 4: the binding page's "bind to the installer" choice. */
class ItemTwoCheckListener(private val owner: Any, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            4 -> updateBindConfirm(owner)
        }
    }
}

/** 19: the installer's answer to binding the account: bound, or refused with its error code. */
class SuccessConsumer(private val owner: Any, private val id: Int) : Consumer<BindAccountResponse> {
    override fun accept(t: BindAccountResponse) {
        when (id) {
            19 -> {
                val view = (owner as BindAccountPresenter).view
                view.dismissWaitingDialog()
                val errorCode = t.errorCode
                if (errorCode.isNullOrEmpty()) {
                    BindAccountCache.current = t
                    view.onAuthRetry()
                } else {
                    view.onBindFailed(errorCode)
                }
            }
        }
    }
}

/** 20: binding the account failed on the way: the cloud's error code. */
class ErrorConsumer(private val owner: Any, private val id: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (id) {
            20 -> {
                val view = (owner as BindAccountPresenter).view
                view.dismissWaitingDialog()
                view.onBindFailed(((t as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR).toString())
            }
        }
    }
}

/**
 * 12: authorising the third-party app failed on the way: the cloud's error code.
 * 1: the AX PRO home reads the panel's answers again: it waits.
 */
class SyncCompleteListener(private val owner: Any, private val id: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (id) {
            1 -> (owner as com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment).showWaitingDialog()
            12 -> {
                val view = (owner as AuthLoginPresenter).view
                view.dismissWaitingDialog()
                view.onAuthFailed(((t as? YSNetSDKException)?.errorCode ?: YSNetSDKException.SERVER_ERROR).toString())
            }
        }
    }
}

/** The authorisation page's sign-in with the kept password, after the automatic one failed. */
class AccountLoginListener(private val presenter: AuthLoginPresenter) : AsyncListener<LoginRespV3, YSNetSDKException>() {
    override fun onResult(result: LoginRespV3?, from: From) {
        presenter.view.dismissWaitingDialog()
        presenter.view.onAutoLoginSuccess()
    }

    override fun onError(error: YSNetSDKException) {
        presenter.view.dismissWaitingDialog()
        presenter.view.onAutoLoginFailed()
    }
}


/** 29: the credit system notice's close button. */
class SettingClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            29 -> (owner as SaasOperationBaseDialog).dismissAllowingStateLoss()
            // 23: the panel's custom Wi-Fi, its security mode row: pick the mode.
            23 -> pickWifiSecurityMode(owner as com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiAddActivity)
            // 4: a click beside the one-key alarm's mode dialog closes it.
            4 -> (owner as com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment).dismiss()
            // 1: a transmitter's detector reset row.
            1 -> (owner as com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity).mPresenter.resetDetectors()
            // 2: an external device's status page, its title button: the device's settings.
            2 -> (owner as com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity).initListeners()
        }
    }
}

/** The left (main) button of a notice opens its URL: 17 the picture notice, 21 the text notice, 5 the credit system's. */
internal fun openLeftButton(owner: Any) = (owner as SaasOperationBaseDialog).let { it.openButtonUrl(it.operation.extra.btnInfo.btnLeftUrl) }

class SureClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            17 -> openLeftButton(owner)
        }
    }
}

class PositiveClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            21 -> openLeftButton(owner)
        }
    }
}

/** 5: a convergence dialog's confirm button. 3 (a dialog's button): see AddDeviceFlow.kt. */
class ConfirmClickListener(private val owner: Any, private val id: Int) : View.OnClickListener,
    android.content.DialogInterface.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            5 -> openLeftButton(owner)
        }
    }

    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (id) {
            3 -> confirmAxHybridPro(owner)
        }
    }
}

/** 25: the installer page's unbind, confirmed: the account is unbound from its installer. */
class UnbindConfirmListener(private val owner: Any, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            25 -> {
                dialog.dismiss()
                (owner as InstallerAccountInfoActivity).presenter.unbindAccount()
            }
        }
    }
}
