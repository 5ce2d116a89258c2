package com.hikvision.hikconnect.devicesetting.transfer

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.TransferExcuteContract

/** The transfer step's presenter: its requests end with the page. */
class TransferExcutePresenter(val view: TransferExcuteContract.TransferExcuteView) : BasePresenter(view)
