/*
 * Stands in for the maker's data-source library (com.ys.ezdatasource), which can't be had: where
 * a request's result came from.
 */
package com.ys.ezdatasource

enum class From {
    LOCAL,
    REMOTE
}
