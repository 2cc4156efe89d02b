/*
 * Shows a splash layout for six seconds and then launches the game's main activity, whose class
 * name is read from the application meta-data key gameworks_jump_activity. The delay is scheduled
 * from onCreate, and the splash finishes itself before starting the target. A permission-request
 * path leads to the same launch after any outcome, showing a toast when not all permissions were
 * granted. A helper loads an asset image into an ImageView.
 */
package xyz.fenranix.koetayo2.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.brineria.gameworks_payment_java.utility.GLog;
import com.brineria.gwjniutils.gwcoreutils.permissionext.AndPermissionHelper;
import com.brineria.gwjniutils.gwcoreutils.permissionext.PermissionListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Created on the UI thread in onCreate, so the delayed launch runs on the main looper.
     */
    private Handler handler;

    /**
     * Delay in milliseconds before the main activity is launched: 6000 ms is six seconds.
     */
    private final int SPLASH_DISPLAY_LENGHT = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_3839);

        // onCreate already runs on the UI thread, so this runnable executes right away, and the
        // delayed launch is scheduled from inside it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GLog.Log("SplashActivity", "Loading splash");

                handler = new Handler();
                // 延迟SPLASH_DISPLAY_LENGHT时间然后跳转到游戏主Activity
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("SplashLauncherActivity", "Loading completed.");
                        game_StartMainActivity();
                    }
                }, SPLASH_DISPLAY_LENGHT);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave the splash during the delay; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves outState untouched, so no view or fragment state is saved for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
    /**
     * 设置显示的图片
     */
    public void getImageResource(String fileName, ImageView imageView) {

        try {
            //获取assets目录
            AssetManager am = this.getAssets();
            //通过AssetManager对象获取图片输入流对象
            InputStream is = null;

            try {
                is = am.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();

            //使用流信息来构造Bitmap对象
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            if (is != null) {
                is.close();
            }

            //显示图片到ImageView控件中
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the permission request to the UI thread; the launch then happens from the permission
     * callback.
     */
    private void reqPermissions() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestPermission(SplashActivity.this);
            }
        });
    }


    /**
     * The intent targets this package with the MAIN action, and the explicit class set below
     * decides which activity starts.
     */
    private void game_StartMainActivity() {
        try {
             Intent mainIntent = new Intent();
             mainIntent.setAction("android.intent.action.MAIN");
             mainIntent.setPackage(getPackageName());
             String jumpActivity= this.getJumpActivity();
             // With no meta-data entry it logs and returns without finishing, so the splash stays
             // on screen.
             if(jumpActivity == null){
                    GLog.LogError("no gameworks_jump_activity found in metadata,exit");
                 return;
             }

             mainIntent.setClass(this, Class.forName(jumpActivity));
             // The splash is finished before the game is started, so it is not left in the back
             // stack behind the game.
             finish();
             this.startActivity(mainIntent);
         } catch (ClassNotFoundException e) {
             // If the class name does not resolve, the splash is closed and nothing is launched.
             e.printStackTrace();
             finish();
         }
    }

    /**
     * Returns the string stored under gameworks_jump_activity in the application meta-data, or
     * null when the key is absent or the package lookup fails.
     */
    private String getJumpActivity(){
        ApplicationInfo appInfo = null;
        String gwJumpActivity = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getApplicationContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            gwJumpActivity = appInfo.metaData.getString("gameworks_jump_activity");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return gwJumpActivity;
    }

    /**
     * Every outcome, including permanent denial, proceeds to the same launch; only a full grant
     * skips the warning toast.
     */
    private void requestPermission(final Activity activity) {
        AndPermissionHelper.autoRequestPermission(activity, new PermissionListener() {
            @Override
            public void onAlwaysSucceed(List<String> perms) {
                game_StartMainActivity();
            }

            @Override
            public void onPartialSucceed(List<String> granted, List<String> denied) {
                showToast(activity, "应用权限被拒绝，游戏可能无法正常启动");
                game_StartMainActivity();
            }
            @Override
            public void onNoPermissionSucceed(List<String> perms) {
                showToast(activity, "应用权限被拒绝，游戏可能无法正常启动");
                game_StartMainActivity();
            }

            @Override
            public void onAlwaysDenied(List<String> perms) {
                showToast(activity, "应用权限被拒绝，游戏可能无法正常启动");
                game_StartMainActivity();
            }
        });
    }

    /**
     * Ignores a null activity or message; otherwise it posts the toast to the UI thread, so
     * callbacks on any thread can use it.
     */
    private void showToast(final Activity activity, final CharSequence message) {
        if ((activity == null) || (message == null))
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showPermissionSettings(Context context) {
    }
}
