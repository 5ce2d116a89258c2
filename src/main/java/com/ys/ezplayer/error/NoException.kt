package com.ys.ezplayer.error

/** The error type of a procedure that cannot fail. */
class NoException : Exception()
