package com.galbelio.network.task;

/**
 * A unit of background work that returns a result or throws any exception.
 */
public interface BgTask<T> {
    T execute() throws Exception;
}
