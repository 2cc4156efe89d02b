package com.brineria.gameworks_adsdk.gwadsdk_toutiao.downloader;

/**
 * The custom network stack handed to the Toutiao SDK config; the SDK's own stack is used when it
 * does nothing more, so it carries nothing.
 */
public class HttpStack {
}
