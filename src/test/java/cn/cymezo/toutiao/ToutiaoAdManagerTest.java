/*
 * Checks the ad manager against the stub SDK under Robolectric. Each test loads, shows, clicks and
 * closes ads, then compares the ordered listener calls it recorded with an expected list. Loads
 * and dialog callbacks are posted to the main looper, so tests call drain or clickShownAd to run
 * them before asserting. Within a test, code ids are reused on purpose, to check that a finished
 * or failed ad frees its id and that a pending one blocks it.
 */
package cn.cymezo.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.cymezo.toutiao.config.TTAdLoadListener;
import cn.cymezo.toutiao.config.TTAdShowListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToutiaoAdManagerTest {
    private final ToutiaoAdManager manager = ToutiaoAdManager.getInstance();
    private final List<String> events = new ArrayList<>();
    /** The last error message heard. */
    private String message;
    /** Records every load and show callback as its name and code id, e.g. "onSuccess[id]". */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{TTAdLoadListener.class, TTAdShowListener.class},
        (proxy, method, args) -> {
            // A call with more than one argument is taken to carry its message second, and a call
            // with one argument keeps the previous message.
            message = args.length > 1 ? (String) args[1] : message;
            // The Boolean from add is what the proxy returns, and Java ignores it for void
            // listener methods.
            return events.add(method.getName() + "[" + args[0] + "]");
        });
    private final TTAdLoadListener load = (TTAdLoadListener) listener;
    private final TTAdShowListener show = (TTAdShowListener) listener;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity, "app", "game", false);
    }

    /**
     * Runs pending main-looper work, then returns and clears the calls recorded so far, so each
     * assertion sees only the events since the last drain.
     */
    private List<String> drain() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> seen = new ArrayList<>(events);
        events.clear();
        return seen;
    }

    /**
     * Runs the looper so the posted show completes, then clicks the ad's view, which is the first
     * child of the dialog's content frame. The dialog is returned so the caller can dismiss or
     * cancel it.
     */
    private Dialog clickShownAd() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return dialog;
    }

    @Test
    public void debugFlagSwitchesToasts() {
        manager.preloadInteractionAd("quiet", 300, 200, load);
        drain();
        assertEquals(0, ShadowToast.shownToastCount());

        // Calling init again switches debug on for later calls, so one successful load then adds
        // exactly one toast.
        manager.init(activity, "app", "game", true);
        manager.preloadInteractionAd("loud", 300, 200, load);
        drain();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void interactionAdLoadsShowsAndFreesItsCodeId() {
        manager.preloadInteractionAd("i1", 300, 200, load);
        assertEquals(List.of("onSuccess[i1]"), drain());

        manager.showInteractionAd("i1", show);
        clickShownAd().dismiss();
        assertEquals(List.of("onAdShow[i1]", "onAdClicked[i1]", "onDissmiss[i1]"), drain());

        // A second load of i1 succeeding shows that dismissing the ad released the code id.
        manager.preloadInteractionAd("i1", 300, 200, load);
        assertEquals(List.of("onSuccess[i1]"), drain());
    }

    @Test
    public void rewardVideoPlaysToTheEndOrReportsAPlaybackError() {
        manager.preloadRewardVideoAd("r1", true, load);
        assertEquals(List.of("onSuccess[r1]"), drain());
        manager.showRewardVideo("r1", show);
        clickShownAd().dismiss();
        assertEquals(List.of("onAdShow[r1]", "onAdClicked[r1]", "onComplete[r1]", "onClose[r1]"), drain());

        manager.preloadRewardVideoAd("r1", false, load);
        drain();
        // With the activity finishing, the stub reports a playback error instead of opening a
        // dialog, and the test expects only onError.
        activity.finish();
        manager.showRewardVideo("r1", show);
        assertEquals(List.of("onError[r1]"), drain());
    }

    @Test
    public void fullScreenVideoCompletesOrIsSkipped() {
        manager.preloadFullScreenAd("f1", 1080, 1920, true, load);
        // The second preload of f1 comes while the first is still posted, and it is expected to be
        // refused at once. That is why onError comes before the first load's onSuccess.
        manager.preloadFullScreenAd("f1", 1080, 1920, true, load);
        assertEquals(List.of("onError[f1]", "onSuccess[f1]"), drain());
        manager.showFullScreenAd("f1", show);
        clickShownAd().dismiss();
        assertEquals(List.of("onAdShow[f1]", "onAdClicked[f1]", "onComplete[f1]", "onClose[f1]"), drain());

        manager.preloadFullScreenAd("f1", 1080, 1920, true, load);
        drain();
        manager.showFullScreenAd("f1", show);
        // Cancel acts as the back key, so the expected calls are onDissmiss then onClose, with no
        // onComplete.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(List.of("onAdShow[f1]", "onDissmiss[f1]", "onClose[f1]"), drain());
    }

    @Test
    public void bannerIsLaidAtTheBottomAndHiddenAgain() {
        manager.showBannerAd("b1", 320, 50, true, show);
        // As with full-screen ads, the repeat show is expected to be refused at once, ahead of the
        // posted load.
        manager.showBannerAd("b1", 320, 50, true, show);
        assertEquals(List.of("onError[b1]", "onAdShow[b1]"), drain());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The test expects the banner to be the content frame's last child, the one most recently
        // added.
        View banner = content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        assertEquals(320, params.width);
        assertEquals(50, params.height);
        banner.performClick();
        assertEquals(List.of("onAdClicked[b1]"), drain());

        // Hiding is expected to detach the view, and showing b1 again is expected to report
        // onAdShow afresh.
        manager.hideBanner("b1");
        assertNull(banner.getParent());
        manager.showBannerAd("b1", 320, 50, true, show);
        assertEquals(List.of("onAdShow[b1]"), drain());
    }

    @Test
    public void showsAreRefusedUntilLoadedAndAFailedLoadFreesTheCodeId() {
        // Showing an id that was never loaded fails at once with a message containing 未加载. Showing
        // r2 while its load is still posted fails with 正在加载. Both errors come before r2's
        // onSuccess.
        manager.showInteractionAd("never", show);
        assertTrue(message.contains("未加载"));
        manager.preloadRewardVideoAd("r2", true, load);
        manager.showRewardVideo("r2", show);
        assertTrue(message.contains("正在加载"));
        assertEquals(List.of("onError[never]", "onError[r2]", "onSuccess[r2]"), drain());

        // For an empty id, the first preload is posted to the stub. The second is refused at once
        // as a repeat, with 请不要重复调用. The first then fails in the stub with "empty code id". The
        // third preload reaches the stub again, which shows that the failed load freed the id.
        manager.preloadInteractionAd("", 300, 200, load);
        manager.preloadInteractionAd("", 300, 200, load);
        assertTrue(message.contains("请不要重复调用"));
        assertEquals(List.of("onError[]", "onError[]"), drain());
        assertTrue(message.contains("empty code id"));
        manager.preloadInteractionAd("", 300, 200, load);
        assertEquals(List.of("onError[]"), drain());
        assertTrue(message.contains("empty code id"));
    }
}
