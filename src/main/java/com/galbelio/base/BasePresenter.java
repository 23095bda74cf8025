/*
 * Presenter contract made of two calls, start() and stop().
 */
package com.galbelio.base;

public interface BasePresenter {
    void start();

    void stop();
}
