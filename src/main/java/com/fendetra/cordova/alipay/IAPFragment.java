/*
 * Headless fragment singleton that connects an event dispatcher to ChannelStoreManager's payment
 * controller. CreateFragment must run first: it attaches the instance under DEBUG_TAG, initializes
 * the store manager, registers this object as the payment callback, and sets the environment. The
 * other requests dereference mChannelStoreManager, which is set only there. Purchase, restore and
 * price requests are forwarded to the manager or its controller. The controller's result strings
 * come back through the On... callbacks, which wrap each one in a map keyed by PayStates.TAG and
 * PayStates.RESULT and hand it to mEventDispatcher.
 */
package com.fendetra.cordova.alipay;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;

import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.IPaymentRequest;
import com.brineria.gameworks_payment_java.payment.BasePaymentController;

import java.util.HashMap;

/**
 * iap sdk fragment
 */
public class IAPFragment extends Fragment implements IPaymentCallback, IPaymentRequest{

    /**
     * Also used as the fragment tag when attaching and finding the fragment.
     */
    public static final String DEBUG_TAG = "IAPFragment";
    private static IAPFragment Instance;
    private IEventDispatcher mEventDispatcher;
    private Activity mActivity;

    public boolean isManagerInitialized = false;
    private ChannelStoreManager mChannelStoreManager;
    /**
     * Last requested product id, reported on failure when the purchase result carries no
     * comma-separated fields.
     */
    private String _tempPurchaseID = "";

    private BasePaymentController paymentController;

    public static IAPFragment GetInstance() {
        if (Instance == null) {
            // Created lazily on first call; every later call returns this same object.
            Instance = new IAPFragment();
            Log.d(DEBUG_TAG,"init Instance");
        }

        return Instance;
    }

    public void CreateFragment(Activity activity, IEventDispatcher dispatcher) {
        Log.d(DEBUG_TAG,"IAP Creating Fragment");
        // The dispatcher is replaced even on repeat calls, so later events go to the most recently
        // passed dispatcher.
        mEventDispatcher = dispatcher;

        if (isManagerInitialized) {
            return;  // Already initialized
        }

        mActivity = activity;

        // The fragment is added when no fragment has this tag, or when the one found is not
        // currently added.
        if (mActivity.getFragmentManager().findFragmentByTag(DEBUG_TAG) == null) {
            mActivity.getFragmentManager().beginTransaction().add(Instance, DEBUG_TAG)
                    .commit();
        } else {
            if (mActivity.getFragmentManager().findFragmentByTag(DEBUG_TAG)
                    .isAdded() == false) {
                mActivity.getFragmentManager().beginTransaction().add(Instance, DEBUG_TAG)
                        .commit();
            }
        }



        // The store manager is initialized with the activity before its payment controller is used
        // below.
        mChannelStoreManager = ChannelStoreManager.GetInstance();
        mChannelStoreManager.Initalize(mActivity);
        // Registers this fragment as the controller's purchase callback, so the On... methods
        // below receive its results.
        Initalize(this);
        SetEnvironment();
        isManagerInitialized = true;
    }

    /**
     * Valid only after CreateFragment, because mChannelStoreManager is null before that.
     */
    public boolean isLoaded(){
        return mChannelStoreManager.isPaymentEnabled;
    }
    @Override
    public void Initalize(IPaymentCallback purchaseCallback) {
        Log.d(DEBUG_TAG,"IAP Fragment Initalize");

        mChannelStoreManager.GetPaymentController().Initalize(purchaseCallback);

    }

    @Override
    public void SetEnvironment() {
        mChannelStoreManager.GetPaymentController().SetEnvironment();
    }

    public void showAlertDialog(String msg){
        mChannelStoreManager.ShowAlartDialog("提示", msg);
    }

