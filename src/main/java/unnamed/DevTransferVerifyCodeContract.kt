package unnamed

/** The device transfer's first step: a code sent to the owner's contact, checked before the transfer. */
interface DevTransferVerifyCodeContract {
    interface DevTransferVerifyCodeView : BaseView {
        fun showStep(step: Int)

        fun showContact(contact: String)

        fun onTransferFinished(success: Boolean, errorCode: Int)

        fun showCountdown(currentTime: Long)
    }
}

/** The device transfer's second step: the receiving account and the device's verification code. */
interface TransferExcuteContract {
    interface TransferExcuteView : BaseView {
        fun fillUserName(userName: String)

        fun onRequestVerifyCode()

        fun showVerifyCodeError()

        fun onTransferSuccess()
    }
}
