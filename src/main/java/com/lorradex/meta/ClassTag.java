/*
 * Annotation that carries an int array as its only value.
 */
package com.lorradex.meta;

/**
 * <p>类标记</p>
 */
public @interface ClassTag {
    int[] value();
}
