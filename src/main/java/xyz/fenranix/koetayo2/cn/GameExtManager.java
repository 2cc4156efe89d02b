/*
 * Holds one headless fragment, attached to the bound activity, that creates, owns and exposes the
 * ad, analytics and channel extension fragments, and forwards activity lifecycle events to each of
 * them. bindActivity must run before the first getInstance, because only that first call attaches
 * the fragment and wires the extensions to the stored activity. It also offers an alert dialog
 * built on the UI thread and a background HTTP GET helper that reports its result through a
 * callback map.
 */
package xyz.fenranix.koetayo2.cn;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;
import android.view.View;

import com.brineria.gameworks_adsdk.utils.FrameworkUtils;
import com.brineria.gwjniutils.gwcoreutils.ui.MaterialDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import xyz.fenranix.koetayo2.cn.extensions.AdExtensionFragment;
import xyz.fenranix.koetayo2.cn.extensions.AnalyticsExtensionFragment;
import xyz.fenranix.koetayo2.cn.extensions.ChannelExtensionFragment;
import xyz.fenranix.koetayo2.cn.extensions.INetworkFetchCallback;

public class GameExtManager extends Fragment {

    /**
     * Created lazily by getInstance and kept from then on; later calls return it unchanged even if
     * another activity is bound afterwards.
     */
    private static GameExtManager instance ;
    /**
     * Static, so getInstance, showAlertDialog and the extensions all use the activity last passed
     * to bindActivity.
     */
    private static Activity  currentActivity;

    /**
     * Only stores the reference and does not rewire the singleton, so an instance created earlier
     * keeps its extensions bound to the earlier activity.
     */
    public static void bindActivity(final Activity activity){
        currentActivity = activity;
    }

    public static GameExtManager getInstance(){
         if (instance== null){
             instance = new GameExtManager();
             // Without a bound activity the instance is still returned and cached, but it is not
             // added to any fragment manager and its three extension fields stay unset.
             if(currentActivity== null){
                 Log.e("GameExtManager","GameExtManager currentActivity is null, did you bind GameExtManager to cocos2dx activity ?");
             }else{
                 // commit schedules the transaction rather than running it at once, so the
                 // fragment is attached later under the tag GWGameExtManager.
                 currentActivity.getFragmentManager().beginTransaction().add(instance,"GWGameExtManager").commit();
                 //初始化各个extension fragment
                 instance.analyticsExtensionFragment = new AnalyticsExtensionFragment();
                 // Each extension is bound to this manager and the activity before initialize is
                 // called, so initialize can reach both; analytics is set up first, then channel,
                 // then ad.
                 instance.analyticsExtensionFragment.bind(instance,currentActivity);
                 instance.analyticsExtensionFragment.initialize();
                 instance.channelExtensionFragment = new ChannelExtensionFragment();
                 instance.channelExtensionFragment.bind(instance,currentActivity);
                 instance.channelExtensionFragment.initialize();
                 instance.adExtensionFragment = new AdExtensionFragment();
                 instance.adExtensionFragment.bind(instance,currentActivity);
                 instance.adExtensionFragment.initialize();

             }
         }
         return  instance;
    }

    /**
     * Assigned only in getInstance; the getters below return these references as they are.
     */
    private AnalyticsExtensionFragment analyticsExtensionFragment;
    private ChannelExtensionFragment channelExtensionFragment;
    private AdExtensionFragment adExtensionFragment;

    public void initialize (){
        Log.d("GameExtManager","init GameExtManager Instance");

    }

    public GameExtManager(){
    }

