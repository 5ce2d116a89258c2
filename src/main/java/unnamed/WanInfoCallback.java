package unnamed;

import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

/**
 * The answer of one router request. Java, so that Kotlin callers may take the result as nullable
 * or not.
 */
public interface WanInfoCallback<T> {
    void onResult(ReqResult<T> result);
}
