package com.galbelio.base;

/**
 * View side of a presenter pair: it receives its presenter and shows short messages.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    void showToast(String msg);
}
