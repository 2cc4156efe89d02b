/*
 * Exercises the ShareManager singleton, which start re-initialises with a new plain activity.
 * start either grants both storage permissions or denies read access only. share calls
 * openShareDialog, runs the main looper so that posted work happens, and returns the next intent
 * the activity started, or null if there is none. The tests cover an image share, a text-only
 * share when the image file is missing, opening a URL, and the toast shown when storage permission
 * is lacking.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    private Activity start(boolean storageGranted) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (storageGranted) {
            shadowOf(activity.getApplication()).grantPermissions(storage);
        } else {
            // Only read access is denied. Write access keeps Robolectric's default state, and that
            // is enough for the share to be refused.
            shadowOf(activity.getApplication()).denyPermissions(storage[1]);
        }
        ShareManager.GetInstance().Initialize(activity);
        return activity;
    }

    private static Intent share(Activity activity, String text, String imagePath) {
        ShareManager.GetInstance().openShareDialog(text, imagePath);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharesImageCopiedToPicturesWithText() throws Exception {
        Activity activity = start(true);
        // The bytes include 0xff and 0, so the check below proves a byte-for-byte copy.
        byte[] bytes = {1, 2, 3, (byte) 0xff, 0, 42};
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), bytes);

        Intent intent = share(activity, "hello", image.getPath());

        // The copy always goes to the public Pictures folder as screenshot.jpeg, even though the
        // source is a .png with a temporary name.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals("hello", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(copy), intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void textOnlyWithoutImageToastWithoutPermissionAndOpenUrl() {
        Activity activity = start(true);
        // If the image path does not exist, the share falls back to plain text with no stream
        // attached.
        Intent intent = share(activity, "just text", "/no/such/image.png");
        assertEquals("text/plain", intent.getType());
        assertEquals("just text", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));

        // The intent is read without idling the looper, so OpenUrl starts the view activity
        // directly rather than posting it.
        ShareManager.GetInstance().OpenUrl("https://example.com/page");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/page"), intent.getData());

        activity = start(false);
        // Without storage permission, no activity is started and a toast is shown instead.
        assertNull(share(activity, "hello", "/no/such/image.png"));
        assertEquals("APP权限不足，无法取外部存储权限", ShadowToast.getTextOfLatestToast());
    }
}
