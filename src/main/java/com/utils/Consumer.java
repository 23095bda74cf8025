package com.utils;

/**
 * 框架层的 Consumer，与 app 的 {@link com.belrera.shipper.common.utils.Consumer} 是同一个接口。
 */
@FunctionalInterface
public interface Consumer<T> extends com.belrera.shipper.common.utils.Consumer<T> {
}
