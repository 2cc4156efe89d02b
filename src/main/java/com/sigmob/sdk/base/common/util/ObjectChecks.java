/*
 * Returns the reference unchanged, or throws a NullPointerException without a message when it is
 * null.
 */
package com.sigmob.sdk.base.common.util;

public class ObjectChecks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
