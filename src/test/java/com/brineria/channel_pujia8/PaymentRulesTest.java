/*
 * Tests the pujia8 channel's payment code under Robolectric, with PayGame starting the game and
 * finding its dialogs. Recorder stands in for the game and for dialog handlers and logs each call
 * as text, so a test compares whole call sequences; network() swaps the method dialog and the
 * payment server for a fixed method and a queue of answers while keeping each request sent.
 */
package com.brineria.channel_pujia8;

import static com.brineria.gameworks_payment_java.PayGame.dialog;
import static com.brineria.gameworks_payment_java.PayGame.idle;
import static com.brineria.gameworks_payment_java.PayGame.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.brineria.channel_pujia8.payment.GCallbackHandler;
import com.brineria.channel_pujia8.payment.PaymentController;
import com.brineria.channel_pujia8.payment.PaymentNetwork;
import com.brineria.channel_pujia8.ui.UIPaymentDialog;
import com.brineria.gameworks_payment_java.ChannelStoreManager;
import com.brineria.gameworks_payment_java.IPaymentCallback;
import com.brineria.gameworks_payment_java.PayGame;
import com.brineria.gameworks_payment_java.payment.INetworkEventCallback;
import com.brineria.gameworks_payment_java.utility.Utility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The rules the payments rest on: order packing, answers, result strings, prices, the method dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    /** What the controller tells the game, as "kind:value". */
    static class Recorder implements IPaymentCallback, GCallbackHandler {
        /**
         * Entries keep call order, so a test checks order as well as content.
         */
        final List<String> events = new ArrayList<>();
        String name = "";

        public void OnProcessPurchaseCallback(String v) { events.add("process:" + v); }
        public void OnPurchaseFailedCallback(String v) { events.add("fail:" + v); }
        public void OnRestoreCallback(String v) { events.add("restore:" + v); }
        public void OnRequestPurchaseCallback(String v) { events.add("request:" + v); }
        public void OnPriceGetCallback(String v) { events.add("price:" + v); }
        public void Register(String value) { }
        /**
         * Name plus process type: named("ok") with Execute(1) logs "ok1", and "dismissed" with -1
         * logs "dismissed-1".
         */
        public void Execute(int processType) { events.add(name + processType); }

        Recorder named(String n) {
            name = n;
            return this;
        }
    }

    /**
     * Takes alternating keys and values; an odd count throws, and a repeated key keeps its last
     * value.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A PaymentNetwork whose dialog picks the method and whose server answers from a list (null: OnFail code 4004). */
    private static PaymentNetwork network(PaymentController pc, final int method, final List<Map<String, String>> sent,
                                          final LinkedList<Map<String, String>> answers) {
        return new PaymentNetwork(pc) {
            @Override
            public void ShowPaymentMethodDialog(GCallbackHandler exec, GCallbackHandler dismiss) {
                // Calls back at once with the fixed method, so the purchase goes on synchronously
                // in the test.
                exec.Execute(method);
            }

            @Override
            public void SendJsonRequest(Map<String, String> content, INetworkEventCallback cb) {
                sent.add(content);
                // An exhausted queue counts like a null entry.
                Map<String, String> answer = answers.isEmpty() ? null : answers.removeFirst();
                if (answer == null) {
                    cb.OnFail(map("code", "4004"));
                } else {
                    cb.OnSuccess(answer);
                }
            }
        };
    }

    @Test
    public void orderIsPackedAndSplitIntoTheServerRequest() throws Exception {
        PayGame.start();
        PaymentController pc = PayGame.controller();
        Recorder game = new Recorder();
        pc.Initalize(game);
        List<Map<String, String>> sent = new ArrayList<>();
        PaymentNetwork net = network(pc, 1, sent, new LinkedList<Map<String, String>>());
        // Method 1 is WeChat Pay: the request carries wxpay and the WeChat app id; no answers are
        // queued, so the purchase ends in fail p1,4004.
        net.PurchaseItem("p1", "Gems", "60 gems", false);
        assertEquals(map("purchaseid", "p1", "subject", "Gems", "consumable", "false", "state", "dopurchase",
                "paymethod", "wxpay", "appid", "wxf3a8c2d4e5b60719", "channel", "1491203001", "channeltag", "pujia8",
                "package", "xyz.fenranix.koetayo2.cn", "bundle_id", "xyz.fenranix.koetayo2.cn",
                "imei", Utility.GetFakeDeviceCRC(), "debug_sandbox", "false"), sent.get(0));
        // A comma inside the name stays in it and shifts no field.
        network(pc, 0, sent, new LinkedList<Map<String, String>>()).PurchaseItem("p2", "Gems, big", "d", false);
        // Method 0 is Alipay, with the Alipay app id.
        assertEquals(Arrays.asList("Gems, big", "false", "alipay", "2021000119600001"), Arrays.asList(sent.get(1).get("subject"),
                sent.get(1).get("consumable"), sent.get(1).get("paymethod"), sent.get(1).get("appid")));
        // With no pay method the request fails with 4000 and nothing is sent.
        net.CurrentPayMethod = -1;
        net.RequestPurchaseItem("p3,a,b,true,");
        net.CurrentPayMethod = 0;
        // A packed order with too few fields also fails with 4000 unsent; a sent.size() of 2 shows
        // neither reached the server.
        net.RequestPurchaseItem("p4,a");
        assertEquals(2, sent.size());
        assertEquals(Arrays.asList("fail:p1,4004", "fail:p2,4004", "fail:RequestPurchaseItem pay method is none,4000",
                "fail:p4,4000"), game.events);
    }

    @Test
    public void serverAnswerDecidesTheOutcome() throws Exception {
        PayGame.start();
        PaymentController pc = PayGame.controller();
        Recorder game = new Recorder();
        pc.Initalize(game);
        String notAnOrder = Base64.encodeToString("no order".getBytes(), Base64.NO_WRAP);
        // Five answers for five purchases: a paypal trade, an alipay answer without tradeno, an
        // answer without result, a wxpay trade whose value is not an order, and a server failure.
        LinkedList<Map<String, String>> answers = new LinkedList<>(Arrays.asList(
                map("result", "{\"paymethod\":\"paypal\",\"tradeno\":\"T1\",\"price\":\"6\",\"value\":\"eA==\"}"),
                map("result", "{\"paymethod\":\"alipay\"}"),
                map("code", "0"),
                map("result", "{\"paymethod\":\"wxpay\",\"tradeno\":\"T2\",\"price\":\"6\",\"value\":\"" + notAnOrder + "\"}"),
                null));
        PaymentNetwork net = network(pc, 0, new ArrayList<Map<String, String>>(), answers);
        for (int i = 0; i < 5; i++) {
            net.PurchaseItem("p", "n", "d", true);
        }
        // The fourth purchase yields two events, the request with trade number, item, price and
        // method, then 6002; so five purchases give six events.
        assertEquals(Arrays.asList("fail:p,6002", "fail:p,4000", "fail:p,4000", "request:T2,p,6,wxpay",
                "fail:p,6002", "fail:p,4004"), game.events);
        // The trade number is kept from the request callback even though that purchase later
        // failed.
        assertEquals("T2", pc.getCurrentTradeNo());
    }

    @Test
    public void controllerJoinsResultStrings() throws Exception {
        PayGame.start();
        PaymentController pc = PayGame.controller();
        Recorder game = new Recorder();
        pc.Initalize(game);
        // A null extra joins as the text "null", and the process string ends with a comma.
        pc.SendProcessPurchase("p", "9000", null);
        pc.SendPurchaseFailed("p", "6001");
        pc.SendRequestPurchase("T1", "p", "6", "alipay");
        pc.SendRestore("{}");
        assertEquals(Arrays.asList("process:p,9000,null,", "fail:p,6001", "request:T1,p,6,alipay", "restore:{}"),
                game.events);
        // SendRequestPurchase records its trade number as the current one.
        assertEquals("T1", pc.getCurrentTradeNo());
    }

    @Test
    public void pricesAreConvertedAndOnlyGoodTablesCached() throws Exception {
        PayGame.start();
        final LinkedList<Map<String, String>> answers = new LinkedList<>(Arrays.asList(
                null, map("result", "not json"), map("result", "{\"a\":\"6\",\"b\":30}")));
        // A one-element array serves as a counter the anonymous subclass can change.
        final int[] calls = {0};
        PaymentController pc = new PaymentController(ChannelStoreManager.GetInstance().GetChannel()) {
            @Override
            protected void RequestPriceTable(INetworkEventCallback cb) {
                calls[0]++;
                Map<String, String> answer = answers.removeFirst();
                if (answer == null) {
                    cb.OnFail(map("code", "6002"));
                } else {
                    cb.OnSuccess(answer);
                }
            }
        };
        Recorder game = new Recorder();
        pc.Initalize(game);
        // Four calls against three answers: a failure, unparsable text, then a good table that the
        // fourth call must take from the cache.
        for (int i = 0; i < 4; i++) {
            pc.GetPriceTable();
        }
        // Only the good table is cached: both failed calls left nothing, so the second and third
        // calls asked again.
        assertEquals(3, calls[0]);
        assertEquals(Arrays.asList("price:{}", "price:{}"), game.events.subList(0, 2));
        assertEquals(game.events.get(2), game.events.get(3));
        // substring(6) drops the "price:" prefix.
        JSONObject table = new JSONObject(game.events.get(2).substring(6));
        assertEquals(2, table.length());
        // Each key becomes the id, the number 30 becomes the string "30", and the currency is CNY.
        assertEquals("{\"id\":\"b\",\"price\":\"30\",\"currency\":\"CNY\"}", table.getJSONObject("b").toString());
        assertEquals("6", table.getJSONObject("a").getString("price"));
    }

    @Test
    public void methodDialogLabelsFollowTheLocale() throws Exception {
        Activity activity = PayGame.start();
        Locale saved = Locale.getDefault();
        // Each row: language, country, expected title, button, Alipay label, WeChat label; Taiwan,
        // Hong Kong and Macau share traditional Chinese, mainland China uses simplified.
        String[][] cases = {{"zh", "CN", "请选择支付方式", "返回", "支付宝", "微信支付"},
                {"zh", "TW", "請選擇支付方式", "返回", "支付寶", "微信支付"},
                {"zh", "HK", "請選擇支付方式", "返回", "支付寶", "微信支付"},
                {"zh", "MO", "請選擇支付方式", "返回", "支付寶", "微信支付"},
                {"en", "US", "Choose payment method", "CANCEL", "ALIPAY", "WECHAT PAY"}};
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                Recorder h = new Recorder();
                new UIPaymentDialog(true, true).createPaymentMethodDialog(activity, h, h, h);
                // Runs pending main-looper work so the dialog is up before it is looked up by
                // title.
                idle();
                Dialog d = dialog(c[2]);
                ListView list = PayGame.methodList(d);
                assertEquals(Arrays.asList(c[3], c[4], c[5]), Arrays.asList(text(d, android.R.id.button2),
                        label(list, 0), label(list, 1)));
                // Closing each dialog before the next locale keeps a single dialog open at each
                // lookup.
                d.dismiss();
                idle();
            }
        } finally {
            // Restoring the default locale keeps later tests on the English texts they expect.
            Locale.setDefault(saved);
        }
    }

    private static String label(ListView list, int position) {
        // Builds the row's view through the adapter, as the list would, and reads its
        // list_item_info text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.list_item_info))
                .getText().toString();
    }

    @Test
    public void methodDialogGivesOneOutcomeOfTheEnabledMethods() throws Exception {
        Activity activity = PayGame.start();
        List<String> outcomes = new ArrayList<>();
        // Pairs of Alipay and WeChat enabled; the two {true,true} rows test the cancel button and
        // a plain cancel.
        boolean[][] enabled = {{false, true}, {true, false}, {true, true}, {true, true}, {false, false}};
        for (int i = 0; i < enabled.length; i++) {
            Recorder ok = new Recorder().named("ok");
            Recorder cancel = new Recorder().named("cancel");
            Recorder dismissed = new Recorder().named("dismissed");
            new UIPaymentDialog(enabled[i][0], enabled[i][1]).createPaymentMethodDialog(activity, ok, cancel, dismissed);
            // Looks for the English title, so this test needs an English default locale.
            Dialog d = dialog("Choose payment method");
            if (i < 2) {
                assertEquals(1, PayGame.methodList(d).getAdapter().getCount());
                // With one method enabled the single row is row 0, yet it reports that method's
                // own number: 1 for WeChat alone, 0 for Alipay alone.
                PayGame.choose(d, 0);
            } else if (i == 2) {
                d.findViewById(android.R.id.button2).performClick();
            } else if (i == 3) {
                d.cancel(); // Back or a touch outside
            } else {
                // With no method enabled no dialog appears at all.
                assertNull(d);
            }
            idle();
            List<String> all = new ArrayList<>(ok.events);
            all.addAll(cancel.events);
            all.addAll(dismissed.events);
            // Joined in fixed handler order, not call order.
            outcomes.add(String.join(" ", all));
        }
        // Every shown dialog ends with dismissed-1 after its choice or cancel; the case without a
        // dialog gives cancel-1 alone.
        assertEquals(Arrays.asList("ok1 dismissed-1", "ok0 dismissed-1", "cancel-1 dismissed-1",
                "cancel-1 dismissed-1", "cancel-1"), outcomes);
    }
}
