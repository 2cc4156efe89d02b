package xyz.fenranix.koetayo2.cn;

import com.brineria.gameworks_payment_java.ChannelStoreManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import standin.StandInServer;

/** Test helper: the game activity started afresh, as in a new process, with the stand-in server up. */
public final class GameRun {

    public static ActivityController<AppActivity> start() throws Exception {
        StandInServer.start();
        // These singletons outlive a test in Robolectric's JVM.
        reset(GameExtManager.class, "instance");
        reset(ChannelStoreManager.class, "Instance");
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static void reset(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
