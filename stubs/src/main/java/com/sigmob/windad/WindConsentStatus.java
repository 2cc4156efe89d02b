/*
 * Stand-in for the Sigmob WindAd SDK (com.sigmob.windad): the user's GDPR consent state.
 */
package com.sigmob.windad;

public enum WindConsentStatus {
    UNKNOW
}
