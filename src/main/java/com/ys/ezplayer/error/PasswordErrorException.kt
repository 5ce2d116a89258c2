package com.ys.ezplayer.error

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException

/** The recording is encrypted and no known password opens it (the app then asks for one). */
class PasswordErrorException : PlayerException(PASSWORD_ERROR) {
    companion object {
        const val PASSWORD_ERROR = 400035
    }
}
