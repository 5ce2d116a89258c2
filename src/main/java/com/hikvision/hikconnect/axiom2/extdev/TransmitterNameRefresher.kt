package com.hikvision.hikconnect.axiom2.extdev

import android.widget.TextView
import unnamed.AxiomViewIds

/** Shows the current transmitter name after it has been changed. */
class TransmitterNameRefresher(
    val receiver: TransmitterMultiSettingActivity
) : () -> Unit {
    /**
     * The name is read from the presenter's resp when invoked, so a null resp clears the text.
     */
    override fun invoke() {
        receiver.findViewById<TextView>(AxiomViewIds.tv_name).text =
            receiver.mPresenter.resp?.name
    }

}
