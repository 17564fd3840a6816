/*
 * Robolectric tests of the channel ad layer. They check which adapters UcAdProvider registers for
 * the settings, the event sequences of NgadInterAdapter and NgadRewardAdapter, and the launcher
 * UcSplashActivity, which records its event and opens MainActivity. setUp loads the settings and
 * resets UcInit's static flags to not initialized and idle, so each test initializes afresh. The
 * events list collects every adapter event as a string for comparison.
 */
package com.braletor.channel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bradedex.demand.agreement.config.TestSettings;
import com.braletor.activity.MainActivity;
import com.braletor.ads.BradedexAdType;
import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.ads.config.AdSdkConfig;
import com.braletor.ads.util.SharedPreferencesUtils;
import com.braletor.channel.ad.adapter.NgadInterAdapter;
import com.braletor.channel.ad.adapter.NgadRewardAdapter;
import com.braletor.channel.ad.adapter.UcInit;
import com.braletor.channel.ad.provider.UcAdProvider;
import com.braletor.channel.ad.splash.UcSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdTest {
    private Application app;
    private Activity game;
    private final List<String> events = new ArrayList<>();
    private final BaseAdapter.Listener record = new BaseAdapter.Listener() {
        @Override
        public void onAdEvent(String event, Map<Object, Object> result) {
            // An event is recorded as its name plus one detail: is_complete when the map has that
            // key, otherwise ad_errcode, and just the name when neither is present. So a close
            // with is_complete false becomes "onAdClosed:false", and a load error with code -1
            // becomes "onAdLoadFail:-1".
            Object detail = result.containsKey("is_complete") ? result.get("is_complete") : result.get("ad_errcode");
            events.add(detail == null ? event : event + ":" + detail);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdkConfig.init(app);
        // UcInit keeps its state in static fields, so without this reset a test would see the
        // previous test's initialization.
        UcInit.isInitSucc = false;
        UcInit.isInitIdle = true;
    }

    @After
    public void tearDown() throws Exception {
        TestSettings.restore();
    }

    /**
     * Runs every task posted to the main looper. Until it runs, the adapters' posted work has not
     * happened, which interstitialFailsBeforeInitAndBeforeLoad relies on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerMakesTheAdaptersThatTheSettingsAskFor() throws Exception {
        Set<Class<?>> made = new HashSet<>();
        for (BaseAdapter adapter : new UcAdProvider().register(app)) {
            made.add(adapter.getClass());
        }
        // Set.of compares classes, not instances, so how many adapters of each class were made is
        // not checked.
        assertEquals(Set.of(NgadInterAdapter.class, NgadRewardAdapter.class), made);

        // The flags are read when a provider is constructed, so the provider made after this
        // change offers INTER only.
        TestSettings.set(app, "has_reward", "false");
        Set<BaseAdapter> interOnly = new UcAdProvider().register(app);
        assertEquals(1, interOnly.size());
        assertEquals(NgadInterAdapter.class, interOnly.iterator().next().getClass());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        NgadInterAdapter inter = new NgadInterAdapter(app, "uc", BradedexAdType.INTER);
        inter.setListener(record);
        inter.setUp(game);
        idle();
        inter.realFetch("uc");
        idle();
        inter.realShow("uc");
        idle();
        // The INTER close carries is_complete false.
        assertEquals(List.of("onAdLoadSuccess", "onAdShowSuccess", "onAdClosed:false"), events);
    }

    @Test
    public void interstitialFailsBeforeInitAndBeforeLoad() {
        NgadInterAdapter inter = new NgadInterAdapter(app, "uc", BradedexAdType.INTER);
        inter.setListener(record);
        inter.setUp(game);
        // There is no idle after setUp, so initialization has not finished. The fetch fails with
        // code -1, and the show also fails with -1 because nothing was loaded.
        inter.realFetch("uc");
        inter.realShow("uc");
        assertEquals(List.of("onAdLoadFail:-1", "onAdShowFail:-1"), events);
    }

    @Test
    public void rewardCompletesBeforeItCloses() {
        NgadRewardAdapter reward = new NgadRewardAdapter(app, "uc", BradedexAdType.REWARD);
        reward.setListener(record);
        reward.setUp(game);
        idle();
        reward.realFetch("uc");
        idle();
        reward.realShow("uc");
        idle();
        // The reward close carries is_complete true, unlike the INTER close.
        assertEquals(List.of("onAdLoadSuccess", "onAdShowSuccess", "onAdShowComplete", "onAdClosed:true"), events);
    }

    @Test
    public void rewardErrorsAreShowFailuresOnlyFor701() {
        NgadRewardAdapter reward = new NgadRewardAdapter(app, "uc", BradedexAdType.REWARD);
        reward.setListener(record);
        // Show is called with no setUp or fetch. Its events are cleared so that only the two error
        // calls are compared.
        reward.realShow("uc");
        events.clear();
        reward.onErrorAd(701, "cannot play");
        reward.onErrorAd(500, "no fill");
        // Code 701 is reported as a show failure, while 500 is reported as a load failure.
        assertEquals(List.of("onAdShowFail:701", "onAdLoadFail:500"), events);
    }

    /**
     * Reads what the splash recorded under o7_ads_splash_event in the braletor_ads preferences;
     * gives null if nothing was written.
     */
    private String splashEvent() {
        return app.getSharedPreferences(SharedPreferencesUtils.PREFERENCES, Context.MODE_PRIVATE)
                .getString("o7_ads_splash_event", null);
    }

    private static void assertOpensTheGame(Activity splash) {
        // If no activity was started, next is null, and the following line throws
        // NullPointerException rather than failing the assertion.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherShowsTheSplashAdThenOpensTheGame() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UcSplashActivity.class.getName(), launch.getComponent().getClassName());
        UcSplashActivity splash = Robolectric.buildActivity(UcSplashActivity.class, launch).setup().get();
        // The event is already written when setup() returns, but the game is not opened until
        // looper time passes.
        assertEquals("splash-shown", splashEvent());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 3 s of main-looper time is enough for the splash to go on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensTheGame(splash);
    }

    @Test
    public void failedSplashAdStillOpensTheGameOnResume() throws Exception {
        // An empty splash id makes the splash ad fail. The activity is only created here, not
        // started or resumed.
        TestSettings.set(app, "platform_ad_splash_id", "");
        ActivityController<UcSplashActivity> controller = Robolectric.buildActivity(UcSplashActivity.class).create();
        idle();
        assertEquals("splash-shown-failed", splashEvent());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Until resume no activity is started. Resuming then opens the game, with no looper time
        // passing in between.
        controller.start().resume();
        assertOpensTheGame(controller.get());
    }
}