    /**
     * Can be called from a non-UI thread because the dialog is built inside runOnUiThread; it uses
     * the static bound activity, so bindActivity must have run first.
     */
    public  void showAlertDialog(final String pTitle, final String pDesc){
        final Activity activity =currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MaterialDialog tdialog = new MaterialDialog(currentActivity).setTitle(pTitle).setMessage(pDesc);
                // The single button, labelled OK, only dismisses the dialog, and nothing is
                // reported back to the caller.
                tdialog.setNegativeButton("OK", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        tdialog.dismiss();
                    }
                });

                tdialog.show();
            }
        });
    }



    /**
     * 提供游戏的广告接入口
     **/
    public AdExtensionFragment getAdExtensionFragment() {
        return adExtensionFragment;
    }

    /**
     * 提供游戏的分析接入口
     **/
    public AnalyticsExtensionFragment getAnalyticsExtensionFragment() {
        return analyticsExtensionFragment;
    }

    /**
     * 提供游戏的渠道接入口
     **/
    public ChannelExtensionFragment getChannelExtensionFragment() {
        return channelExtensionFragment;
    }

    /**
     * Ad, analytics and channel are called in the same order for start, stop, pause, resume and
     * destroy.
     */
    public void onActivityStart() {
        getAdExtensionFragment().onStart();
        getAnalyticsExtensionFragment().onStart();
        getChannelExtensionFragment().onStart();
    }


    public void onActivityStop() {
        getAdExtensionFragment().onStop();
        getAnalyticsExtensionFragment().onStop();
        getChannelExtensionFragment().onStop();


    }



    public void onActivityPause(){
        getAdExtensionFragment().onPause();
        getAnalyticsExtensionFragment().onPause();
        getChannelExtensionFragment().onPause();
    }

    public void onActivityResume(){
        getAdExtensionFragment().onResume();
        getAnalyticsExtensionFragment().onResume();
        getChannelExtensionFragment().onResume();
    }


    public void onActivityDestory() {
        getAdExtensionFragment().onDestory();
        getAnalyticsExtensionFragment().onDestory();
        getChannelExtensionFragment().onDestory();
    }


    /**
     * Returns immediately and runs the request on a new thread, so the callback is invoked on that
     * thread rather than the UI thread, and callers must post any UI work themselves. Results
     * arrive as a map with the keys result and code.
     */
    public static void  getUrlRequest(final String url , final INetworkFetchCallback fetchCallback) {
         new Thread(new Runnable() {
            public void run() {
                try {
                    URL _url = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) _url.openConnection();
                    connection.setRequestMethod("GET");
                    // Only the connection phase is limited to 5000 ms (five seconds); no read
                    // timeout is set here.
                    connection.setConnectTimeout(5000);
                    int reponseCode = connection.getResponseCode();
                    // Only status 200 counts as success; any other status, such as 204 or 404,
                    // goes to OnFail.
                    if (reponseCode == HttpURLConnection.HTTP_OK) {
                            // The whole body is read into a string before the connection is
                            // closed.
                            String result = FrameworkUtils.StreamToString(connection.getInputStream());
                            connection.disconnect();
                            HashMap<String, String> o = new HashMap<String, String>() {
                                {
                                    put("result", result);
                                    put("code", "success");
                                }
                            };
                         fetchCallback.OnSuccess(o);
                    } else {
                            // For a non-200 reply, result holds the numeric status as text, so 404
                            // becomes "404", and code is network_err.
                            String resp = String.format("%d", reponseCode);
                            connection.disconnect();
                            HashMap<String, String> o = new HashMap<String, String>() {
                                {
                                    put("result", resp);
                                    put("code", "network_err");
                                }
                            };
                            fetchCallback.OnFail(o);
                    }
                } catch (Exception e) {
                    // Malformed URLs, connection failures and read errors all end here with result
                    // unknown and the same network_err code, so callers can tell them apart from
                    // HTTP errors only by the result value.
                    e.printStackTrace();
                    HashMap<String, String> o = new HashMap<String, String>() {
                        {
                            put("result", "unknown");
                            put("code", "network_err");
                        }
                    };
                    fetchCallback.OnFail(o);
                }

            }
        }).start();
    }
}
