/*
 * Gives a unit of work, supplied as executeImpl() or built by create() from a Call, several ways
 * to run: synchronously with a result or a thrown error, synchronously through a Callback, or
 * asynchronously. Every path ends in execute(delayMs), which may sleep first and then calls
 * executeImpl(). Asynchronous runs use the executor set by executor() if one was given, otherwise
 * a new thread per call. The executor setting lasts for later async calls on the same object.
 */
package com.ys.ezplayer.procedure;

import java.util.concurrent.Executor;

public abstract class BaseProcedure<Result, Error extends Exception> implements Procedure<Result, Error> {

    private Executor executor;

    public abstract Result executeImpl() throws Error;

    @Override
    public final Result execute() throws Error {
        return execute(0);
    }

    @Override
    public final Result execute(long delayMs) throws Error {
        // A zero or negative delay runs the work at once. An interrupted sleep restores the
        // interrupt flag, and the work still runs, earlier than asked.
        if (delayMs > 0) {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return executeImpl();
    }

    @Override
    public final void execute(Callback<Result, Error> callback) {
        execute(callback, 0);
    }

    @Override
    public final void execute(Callback<Result, Error> callback, long delayMs) {
        // The work's typed error is passed to the callback; an unchecked exception is none of its
        // type and is thrown on, as execute() throws it. Without a callback either is dropped.
        Result result;
        try {
            result = execute(delayMs);
        } catch (Exception e) {
            if (callback != null) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                callback.onError((Error) e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public final void async() {
        async(null);
    }

    @Override
    public final void async(Callback<Result, Error> callback) {
        async(callback, 0);
    }

    @Override
    public final void async(long delayMs) {
        async(null, delayMs);
    }

    @Override
    public final void async(final Callback<Result, Error> callback, long delayMs) {
        // Handles errors the same way as the synchronous callback path, but on the worker thread:
        // a RuntimeException escapes there rather than to the caller of async, and the callback
        // also runs on that thread.
        Runnable execution = () -> {
            Result result;
            try {
                result = execute(delayMs);
            } catch (Exception e) {
                if (callback != null) {
                    if (e instanceof RuntimeException) {
                        throw (RuntimeException) e;
                    }
                    callback.onError((Error) e);
                }
                return;
            }
            if (callback != null) {
                callback.onResult(result);
            }
        };

        if (executor != null) {
            executor.execute(execution);
        } else {
            new Thread(execution).start();
        }
    }

    @Override
    public final Procedure<Result, Error> executor(Executor executor) {
        // Returns this, so the executor can be set in a chain before async().
        this.executor = executor;
        return this;
    }

    public static <Result, Error extends Exception> Procedure<Result, Error> create(final Call<Result, Error> call) {
        return new BaseProcedure<Result, Error>() {
            @Override
            public Result executeImpl() throws Error {
                return call.call();
            }
        };
    }
}
