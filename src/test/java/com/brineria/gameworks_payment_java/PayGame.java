package com.brineria.gameworks_payment_java;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brineria.channel_pujia8.payment.PaymentController;
import com.fendetra.cordova.alipay.IAPFragment;
import com.fendetra.cordova.alipay.IPurchaseCallback;
import com.fendetra.cordova.alipay.PayManager;

import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import xyz.fenranix.koetayo2.cn.AppActivity;
import xyz.fenranix.koetayo2.cn.GameRun;

/** Test helper: the game activity on a fresh device, the payment dialogs, and waiting for answers. */
public final class PayGame {
    public static final String GEMS = "koetayo2.gems60";     // consumable, 6
    public static final String FULLGAME = "koetayo2.fullgame"; // non-consumable, 30

    /** Starts the stand-in server and the game activity as a fresh process on a device of its own. */
    public static AppActivity start() throws Exception {
        ShadowBuild.setModel("device-" + System.nanoTime());
        GameRun.reset(PayManager.class, "Instance");
        GameRun.reset(IAPFragment.class, "Instance");
        AppActivity activity = GameRun.start().get();
        idle();
        return activity;
    }

    /** start() and PayManager.initialize on the game activity. */
    public static AppActivity startPay() throws Exception {
        AppActivity activity = start();
        PayManager.GetInstance().initialize(activity);
        idle();
        return activity;
    }

    public static PaymentController controller() {
        return (PaymentController) ChannelStoreManager.GetInstance().GetPaymentController();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from worker threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idle();
            Thread.sleep(10);
        }
    }

    /** The showing dialog whose title or message is the text, or null. */
    public static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (text.equals(text(d, android.R.id.title)) || text.equals(text(d, android.R.id.message)))) {
                return d;
            }
        }
        return null;
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static ListView methodList(Dialog d) {
        return (ListView) ((android.view.ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
    }

    public static void choose(Dialog d, int position) {
        ListView list = methodList(d);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Buys the product with the method at that position of the dialog and waits for the answer. */
    public static Result buy(String id, boolean consumable, int position) throws InterruptedException {
        Result r = new Result();
        PayManager.GetInstance().purchaseItem(id, consumable, r);
        idle();
        choose(dialog("Choose payment method"), position);
        await(() -> r.events.size() > 0 || dialog("内购恢复成功") != null);
        return r;
    }

    /** Records what the game is told. */
    public static class Result implements IPurchaseCallback {
        public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onSuccess(String message) {
            events.add("ok:" + message);
        }

        @Override
        public void onFail(String message) {
            events.add("fail:" + message);
        }

        public String last() {
            return events.isEmpty() ? null : events.get(events.size() - 1);
        }
    }
}
