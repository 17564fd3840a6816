/*
 * Walks through a game's use of both modules and prints each result instead of asserting it. First
 * the agreement view is filled in and shown, its second link is tapped, and Agree is pressed. Next
 * the permission config is fetched from a local AppConfigServer that is set up from the app's own
 * settings. Finally UcAdProvider's adapters are registered, and the reward adapter is set up,
 * fetched and shown, with its events printed.
 */
package com.braletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.GetPermissionApplyConfigUtil;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.demand.agreement.view.PrivacyAgreementViewV2;
import com.bradedex.privacy.agreement.R;
import com.braletor.ads.adapter.BaseAdapter;
import com.braletor.ads.adapter.RewardAdapter;
import com.braletor.ads.config.AdSdkConfig;
import com.braletor.channel.ad.provider.UcAdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import appconfig.AppConfigServer;

/** What a game does with the channel layer, each result printed: `mvn -q test -Dtest=ExampleGame`. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        PrivacyAgreementViewV2 agreement = PrivacyAgreementViewV2.init(game);
        // An empty title keeps the default title. The description is HTML, so the bold tags are
        // applied to the text rather than shown.
        agreement.setProtocolContentView("", "欢迎来到<b>卡丁车</b>！请阅读以下协议。");
        View view = agreement.privacyAgreementView();
        game.setContentView(view);
        // Sets the content width for this activity's orientation: 340 dp in portrait, 400 dp
        // otherwise.
        agreement.setViewActivity(game);
        TextView links = view.findViewById(R.id.tv_protocol_style);
        System.out.println("title: " + ((TextView) view.findViewById(R.id.tv_jk_show_protocol_top)).getText());
        System.out.println("description: " + ((TextView) view.findViewById(R.id.tv_protocol_desc)).getText());
        System.out.println("agreement sentence: " + links.getText());
        Spanned sentence = (Spanned) links.getText();
        // Index 1 is the second link. By the order PrivacyAgreementTest checks, it opens
        // URL_AGREEMENT + "privacy".
        sentence.getSpans(0, sentence.length(), ClickableSpan.class)[1].onClick(links);
        System.out.println("tapped a link, opens: " + shadowOf(game).getNextStartedActivity().getDataString());
        agreement.userAcceptClick(new PrivacyAgreementViewV2.Listener() {
            @Override
            public void accept() {
                System.out.println("game hears: accepted");
            }

            @Override
            public void refusedTo() {
                System.out.println("game hears: refused");
            }
        });
        // Agree calls the Listener above, which prints the acceptance, and stores the choice in
        // the preferences.
        view.findViewById(R.id.btn_jk_agree).performClick();

        AppConfigServer server = new AppConfigServer();
        PrivacyAgreementToolSupport settings = PrivacyAgreementToolSupport.init(app);
        // The server is given the app's own id and key, so the signature of the request matches.
        // is_show 1 asks for the explanation to be shown.
        server.addApp(settings.getAppid(), settings.getAppKey());
        server.putConfig(settings.getAppid(), settings.getPlatformId(), 1, "游戏需要存储权限来保存您的进度");
        // Requests go to the address in this static field, so it must be set before getConfig is
        // called.
        Constant.PERMISSION_CONFIG_URL = server.start();
        // The answer arrives on another thread. The latch waits at most 10 s, and the code goes on
        // whether or not an answer came.
        final CountDownLatch answered = new CountDownLatch(1);
        GetPermissionApplyConfigUtil.getInstance().getConfig(app, new GetPermissionApplyConfigUtil.OnGetConfigCallBack() {
            @Override
            public void onSuccess(int show, String content) {
                System.out.println("permission config: is_show=" + show + ", apply_content=" + content);
                answered.countDown();
            }

            @Override
            public void onFailed() {
                System.out.println("permission config: failed");
                answered.countDown();
            }
        });
        answered.await(10, TimeUnit.SECONDS);
        // Stopped only after the answer has arrived (or the wait has timed out); stopping earlier
        // would make the request fail.
        server.stop();

        // Must run before new UcAdProvider(), whose has_* flags are read from the settings when it
        // is constructed.
        AdSdkConfig.init(app);
        for (BaseAdapter adapter : new UcAdProvider().register(app)) {
            System.out.println("registered: " + adapter.getClass().getSimpleName());
            // Only the reward adapter is exercised; any other adapter is only printed.
            if (adapter instanceof RewardAdapter) {
                adapter.setListener(new BaseAdapter.Listener() {
                    @Override
                    public void onAdEvent(String event, Map<Object, Object> result) {
                        System.out.println("reward ad: " + event + " " + result);
                    }
                });
                adapter.setUp(game);
                // Each idle runs the work the adapter posted to the main looper, so a step's
                // events print before the next step starts, as in ChannelAdTest.
                shadowOf(Looper.getMainLooper()).idle();
                adapter.realFetch("uc");
                shadowOf(Looper.getMainLooper()).idle();
                adapter.realShow("uc");
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
