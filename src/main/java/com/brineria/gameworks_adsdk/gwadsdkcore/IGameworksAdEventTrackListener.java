package com.brineria.gameworks_adsdk.gwadsdkcore;

/**
 * Ad event tracking; the plugins accept it but report nothing to it.
 */
public interface IGameworksAdEventTrackListener {
}
