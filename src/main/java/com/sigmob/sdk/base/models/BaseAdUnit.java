/*
 * Pairs one ad message with the id of the request that returned it and a creation time in
 * milliseconds; its three field names match the columns of the ads table. The empty constructor
 * leaves all fields unset.
 */
package com.sigmob.sdk.base.models;

import com.sigmob.sdk.base.db.DbEntity;
import com.sigmob.sdk.base.models.sigdsp.pb.Ad;

/**
 * One stored ad: a row of the ads table.
 */
public class BaseAdUnit implements DbEntity {
    private Ad ad;
    private String request_id;
    private long create_time;

    public BaseAdUnit() {
    }

    /**
     * create_time starts as the current time.
     */
    public static BaseAdUnit adUnit(Ad ad, String requestId) {
        BaseAdUnit adUnit = new BaseAdUnit();
        adUnit.ad = ad;
        adUnit.request_id = requestId;
        adUnit.create_time = System.currentTimeMillis();
        return adUnit;
    }

    /**
     * Must name the table that DbHelper.onCreate creates.
     */
    public String tableName() {
        return "ads";
    }

    public Ad getAd() {
        return ad;
    }

    public String getRequest_id() {
        return request_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
