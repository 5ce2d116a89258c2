package com.ys.ezplayer.procedure;

/** The result or the error of a procedure. */
public interface Callback<Result, Error extends Exception> {
    void onResult(Result result);

    void onError(Error error);
}
