/*
 * Singleton front end for payments. initialize runs once and creates the IAPFragment with this
 * object as its dispatcher. purchaseItem, restoreItems and requestItemsPrice forward to that
 * fragment. onRecivevEvent routes each returned event by its tag to the stored purchase or restore
 * callback. Only the most recent callback of each kind is kept.
 */
package com.fendetra.cordova.alipay;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * 支付管理类
 **/

public class PayManager implements IEventDispatcher {


    public static String DEBUG_TAG             = "PayManager";
    private        Activity _appActivity;

    private static PayManager               Instance              = null;
    /**
     * Once true, later initialize calls return early even if they pass a different activity.
     */
    private        boolean                  isLoaded              = false;
    private IPurchaseCallback mPurchaseCallback;
    private IPurchaseCallback mRestoreCallback;

    public static PayManager GetInstance() {
        if (Instance == null) Instance = new PayManager();
        return Instance;
    }

    private  String _tempPurchaseID = "null";
    private  String _tempOrderId = "null";

    /**
     * 初始化
     * @param activity Activity activity
     */
    public void initialize(Activity activity){
    	if(isLoaded){
    		Log.d(DEBUG_TAG, "PayManager already initialized,skip");
    		return;
    	}
        isLoaded = true;
        _appActivity = activity;
        IAPFragment.GetInstance().CreateFragment(_appActivity, this);
        
	}
    /**
     * 购买
     * @param productId String
     * @param PLDEnabled boolean
     * @param purchaseCallback IPurchaseCallback
     */
	public void purchaseItem(String productId,boolean PLDEnabled, IPurchaseCallback purchaseCallback){
        _tempOrderId = "null";
        _tempPurchaseID = productId;
        // Replaces any earlier callback, so a result still pending from a previous purchase is
        // delivered here.
        mPurchaseCallback = purchaseCallback;
        // The product id is sent as the store id, the product name and the custom data.
        IAPFragment.GetInstance().PurchaseItem(productId, productId, productId, PLDEnabled);
	}
    /**
     * 恢复购买
     * @param restoreCallback IPurchaseCallback
     */
    public void restoreItems(IPurchaseCallback restoreCallback){
        mRestoreCallback = restoreCallback;
    	IAPFragment.GetInstance().RestorePurchase();
    }
    /**
     * 显示提示框
     */
    public void  showAlertDialog(String msg) {
    	IAPFragment.GetInstance().showAlertDialog(msg);
    }
    /**
     * 申请信息请调用此接口，回调在接收Java层回调
     * {@link #onRecivevEvent(Map)} onReqPrice of result 
     */
    public void  requestItemsPrice() {

    	// The price result returns as a STATE_REQPRICE event, which onRecivevEvent passes to no
    	// callback.
    	IAPFragment.GetInstance().RequestPrice();
    }

	@Override
	public void onRecivevEvent(Map<String, String> params) {
		// Maps without a tag are ignored.
		if(params.containsKey(PayStates.TAG)){
			String tag = params.get(PayStates.TAG);
			String result = params.get(PayStates.RESULT);
			
			if(tag.equals(PayStates.STATE_SUCCESS)){
                String[] arr = result.split(",");
                String productId = arr[0];
                String tradeNo = arr[1];
                // onSuccess receives the whole RESULT string, for example "p1,T42,".
                if(mPurchaseCallback!=null)
                    mPurchaseCallback.onSuccess(result);
			}else if(tag.equals(PayStates.STATE_FAIL)){
                // RESULT here is either a product id or the raw failure text from
                // OnPurchaseFailedCallback.
                if(mPurchaseCallback!=null)
                    mPurchaseCallback.onFail(result);
			}else if(tag.equals(PayStates.STATE_REQPURCHASING)){
				
			}else if(tag.equals(PayStates.STATE_REQPRICE)){
			}else if(tag.equals(PayStates.STATE_RESTORE)){
                // Restore results are reported through onSuccess; no restore event reaches onFail.
                if(mRestoreCallback!=null)
                    mRestoreCallback.onSuccess(result);
			}
		}
		
		
	}

	

}
