/*
 * Passes the outcome of an account migration request to the statement page. Any result counts as
 * success, whatever the response holds.
 */
package unnamed

import com.hikvision.hikconnect.account.policy.StatementFragment
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** The outcome of the account's move, for the migration's statement page. */
class MigrationCallback(private val fragment: StatementFragment) : AsyncListener<BaseRespV3, YSNetSDKException>() {

    override fun onResult(result: BaseRespV3?, from: From) = fragment.onMigrationSuccess()

    /**
     * Only the error code reaches the page; the exception's message is dropped.
     */
    override fun onError(error: YSNetSDKException) = fragment.onMigrationFailed(error.errorCode)
}
