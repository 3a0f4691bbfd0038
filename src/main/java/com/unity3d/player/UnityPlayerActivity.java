/*
 * Hosts the Unity player as the activity's content view and connects it to an account-login SDK
 * and an ad mediation SDK. onCreate builds the player, starts login and ad SDK init, and after a
 * one-second delay creates the banner, reward-video and template ad objects, shows a banner and
 * preloads a reward video. Public methods such as the Set* and *Video methods are the entry points
 * for the game, and they answer through UnityPlayer.UnitySendMessage. The reward ad is passed
 * around through the mAd holder: a load fills it, showRewardAD empties it before showing, and a
 * new load starts once the ad is shown. Template ads are gated by YuanshengShow and the
 * fistTime/lastTime gap, and lifecycle and input events are forwarded to the player.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Log tag shared by every Log call in the class.
     */
    public String TAG = "TAG";

    /**
     * Set to this in onCreate; it is null before then, and the runOnUiThread calls and SDK calls
     * depend on it.
     */
    public Activity mActivity;

    public ViewGroup container;

    /**
     * These four flags default to false; while a flag is false, the matching Set* method replies
     * "-1" to the caller's Unity object.
     */
    public static boolean ShowPolicy;//隐私政策

    public static boolean ShowMoreGame;//小游戏

    public static boolean ShowEmail;//客服Email

    public static boolean ShowZhuxiao;//注销账号

    /**
     * Reply that SetEmail sends when ShowEmail is true.
     */
    public static final String EmailNum = "此处输入QQ邮箱号码";//客服邮箱号码

    /**
     * view holds the inflated banner layout and view1 holds the template layout; each is added on
     * top of the player with addContentView.
     */
    public LinearLayout  view,view1;

    private static LinearLayout ll_banner;

    private MMAdBanner mAdBanner;

    private MMBannerAd mBannerAd;

    private ViewGroup mBannerContainer,mTemplateContainer;

    private boolean showIcon = true;

    private String UnitId = null;

    /**
     * Holds the ready reward ad, or null when none is ready; every *Video method branches on this
     * value.
     */
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();

    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    MMAdRewardVideo mAdRewardVideo;

    private static RelativeLayout rl_icon;

    /**
     * Gate against overlapping template requests: it is cleared when a request is posted and set
     * back to true on onAdShow, on an empty load or on a load error.
     */
    public boolean YuanshengShow = true;

    /**
     * fistTime is the time of the latest template request attempt, and lastTime is the time the
     * template ad was last clicked or dismissed. Both start at 0, so the first check sees a gap as
     * large as the clock value and passes.
     */
    public long fistTime,lastTime;

    String VideoIndex;

    private MMAdTemplate mAdTemplate;

    private MutableLiveData<MMTemplateAd> mTemplateAd = new MutableLiveData<>();

    /**
     * Padding applied on every side of the template container; at 0 it adds nothing.
     */
    private int mSize = 0;

    public static boolean noAD = true;

    protected UnityPlayer mUnityPlayer;

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // UnityPlayerActivity calls this from 'onCreate'
    // @param cmdLine the current command line arguments, may be null
    // @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        // Returns the line unchanged, so the intent extra is written back as it was read.
        return cmdLine;
    }

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {

        // Android only accepts window features before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Writes the possibly changed command line back under the same "unity" key before the
        // player is built.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        mActivity =this;
        // The activity is passed both as the context and as the lifecycle listener, which is how
        // onUnityPlayerQuitted and onUnityPlayerUnloaded get called.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Agreement is recorded before MiLogin and XM run. The ad objects are created only later,
        // inside the delayed task below.
        MiCommplatform.getInstance().onUserAgreed(mActivity); //完成首次登录状态设置
        MiLogin();
        XM();
        // new Handler() here binds to the main looper, so the task runs on the UI thread about
        // 1000 ms later. mAdBanner, mAdRewardVideo and mAdTemplate stay null until it has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Banner广告
                mAdBanner = new MMAdBanner(getApplication(), "YOUR_BANNER_AD_ID");
                mAdBanner.onCreate();
                // The banner is skipped only when today's formatted date equals one of the two
                // fixed strings; on every other day it is requested.
                if(!GetTime().equals("2023-08-04")  && !GetTime().equals("2023-08-05")){
                    showBanner();
                }
                //激励视频
                mAdRewardVideo = new MMAdRewardVideo(getApplication(), "YOUR_REWARD_VIDEO_AD_ID");
                mAdRewardVideo.onCreate();
                // Preloads a reward ad so that the first video request can show at once instead of
                // taking the toast path.
                loadRewardAD();
                //原生模板广告
                mAdTemplate = new MMAdTemplate(getApplication(), "YOUR_TEMPLATE_AD_ID");
                // requestAd builds its own MMAdTemplate and replaces this field, so this instance
                // only lasts until the first template request.
                mAdTemplate.onCreate();
            }
        },1000);
    }

    /**
     * arg1 is ignored. The reply is either EmailNum or "-1", depending on ShowEmail.
     */
    public void SetEmail(String gameobject, String method, String arg1) {
        Log.e(TAG,"配置客服邮箱");
        if (ShowEmail) {
            UnityPlayer.UnitySendMessage(gameobject, method, EmailNum);
        } else {
            UnityPlayer.UnitySendMessage(gameobject, method, "-1");
        }
    }

    /**
     * A reply is sent only when ShowPolicy is false; when it is true, no message goes back at all.
     */
    public void SetPolicy(String gameobject, String method, String arg1)
    {
        Log.e(TAG,"配置隐私政策");
        if(!ShowPolicy)
        {
            UnityPlayer.UnitySendMessage(gameobject, method, "-1");
        }
    }

    /**
     * Same rule as SetPolicy: it sends "-1" only when ShowMoreGame is false.
     */
    public void SetMoreGame(String gameobject, String method, String arg1) {
        Log.e(TAG,"配置更多精彩");
        if(!ShowMoreGame){
            UnityPlayer.UnitySendMessage(gameobject, method, "-1");
        }
    }
    /**
     * Same rule: it sends "-1" only when ShowZhuxiao is false.
     */
    public void SetZhuxiao(String gameobject, String method, String arg1){
        Log.e(TAG,"配置注销账号");
        if(!ShowZhuxiao){
            UnityPlayer.UnitySendMessage(gameobject, method, "-1");
        }
    }


    /**
     * Builds a new formatter on each call and formats the current local date as yyyy-MM-dd, for
     * comparison with fixed strings in onCreate.
     */
    public String GetTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return sDateFormat.format(new Date());
    }

    /**
     * True only when fistTime is more than 30000 ms after lastTime. For example, lastTime 10000
     * and fistTime 45000 give 35000, which is true; a gap of exactly 30000 gives false.
     */
    public Boolean GetYuansheng() {
        if (fistTime - lastTime > 30 * 1000) {
            return true;
        }
        return false;
    }

    public void StartAD() {
        Log.e(TAG, "开始: ");
    }

    /**
     * fistTime is set before GetYuansheng so the gap is measured to now. YuanshengShow is cleared
     * before posting, so later calls request nothing until onAdShow, or a load that brings no ad,
     * sets it back to true.
     */
    public void AddBtnAD() {
        Log.e(TAG, "暂停: ");
        fistTime = System.currentTimeMillis();
        if (GetYuansheng() && YuanshengShow) {
            YuanshengShow = false;
            // requestAd inflates views and calls addContentView, so it is posted to the UI thread
            // whichever thread this method is called on.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            });


        }
    }

    public void PopupMenuAD() {
        // GetYuansheng is called here before fistTime is updated, so the logged value uses the
        // previous fistTime and can differ from the check two lines below.
        Log.e(TAG, "PopupMenuAD: " + GetYuansheng());
        fistTime = System.currentTimeMillis();
        if (GetYuansheng() && YuanshengShow) {
            YuanshengShow = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            });
        }
    }

    /**
     * Checks and shows on the UI thread. If no ad is ready, it shows a toast and starts a load,
     * and the caller must ask again later. Every *Video method gets its result only through
     * onAdVideoComplete in showRewardAD.
     */
    public void BuyGemVideo() {
        Log.e(TAG, "ShowVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo; only the log text differs.
     */
    public void FreeChestVideo() {
        Log.e(TAG, "ShowVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo.
     */
    public void EmergencyRepairmentVideo() {
        Log.e(TAG, "ShowVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo.
     */
    public void GetVipVideo() {
        Log.e(TAG, "ShowVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo, with its own log label.
     */
    public void BuyDrinkVideo() {
        Log.e(TAG, "BuyDrinkVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo, with its own log label.
     */
    public void UnlockMiniGameVideo() {
        Log.e(TAG, "UnlockMiniGameVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo, with its own log label.
     */
    public void UnlockSlimeVide() {
        Log.e(TAG, "UnlockSlimeVide: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Same flow as BuyGemVideo, with its own log label.
     */
    public void GetSlimeCoinVideo() {
        Log.e(TAG, "GetSlimeCoinVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue() != null) {
                    showRewardAD();
                } else {
                    Toast.makeText(mActivity, "视频资源加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                    loadRewardAD();
                }
            }
        });
    }

    /**
     * Result codes are handled as follows: 0 logs success, -12 logs a cancel, and -102 starts a
     * fresh login with no retry limit. Any other code is ignored.
     */
    public void MiLogin() {
        Log.e(TAG, "MiLogin: 小米登录");
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // code表示登录的状态码，accountInfo包含登录用户的信息
                Log.e(TAG, "finishLoginProcess:     " + code);
                switch (code) {
                    case 0: {
                        Log.e(TAG, "finishLoginProcess:登陆成功");
                        // uid and sessionId stay in locals and are not stored on the activity.
                        long uid = accountInfo.getUid();
                        String sessionId = accountInfo.getSessionId();
                        break;
                    }
                    case -12:
                        Log.e(TAG, "finishLoginProcess:取消登录");
                        break;
                    case -102:

                        // The new login is started before the failure is logged. Each -102 result
                        // starts one more login.
                        MiLogin();
                        Log.e(TAG, "finishLoginProcess:登陆失败");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Initializes the ad SDK with debug and staging off. The result is only logged, and the
     * delayed ad setup in onCreate does not wait for onSuccess.
     */
    public void XM(){
        //初始化广告
        MiMoNewSdk.init(this, "YOUR_APP_ID", "登山坦克大战",
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)//调试参数
                        .setStaging(false)// 测试
                        .build(), new IMediationConfigInitListener() {

                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                        Log.e(TAG, "onSuccess: " );
                    }

                    @Override
                    public void onFailed(int i) {

                        Log.e(TAG, "onFailed: " + i);
                    }
                });

    }

    /**
     * Each call inflates a new template layout and creates a new MMAdTemplate with a 1920x1080
     * image size. It loads into that container, and on a non-empty list it stores the first ad and
     * calls SowNative.
     */
    public void requestAd()
    {
        Log.e(TAG, "requestAd: ");
        view1 =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_template ,null);
        mTemplateContainer = view1.findViewById(R.id.template_container);
        mAdTemplate = new MMAdTemplate(mActivity,"YOUR_TEMPLATE_AD_ID");
        mAdTemplate.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        /**
         * 模版广告必传参数
         * imageWidth
         * imageHeight
         */
        adConfig.imageWidth =1920;
        adConfig.imageHeight = 1080;
        // 设置模版容器
        mTemplateContainer.setPadding(mSize, mSize, mSize, mSize);
        adConfig.setTemplateContainer(mTemplateContainer);
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                //广告数据返回
                if(list!=null && list.size()>0){
                    Log.e(TAG, "onTemplateAdLoaded: "+list );
                    mTemplateAd.setValue(list.get(0));
                    SowNative();
                }else {
                    // An empty or null list is treated as an error with code -100, and the gate is
                    // reopened so the next request can go out.
                    mAdError.setValue(new MMAdError(-100));
                    YuanshengShow = true;
                }

            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                //广告错误回调
                Log.e(TAG, "onTemplateAdLoadError: "+mmAdError );
                // A load error also reopens the gate, so the next AddBtnAD or PopupMenuAD call can
                // try again once the 30 s gap holds.
                YuanshengShow = true;
            }
        });


    }

    /**
     * Requires mTemplateAd to hold an ad, which requestAd guarantees before calling it. It shows
     * the ad into view1's container and then adds view1 over the player.
     */
    public void SowNative(){
                mTemplateAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e(TAG, "onAdLoaded: ");
                    }

                    @Override
                    public void onAdRenderFailed() {
                        Log.e(TAG, "onAdRenderFailed: ");
                    }

                    @Override
                    public void onError(MMAdError error) {
                        MLog.e("TemplateAdFragment",  "code = " + error.errorCode + "msg = " + error.errorMessage);
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow: ");
                        // Reopening the gate here allows a later request once fistTime is again
                        // more than 30 s past lastTime.
                        YuanshengShow = true;
                    }

                    @Override
                    public void onAdClicked() {
                        Log.e(TAG, "onAdClicked: ");
                        // A click restarts the 30 s window that GetYuansheng measures from.
                        lastTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "onAdDismissed: ");
                        // A dismissal also restarts the 30 s window.
                        lastTime = System.currentTimeMillis();
                    }
                });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The layer fills the parent, and gravity places the layout's content at the bottom
        // centre.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        addContentView(view1,params);

    }

    /**
     * Inflates a new banner layout and clears its container. It loads with a 320x320 image and a
     * 600x90 view; the first returned ad is shown through loadBanner, and a load error is only
     * logged.
     */
    public void showBanner(){

        view =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_banner_ad ,null);
        mBannerContainer = view.findViewById(R.id.view_ad_container);
        mBannerContainer.removeAllViews();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // 需要指定广告图片大小
        adConfig.imageWidth = 320;
        adConfig.imageHeight = 320;

        adConfig.viewWidth =600;
        adConfig.viewHeight = 90;
        // The banner is drawn into this container, which loadBanner later adds to the screen.
        adConfig.setBannerContainer(mBannerContainer);
        adConfig.setBannerActivity(UnityPlayerActivity.this);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    loadBanner();
                }

            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "onBannerAdLoadError: "+mmAdError.toString() );
            }
        });


    }

    /**
     * Requires mBannerAd, which showBanner sets before calling. It shows the ad with empty
     * callbacks and adds the layout at the top centre, wrapped to its content.
     */
    public void loadBanner(){
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdRenderFail(int i, String s) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdClicked() {

            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        addContentView(view,params);
    }

    /**
     * Starts an asynchronous load. The result reaches mRewardVideoAdListener, which fills mAd;
     * nothing checks whether a load is already running.
     */
    public void loadRewardAD(){

        Log.e(TAG, "loadRewardAD: " );
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1080;
        adConfig.imageWidth = 1820;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Reward count, reward name and user id are fixed values passed with every load.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(mActivity);

        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);



    }

    /**
     * A loaded ad is stored in mAd; a null ad records error -100 and leaves mAd as it was. A load
     * error does nothing, so mAd stays empty until a later video request starts another load.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            Log.e(TAG, "=====" + ad);
            if (ad != null) {
                mAd.setValue(ad);
                Log.e(TAG, "=====" + mAd.getValue());
            } else {
                mAdError.setValue(new MMAdError(-100));
                Log.e(TAG, "=====" + mAdError);
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        }
    };

    /**
     * Requires mAd to be non-null. Every caller checks this on the UI thread just before calling.
     */
    public void showRewardAD() {

        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // A new load starts as soon as this ad appears, so the next ad can be ready by the
                // time the video ends.
                loadRewardAD();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.e(TAG, "onAdError" + mmRewardVideoAd + "---------" + mmAdError);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

                Log.e(TAG, "onAdVideoComplete" + ad);
                // This is the only reply to the game, sent when the video completes rather than in
                // onAdReward. It always goes to the same object and method with an empty argument,
                // whichever *Video method started it.
                UnityPlayer.UnitySendMessage("ADManager", "Video_CallBack", "");

            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Log.e(TAG, "onAdClosed" + ad);
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {

                Log.e(TAG, "onAdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

                Log.e(TAG, "onAdVideoSkipped");

            }
        });

        // mAd is cleared before this ad is shown, so until the reload in onAdShown finishes a
        // request gets the toast and a new load, not this ad again.
        MMRewardVideoAd ad = mAd.getValue();
        mAd.setValue(null);
        ad.showAd(mActivity);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The player is destroyed before the activity's own teardown.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // The activity is paused first and then the player; on resume below, the activity resumes
        // first and then the player.
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only critical trim levels are forwarded; every other level reaches the superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events go straight to the player. All other events take the normal
        // dispatch path, which reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key-up is passed to the player, and its return value decides whether the event
        // counts as handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the SDK exit flow, and the process is killed only when the callback reports
        // 10001. This method returns false for every key, so key-down events are never passed to
        // the player here.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            //这里是退出游戏的方法
            MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
                @Override
                public void onExit(int i) {
                    if(i == 10001) {
                        android.os.Process.killProcess(android.os.Process.myPid());//直接销毁进程
                    }
                }
            });
        }
        return false;
    }


    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public void onUnityPlayerQuitted() {
        // Quitting the player ends the whole process instead of just finishing the activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override public void onUnityPlayerUnloaded() {
        // Unloading keeps the process alive and sends the task to the background.
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Replace the intent so the client can read the latest one, then pass it on to Unity
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }
}
