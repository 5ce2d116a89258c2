/*
 * Offers three chime kinds as buttons for one doorbell serial and sends the chosen one to the
 * cloud on the IO scheduler; success closes the page, failure shows a toast and leaves it open for
 * another try. Callers start it through the companion, which puts the serial under the extra key
 * that onCreate reads.
 */
package com.hikvision.hikconnect.add.devices.doorbell.ys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import io.reactivex.Observable
import unnamed.ChimeInfoApi
import unnamed.R
import unnamed.SchedulerProvider

/** The kind of chime a doorbell rings (none, mechanical, electronic), set through the cloud. */
class ChangeChimeTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_chime_type)
        findViewById<TitleBar>(R.id.title_bar).run {
            setTitle(R.string.add_chime_type_title)
            addBackButton()
        }
        // Without a serial the page closes at once and no button gets a listener.
        val serial = intent.getStringExtra("KEY_SERIAL") ?: return finish()
        // The list position is the type sent: none 0, mechanical 1, electronic 2, so reordering
        // the list changes the values.
        listOf(R.id.chime_type_none, R.id.chime_type_mechanical, R.id.chime_type_electronic).forEachIndexed { type, id ->
            findViewById<View>(id).setOnClickListener { setType(serial, type) }
        }
    }

    private fun setType(serial: String, type: Int) {
        showWaitingDialog()
        addDisposable(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(ChimeInfoApi::class.java).setChimeType(serial, type).execute()
        }.subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                dismissWaitingDialog()
                finish()
            }, {
                dismissWaitingDialog()
                showToast(R.string.add_chime_type_failed)
            }))
    }

    companion object {
        @JvmStatic
        fun startChangeChimeTypeActivity(serial: String, context: Context) {
            context.startActivity(Intent(context, ChangeChimeTypeActivity::class.java).putExtra("KEY_SERIAL", serial))
        }
    }
}
