/*
 * Drives the payment bridge as the game does: each test starts the game activity through PayGame,
 * calls PayManager, and compares the messages a Result callback records with what the server
 * behind PaymentEndpoint holds. Purchases pass through the payment method dialog, where position 0
 * picks Alipay and position 1 WeChat pay. Answers come as text such as "ok:id,trade," or
 * "fail:id,code", so codes like 4000, 6001 and 4004 are compared as strings. Answers arrive from
 * worker threads, so tests wait with await, which keeps idling the main looper, and each start
 * resets the PayManager and IAPFragment singletons.
 */
package com.fendetra.cordova.alipay;

import static com.brineria.gameworks_payment_java.PayGame.FULLGAME;
import static com.brineria.gameworks_payment_java.PayGame.GEMS;
import static com.brineria.gameworks_payment_java.PayGame.await;
import static com.brineria.gameworks_payment_java.PayGame.buy;
import static com.brineria.gameworks_payment_java.PayGame.controller;
import static com.brineria.gameworks_payment_java.PayGame.dialog;
import static com.brineria.gameworks_payment_java.PayGame.idle;
import static com.brineria.gameworks_payment_java.PayGame.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brineria.channel_pujia8.ChannelSDK_pujia8;
import com.brineria.gameworks_payment_java.BaseGameCenterChannel;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.PayGame;
import com.brineria.gameworks_payment_java.PayGame.Result;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.PaymentEndpoint;
import xyz.fenranix.koetayo2.cn.AppActivity;
import xyz.fenranix.koetayo2.cn.GameExtManager;
import xyz.fenranix.koetayo2.cn.wxapi.WXPayEntryActivity;

