/*
 * Shows a localized dialog listing the enabled payment methods and reports the outcome through
 * callbacks. The constructor picks the title and cancel text from the locale's country.
 * createPaymentMethodDialog builds a UIPayListAdapter, cancels at once when it is empty, and
 * otherwise shows a MaterialDialog containing a ListView. A row click sends the chosen method id
 * to event_ok, and the cancel button sends -1 to event_cancel. The dismiss listener sends a cancel
 * only when neither happened, then always calls onDialogDismissCallback.
 */
package com.brineria.channel_pujia8.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brineria.channel_pujia8.payment.GCallbackHandler;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;
import com.brineria.gwjniutils.gwcoreutils.ui.MaterialDialog;

import java.util.Locale;

public class UIPaymentDialog {
    /**
     * Shared by the three listeners; it is set before dismiss so the dismiss listener does not
     * report a second, cancel outcome.
     */
    private boolean mPaymentMethodDialogClicked = false;
    private boolean mEnableAlipay = false;
    private boolean mEnableWxpay = false;
    private boolean mEnablePaypal = false;
    String vTitle = "";
    String vCancelBtn = "CANCEL";
    BaseAdapter adapter;
    /**
     * Stays -1 until a row is clicked, then holds that row's method id.
     */
    int CurrentPayMethod = -1;

    public UIPaymentDialog(boolean enableAlipay, boolean enableWxpay) {
        mEnableAlipay = enableAlipay;
        mEnableWxpay = enableWxpay;
        Locale locale = GWCoreUtils.getSystemLanguage();
        if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            vTitle = "请选择支付方式";
            vCancelBtn = "返回";
        } else if (locale.getCountry().equals(
                Locale.TRADITIONAL_CHINESE.getCountry())
                || locale.getCountry().equals("HK")
                || locale.getCountry().equals("MO")) {
            vTitle = "請選擇支付方式";
            vCancelBtn = "返回";
        } else if (locale.getCountry().equals(Locale.TAIWAN.getCountry())) {
            vTitle = "請選擇支付方式";
            vCancelBtn = "返回";
        } else {
            vTitle = "Choose payment method";
            vCancelBtn = "CANCEL";
        }
    }

    public void createPaymentMethodDialog(final Activity activity,
                                          final GCallbackHandler event_ok,
                                          final GCallbackHandler event_cancel,
                                          final GCallbackHandler onDialogDismissCallback) {
        // Reset per call so a click from an earlier dialog does not suppress this dialog's cancel
        // report.
        mPaymentMethodDialogClicked = false;

        adapter = new UIPayListAdapter(activity, mEnableAlipay, mEnableWxpay);

        // Both methods disabled: event_cancel gets -1, no dialog appears, and
        // onDialogDismissCallback is not called.
        if (adapter.getCount() == 0) {
            if (event_cancel != null) {
                event_cancel.Execute(-1); // Cancel immediately
            }
            return;
        }

		/* title */
        final MaterialDialog dialog = new MaterialDialog(activity)
                .setTitle(vTitle);

        ListView view = new ListView(activity);

        view.setAdapter(adapter);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPaymentMethodDialogClicked = true;
                // The cast holds because adapter was just assigned a UIPayListAdapter above.
                CurrentPayMethod = ((UIPayListAdapter) adapter)
                        .getItemPaymentMethod(position);
                dialog.dismiss();

                if (event_ok != null) {
                    event_ok.Execute(CurrentPayMethod);
                }

                adapter = null;

            }
        });

        dialog.setNegativeButton(vCancelBtn, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPaymentMethodDialogClicked = true;
                if (event_cancel != null) {
                    event_cancel.Execute(-1);
                }
                dialog.dismiss();
                adapter = null;
            }
        });

		/* Setup */
        dialog.setCanceledOnTouchOutside(true);
        // The dismiss listener also runs after a click or the cancel button, so it relies on the
        // flag to tell an outside or touch-outside dismissal apart.
        dialog.setMessage("").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (!mPaymentMethodDialogClicked) {
                    mPaymentMethodDialogClicked = true;
                    // If dialog is dismissed externally,force trigger a cancel
                    if (event_cancel != null) {
                        event_cancel.Execute(-1);
                    }
                }

                dialog.dismiss();

                // Called unconditionally on every dismissal, after any cancel report, so callers
                // must pass a non-null handler.
                onDialogDismissCallback.Execute(-1);

                adapter = null;

            }
        }).setContentView(view);

        dialog.show();
    }
}
