/*
 * Loads stored ad records on a background pool and turns them into ad units, with a blocking
 * single-row lookup and synchronous row counts alongside. An entity class names the table through
 * an instance built with its no-arg constructor. loadAds passes the query to a SubmitTask on the
 * shared executor, gets raw rows back as maps through a RawLoadCallback, and parseAdUnits decodes
 * them before the caller's AdLoadListener is called. queryFirst wraps loadAds with a latch so the
 * caller can wait for the result, and count queries the readable database directly on the calling
 * thread.
 */
package com.sigmob.sdk.base.db;

import android.database.Cursor;

import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.util.ObjectChecks;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.Ad;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdStorage {
    private static final AdStorage instance = new AdStorage();
    private final ThreadPoolExecutor executor;
    /**
     * Serializes queryFirst's onLoad callbacks so that adding the result and releasing the latch
     * happen as one step.
     */
    private final Object lock = new Object();

    public static synchronized AdStorage getInstance() {
        return instance;
    }

    private AdStorage() {
        // Queue capacity is 10 with no core threads. Tasks go to the queue first, and new threads
        // start only once it is full, so up to 10 queries can wait behind one running worker.
        // Idle workers end after one minute, because the core size is 0.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(10));
    }

    /**
     * Each row map is read by the column keys create_time, request_id and ad. A row whose ad bytes
     * are null, or whose decode returns null, is skipped. For example, three rows with the middle
     * one's ad null give a list of two units.
     */
    private List<BaseAdUnit> parseAdUnits(List<Map> list) {
        Logger.debug(list.toString());
        List<BaseAdUnit> adUnits = new ArrayList<BaseAdUnit>();
        for (Map row : list) {
            try {
                Long createTime = (Long) row.get("create_time");
                String requestId = (String) row.get("request_id");
                byte[] adBytes = (byte[]) row.get("ad");
                if (adBytes != null) {
                    Ad ad = Ad.ADAPTER.decode(adBytes);
                    if (ad != null) {
                        BaseAdUnit adUnit = BaseAdUnit.adUnit(ad, requestId);
                        if (createTime != null) {
                            adUnit.setCreate_time(createTime);
                        }
                        adUnits.add(adUnit);
                    }
                }
            } catch (Throwable t) {
                Logger.error(t.getMessage());
            }
        }
        return adUnits;
    }

    /**
     * Every load shares this executor, so queries run in submission order behind the single worker
     * until the queue is full.
     */
    private void submitTask(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, RawLoadCallback rawLoadCallback) {
        this.executor.submit(new SubmitTask(this, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, rawLoadCallback));
    }

    public int count(String table) {
        return count(table, null);
    }

    /**
     * Counts by fetching all matching rows and reading the cursor size. The selection takes no
     * arguments, so any values must already be in the string. Any failure, including a missing
     * table, gives 0.
     */
    public int count(String table, String selection) {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = DbHelper.getInstance().getReadableDatabase().query(table, null, selection, null, null, null, null, null);
            count = cursor.getCount();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Blocks the calling thread for up to 2 seconds, waiting for a one-row load. The result is the
     * first BaseAdUnit, or null on error, no rows, a timeout, or an unsupported entity class.
     */
    public Object queryFirst(Class<? extends DbEntity> cls, String selection, String[] selectionArgs, String orderBy) {
        try {
            // The set only carries the result out of the callback thread, which is why it is final
            // and holds at most one item.
            final HashSet<BaseAdUnit> firstAdUnit = new HashSet<BaseAdUnit>(1);
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            loadAds(cls, selection, selectionArgs, orderBy, "1", new AdLoadListener() {
                public void onError(Error error) {
                    countDownLatch.countDown();
                }

                public void onLoad(List<BaseAdUnit> list) {
                    synchronized (AdStorage.this.lock) {
                        if (list != null) {
                            if (!list.isEmpty()) {
                                firstAdUnit.add(list.iterator().next());
                                countDownLatch.countDown();
                            }
                        }
                        // Releases the latch for a null or empty list too, because loadAds reports
                        // "no rows" as onLoad(null) and not as an error. The count check keeps a
                        // second countDown from happening after a unit was found.
                        if (countDownLatch.getCount() > 0) {
                            countDownLatch.countDown();
                        }
                    }
                }
            });
            // The return value of await is ignored. A timeout falls through to the emptiness check
            // and gives null, unless the callback filled the set in the meantime.
            countDownLatch.await(2000, TimeUnit.MILLISECONDS);
            if (!firstAdUnit.isEmpty()) {
                return firstAdUnit.iterator().next();
            }
            return null;
        } catch (Throwable t) {
            Logger.error(t.getMessage());
            return null;
        }
    }

    public void loadAll(Class<? extends DbEntity> cls, AdLoadListener adLoadListener) {
        loadAds(cls, null, null, null, null, adLoadListener);
    }

    /**
     * Creates an entity only to read its table name, then queues a QueryTask with the selection
     * and callback.
     */
    public void query(Class<? extends DbEntity> cls, String selection, QueryCallback queryCallback) {
        try {
            DbEntity entity = cls.newInstance();
            ObjectChecks.checkNotNull(entity.tableName());
            this.executor.submit(new QueryTask(this, entity.tableName(), selection, queryCallback));
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an entity only to read its table name, so cls needs an accessible no-arg constructor.
     * Failures here are reported through onError. The raw rows come back through the callback
     * below, which decides which listener method runs.
     */
    public void loadAds(Class<? extends DbEntity> cls, String selection, String[] selectionArgs, String orderBy, String limit, final AdLoadListener adLoadListener) {
        try {
            final DbEntity entity = cls.newInstance();
            ObjectChecks.checkNotNull(entity.tableName());
            submitTask(entity.tableName(), null, selection, selectionArgs, null, null, orderBy, limit, new RawLoadCallback() {
                public void onError(Error error) {
                    if (adLoadListener != null) {
                        adLoadListener.onError(error);
                    }
                }

                public void onLoad(List<Map> list) {
                    // Null or empty results are reported as onLoad(null), not as an empty list, so
                    // listeners must check for null.
                    if (list == null || list.isEmpty()) {
                        if (adLoadListener != null) {
                            adLoadListener.onLoad(null);
                        }
                    } else if (entity instanceof BaseAdUnit) {
                        try {
                            List<BaseAdUnit> adUnits = parseAdUnits(list);
                            if (adLoadListener != null) {
                                adLoadListener.onLoad(adUnits);
                            }
                        } catch (Throwable t) {
                            if (adLoadListener != null) {
                                adLoadListener.onError(new Error(t.getMessage()));
                            }
                        }
                    } else if (adLoadListener != null) {
                        adLoadListener.onError(new Error("no support class parse"));
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            if (adLoadListener != null) {
                adLoadListener.onError(new Error(t.getMessage()));
            }
        }
    }
}
