/*
 * A presenter for the reset-password home view that only binds that view to BasePresenter and
 * keeps a tag string taken from the creation time.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import com.hikvision.hikconnect.sdk.app.BasePresenter

import unnamed.ResetPasswordHomePresenterContract
import unnamed.ResetPasswordHomeViewContract

class ResetPasswordHomePresenter(val view: ResetPasswordHomeViewContract) :
    BasePresenter(view), ResetPasswordHomePresenterContract {

    private var tag = System.currentTimeMillis().toString()

}
