package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/**
 * What the settings pages of the panel's external devices (card, keypad, siren, remote, output) share.
 */
class ExtDeviceSettingContract {

    interface ExtDeviceSettingView : BaseAxiomContract.BaseAxiomContractView

    interface ExtDeviceSettingPresenter : BaseAxiomContract.BaseAxiomContractPresenter
}
