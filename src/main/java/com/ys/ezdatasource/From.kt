package com.ys.ezdatasource

/**
 * Where a request's result came from.
 */
enum class From {
    LOCAL, REMOTE
}
