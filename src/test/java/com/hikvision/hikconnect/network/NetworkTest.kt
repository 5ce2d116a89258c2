/*
 * Tests the network layer end to end against TestCloud under Robolectric: cloud REST calls made
 * through RetrofitFactory, failures delivered to data-request listeners, temporary user ids, ISAPI
 * calls routed to a bound device in JSON and XML, and connectivity tracking by NetworkManager.
 * Before each test runs, a fresh random account is signed in, and tests that need a device bind
 * the random serial first. errorCode turns any failure into an integer, unwrapping the cause that
 * blocking RxJava calls add, so assertions compare codes rather than exception types. Some tests
 * clear the server address or session id partway through, so their later calls see that changed
 * state.
 */
package com.hikvision.hikconnect.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.hikvision.hikconnect.TestCloud
import org.robolectric.RuntimeEnvironment
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IUserInfoBiz
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOperateApi
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceOptionApi
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import unnamed.AppInfoHolder
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /**
     * Reply and body type for the JSON channel calls; it inherits the status fields, so one class
     * serves both as what is stored and as what get reads back.
     */
    class Channel : BaseResponseStatusResp() {
        var id = 0
        var name: String? = null
    }

    /**
     * With strict = false, Simple XML skips reply elements that have no matching field instead of
     * failing the parse.
     */
    @Root(name = "Channel", strict = false)
    class XmlChannel {
        /**
         * Optional, so a reply without a name element leaves name null rather than failing.
         */
        @field:Element(name = "name", required = false)
        var name: String? = null
    }

    interface ChannelIsapi {
        @PUT("/ISAPI/Test/channels/{id}?format=json")
        fun put(@DeviceSerial serial: String, @Path("id") id: Int, @Body channel: Channel): Observable<BaseResponseStatusResp>

        @PUT("/ISAPI/Test/channels/{id}?format=json")
        fun clear(@DeviceSerial serial: String, @Path("id") id: Int): Observable<BaseResponseStatusResp>

        @GET("/ISAPI/Test/channels/{id}?format=json")
        fun get(@DeviceSerial serial: String, @Path("id") id: Int): Observable<Channel>

        @PUT("/ISAPI/Test/xml/{id}")
        fun putXml(@DeviceSerial serial: String, @Path("id") id: Int, @Body channel: XmlChannel): Observable<BaseResponseStatusResp>

        @GET("/ISAPI/Test/xml/{id}")
        fun getXml(@DeviceSerial serial: String, @Path("id") id: Int): Observable<XmlChannel>

        @GET("/System/{id}")
        fun notIsapi(@DeviceSerial serial: String, @Path("id") id: Int): Observable<Channel>
    }

    /**
     * A new test instance is built for each test method, so each test gets its own account and
     * serial and shares no cloud state with the others.
     */
    private val account = "user-" + UUID.randomUUID()
    private val serial = "D" + UUID.randomUUID().toString().take(8)

    @Before
    fun signIn() {
        // Runs before every test, so each test starts with a signed-in session for its own
        // account.
        TestCloud.signIn(account)
    }

    private fun bindDevice() {
        // The refusal test binds midway, so the same call can be checked before and after the
        // device belongs to the user.
        TestCloud.bind(serial, "IPC", null, 1)
    }

    /** The code of the error the block ends in (RxJava wraps checked exceptions). */
    private fun errorCode(block: () -> Unit): Int {
        // Null when the block finishes normally; that reaches the else branch below, so a call
        // that unexpectedly succeeds fails the test.
        val error = try {
            block()
            null
        } catch (e: Exception) {
            // Only one level is unwrapped. A coded exception is kept even if it has a cause, and
            // any other exception that has a cause is replaced by that cause.
            if (e.cause != null && e !is YSNetSDKException && e !is BaseISAPIException) e.cause else e
        }
        // For example, a RuntimeException wrapping a BaseISAPIException with code 401 yields 401,
        // while a plain exception with no cause throws AssertionError.
        return when (error) {
            is YSNetSDKException -> error.errorCode
            is BaseISAPIException -> error.errorCode
            else -> throw AssertionError("no coded error", error)
        }
    }

    @Test
    fun apiCallReachesTheCloudAndReadsBackWhatItSaved() {
        bindDevice()
        val api = RetrofitFactory.getRetrofit().create(DeviceOptionApi::class.java)
        // A freshly bound device has no stored status, so it reads back as null.
        assertNull(api.getLineSwitchStatus(serial)!!.execute()!!.deviceBindInfo!!.status)
        // This call is read through its observable, and meta.code 200 marks the save as accepted.
        assertEquals(200, api.setLineSwitchStatus(serial, 1)!!.toObservable().blockingFirst()!!.meta.code)
        assertEquals(1, api.getLineSwitchStatus(serial)!!.execute()!!.deviceBindInfo!!.status)
    }

    @Test
    fun apiCallFailuresCarryTheirCodes() {
        // No device is bound here, so the serial "nobody" does not belong to the signed-in user.
        val api = RetrofitFactory.getRetrofit().create(DeviceOptionApi::class.java)
        // The cloud's own code from meta: the device is not the user's.
        assertEquals(404, errorCode { api.getLineSwitchStatus("nobody")!!.execute() })
        // An HTTP error: the cloud has no such endpoint.
        assertEquals(YSNetSDKException.SERVER_ERROR, errorCode { api.unbindLine()!!.execute() })
        // No server address set: a network error, nothing is sent.
        AppInfoHolder.instance.setServerAddress("")
        // The address is cleared only after the first two calls, because it affects every call
        // made after it in this test.
        assertEquals(YSNetSDKException.NETWORK_ERROR, errorCode { api.getLineBindStatus()!!.execute() })
    }

    @Test
    fun dataRequestFailuresReachTheirListenerAsYsNetSdkExceptions() {
        // Records the codes in the order the listener receives them.
        val codes = ArrayList<Int>()
        val listener = object : AsyncListener<String, YSNetSDKException>() {
            override fun onResult(result: String?, from: From) {}
            override fun onError(error: YSNetSDKException) { codes.add(error.errorCode) }
        }
        // Builds a request whose remote step throws the given failure; the local step just passes
        // its input through.
        fun request(failure: Exception) = object : BaseDataRequest<String, YSNetSDKException>() {
            override fun rawLocal(preResult: String?): String? = preResult
            override fun rawRemote(preResult: String?): String? = throw failure
        }
        request(YSNetSDKException("refused", 404)).asyncRemote(listener)
        // asyncRemote delivers off the test thread, so the test polls until the listener has
        // recorded the code.
        TestCloud.waitFor("the refusal told") { codes.size == 1 }
        // A failure of another type comes as a server error the listener can take.
        request(IllegalStateException("no answer")).asyncRemote(listener)
        TestCloud.waitFor("the failure told") { codes.size == 2 }
        // The second failure, an IllegalStateException, arrives as SERVER_ERROR.
        assertEquals(listOf(404, YSNetSDKException.SERVER_ERROR), codes)
    }

    @Test
    fun tempUserIdForQrSharingLeadsBackToTheAccount() {
        val biz = BizFactory.create(IUserInfoBiz::class.java)
        // Reads the temporary id from the reply's u field.
        val tempId = biz.getTempUserId().blockingFirst().u
        // Resolving the temporary id names the account that asked for it.
        assertEquals(account, biz.getUserInfoById(tempId).blockingFirst().userName)
        // Without a session the cloud gives no temporary id.
        YSNetSDK.getInstance().setSessionId("")
        assertNull(biz.getTempUserId().blockingFirst().u)
    }

    @Test
    fun isapiEmitterTalksJsonAndXmlToTheDevice() {
        bindDevice()
        // Every call below goes through the emitter to the device named by serial.
        val api = ISAPIFactory.emitter().create(ChannelIsapi::class.java)
        // The same channel number, 3, is used in the path and the body; statusCode 1 marks the PUT
        // as accepted.
        assertEquals(1, api.put(serial, 3, Channel().apply { id = 3; name = "door" }).blockingFirst().statusCode)
        assertEquals("door", api.get(serial, 3).blockingFirst().name)
        // XML uses its own path and channel 2, so it cannot read back the JSON channel.
        assertEquals(1, api.putXml(serial, 2, XmlChannel().apply { name = "hall" }).blockingFirst().statusCode)
        assertEquals("hall", api.getXml(serial, 2).blockingFirst().name)
    }

    @Test
    fun isapiRefusalsAndEmptyRepliesBecomeIsapiExceptions() {
        val api = ISAPIFactory.emitter().create(ChannelIsapi::class.java)
        // 401 from a device the user has not bound.
        assertEquals(401, errorCode { api.get(serial, 1).blockingFirst() })
        bindDevice()
        // 400 without an authenticate header, 404 for nothing stored.
        assertEquals(400, errorCode { api.notIsapi(serial, 1).blockingFirst() })
        assertEquals(404, errorCode { api.get(serial, 1).blockingFirst() })
        // A 200 with an empty body cannot be read into the reply type.
        api.clear(serial, 5).blockingFirst()
        assertEquals(-1, errorCode { api.get(serial, 5).blockingFirst() })
    }

    @Test
    fun networkManagerFollowsConnectivityAndTellsListeners() {
        // NetworkManager is a process-wide singleton, so the listener added below stays registered
        // on that shared instance.
        val manager = NetworkManager.getInstance()
        val seen = ArrayList<Boolean>()
        manager.mListeners.add(object : NetworkManager.NetworkChangeListener {
            override fun onNetworkChanged(oldNetworkInfo: NetworkManager.NetworkInfo, newNetworkInfo: NetworkManager.NetworkInfo) {
                seen.add(newNetworkInfo.isAvailable)
            }
        })
        assertTrue(manager.isAvailable)
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the refresh below must report the network as unavailable.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The manager is asked to reread the shadowed state rather than waiting for a broadcast.
        manager.refreshNetworkInfo()
        assertFalse(manager.isAvailable)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        manager.refreshNetworkInfo()
        assertTrue(manager.isAvailable)
        // isWifi follows from TYPE_WIFI in the shadowed info.
        assertTrue(manager.isWifi)
        // The listener saw exactly two changes, in order: the loss and then the return.
        assertEquals(listOf(false, true), seen)
    }
}
