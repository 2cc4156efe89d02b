/*
 * Exercises AdStorage against the SQLite ads table through DbHelper: rows are written directly
 * with a request id, a create time and encoded Ad bytes, then read back as BaseAdUnit objects.
 * loadAds, loadAll and query answer through listener callbacks, so tests block on a CountDownLatch
 * with a five second limit, while queryFirst and count return directly. The table is emptied
 * before each test, so counts and lists start from zero.
 */
package com.sigmob.sdk.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.Ad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdStorageTest {
    private final AdStorage storage = AdStorage.getInstance();

    @Before
    public void setUp() {
        DbHelper.initialize(RuntimeEnvironment.getApplication());
        // Deleting every row keeps the table's schema while clearing what earlier tests wrote.
        DbHelper.getInstance().getWritableDatabase().delete("ads", null, null);
    }

    /**
     * Writes straight into the table without going through AdStorage; a null createTime or ad
     * stores NULL in that column.
     */
    private static void insert(String requestId, Long createTime, byte[] ad) {
        ContentValues values = new ContentValues();
        values.put("request_id", requestId);
        values.put("create_time", createTime);
        values.put("ad", ad);
        DbHelper.getInstance().getWritableDatabase().insert("ads", null, values);
    }

    /**
     * Encodes an Ad that carries only the given id, using Ad.ADAPTER.
     */
    private static byte[] ad(String id) {
        return Ad.ADAPTER.encode(new Ad(id));
    }

    /** Waits for the listener; returns its list, or an error's message. */
    private List<Object> load(String selection, String[] args, String orderBy, String limit) throws Exception {
        final List<Object> out = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        storage.loadAds(BaseAdUnit.class, selection, args, orderBy, limit, new AdLoadListener() {
            public void onError(Error error) {
                out.add(error.getMessage());
                done.countDown();
            }

            public void onLoad(List<BaseAdUnit> list) {
                out.add(list);
                done.countDown();
            }
        });
        // The latch turns the callback into a blocking call; a listener that never answers fails
        // the test here after five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return out;
    }

    @Test
    public void storedAdsComeBackThroughLoadAll() throws Exception {
        insert("r1", 100L, ad("a1"));
        insert("r2", 200L, ad("a2"));
        final List<BaseAdUnit> units = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        storage.loadAll(BaseAdUnit.class, new AdLoadListener() {
            public void onError(Error error) {
                done.countDown();
            }

            public void onLoad(List<BaseAdUnit> list) {
                units.addAll(list);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, units.size());
        // loadAll's order is not asserted, so the r1 unit is picked out by its request id.
        BaseAdUnit first = units.get(0).getRequest_id().equals("r1") ? units.get(0) : units.get(1);
        assertEquals("a1", first.getAd().ad_id);
        assertEquals(100L, first.getCreate_time());
    }

    @Test
    public void selectionOrderLimitFirstCountAndRawQuery() throws Exception {
        insert("r1", 100L, ad("a1"));
        insert("r2", 300L, ad("a2"));
        insert("r3", 200L, ad("a3"));

        // create_time > 150 keeps r2 (300) and r3 (200); DESC order with limit 1 leaves only r2.
        List<BaseAdUnit> units = (List<BaseAdUnit>) load("create_time > ?", new String[]{"150"}, "create_time DESC", "1").get(0);
        assertEquals(1, units.size());
        assertEquals("r2", units.get(0).getRequest_id());

        // Ascending create_time makes r1 (100) the first row, and a selection that matches nothing
        // gives null.
        BaseAdUnit first = (BaseAdUnit) storage.queryFirst(BaseAdUnit.class, null, null, "create_time ASC");
        assertEquals("r1", first.getRequest_id());
        assertNull(storage.queryFirst(BaseAdUnit.class, "request_id = ?", new String[]{"none"}, null));

        // count covers every row, or only rows matching a where clause such as create_time >= 200
        // (r2 and r3), and gives 0 for a table that does not exist instead of throwing.
        assertEquals(3, storage.count("ads"));
        assertEquals(2, storage.count("ads", "create_time >= 200"));
        assertEquals(0, storage.count("no_such_table"));

        final List<Map> rows = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // query takes a raw where clause and returns rows as maps keyed by column name, with
        // create_time as a Long.
        storage.query(BaseAdUnit.class, "request_id = 'r3'", new QueryCallback() {
            public void onError(Error error) {
                done.countDown();
            }

            public void onLoad(List<Map> list) {
                rows.addAll(list);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, rows.size());
        assertEquals(200L, rows.get(0).get("create_time"));
    }

    @Test
    public void badRowsNoRowsAndBadQueries() throws Exception {
        insert("good", null, ad("a1"));
        insert("garbage", 1L, new byte[]{0x0a, 0x05, 0x61});
        insert("empty", 2L, null);
        long before = System.currentTimeMillis();

        // The undecodable row and the row without ad bytes are skipped; a row without
        // create_time keeps the time set when the unit was made.
        List<BaseAdUnit> units = (List<BaseAdUnit>) load(null, null, null, null).get(0);
        assertEquals(1, units.size());
        assertEquals("good", units.get(0).getRequest_id());
        assertTrue(units.get(0).getCreate_time() >= before);

        // A selection that matches no row hands the listener null rather than an empty list.
        assertNull(load("request_id = 'none'", null, null, null).get(0));
        // An unknown column reaches onError, so the result is the error's message string.
        assertTrue(load("no_such_column = 1", null, null, null).get(0) instanceof String);
    }
}
