/*
 * Fetches the router's basic info and then moves on to the login screen, with a 12-second timer as
 * a fallback exit. A successful getSysBasicInfo stores the reply in sysBasicInfo, opens
 * RouterLoginActivity and finishes. The timer reads the same field and isLoggedIn to decide
 * whether to open login, and finishes in every case. The retry listener repeats the fetch but only
 * stores the result. onClick either goes to the main screen or asks the router for its password
 * status behind a waiting dialog.
 */
package com.hikvision.hikconnect.hikrouter.page.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.router.network.net.bean.SysBasicInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.ApiHolder
import unnamed.LayoutResources
import unnamed.ResourceIds
import unnamed.RxSchedulers

class RouterSearchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Written by both fetch callbacks and read by the timer; null means no reply with code 0 and
     * data has arrived yet.
     */
    var sysBasicInfo: SysBasicInfo? = null
    /**
     * Read by the timer and by onClick; when true, the timer skips opening login and onClick goes
     * to the main screen.
     */
    var isLoggedIn = false
    lateinit var countDownDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_router_search)
        val loadingContentLayout = findViewById<LoadingContentLayout>(ResourceIds.loading_layout_router)
        loadingContentLayout.show(loadingContentLayout.loadingView)

        findViewById<TitleBar>(ResourceIds.title_bar).addBackButton()

        findViewById<LoadingContentLayout>(ResourceIds.loading_layout_router).retryListener = View.OnClickListener {
            // 重新获取
            ApiHolder.routerApi.getSysBasicInfo({ (code, data) ->
                if (code == 0 && data != null) {
                    sysBasicInfo = data
                }
            })
        }

        // 获取路由器基本信息
        ApiHolder.routerApi.getSysBasicInfo({ (code, data) ->
            if (code == 0 && data != null) {
                sysBasicInfo = data
                // 跳转到登录界面
                startActivity(Intent(this, RouterLoginActivity::class.java))
                finish()
            }
        })

        // 定时跳转
        countDownDisposable = Observable.just("")
                .delay(12, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(RxSchedulers.background)
                .subscribe {
                    if (sysBasicInfo != null && !isLoggedIn) {
                        startActivity(Intent(this, RouterLoginActivity::class.java))
                    }
                    finish()
                }
        addDisposable(countDownDisposable)
    }

    override fun onClick(v: View?) {
        if (isLoggedIn) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).goToMain(this, true)
            finish()
        } else {
            showWaitingDialog()
            // The waiting dialog is dismissed as soon as any reply arrives; code and data are not
            // examined.
            ApiHolder.routerApi.getPasswordStatus({ (code, data) ->
                dismissWaitingDialog()
            })
        }
    }
}
