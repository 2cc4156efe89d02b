/*
 * Map keys and tag values shared by IAPFragment, which builds the event maps, and PayManager,
 * which reads the tag to pick a callback.
 */
package com.fendetra.cordova.alipay;

public class PayStates {
public static final String TAG = "tag";
public static final String RESULT = "result";

public static final String STATE_SUCCESS = "onPurchaseSuccess"; //购买 成功
public static final String STATE_FAIL = "onPurchaseFail";	//购买 失败
public static final String STATE_REQPURCHASING =  "onReqPurchasing";  //正在提交购买请求
public static final String STATE_REQPRICE ="onReqPrice";  // 请求价格回调
public static final String STATE_RESTORE= "onRestore";  //恢复购买回调
}
