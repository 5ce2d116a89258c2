package com.ys.ezdatasource

/**
 * Where a request's result came from: the local store or the cloud.
 */
enum class From {
    LOCAL, REMOTE
}
