/*
 * Robolectric tests of GetPermissionApplyConfigUtil.getConfig against a local AppConfigServer. A
 * request signed with the configured key gets the stored config. A wrong key, a stopped server, or
 * a path the server does not serve each end in onFailed. setUp registers app 1001 with a key and a
 * config for platform 3, matching the shipped settings, and points Constant.PERMISSION_CONFIG_URL
 * at the started server. tearDown stops the server and restores any changed settings.
 */
package com.bradedex.demand.agreement.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bradedex.demand.agreement.config.TestSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import appconfig.AppConfigServer;

@RunWith(RobolectricTestRunner.class)
public class GetPermissionApplyConfigUtilTest {
    private final AppConfigServer server = new AppConfigServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.addApp("1001", "b7f3c2a94e1d4c8f");
        server.putConfig("1001", "3", 0, "需要存储权限以保存进度");
        Constant.PERMISSION_CONFIG_URL = server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSettings.restore();
    }

    private String askForConfig() throws InterruptedException {
        // The queue holds one answer, since each request is answered once. poll waits up to 10 s
        // and returns null if no callback came, which then fails the assertion.
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        GetPermissionApplyConfigUtil.getInstance().getConfig(app, new GetPermissionApplyConfigUtil.OnGetConfigCallBack() {
            @Override
            public void onSuccess(int show, String content) {
                answers.add(show + ":" + content);
            }

            @Override
            public void onFailed() {
                answers.add("failed");
            }
        });
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void signedRequestGetsTheConfiguredAnswer() throws Exception {
        assertEquals("0:需要存储权限以保存进度", askForConfig());
    }

    @Test
    public void wrongKeyIsRefused() throws Exception {
        // The server computes a different signature from its stored key and answers with code 403.
        // The util is expected to report that answer as onFailed.
        TestSettings.set(app, PrivacyAgreementToolSupport.APP_KEY, "not-the-app-key");
        assertEquals("failed", askForConfig());
    }

    @Test
    public void noServerFails() throws Exception {
        // Once the server is stopped, nothing listens on the port, so the connection itself fails.
        server.stop();
        assertEquals("failed", askForConfig());
    }

    @Test
    public void nonJsonErrorBodyFails() throws Exception {
        // Replacing the path with "/" sends the request where no context is registered. The JDK
        // server then answers with its own 404 page, which is not JSON.
        Constant.PERMISSION_CONFIG_URL = Constant.PERMISSION_CONFIG_URL.replace(AppConfigServer.PATH, "/");
        assertEquals("failed", askForConfig());
    }
}
