/*
 * Checked exception that carries only a message string.
 */
package com.cysalor.cordova.android.idfa;

class CoreException extends Exception {
    public CoreException(final String message) {
        super(message);
    }
}