    @Override
    public void PurchaseItem(String storeProductID, String productName, String customData, boolean enablePLD) {
        Log.d(DEBUG_TAG,"IAP Fragment Purchasing Item");
        // Saved before the call so a comma-less result can still name the product.
        _tempPurchaseID = storeProductID;
        mChannelStoreManager.PurchaseItem(storeProductID,productName,customData,enablePLD);
    }

    @Override
    public void RestorePurchase() {
        mChannelStoreManager.GetPaymentController().RestorePurchase();
    }

    @Override
    public void SaveInventory() {
        mChannelStoreManager.GetPaymentController().SaveInventory();
    }

    @Override
    public String GetFakeDeviceCRC() {
        return mChannelStoreManager.GetPaymentController().GetFakeDeviceCRC();
    }

    public void RequestPrice() {
        mChannelStoreManager.GetPaymentController().GetPriceTable();
    }

    /**
     * Expects "productId,status,tradeNo". Status "9000" means success; any other status means
     * failure. A result without a trade number reports an empty one.
     */
    @Override
    public void OnProcessPurchaseCallback(String resultVal) {
        SendMessageToUI(resultVal);
        // Example: "p1,9000,T42" yields success with RESULT "p1,T42,". "p1,9000" yields "p1,,".
        // "p1,6001" yields a failure with RESULT "p1".
        if(resultVal.contains(",")) {
            String[] arr = resultVal.split(",");
            final String temp_productid = arr[0];
            String status = arr[1];
            final String temp_tradeno = arr.length > 2 ? arr[2] : "";
            SendMessageToUI("param " + arr[0] + "  " + arr[1]+ "  " + temp_tradeno);
            if (status.equals("9000")){
                SendMessageToUI("Purchase done!");
                // The map is an anonymous HashMap subclass filled by an instance initializer.
                mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
                    // set param
                    put(PayStates.TAG,PayStates.STATE_SUCCESS);
                    put(PayStates.RESULT,temp_productid+","+temp_tradeno+",");
                }});
            }else{
                SendMessageToUI("Fail，Purchase FAILED"+status);
                mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
                    // set param
                    put(PayStates.TAG,PayStates.STATE_FAIL);
                    put(PayStates.RESULT,temp_productid);
                }});
            }
        }else{
            SendMessageToUI("Fail，Purchase FAILED");
            mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
                // set param
                put(PayStates.TAG,PayStates.STATE_FAIL);
                // No fields to read, so the product id saved in PurchaseItem is reported instead.
                put(PayStates.RESULT,_tempPurchaseID);
            }});
        }




    }

    @Override
    public void OnPurchaseFailedCallback(String resultVal) {
        SendMessageToUI("Fail，Purchase FAILED:\n" + resultVal);
        mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
            // set param
            put(PayStates.TAG,PayStates.STATE_FAIL);
            // The raw failure text is passed through unchanged as RESULT.
            put(PayStates.RESULT,resultVal);
        }});
    }

    @Override
    public void OnRestoreCallback(String resultVal) {
        SendMessageToUI("OnRestoreCallback:\n" + resultVal);
        mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
            // set param
            put(PayStates.TAG,PayStates.STATE_RESTORE);
            put(PayStates.RESULT,resultVal);
        }});
    }

    @Override
    public void OnRequestPurchaseCallback(String resultVal) {
        SendMessageToUI("OnRequestPurchaseCallback:\n" + resultVal);

        mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
            // set param
            put(PayStates.TAG,PayStates.STATE_REQPURCHASING);
            put(PayStates.RESULT,resultVal);
        }});

    }

    @Override
    public void OnPriceGetCallback(String resultVal) {
        SendMessageToUI("OnPriceGetCallback:\n" + resultVal);
        mEventDispatcher.onRecivevEvent(new HashMap<String,String>(){{
            // set param
            put(PayStates.TAG,PayStates.STATE_REQPRICE);
            put(PayStates.RESULT,resultVal);
        }});
    }

    /**
     * Only writes to the debug log; nothing is shown to the user.
     */
    public void SendMessageToUI(String msg){
        Log.d(DEBUG_TAG,"message:"+msg);
    }
}