/**
 * Start, purchase, WeChat return, restore, prices and alerts, run as the game runs them:
 * PayManager on the game activity, the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    @Test
    public void startLoadsChannelOnceAndReadsConfig() throws Exception {
        // The channel already exists after start(), before initialize, so the assertSame after
        // initialize shows that initialize keeps the same channel and gives it the game activity.
        AppActivity activity = PayGame.start();
        BaseGameCenterChannel channel = ChannelStoreManager.GetInstance().GetChannel();
        assertTrue(channel instanceof ChannelSDK_pujia8); // from the channel extension's Elysium.Initalize
        PayManager.GetInstance().initialize(activity);
        idle();
        assertSame(channel, ChannelStoreManager.GetInstance().GetChannel());
        assertSame(activity, channel.getCurrentActivity());
        assertEquals("pujia8", ChannelStoreManager.GetInstance().CHANNEL_NAME);
        // initialize also adds the fragment to the activity under the tag IAPFragment and leaves
        // it loaded.
        assertTrue(IAPFragment.GetInstance().isLoaded());
        assertSame(IAPFragment.GetInstance(), activity.getFragmentManager().findFragmentByTag("IAPFragment"));
        assertEquals("wxf3a8c2d4e5b60719", controller().getWxpayAppID()); // gamepayConf.json
    }

    @Test
    public void purchaseWithAlipayEndsInTheGamesAnswer() throws Exception {
        // Two methods are offered; position 0 starts an Alipay payment that cannot complete under
        // test, so the callback gets a failure carrying the SDK's code.
        PayGame.startPay();
        Result r = new Result();
        PayManager.GetInstance().purchaseItem(GEMS, true, r);
        idle();
        ListView methods = PayGame.methodList(dialog("Choose payment method"));
        assertEquals(2, methods.getAdapter().getCount());
        PayGame.choose(dialog("Choose payment method"), 0);
        await(() -> r.events.size() > 0);
        // Nothing is paid: the Alipay SDK answers 4000 (or 5000 for a call too soon after another).
        assertTrue(r.last(), r.last().matches("fail:" + GEMS + ",(4000|5000)"));
        // A trade number starting with KT is still recorded on the controller, even though the
        // payment failed.
        assertTrue(controller().getCurrentTradeNo().startsWith("KT"));
    }

    @Test
    public void wxpayWithoutWeChatAlertsAndFails() throws Exception {
        // Position 1 picks WeChat pay; with no WeChat app on the emulated device the purchase
        // fails with 4000 and an apology alert gives the reason.
        PayGame.startPay();
        Result r = buy(FULLGAME, false, 1);
        assertEquals("fail:" + FULLGAME + ",4000", r.last());
        assertEquals("您没有安装微信，暂时无法使用微信支付功能。", text(dialog("很抱歉"), android.R.id.message));
    }

    @Test
    public void boughtNonConsumableIsRestoredAfterAlert() throws Exception {
        // The first WeChat attempt creates a trade number; once that trade is marked paid, the
        // next purchase of the same non-consumable, even by another method, ends in a restore
        // alert instead of a new payment.
        PayGame.startPay();
        buy(FULLGAME, false, 1);
        String tradeNo = controller().getCurrentTradeNo();
        PaymentEndpoint.markPaid(tradeNo);
        Result r = buy(FULLGAME, false, 0);
        // buy returns as soon as the restore alert shows, and the game hears nothing until the
        // alert is dismissed.
        assertTrue(r.events.isEmpty());
        // Clicking button2 delivers the success with the paid trade number and an empty last
        // field.
        dialog("内购恢复成功").findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals("ok:" + FULLGAME + "," + tradeNo + ",", r.last());
    }

    @Test
    public void backCancelsWith6001AndAnUnknownProductFailsWithTheServersCode() throws Exception {
        // Pressing back on the method dialog cancels with 6001, then a product id the server does
        // not know fails with the server's 4004.
        PayGame.startPay();
        Result r = new Result();
        PayManager.GetInstance().purchaseItem(GEMS, true, r);
        idle();
        dialog("Choose payment method").onBackPressed();
        idle();
        assertEquals("fail:" + GEMS + ",6001", r.last());
        // Exactly one event, so closing the dialog does not also report a second failure.
        assertEquals(1, r.events.size());
        assertEquals("fail:koetayo2.nothing,4004", buy("koetayo2.nothing", true, 0).last());
    }

    @Test
    public void weChatReturnReportsPayResult() throws Exception {
        // One WeChat purchase sets the trade; each PayResp code is then sent back through
        // WXPayEntryActivity, which maps 0 to success with the trade number, -1 to 4000, -2 to
        // 6001 and -5 to 6004.
        PayGame.startPay();
        Result r = buy(GEMS, true, 1);
        String tradeNo = controller().getCurrentTradeNo();
        String[][] cases = {{"0", "ok:" + GEMS + "," + tradeNo + ","}, {"-1", "fail:" + GEMS + ",4000"},
                {"-2", "fail:" + GEMS + ",6001"}, {"-5", "fail:" + GEMS + ",6004"}};
        for (String[] c : cases) {
            // Clearing the list lets r.last() show only this round's answer; every round still
            // reaches r, the callback of the earlier purchase.
            r.events.clear();
            Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(Integer.parseInt(c[0])))
                    .create().get();
            idle();
            assertEquals(c[1], r.last());
            // The entry activity finishes itself once it has passed the result on.
            assertTrue(entry.isFinishing());
        }
    }

    /** A pay result as WeChat sends it back to the app. */
    private static Intent payResult(int errCode) {
        // Writes the PayResp into extras and adds the token, content, SDK version, package and
        // checksum extras that the WeChat SDK reads from a response intent.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void restoreAnswersPaidNonConsumables() throws Exception {
        // With nothing paid, restore answers an empty JSON object; once a consumable and a
        // non-consumable are both marked paid, only the non-consumable is listed, mapped to its
        // trade number.
        PayGame.startPay();
        Result r = new Result();
        PayManager.GetInstance().restoreItems(r);
        await(() -> r.events.size() > 0);
        assertEquals("ok:{}", r.last());
        buy(GEMS, true, 1);
        PaymentEndpoint.markPaid(controller().getCurrentTradeNo());
        buy(FULLGAME, false, 1);
        String tradeNo = controller().getCurrentTradeNo();
        PaymentEndpoint.markPaid(tradeNo);
        PayManager.GetInstance().restoreItems(r);
        // The same Result collects both answers, so the second answer is the second event.
        await(() -> r.events.size() > 1);
        assertEquals("ok:{\"" + FULLGAME + "\":\"" + tradeNo + "\"}", r.last());
    }

    @Test
    public void pricesComeInCnyAndAreCached() throws Exception {
        Activity activity = PayGame.startPay();
        final List<Map<String, String>> events = new ArrayList<>();
        // The fragment is created again with a listener that records each event and passes it on
        // to PayManager, so the price answer can be read directly.
        IAPFragment.GetInstance().CreateFragment(activity, params -> {
            events.add(params);
            PayManager.GetInstance().onRecivevEvent(params);
        });
        PayManager.GetInstance().requestItemsPrice();
        await(() -> events.size() > 0);
        assertEquals(PayStates.STATE_REQPRICE, events.get(0).get(PayStates.TAG));
        // Prices come as a JSON object keyed by product id, each entry holding id, price and
        // currency; here that is 6 CNY for the gems and 30 for the full game.
        JSONObject prices = new JSONObject(events.get(0).get(PayStates.RESULT));
        assertEquals(2, prices.length());
        assertEquals("30", prices.getJSONObject(FULLGAME).getString("price"));
        assertEquals(GEMS, prices.getJSONObject(GEMS).getString("id"));
        assertEquals("6", prices.getJSONObject(GEMS).getString("price"));
        assertEquals("CNY", prices.getJSONObject(GEMS).getString("currency"));
        PayManager.GetInstance().requestItemsPrice(); // from the cache: answered at once
        // A second event equal to the first shows that the cached answer was sent at once, without
        // waiting.
        assertEquals(2, events.size());
        assertEquals(events.get(0), events.get(1));
    }

    @Test
    public void alertsShowTextWithOkButton() throws Exception {
        // PayManager's alert and GameExtManager's alert both show a title, the message and an OK
        // button in the button2 slot; PayManager's title is fixed.
        PayGame.startPay();
        PayManager.GetInstance().showAlertDialog("网络连接失败");
        GameExtManager.getInstance().showAlertDialog("Notice", "Saved.");
        idle();
        Dialog pay = dialog("网络连接失败");
        Dialog game = dialog("Saved.");
        assertEquals("提示", text(pay, android.R.id.title));
        assertEquals("Notice", text(game, android.R.id.title));
        for (Dialog d : new Dialog[] {pay, game}) {
            assertEquals("OK", text(d, android.R.id.button2));
            // Clicking OK dismisses each dialog.
            d.findViewById(android.R.id.button2).performClick();
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void fragmentRoutesResultsToThePurchaseCallback() throws Exception {
        // Feeds IAPFragment's callbacks directly: code 9000 with a trade number succeeds, while
        // any other code, a missing trade number or unreadable text fails with just the pending
        // product id.
        PayGame.startPay();
        Result r = new Result();
        PayManager.GetInstance().purchaseItem(GEMS, true, r);
        IAPFragment f = IAPFragment.GetInstance();
        f.OnProcessPurchaseCallback(GEMS + ",9000,KT9,");
        f.OnProcessPurchaseCallback(GEMS + ",4000,KT9,");
        f.OnProcessPurchaseCallback(GEMS + ",4000,,");
        f.OnProcessPurchaseCallback("garbled");
        // A failed-purchase callback passes its code through, and the request callback adds no
        // event, so six calls leave five events.
        f.OnPurchaseFailedCallback(GEMS + ",6002");
        f.OnRequestPurchaseCallback("KT9," + GEMS + ",6,alipay");
        assertEquals(Arrays.asList("ok:" + GEMS + ",KT9,", "fail:" + GEMS, "fail:" + GEMS, "fail:" + GEMS, "fail:" + GEMS + ",6002"),
                r.events);
    }
}
