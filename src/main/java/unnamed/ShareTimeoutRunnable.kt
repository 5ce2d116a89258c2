package unnamed

import kotlin.jvm.internal.Ref

/**
 * The app's time-outs of sharing, chosen by number: 1 gives up waiting for the devices to share
 * and goes on to the authorisation.
 */
class ShareTimeoutRunnable(
    private val shareAction: ShareToAccountsAction,
    private val listenerRef: Ref.ObjectRef<DeviceListListener>,
    private val callback: SuccessCallback,
    private val id: Int
) : Runnable {
    override fun run() {
        when (id) {
            1 -> callback.onSuccess()
        }
    }
}
