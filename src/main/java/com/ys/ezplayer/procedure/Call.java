package com.ys.ezplayer.procedure;

/** The work of a procedure made with BaseProcedure.create. */
public interface Call<Result, Error extends Exception> {
    Result call() throws Error;
}
