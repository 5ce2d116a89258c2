package com.ys.ezdatasource

/**
 * The result type of a request that answers nothing but success or failure.
 */
class Null private constructor() {
    companion object {
        @JvmField
        val INSTANCE = Null()
    }
}
