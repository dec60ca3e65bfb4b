package realname.auth;

import static org.junit.Assert.assertEquals;

import app.account.GameAccountCache;
import app.sdk.core.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.GameServiceStub;

@RunWith(RobolectricTestRunner.class)
public class RealNameCheckerTest extends SdkTestBase {
    private final List<String> results = new CopyOnWriteArrayList<>();

    private final RealNameChecker.Callback callback = new RealNameChecker.Callback() {
        @Override
        public void onPassed() {
            results.add("passed");
        }

        @Override
        public void onFailed(int reason) {
            results.add("failed " + reason);
        }

        @Override
        public void onError(String msg) {
            results.add("error " + msg);
        }
    };

    private void signIn(String accountId) {
        GameAccountCache.init(app);
        GameAccountCache.getInstance().saveGameAccount(accountId, "player " + accountId, "token-" + accountId);
    }

    private String next() {
        waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    /** An account the stand-in server has not seen yet (it keeps what a test verifies or plays for the JVM). */
    private static String newAccount(String name) {
        return name + "-" + System.nanoTime();
    }

    @Test
    public void anAccountPassesOnceVerified() {
        String account = newAccount("u100");
        signIn(account);
        RealNameChecker.checkRealName(app, callback);
        assertEquals("failed 10004", next());
        GameServiceStub.verify(account);
        RealNameChecker.checkRealName(app, callback);
        assertEquals("passed", next());
    }

    @Test
    public void loginRuleLimitsUnverifiedPlayTimeAndHours() {
        String account = newAccount("u200");
        signIn(account);
        RealNameChecker.checkLoginRule(app, callback);
        assertEquals("passed", next());
        GameServiceStub.setCurfew(true);
        RealNameChecker.checkLoginRule(app, callback);
        assertEquals("failed 10001", next());
        GameServiceStub.setCurfew(false);
        GameServiceStub.play(account, 95);
        RealNameChecker.checkLoginRule(app, callback);
        assertEquals("failed 10002", next());
    }
}
