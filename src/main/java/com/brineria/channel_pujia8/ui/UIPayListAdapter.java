/*
 * Builds the rows of a payment-method picker from two flags. The constructor fills two parallel
 * lists, display tag and method id, with one entry per enabled method, Alipay first. getView
 * inflates a row, picks the icon from the row's method id, and shows a label chosen by the system
 * locale's country. getCount reports zero when both methods are off.
 */
package com.brineria.channel_pujia8.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brineria.channel_pujia8.R;
import com.brineria.gwjniutils.gwcoreutils.GWCoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UIPayListAdapter extends BaseAdapter {
    /**
     * Method ids returned by getItemPaymentMethod and passed to the dialog's ok callback;
     * REQUEST_TYPE_NONE marks no choice.
     */
    public static final int REQUEST_TYPE_ALIPAY = 0;
    public static final int REQUEST_TYPE_WXPAY = 1;
    public static final int REQUEST_TYPE_PAYPAL = 2;
    public static final int REQUEST_TYPE_NONE = -1;
    private Context mContext;

	@Override
	public int getCount() {
        // With both flags false the constructor adds nothing, so this returns the same zero the
        // list size would.
        if (!mActiveAlipay && !mActiveWxpay)
            return 0;

		return mCurrentTexts.size();
	}

	/**
	 * Index i here and in mCurrentPaymentmethod describe the same row; both lists must be appended
	 * together to stay aligned.
	 */
	private List<String> mCurrentTexts = new ArrayList<>();

	private List<Integer> mCurrentPaymentmethod = new ArrayList<>();

	private boolean mActiveAlipay = true;
	private boolean mActiveWxpay = true;

	public UIPayListAdapter(Context context, boolean enableAlipay,
			boolean enableWxpay) {
		super();
		mContext = context;
		mActiveAlipay = enableAlipay;
		mActiveWxpay = enableWxpay;

		// Rebuilt here so each adapter starts empty regardless of the field initializers.
		mCurrentTexts = new ArrayList<>();
		mCurrentPaymentmethod = new ArrayList<>();

		if (mActiveAlipay) {
			// Example: enableAlipay=false and enableWxpay=true give one row, so position 0 maps to
			// REQUEST_TYPE_WXPAY.
			mCurrentTexts.add(mPaymethodArr[0]);
			mCurrentPaymentmethod.add(mPaymethodIDArr[0]);
		}

		if (mActiveWxpay) {
			mCurrentTexts.add(mPaymethodArr[1]);
			mCurrentPaymentmethod.add(mPaymethodIDArr[1]);
		}
	}

    /**
     * Index 0 pairs "ALIPAY" with REQUEST_TYPE_ALIPAY, and index 1 pairs "WXPAY" with
     * REQUEST_TYPE_WXPAY.
     */
    final String[] mPaymethodArr = { "ALIPAY", "WXPAY" };
    final int[] mPaymethodIDArr = { REQUEST_TYPE_ALIPAY, REQUEST_TYPE_WXPAY };

    /**
     * itemPos is a method id, not a row position; getView passes getItemPaymentMethod. An id other
     * than 0, 1 or 2 yields "NONE".
     */
    private String getPaymentBtnItemLocalized(int itemPos) {

        Locale locale = GWCoreUtils.getSystemLanguage();

        String finalStr = "NONE";

        // Only the country code is compared, so the language part of the locale does not affect
        // the choice.
        if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            // China Languages

            if (itemPos == 0) {
                finalStr = "支付宝";
            } else if (itemPos == 1) {
                finalStr = "微信支付";
            } else if (itemPos == 2) {
                finalStr = "PAYPAL";
            }

        } else if (locale.getCountry().equals(
                Locale.TRADITIONAL_CHINESE.getCountry())
                || locale.getCountry().equals("HK")
                || locale.getCountry().equals("MO")) {

            if (itemPos == 0) {
                finalStr = "支付寶";
            } else if (itemPos == 1) {
                finalStr = "微信支付";
            } else if (itemPos == 2) {
                finalStr = "PAYPAL";
            }

        } else {
            if (itemPos == 0) {
                finalStr = "ALIPAY";
            } else if (itemPos == 1) {
                finalStr = "WECHAT PAY";
            } else if (itemPos == 2) {
                finalStr = "PAYPAL";
            }
        }

        return finalStr;

    }

	@Override
	public Object getItem(int position) {
		// Returns the untranslated tag ("ALIPAY" or "WXPAY"), not the localized label shown in the
		// row.
		return mCurrentTexts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getItemPaymentMethod(int position) {
		return mCurrentPaymentmethod.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View line = LayoutInflater.from(mContext)
				.inflate(R.layout.paylayout, null);
		ImageView listIcon = line.findViewById(R.id.list_item_icon);
		TextView listInfo = line.findViewById(R.id.list_item_info);

		// Only the two known ids set an icon; any other id leaves whatever image the layout
		// defines.
		if (getItemPaymentMethod(position) == REQUEST_TYPE_ALIPAY)
			listIcon.setImageResource(R.drawable.g_icon_alipay);
		else if (getItemPaymentMethod(position) == REQUEST_TYPE_WXPAY)
			listIcon.setImageResource(R.drawable.g_icon_wxpay);

		// The label follows the method id, so a lone Wxpay row at position 0 still shows the Wxpay
		// text.
		listInfo.setText(getPaymentBtnItemLocalized(getItemPaymentMethod(position)));
		listInfo.setTextColor(Color.BLACK);
		return line;

	}

}
