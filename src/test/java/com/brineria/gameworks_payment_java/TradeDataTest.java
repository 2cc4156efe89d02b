/*
 * Checks how TradeData parses a trade JSON string: the fields it copies out, and the isVaild flag,
 * which comes out true only when the text is a JSON object holding both paymethod and tradeno.
 */
package com.brineria.gameworks_payment_java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brineria.gameworks_payment_java.payment.TradeData;

import org.junit.Test;

public class TradeDataTest {

    private static TradeData parse(String json) {
        TradeData t = new TradeData();
        t.ParseTradeData(json);
        return t;
    }

    @Test
    public void tradeDataNeedsPaymethodAndTradeNumber() {
        TradeData t = parse("{\"paymethod\":\"alipay\",\"tradeno\":\"KT1\",\"price\":\"6\",\"value\":\"YQ==\"}");
        assertTrue(t.isVaild);
        // Joining the fields lets one assertion cover them all; haspurchased reads as "false" when
        // the JSON leaves it out.
        assertEquals("alipay KT1 6 YQ== false", t.paymethod + " " + t.tradeno + " " + t.price + " " + t.value + " " + t.haspurchased);
        t = parse("{\"paymethod\":\"wxpay\",\"tradeno\":\"KT2\",\"price\":\"30\",\"value\":\"\",\"haspurchased\":\"true\"}");
        assertTrue(t.isVaild);
        assertEquals("true", t.haspurchased);
        // A missing tradeno or a missing paymethod each clear the flag, as do a JSON array and
        // text that is not JSON.
        assertFalse(parse("{\"paymethod\":\"alipay\",\"price\":\"6\",\"value\":\"YQ==\"}").isVaild);
        assertFalse(parse("{\"tradeno\":\"KT1\",\"price\":\"6\",\"value\":\"YQ==\"}").isVaild);
        assertFalse(parse("[\"alipay\"]").isVaild);
        assertFalse(parse("not json").isVaild);
    }
}
