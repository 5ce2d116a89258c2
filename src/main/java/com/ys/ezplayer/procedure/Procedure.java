package com.ys.ezplayer.procedure;

import java.util.concurrent.Executor;

/**
 * A piece of player work: run now (execute), or in the background (async) with an optional
 * callback, after an optional delay.
 */
public interface Procedure<Result, Error extends Exception> {

    Result execute() throws Error;

    Result execute(long delayMs) throws Error;

    void execute(Callback<Result, Error> callback);

    void execute(Callback<Result, Error> callback, long delayMs);

    void async();

    void async(Callback<Result, Error> callback);

    void async(long delayMs);

    void async(Callback<Result, Error> callback, long delayMs);

    Procedure<Result, Error> executor(Executor executor);
}
