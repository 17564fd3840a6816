/*
 * Robolectric tests for the agreement module. They cover the settings read from the shipped asset,
 * the network check, the agreement view's texts, width and links, and how the Agree and Refuse
 * buttons reach the game's Listener and the preferences. setUp clears the view singleton by
 * reflection before each test, so no earlier test's view carries over. tearDown puts back any
 * setting that a test changed through TestSettings.
 */
package com.bradedex.demand.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.config.TestSettings;
import com.bradedex.demand.agreement.event.ReportEventSdk;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.view.PrivacyAgreementViewV2;
import com.bradedex.privacy.agreement.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {
    private Application app;
    private PrivacyAgreementViewV2 agreement;
    private View view;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The view is a process-wide singleton; each test makes it anew with its own application.
        Field single = PrivacyAgreementViewV2.class.getDeclaredField("mPrivacyAgreementView");
        single.setAccessible(true);
        // Setting a static field takes null as the object. init then builds a new view bound to
        // this test's application.
        single.set(null, null);
        agreement = PrivacyAgreementViewV2.init(app);
        // This is the view's root; each test finds its widgets in it by id.
        view = agreement.privacyAgreementView();
    }

    @After
    public void tearDown() throws Exception {
        TestSettings.restore();
    }

    @Test
    public void settingsAreReadFromTheShippedAsset() throws Exception {
        PlatformConfig.init(app);
        PlatformConfig config = PlatformConfig.getInstance();
        // These are the values in the shipped TrackSdkConfig.properties, so this test changes if
        // that asset does.
        assertEquals(1001, config.getAppId());
        assertEquals(3, config.getPlatformId());
        assertEquals("1.0.681", config.getVersion());
        assertEquals("1000006534", config.get("platform_ad_app_id"));

        // Setting null removes the key, and a missing id then reads as -1. The same config object
        // sees the change because TestSettings edits the map it reads.
        TestSettings.set(app, PlatformConfig.App_ID, null);
        TestSettings.set(app, PlatformConfig.Platform_ID, null);
        assertEquals(-1, config.getAppId());
        assertEquals(-1, config.getPlatformId());
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network, so the check holds until the
        // shadow's active network is set to null. A null Context also gives false.
        assertTrue(Constant.isNetworkConnected(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Constant.isNetworkConnected(app));
        assertFalse(Constant.isNetworkConnected(null));
    }

    @Test
    public void viewShowsItsTextsAndTakesTheGamesContent() {
        TextView title = view.findViewById(R.id.tv_jk_show_protocol_top);
        TextView desc = view.findViewById(R.id.tv_protocol_desc);
        // Kept so the test can show that an empty title leaves the default text in place.
        String defaultTitle = title.getText().toString();
        assertFalse(defaultTitle.isEmpty());
        assertEquals(app.getString(R.string.jk_protocol_default_content), desc.getText().toString());
        String details = ((TextView) view.findViewById(R.id.tv_protocol_style)).getText().toString();
        // The text itself is passed as the failure message, so a failing check prints what was
        // shown.
        assertTrue(details, details.startsWith("当您点击“同意”") && details.endsWith("《权限说明》"));

        // An empty title with a null description leaves the title at its default, as the next
        // check confirms.
        agreement.setProtocolContentView("", null);
        assertEquals(defaultTitle, title.getText().toString());
        // The description is read as HTML, so the <b> tags do not appear in the shown text.
        agreement.setProtocolContentView("隐私保护", "<b>请阅读</b>协议");
        assertEquals("隐私保护", title.getText().toString());
        assertEquals("请阅读协议", desc.getText().toString());
    }

    @Test
    public void contentIs340dpWideInPortraitAnd400dpOtherwise() {
        View content = view.findViewById(R.id.ll_jk_show_protocol_content);
        Activity portrait = Robolectric.buildActivity(Activity.class).setup().get();
        // Widths are converted from dp to px, rounding to the nearest pixel. At density 1.5, 340
        // dp gives (int)(510 + 0.5) = 510 px, and 400 dp gives 600 px.
        float density = portrait.getResources().getDisplayMetrics().density;
        agreement.setViewActivity(portrait);
        assertEquals((int) (340 * density + 0.5f), content.getLayoutParams().width);

        // The "+land" qualifier applies to activities built after this call. The view learns the
        // new orientation through onConfigurationChanged, and the content width is then expected
        // to be 400 dp.
        RuntimeEnvironment.setQualifiers("+land");
        Activity landscape = Robolectric.buildActivity(Activity.class).setup().get();
        agreement.onConfigurationChanged(landscape, landscape.getResources().getConfiguration());
        assertEquals((int) (400 * density + 0.5f), content.getLayoutParams().width);
    }

    @Test
    public void eachLinkOpensItsOwnDocument() {
        TextView links = view.findViewById(R.id.tv_protocol_style);
        // The sentence is a Spanned with one ClickableSpan per document. The test expects getSpans
        // to return them in the order agreement, privacy, children, permissions.
        Spanned text = (Spanned) links.getText();
        List<String> opened = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(links);
            // Each click starts an activity. getNextStartedActivity takes that intent off the
            // shadow's queue, so each loop pass reads only the intent from its own click.
            opened.add(shadowOf(app).getNextStartedActivity().getDataString());
        }
        String url = Constant.URL_AGREEMENT;
        // Every link is URL_AGREEMENT followed by the name of its document.
        assertEquals(Arrays.asList(url + "agreement", url + "privacy", url + "children", url + "permissions"), opened);
    }

    @Test
    public void acceptAndRefuseAreRememberedAndHandedToTheGame() throws Exception {
        final List<String> choices = new ArrayList<>();
        agreement.userAcceptClick(new PrivacyAgreementViewV2.Listener() {
            @Override
            public void accept() {
                choices.add("accept");
            }

            @Override
            public void refusedTo() {
                choices.add("refused");
            }
        });
        SharedPreferences remembered = app.getSharedPreferences(ReportEventSdk.PREFERENCES, Context.MODE_PRIVATE);

        // Refuse, pressed before any acceptance, neither calls the Listener nor stores a refusal.
        view.findViewById(R.id.btn_jk_unagree).performClick();
        assertTrue(choices.isEmpty());
        assertFalse(remembered.contains(Constant.UN_AGREE_PROTOCOL_VERSION));

        // Agree calls the Listener and stores the values that agreeAgreement writes:
        // PRIVACY_VERSION, app id 1001 and platform id 3 from the shipped settings.
        view.findViewById(R.id.btn_jk_agree).performClick();
        assertEquals(Arrays.asList("accept"), choices);
        assertEquals(Constant.PRIVACY_VERSION, remembered.getInt(Constant.AGREE_PROTOCOL_VERSION, -1));
        assertEquals(1001, remembered.getInt(Constant.AGREE_PROTOCOL_APP_ID, -1));
        assertEquals(3, remembered.getInt(Constant.AGREE_PROTOCOL_PLATFORM_ID, -1));

        // 1.6 s of real time passes before the second tap. The test relies on this delay for the
        // refusal to be handed on.
        Thread.sleep(1600);
        view.findViewById(R.id.btn_jk_unagree).performClick();
        assertEquals(Arrays.asList("accept", "refused"), choices);
        assertEquals(Constant.PRIVACY_VERSION, remembered.getInt(Constant.UN_AGREE_PROTOCOL_VERSION, -1));
        // Neither button starts an activity; a refusal only calls the Listener and stores
        // PRIVACY_VERSION under the refusal key.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
