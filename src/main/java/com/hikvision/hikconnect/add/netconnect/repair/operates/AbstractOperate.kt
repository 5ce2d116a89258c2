/*
 * Base for one step in a chain of network-repair operations. Each step records its state and
 * reports changes to NetRepairPresenter. On success it starts nextOperate, or at the end of the
 * chain tells the view that repair succeeded. Every failure cancels the presenter's countdown
 * timer and reports repair failure. Search steps stop the server search on both success and
 * failure. State changes are recorded only when the presenter's rank is positive or canRun returns
 * false.
 */
package com.hikvision.hikconnect.add.netconnect.repair.operates

import com.hikvision.hikconnect.add.netconnect.repair.activity.NetRepairPresenter

abstract class AbstractOperate {

    lateinit var typeOperate: TypeOperate

    /**
     * The getter and setter are synchronized on this object, so state reads and writes from
     * different threads do not interleave.
     */
    @get:Synchronized
    @set:Synchronized
    lateinit var state: ResultOperate
    var nextOperate: AbstractOperate? = null
    lateinit var context: NetRepairPresenter

    abstract val rank: Int?

    abstract fun canRun(): Boolean


    constructor(typeOperate: TypeOperate,
                nextOperate: AbstractOperate?, context: NetRepairPresenter,
                state: ResultOperate = ResultOperate.NOT_START) : this() {
        this.typeOperate = typeOperate
        this.state = state
        this.nextOperate = nextOperate
        this.context = context
    }

    /**
     * This constructor leaves the lateinit fields unset. They must be assigned before execute,
     * fail or succeed runs, or access throws.
     */
    constructor() {}

    open fun execute() {
        val rank = context.rank()
        if (rank > 0 || !canRun()) {
            synchronized(context) {
                context.currentOperate = this
            }
            state = ResultOperate.ON_GOING
            context.notifyStateChanged()
            if (typeOperate == TypeOperate.ADD_DEVICE_TO_SERVER) {
                if (context.deviceSerial.isBlank()) {
                    context.addDeviceToServer(null)
                }
            }
        }
    }

    open fun fail() {
        val rank = context.rank()
        if (rank > 0 || !canRun()) {
            state = ResultOperate.FAILED
            context.notifyStateChanged()
        }
        if (typeOperate == TypeOperate.SEARCH_DEVICE_ON_SERVER) {
            context.stopSearchDeviceOnServer()
        }

        // 失败时都调用取消等待调用
        val presenter = context
        presenter.countDownTimer?.cancel()
        presenter.countDownTimer = null
        presenter.view.onRepairFailed()
    }

    open fun succeed() {
        val rank = context.rank()
        if (rank > 0 || !canRun()) {
            state = ResultOperate.SUCCESS
            context.notifyStateChanged()
        }

        if (typeOperate == TypeOperate.SEARCH_DEVICE_ON_SERVER) {
            context.stopSearchDeviceOnServer()
        }

        if (nextOperate == null) {
            context.view.onRepairSucceed()
        } else {
            nextOperate!!.execute()
        }
    }
}
