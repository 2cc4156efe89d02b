/*
 * Stand-in for the payment server's /pay/ endpoint. A request is a JSON object POSTed by
 * BasePaymentNetwork; the answer is {"code": "0", "result": ...} or a failure {"code": ...}.
 * state dopurchase: a new unpaid order for a product of products.json (trade data with a base64
 * order for Alipay or WeChat Pay); getprice: the product table as id -> price; restore: the paid
 * non-consumables of the imei as id -> trade number. Billing never pays an order; only a test may
 * mark one paid (markPaid).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentEndpoint implements HttpHandler {
    public static final String SUCCESS = "0";
    public static final String BAD_REQUEST = "4000";
    public static final String UNKNOWN_PRODUCT = "4004";

    /** Orders by trade number: {imei, purchaseid, paid}. */
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body;
        try {
            JSONObject answer = new JSONObject();
            JSONObject request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Map<String, JSONObject> products = products();
            String state = request.optString("state");
            if (state.equals("dopurchase")) {
                JSONObject product = products.get(request.optString("purchaseid"));
                if (product == null) {
                    answer.put("code", UNKNOWN_PRODUCT);
                } else {
                    answer.put("code", SUCCESS).put("result", purchase(request, product, products));
                }
            } else if (state.equals("getprice")) {
                JSONObject prices = new JSONObject();
                for (JSONObject product : products.values()) {
                    prices.put(product.getString("id"), product.getString("price"));
                }
                answer.put("code", SUCCESS).put("result", prices);
            } else if (state.equals("restore")) {
                answer.put("code", SUCCESS).put("result", paidNonConsumables(request.optString("imei"), products));
            } else {
                answer.put("code", BAD_REQUEST);
            }
            body = answer.toString();
        } catch (JSONException e) {
            body = "{\"code\":\"" + BAD_REQUEST + "\"}";
        }
        StandInServer.respond(exchange, 200, body);
    }

    /**
     * Test use only: marks an order paid, as if its buyer had paid it.
     */
    public static void markPaid(String tradeNo) throws JSONException {
        ORDERS.get(tradeNo).put("paid", true);
    }

    private static Map<String, JSONObject> products() throws IOException, JSONException {
        JSONArray list = new JSONObject(StandInServer.readData("products.json")).getJSONArray("products");
        Map<String, JSONObject> products = new ConcurrentHashMap<>();
        for (int i = 0; i < list.length(); i++) {
            products.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        return products;
    }

    /**
     * A paid non-consumable of the same imei is answered with its trade number and haspurchased;
     * otherwise a new unpaid order is opened.
     */
    private static JSONObject purchase(JSONObject request, JSONObject product, Map<String, JSONObject> products) throws JSONException {
        String imei = request.optString("imei");
        String id = product.getString("id");
        String price = product.getString("price");
        String paidTradeNo = paidNonConsumables(imei, products).optString(id, null);
        if (paidTradeNo != null) {
            return tradeData(request.optString("paymethod"), paidTradeNo, price, "", true);
        }
        String tradeNo = "KT" + System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet();
        ORDERS.put(tradeNo, new JSONObject().put("imei", imei).put("purchaseid", id).put("paid", false));
        String order = request.optString("paymethod").equals("wxpay")
                ? wxpayOrder(request, tradeNo) : alipayOrder(request, tradeNo, price);
        return tradeData(request.optString("paymethod"), tradeNo, price,
                Base64.getEncoder().encodeToString(order.getBytes(StandardCharsets.UTF_8)), false);
    }

    /** The paid non-consumables of the imei as id -> trade number. */
    private static JSONObject paidNonConsumables(String imei, Map<String, JSONObject> products) throws JSONException {
        JSONObject paid = new JSONObject();
        for (Map.Entry<String, JSONObject> order : ORDERS.entrySet()) {
            JSONObject o = order.getValue();
            JSONObject product = products.get(o.getString("purchaseid"));
            if (o.getBoolean("paid") && o.getString("imei").equals(imei)
                    && product != null && !product.getBoolean("consumable")) {
                paid.put(o.getString("purchaseid"), order.getKey());
            }
        }
        return paid;
    }

    private static JSONObject tradeData(String paymethod, String tradeNo, String price, String value, boolean purchased) throws JSONException {
        return new JSONObject().put("paymethod", paymethod).put("tradeno", tradeNo).put("price", price)
                .put("value", value).put("haspurchased", String.valueOf(purchased));
    }

    /** An app-pay order string: the key=value pairs, then their digest as sign. */
    private static String alipayOrder(JSONObject request, String tradeNo, String price) throws JSONException {
        JSONObject biz = new JSONObject().put("out_trade_no", tradeNo).put("total_amount", price)
                .put("subject", request.optString("subject")).put("product_code", "QUICK_MSECURITY_PAY");
        String params = "app_id=" + encode(request.optString("appid")) + "&biz_content=" + encode(biz.toString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        return params + "&sign=" + encode(digest(params));
    }

    /** The fields a WeChat PayReq is built from, with their digest as sign. */
    private static String wxpayOrder(JSONObject request, String tradeNo) throws JSONException {
        JSONObject order = new JSONObject().put("appid", request.optString("appid"))
                .put("partnerid", request.optString("channel")).put("prepayid", "wx" + tradeNo)
                .put("noncestr", Long.toHexString(SEQUENCE.incrementAndGet() * 2654435761L))
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay");
        return order.put("sign", digest(order.toString())).toString();
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
