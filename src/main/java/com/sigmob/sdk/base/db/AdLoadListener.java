/*
 * Receives either an error or the loaded list of stored ads.
 */
package com.sigmob.sdk.base.db;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.List;

public interface AdLoadListener {
    void onError(Error error);

    void onLoad(List<BaseAdUnit> list);
}
