/*
 * Drives the ad manager through one session as a game would. It initialises with debug on,
 * preloads three kinds of ad and shows a banner. It then shows each loaded ad and closes its
 * dialog before moving to the next, and finally hides the banner. Nothing is asserted, so the
 * printed calls are read by eye.
 */
package cn.cymezo.toutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.cymezo.toutiao.config.TTAdLoadListener;
import cn.cymezo.toutiao.config.TTAdShowListener;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays a Unity game's part under Robolectric, with the SDK stand-in in stubs/: loads and shows
 * each kind of ad and prints every listener call. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * One dynamic proxy serves as both listener types, so every call from either interface prints
     * in a single stream. It returns null, which suits only methods declared void.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{TTAdLoadListener.class, TTAdShowListener.class}, (proxy, method, args) -> {
            System.out.println(method.getName() + " " + Arrays.toString(args));
            return null;
        });
    private final TTAdLoadListener load = (TTAdLoadListener) listener;
    private final TTAdShowListener show = (TTAdShowListener) listener;

    /**
     * Runs every task queued on the main looper, so posted loads and dialog shows complete before
     * the next step.
     */
    private static void waitForMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToutiaoAdManager ads = ToutiaoAdManager.getInstance();
        ads.init(activity, "5000000", "Example Game", true);

        ads.preloadInteractionAd("interaction", 600, 400, load);
        ads.preloadRewardVideoAd("reward", true, load);
        ads.preloadFullScreenAd("fullscreen", 1080, 1920, true, load);
        ads.showBannerAd("banner", 600, 90, true, show);
        // The loads were posted to the main thread, so they must run before the shows below can
        // find the ads loaded.
        waitForMainThread();

        ads.showInteractionAd("interaction", show);
        waitForMainThread();
        ShadowDialog.getLatestDialog().dismiss();
        ads.showRewardVideo("reward", show);
        waitForMainThread();
        ShadowDialog.getLatestDialog().dismiss();
        ads.showFullScreenAd("fullscreen", show);
        waitForMainThread();
        // Cancel rather than dismiss, so the stub reports the video as skipped.
        ShadowDialog.getLatestDialog().cancel();
        // Dialog cancel and dismiss listeners arrive as main-thread messages, so the looper runs
        // them before the banner is hidden.
        waitForMainThread();
        ads.hideBanner("banner");
        System.out.println("banner hidden");
    }
}
