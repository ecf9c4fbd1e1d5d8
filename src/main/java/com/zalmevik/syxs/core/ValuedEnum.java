package com.zalmevik.syxs.core;

/**
 * 带值的枚举
 *
 * @param <T> 值类型
 */
public interface ValuedEnum<T> {

    /**
     * 枚举对应的值
     */
    T value();
}
