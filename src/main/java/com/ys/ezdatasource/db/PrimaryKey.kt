package com.ys.ezdatasource.db

/**
 * The field that identifies a record: insertOrUpdate replaces the record with the same value.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
