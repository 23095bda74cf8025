/*
 * Single-method consumer whose andThen runs this consumer, then a java.util.function.Consumer, on
 * one value.
 */
package com.belrera.shipper.common.utils;

import java.util.Objects;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T t);

    default java.util.function.Consumer<T> andThen(java.util.function.Consumer<? super T> after) {
        Objects.requireNonNull(after);
        return (T t) -> { accept(t); after.accept(t); };
    }
}
