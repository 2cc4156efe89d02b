/*
 * Stand-in for the Mintegral ad SDK (com.mintegral.msdk): the SDK's debug switch, as
 * GWADSDK_mintegral sets it before initialising the SDK.
 */
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean DEBUG = false;
}
