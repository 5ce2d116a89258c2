/*
 * Runs a repeating task on a single-thread executor at the period held in the schedule info, and
 * tracks progress in steps toward a fixed total duration. The constructor creates the schedule
 * info before reset fills it, so the 100 ms period and 130000 / 100 = 1300 total steps are set
 * before start is called. resume acts only from state 1 or 2: it sets state 3, recomputes the
 * repeat count from the remaining steps and starts the executor if no live one exists.
 */
package com.hikvision.hikconnect.playback.download

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.DetailErrorTask

/**
 * @Description: 下载定时器模拟
 */
class DownloadTimerAnalog {

    /** 定时器执行次数 */
    private var tickCount = 0

    /** 回调 */
    private var callback: TimerCallback? = null

    private var executor: ScheduledThreadPoolExecutor? = null

    /** 总时长 */
    private var totalSeconds = 130

    /** 基础执行间隔(毫秒) */
    private val baseInterval = 100

    /** 定时任务信息 */
    private var scheduleInfo: ScheduleInfo

    /** 主线程消息处理 */
    private val handler = Handler(Looper.getMainLooper())

    /** 定时器状态 */
    private var state = 0

    init {
        scheduleInfo = ScheduleInfo()
        reset()
    }

    /** 启动定时器 */
    @Synchronized
    fun start() {
        // Shuts down any previous executor first, so only one repeating task runs at a time.
        executor?.takeIf { !it.isShutdown }?.shutdown()
        executor = ScheduledThreadPoolExecutor(1).apply {
            scheduleAtFixedRate(
                DetailErrorTask(this@DownloadTimerAnalog, 20), 0,
                scheduleInfo.periodMs, TimeUnit.MILLISECONDS
            )
        }
    }

    /** 恢复定时器 */
    @Synchronized
    fun resume() {
        if (state != 1 &&
            state != 2) {
            return
        }
        state = 3
        // Remaining steps times period, in seconds: with 1300 total, 300 elapsed and 100 ms, this
        // is 1000 * 100 / 1000 = 100.
        val repeat = (scheduleInfo.totalSteps - scheduleInfo.elapsedSteps) *
                scheduleInfo.periodMs.toInt() / 1000
        scheduleInfo.repeatCount = repeat
        // A null executor also counts as shut down here, so start runs in that case too.
        if (executor?.isShutdown != false) {
            start()
        }
    }

    /** 重置 */
    @Synchronized
    fun reset() {
        tickCount = 0
        scheduleInfo.run {
            repeatCount = 1
            periodMs = baseInterval.toLong()
            totalMs = totalSeconds * 1000L
            totalSteps = (totalMs / baseInterval).toInt()
            elapsedSteps = 0
        }
    }

    interface TimerCallback {



    }

    /** 定时任务信息 */
    private class ScheduleInfo {

        /** 重复次数 */
        var repeatCount: Int = 1
        /** 时间间隔(毫秒) */
        var periodMs: Long = 100L
        /** 总时间(毫秒) */
        var totalMs: Long = 0L
        /** 总步数 */
        var totalSteps: Int = 100
        /** 已消耗步数 */
        var elapsedSteps: Int = 0

    }
}
