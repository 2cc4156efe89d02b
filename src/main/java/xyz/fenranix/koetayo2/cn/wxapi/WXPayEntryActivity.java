/*
 * Passes WeChat's return intents to the channel's payment controller: the launching intent
 * together with this activity in onCreate, and any later intent in onNewIntent, which Android
 * delivers when the running instance is reused.
 */
package xyz.fenranix.koetayo2.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brineria.gameworks_payment_java.ChannelStoreManager;

/**
 * The activity WeChat returns to after a payment; the payment controller reads its intent.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelStoreManager.GetInstance().GetPaymentController().WxpayActivityonCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelStoreManager.GetInstance().GetPaymentController().WxpayActivityonNewIntent(intent);
    }
}
