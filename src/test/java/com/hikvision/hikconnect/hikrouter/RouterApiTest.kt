/*
 * Calls the app's router API directly through ApiHolder.routerApi against the router from
 * RouterBench.start, and checks both the answer codes and what the router then holds. ask turns
 * each callback request into a blocking call. The steps therefore run strictly in order, each
 * relying on the session state the previous ones left.
 */
package com.hikvision.hikconnect.hikrouter

import com.hikvision.hikconnect.hikrouter.entity.BlackListBean
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.router.UpdatePwd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiHolder
import unnamed.WanInfoCallback

@RunWith(RobolectricTestRunner::class)
class RouterApiTest {
    private val api get() = ApiHolder.routerApi

    /** Runs one request of the router API and waits for its answer. */
    private fun <T> ask(request: (WanInfoCallback<T>) -> Unit): ReqResult<T> {
        // The callback is wrapped in a WanInfoCallback and the main looper is pumped until the
        // answer arrives; if none comes, waitFor throws a timeout AssertionError.
        var answer: ReqResult<T>? = null
        request(WanInfoCallback { answer = it })
        RouterBench.waitFor("answer") { answer != null }
        return answer!!
    }

    @Test
    fun theRouterAnswersOnlyItsAdministratorAndKeepsWhatIsSet() {
        val router = RouterBench.start()
        // Before any login the router answers 10086; login then answers 1 for a wrong password and
        // 0 for the right one.
        assertEquals(10086, ask { api.getOnlineHosts(it) }.code)
        assertEquals(1, RouterBench.login("wrong-one"))
        assertEquals(0, RouterBench.login())
        assertEquals(2, ask { api.getOnlineHosts(it) }.data!!.hostListInfo.size)

        val macs = router.hosts.map { BlackListBean(it["hostName"] as String, it["mac"] as String) }
        assertEquals(0, ask { api.setBlackList(macs, 1, it) }.code)
        assertEquals(listOf(1, 1), router.hosts.map { it["isBlackList"] })
        // Operation 0 on the first MAC alone clears its flag, which the router records as -1,
        // while the second host stays blocked.
        assertEquals(0, ask { api.setBlackList(macs.take(1), 0, it) }.code)
        assertEquals(listOf(-1, 1), router.hosts.map { it["isBlackList"] })

        val static = WanCfgBean().apply { connectType = "STATIC"; ipAddr = "10.0.0.9"; netMask = "255.255.255.0"; gateway = "10.0.0.1" }
        assertEquals(0, ask { api.setWanConfig(1, static, it) }.code)
        // The id comes back as the Double 1.0, so the list compares 1.0 rather than 1. The L2TP
        // attempt below is refused with code 2 and leaves the static set-up in place.
        assertEquals(listOf("STATIC", "10.0.0.9", 1.0), listOf(router.wan["connectType"], router.wan["ipAddr"], router.wan["id"]))
        assertEquals(2, ask { api.setWanConfig(1, WanCfgBean().apply { connectType = "L2TP" }, it) }.code)
        assertEquals("STATIC", router.wan["connectType"])

        // A password change needs the old one; the new one then logs in.
        assertEquals(1, ask { api.updatePassword(UpdatePwd().apply { old_pwd = "nope"; new_pwd = "Other1234" }, it) }.code)
        assertEquals(0, ask { api.updatePassword(UpdatePwd().apply { old_pwd = RouterBench.PASSWORD; new_pwd = "Other1234" }, it) }.code)
        assertEquals(0, RouterBench.login("Other1234"))
        router.stop()
        // Once the router is stopped, the API answers 3001.
        assertEquals(3001, ask { api.getSysBasicInfo(it) }.code)
    }
}
