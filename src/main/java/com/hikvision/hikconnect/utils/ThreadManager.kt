/*
 * One cached thread pool shared by the whole app; getInstance and getPool return the same
 * instance, and it runs each task through the delegated Executor.
 */
package com.hikvision.hikconnect.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's pool for short background work.
 */
class ThreadManager private constructor() : Executor by Executors.newCachedThreadPool() {

    companion object {
        private val instance = ThreadManager()

        @JvmStatic
        fun getInstance(): ThreadManager = instance

        @JvmStatic
        fun getPool(): ThreadManager = instance
    }
}
