/*
 * Launches UnityPlayerActivity under Robolectric, against stubs for the engine, the sign-in
 * service and the ad loaders, and checks what it does through the lines those stubs and the
 * activity log, the views in the content frame, toasts and ShadowProcess. Each test calls start()
 * first. Stub answers are posted to the main looper and run only when a lifecycle step or idle()
 * lets the looper run. Static flags set by a test are cleared afterwards, so that they do not
 * reach the next test.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Both fields are replaced on each start(), so a test that starts twice works with the second
     * activity only.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * MiMoNewSdk.loadsFail and the four Show flags are static, so a value one test sets would
     * otherwise still hold in the next test.
     */
    @After
    public void resetStaticState() {
        MiMoNewSdk.loadsFail = false;
        UnityPlayerActivity.ShowEmail = UnityPlayerActivity.ShowPolicy = false;
        UnityPlayerActivity.ShowMoreGame = UnityPlayerActivity.ShowZhuxiao = false;
    }

    /** Starts the activity as Android does, with a command line for the engine. */
    private void start() {
        // The UnityPlayer stub logs this extra as "commandLine -force-gles", which the first test
        // expects.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("unity", "-force-gles");
        // setup() takes the activity through create, start and resume; the first test expects the
        // login answer to have run by then, while the banner needs idle(1).
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Advances the main looper's clock and runs the tasks due within that span; idle(0) runs only
     * the tasks already due.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Gives the messages logged under the tag that begin with the prefix, in logging order; an
     * empty prefix keeps every message under the tag.
     */
    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Child 0 is the engine's view; ad views follow in the order they are added.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchShowsEngineLogsInInitialisesAdsThenShowsBannerAndLoadsVideo() {
        start();
        View player = content().getChildAt(0);
        assertTrue(player instanceof UnityPlayer);
        assertTrue(player.hasFocus());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(List.of("commandLine -force-gles"), logs("Unity", "commandLine"));
        assertEquals(List.of("onUserAgreed"), logs("MiCommplatform", ""));
        assertEquals(List.of("finishLoginProcess:登陆成功"), logs("TAG", "finishLoginProcess:登"));
        assertEquals(List.of("onSuccess: "), logs("TAG", "onSuccess"));
        // Before the looper advances, only the player is present; the banner needs up to a second.
        assertEquals(1, content().getChildCount());

        idle(1);
        View banner = content().getChildAt(1);
        assertEquals(Gravity.TOP | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.view_ad_container)).getChildCount());
        assertEquals(2, logs("TAG", "=====" + MMRewardVideoAd.class.getName()).size());
    }

    @Test
    public void settingsSendMinusOneUntilTheirFlagIsSet() {
        start();
        // Round 0 runs with all four flags false and expects -1 from each setter. Round 1 runs
        // with them true, where only SetEmail is expected to answer, with EmailNum, so five
        // messages in all.
        for (int round = 0; round < 2; round++) {
            activity.SetEmail("Menu", "Email", "");
            activity.SetPolicy("Menu", "Policy", "");
            activity.SetMoreGame("Menu", "MoreGame", "");
            activity.SetZhuxiao("Menu", "Zhuxiao", "");
            UnityPlayerActivity.ShowEmail = UnityPlayerActivity.ShowPolicy = true;
            UnityPlayerActivity.ShowMoreGame = UnityPlayerActivity.ShowZhuxiao = true;
        }
        activity.StartAD();
        assertEquals(List.of("UnitySendMessage Menu Email -1", "UnitySendMessage Menu Policy -1",
                        "UnitySendMessage Menu MoreGame -1", "UnitySendMessage Menu Zhuxiao -1",
                        "UnitySendMessage Menu Email " + UnityPlayerActivity.EmailNum),
                logs("Unity", "UnitySendMessage"));
        assertEquals(List.of("开始: "), logs("TAG", "开始"));
    }

    @Test
    public void templateAdShowsOverEngineAndWaitsThirtySecondsAfterAClick() throws InterruptedException {
        start();
        idle(1);
        // Calls from another thread, as the engine's own thread would; join() makes sure this call
        // has returned before the next one.
        Thread game = new Thread(activity::AddBtnAD);
        game.start();
        game.join();
        activity.AddBtnAD(); // the first request is still pending
        idle(0);
        // Three children are the player, the banner and one template, so the second call, made
        // while the first was pending, added none.
        assertEquals(3, content().getChildCount());
        View template = content().getChildAt(2);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, template.getLayoutParams().height);
        ViewGroup container = template.findViewById(R.id.template_container);
        assertEquals(1, container.getChildCount());

        // A tap on the stub's view is the ad's click, which starts the 30-second wait.
        container.getChildAt(0).performClick();
        activity.AddBtnAD();
        activity.PopupMenuAD();
        idle(0);
        // Both calls fall within 30 s of the click and are expected to add nothing.
        assertEquals(3, content().getChildCount());

        activity.lastTime -= 31 * 1000; // as if the click had been 31 s ago
        activity.PopupMenuAD();
        idle(0);
        assertEquals(4, content().getChildCount());

        activity.lastTime -= 31 * 1000;
        MiMoNewSdk.loadsFail = true; // no ad comes back, and the next request may go out at once
        activity.AddBtnAD();
        idle(0);
        activity.PopupMenuAD();
        idle(0);
        assertEquals(4, content().getChildCount());
        // The four requests are the first AddBtnAD, the PopupMenuAD after the shift and both
        // failing calls; the pending call and the two inside the wait make none.
        assertEquals(4, logs("TAG", "requestAd").size());
    }

    @Test
    public void loadedRewardVideoSendsCallbackAndLoadsTheNext() {
        start();
        idle(1);
        activity.BuyGemVideo();
        // The stub plays the video through close at once, so one Video_CallBack is logged before
        // this call. The three loads are the one at launch, the reload after showing and the one
        // on this miss.
        activity.GetVipVideo(); // the shown ad is not shown again while the next one loads
        assertEquals(List.of("UnitySendMessage ADManager Video_CallBack "), logs("Unity", "UnitySendMessage"));
        assertEquals("视频资源加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(3, logs("TAG", "loadRewardAD").size());
        // Runs the posted reload, so the next show finds a video.
        idle(0);
        activity.BuyDrinkVideo();
        assertEquals(2, logs("Unity", "UnitySendMessage").size());
    }

    @Test
    public void rewardVideoNotLoadedShowsToastAndLoadsAgain() {
        MiMoNewSdk.loadsFail = true;
        start();
        idle(1);
        assertEquals(1, content().getChildCount()); // no banner came back
        activity.FreeChestVideo();
        assertEquals("视频资源加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
        // Two loads: the one at launch and the one on this miss.
        assertEquals(2, logs("TAG", "loadRewardAD").size());
        assertEquals(List.of(), logs("Unity", "UnitySendMessage"));
    }

    @Test
    public void loginCancelledIsLoggedAndFailedLoginStartsAgain() {
        // The stub uses this code for one login only, then goes back to 0.
        MiCommplatform.getInstance().setNextLoginCode(-12);
        start();
        assertEquals(List.of("finishLoginProcess:     -12", "finishLoginProcess:取消登录"), logs("TAG", "finishLoginProcess:"));

        // Drops the first launch's lines, so the counts cover the second launch only.
        ShadowLog.clear();
        MiCommplatform.getInstance().setNextLoginCode(-102);
        start();
        idle(0);
        // Two logins: the launch's and the retry after -102, whose posted answer is success
        // because the code went back to 0.
        assertEquals(2, logs("TAG", "MiLogin").size());
        assertEquals(List.of("finishLoginProcess:登陆失败", "finishLoginProcess:登陆成功"),
                logs("TAG", "finishLoginProcess:登"));
    }

    @Test
    public void backOpensExitDialogWhoseConfirmationEndsTheProcess() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The stub uses this code for one exit answer, then goes back to 10001, so the first back
        // press gets 0 and the second gets 10001.
        MiCommplatform.getInstance().setNextExitCode(0);
        assertFalse(activity.dispatchKeyEvent(back));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.dispatchKeyEvent(back));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheEngine() {
        start();
        // Drops the launch's lines, so the list below holds only the calls made here.
        ShadowLog.clear();
        controller.pause().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        controller.windowFocusChanged(false);
        Intent next = new Intent("next");
        controller.newIntent(next);
        assertSame(next, activity.getIntent());
        controller.pause().stop().destroy();
        // Two lowMemory lines come from onLowMemory and from RUNNING_CRITICAL, as RUNNING_LOW is
        // expected to reach nothing. The 2 is ORIENTATION_LANDSCAPE. stop() is expected to reach
        // nothing either.
        assertEquals(List.of("pause", "resume", "lowMemory", "lowMemory", "configurationChanged 2",
                "windowFocusChanged false", "newIntent next", "pause", "destroy"), logs("Unity", ""));
    }

    @Test
    public void inputReachesTheEngineAndItsAnswerComesBack() {
        start();
        // The key-up, action 1, goes to the engine, and the stub's true comes back as the result.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor makes an ACTION_MULTIPLE event, action 2, with the characters "ab".
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        // A key-down is expected to stay out of the engine and not be reported as handled.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 5, 5, 0)));
        // The 7 is ACTION_HOVER_MOVE, passed on through dispatchGenericMotionEvent.
        assertEquals(List.of("injectEvent key 1", "injectEvent key 2", "injectEvent motion 0", "injectEvent motion 7"),
                logs("Unity", "injectEvent"));
    }

    @Test
    public void unloadingMovesTaskBackAndQuittingEndsTheProcess() {
        start();
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
