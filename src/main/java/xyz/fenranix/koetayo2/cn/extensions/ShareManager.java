/*
 * Shares a message, with an optional picture, through the system share sheet, and opens links in
 * another app. A lazily created singleton holds the activity passed to Initialize, which every
 * public call needs. openShareDialog works on the UI thread. If both storage permissions are
 * granted, it copies the image into the public Pictures folder under a fixed name and shares that
 * file's URI with the text. If the copy fails, it shares the text alone; without the permissions
 * it only shows a toast.
 */
package xyz.fenranix.koetayo2.cn.extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ShareManager {
    private boolean isLoaded = false;

    private Activity _appActivity;

    private String _shareMessage;
    private String _shareImagePath;
    /**
     * 分享管理类单例
     */
    private static ShareManager Instance = null;

    /**
     * The instance is created on the first call, and later calls return the same one.
     */
    public static ShareManager GetInstance() {
        if (Instance == null) {
            Instance = new ShareManager();
        }
        return Instance;
    }

    /**
     * 初始化分享资源
     *
     * @param activity 当前界面的Activity
     */
    public void Initialize(Activity activity) {
        isLoaded = true;
        // The stored activity starts every share and URL intent, so this must run before
        // openShareDialog or OpenUrl.
        _appActivity = activity;
    }

    /**
     * 打开分享应用窗口
     *
     * @param shareMessage   分享内容文本
     * @param shareImagePath 分享的图片文件路径
     */
    public void openShareDialog(final String shareMessage, final String shareImagePath) {
        _appActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The arguments are copied into fields first, and the share then reads them from
                // the fields.
                _shareMessage = shareMessage;
                _shareImagePath = shareImagePath;

                // Both the write and read external storage permissions must already be granted.
                // This code only checks them and never requests them, and shows a short toast when
                // either is missing.
                if (ContextCompat.checkSelfPermission(_appActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(_appActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    viewShareIntent(_shareMessage, _shareImagePath);
                } else {
                    Toast.makeText(_appActivity, "APP权限不足，无法取外部存储权限", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 调用分享窗口
     *
     * @param shareMessage   分享的消息文本
     * @param shareImagePath 分享的图片文件的本地路径
     */
    private void viewShareIntent(String shareMessage, String shareImagePath) {
        // A null URI means the image could not be read or copied, and the share is then sent as
        // plain text only.
        Uri shareUri = getSharePictureUri(shareImagePath);

        if (shareUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            _appActivity.startActivity(shareIntent);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            _appActivity.startActivity(shareIntent);
        }
    }

    /**
     * 将图片复制到公共图片目录并获得相应的URI
     *
     * @param filePath 分享图片的路径
     * @return URI
     */
    private static Uri getSharePictureUri(String filePath) {
        //从目标图片读的文件流
        byte[] buffer;
        try {
            buffer = readFileToByte(filePath);//readFileToByte会抛异常，得trycatch
        } catch (Exception e) {
            Log.e("Error:", e.getMessage());
            return null;
        }

        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Every share writes to the same screenshot.jpeg, overwriting the previous copy.
        File imagePath = new File(sdcard, "screenshot.jpeg");

        if (!sdcard.exists()) {
            // mkdir creates only the last directory level, not any missing parents.
            sdcard.mkdir();
        }

        //写到公共图片目录下的新文件
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            try {
                fos.write(buffer);
            } finally {
                // The stream is closed even when write throws. Either failure returns null, so the
                // caller falls back to text.
                fos.close();
            }
        } catch (Exception e) {
            Log.e("Debug",e.getMessage());
            return null;
        }
        return Uri.fromFile(imagePath);
    }

    /**
     * 将文件读为字节流
     *
     * @param filePath 文件路径
     * @return 返回字节数组
     * @throws Exception 不处理异常，直接往上面抛
     */
    private static byte[] readFileToByte(String filePath) throws Exception {
        // With a one-byte buffer, each read returns 1 until end of file returns -1, so the loop
        // copies one byte per call. A 3-byte file takes three writes.
        byte[] buffer = new byte[1];
        FileInputStream fis = new FileInputStream(filePath);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            while (fis.read(buffer) > 0) {
                bos.write(buffer);
            }
        } finally {
            fis.close();
        }

        // Closing a ByteArrayOutputStream has no effect, and the collected bytes are still
        // returned.
        bos.close();
        return bos.toByteArray();
    }

    // 打开链接
    public void OpenUrl(String url) {
        // The string is parsed as given and sent as ACTION_VIEW, so the app that handles its
        // scheme opens it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        _appActivity.startActivity(intent);
    }
}
