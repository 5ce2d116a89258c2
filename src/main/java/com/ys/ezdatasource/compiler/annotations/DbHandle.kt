package com.ys.ezdatasource.compiler.annotations

/**
 * Marks a data source member that works on its database session; transaction: it writes, and its
 * writes are applied together.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class DbHandle(val transaction: Boolean = false)
