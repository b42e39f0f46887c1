/*
 * Lower and upper concurrency bounds, read through getMin and getMax.
 */
package com.lorradex.limit;

/**
 * 并发上下限
 */
public interface ConcurrencyLimits {
    int getMin();

    int getMax();
}
