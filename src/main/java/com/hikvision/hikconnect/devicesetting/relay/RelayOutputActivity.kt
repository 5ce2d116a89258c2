/*
 * Lists an alarm panel's relay outputs as switches and drives them. load() reads the status
 * through RelayOutputConfigRequest.dataSource on the IO thread, and show() rebuilds one Switch per
 * output. Toggling a switch calls control(). A long click opens rename(), which hands the new name
 * to the presenter and reloads once that is done. A failed switch command reloads the list, so the
 * switches show the panel's state again.
 */
package com.hikvision.hikconnect.devicesetting.relay

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import com.hikvision.hikconnect.devicesetting.relay.datasource.bean.OutputSearchResp
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R
import unnamed.RelayOutputConfigRequest
import unnamed.RelayOutputConfigViewContract

/**
 * An alarm panel's relay outputs (EXTRA_DEVICE_ID): each one's name and state as the panel reports
 * them; a tap renames one (RelayOutputConfigPresenter), its switch opens or closes it.
 */
class RelayOutputActivity : BaseActivity(), RelayOutputConfigViewContract {

    private val presenter = RelayOutputConfigPresenter(this)
    private lateinit var deviceSerial: String
    private lateinit var container: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relay_output)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.relay_output_title); addBackButton() }
        container = findViewById(R.id.relay_container)
        load()
    }

    private fun load() {
        showWaitingDialog()
        // The data source call blocks, so fromCallable moves it onto the IO scheduler.
        addDisposable(Observable.fromCallable { RelayOutputConfigRequest.dataSource.getRelayOutputStatus(deviceSerial) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dismissWaitingDialog(); show(it.OutputSearch?.OutputList.orEmpty().mapNotNull { o -> o.Output }) },
                { dismissWaitingDialog(); showToast(R.string.hc_public_operational_fail, (it as? YSNetSDKException)?.errorCode ?: 0) }))
    }

    private fun show(outputs: List<OutputSearchResp.Output>) {
        // Removing the old switches first keeps a reload from duplicating rows.
        container.removeAllViews()
        outputs.forEach { output ->
            container.addView(Switch(this).apply {
                text = output.name ?: getString(R.string.relay_output_name, output.id)
                // Only the exact text "on" checks the switch; any other or null status leaves it
                // off. The state is set before the listener is attached, so building the list
                // sends no commands.
                isChecked = output.status == "on"
                setOnCheckedChangeListener { _, on -> control(output.id, on) }
                // Returning true consumes the long press, so it is not also handled as a click.
                setOnLongClickListener { rename(output); true }
            })
        }
    }

    private fun rename(output: OutputSearchResp.Output) {
        val input = EditText(this).apply { id = R.id.relay_name_input; setText(output.name) }
        AlertDialog.Builder(this).setView(input)
            .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                val req = ConfigOutputInfo().apply { Output.name = input.text.toString() }
                presenter.configRelayOutput(deviceSerial, output.id, req) { load() }
            }
            .setNegativeButton(R.string.hc_public_cancel, null).show()
    }

    private fun control(id: Int, on: Boolean) {
        // The command word is "open" for a switch turned on and "close" for one turned off.
        val req = ControlOutputReq().apply { OutputsCtrl = OutputCtrlReq().apply { sch = if (on) "open" else "close" } }
        showWaitingDialog()
        // On success only the dialog closes, since the switch already shows what was sent; on
        // failure load() restores every switch from the panel.
        addDisposable(Observable.fromCallable { RelayOutputConfigRequest.dataSource.controlRelayOutput(deviceSerial, id, req) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dismissWaitingDialog() }, { dismissWaitingDialog(); showToast(R.string.hc_public_operational_fail); load() }))
    }
}
