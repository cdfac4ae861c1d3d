/*
 * Drives the SDK the way a game does against a local PlatformServer. It covers meta-data init, the
 * signing and posting of every API call, and the login screen's account list, throttled login
 * button and fragment switching. ask and idleUntil turn the SDK's background requests into
 * blocking calls by running the main looper until a reply arrives.
 */
package com.fenledor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.*;
import android.view.View;
import android.widget.*;
import com.fenledor.game.sdk.*;
import com.fenledor.mobile.activity.login.*;
import com.fenledor.mobile.activity.login.fragment.*;
import com.fenledor.mobile.base.*;
import com.fenledor.mobile.dialog.*;
import com.fenledor.mobile.net.*;
import com.fenledor.mobile.net.api.*;
import com.fenledor.mobile.net.base.*;
import com.fenledor.mobile.net.entity.*;
import com.fenledor.mobile.utils.*;
import com.google.gson.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubs.PlatformServer;

// The SDK's jobs against the platform stand-in, as a game joins them
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * The server is static, so it and its registered accounts outlive each test. Registering a
     * name again gets "account exists", which ask still returns as a body.
     */
    static PlatformServer server;
    List<String> results = new ArrayList<>();  // what the game is told
    Activity game;
    ZwSelectLoginActivity screen;
    TextView account;

    static JsonObject ask(Consumer<ZwHttpCallback<JsonObject>> call) {
        // answer[1] marks that a reply came, on success or failure. answer[0] holds the body only
        // on success, so a failure returns null.
        JsonObject[] answer = new JsonObject[2];
        // This is an anonymous class because ZwHttpUtil.post reads the JsonObject body type from
        // the callback class's generic interface.
        call.accept(new ZwHttpCallback<JsonObject>() {
            public void onSuccess(JsonObject body) { answer[0] = answer[1] = body; }
            public void onFailed(String msg) { answer[1] = new JsonObject(); }
        });
        idleUntil(() -> answer[1] != null);
        assertNotNull(answer[1]);
        return answer[0];
    }

    static void idleUntil(BooleanSupplier done) {
        // Runs queued main-thread tasks every 9 ms until done or 10 s pass. It doesn't fail on
        // timeout; callers check afterwards.
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; LockSupport.parkNanos(9_000_000)) {
            shadowOf(getMainLooper()).idle();
        }
    }

    @Before
    public void startGame() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back.
        if (server == null) server = new PlatformServer(0, "test-key");
        ZwBaseInfo.gServerUrl = "http://127.0.0.1:" + server.server.getAddress().getPort() + "/";
        ZwBaseInfo.MD5Key = "test-key";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ZwSDK.getInstance().init(game, (code, msg) -> results.add(code + " " + msg));
    }

    // the accounts registered and saved in this order, then the login screen
    void open(String... accounts) {
        for (String name : accounts) {
            ask(r -> LoginImplAPI.userRegister(name, "pw", r));
            ZwLoginUtil.saveLoginInfo(game, name, "pw");
        }
        screen = Robolectric.buildActivity(ZwSelectLoginActivity.class).setup().get();
        account = view("tv_recent_login_account");
        // 600 ms exceeds the 500 ms in ZwUtils, so the first tap isn't throttled by an earlier
        // one.
        LockSupport.parkNanos(600_000_000);  // past the click interval
    }

    <T extends View> T view(String name) {
        return screen.findViewById(ZwUtils.addRInfo("id", "fenledor_" + name));
    }

    @Test
    public void initPutsTheGamesIdsIntoEveryRequest() {
        Bundle meta = new Bundle();
        meta.putInt("zw_partner_id", 9);
        meta.putString("zw_ad_mark", "m1");
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = meta;
        ZwSDK.getInstance().init(game, null);
        // The keys come out sorted, the int 9 reads back as "9", and absent ids read back as empty
        // strings.
        assertEquals("{ad_mark=m1, game_id=, game_pkg=, imsi=, partner_id=9, version=1.6.0}", BaseHasMap.getBaseInfo(game).toString());
    }

    @Test
    public void everyCallIsSignedPostedAndAnswered() {
        JsonObject user = ask(r -> LoginImplAPI.userRegister("ann", "pw", r)).getAsJsonObject("data");
        assertEquals(user, ask(r -> LoginImplAPI.login("ann", "pw", r)).get("data"));
        // The server answers HTTP 200 with its own code 1003, so the SDK still delivers the reply
        // through onSuccess; checking code is left to callers.
        assertEquals("wrong username or password", ask(r -> LoginImplAPI.login("ann", "", r)).get("msg").getAsString());
        ZwBaseInfo.gUser = new Gson().fromJson(user, UserData.class);
        ZwPayParams pay = new ZwPayParams();
        String order = ask(r -> PayImplApi.getOrder(game, pay, r)).get("data").getAsString();
        assertEquals("unpaid", ask(r -> PayImplApi.checkOrder(order, r)).get("msg").getAsString());
        // Each call must be signed with the matching key and get code 200. The value "A&B" checks
        // that an '&' survives URL-encoding in the body while being signed raw.
        for (Consumer<ZwHttpCallback<JsonObject>> call : List.<Consumer<ZwHttpCallback<JsonObject>>>of(r -> InitAPI.initSDK(game, 1, r), r -> InitAPI.crashLog(game, "boom", r),
                LoginImplAPI::switchLogin, r -> LoginImplAPI.quickLogin(game, r), r -> LoginImplAPI.phoneRegister("138", "", "", "a", r),
                r -> LoginImplAPI.getCode("138", "", r), r -> LoginImplAPI.forgetPassword("138", "", "b", r),
                r -> LoginImplAPI.modifyPassword("ann", "pw", "", "", r), r -> LoginImplAPI.bindingPhone("", "", "", r),
                r -> LoginImplAPI.bindingCard("", "A&B", "", r), r -> LoginImplAPI.submitExtraData(new ZwUserExtraData(), r),
                r -> PayImplApi.getAuthOrder(game, pay, r))) {
            assertEquals(200, ask(call).get("code").getAsInt());
        }
        ZwBaseInfo.MD5Key = "other-key";
        // A different key makes the server's sign check fail with code 1001.
        assertEquals("sign error", ask(LoginImplAPI::switchLogin).get("msg").getAsString());
        ZwBaseInfo.gServerUrl = "http://127.0.0.1:1/";
        // Nothing listens on port 1, so the connection fails, onFailed runs and ask returns null.
        assertNull(ask(LoginImplAPI::switchLogin));
    }

    @Test
    public void showsTheLastAccount() {
        open("amy", "ben");
        assertEquals("ben", account.getText().toString());
        assertEquals("选择账号", this.<TextView>view("tv_login_title").getText());
    }

    @Test
    public void dropDownPicksAnAccountAndLoginTellsTheGame() {
        open("amy", "ben");
        // The first tap opens the drop-down. Picking row 0, amy, the oldest saved account, sets
        // the text and closes it, and later taps toggle it.
        account.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("amy", account.getText().toString());
        assertFalse(pop.isShowing());
        account.performClick();
        assertTrue(pop.isShowing());
        account.performClick();
        assertFalse(pop.isShowing());

        ZwLoadingDialog.showDialogForLoading(screen);  // warm-up: the taps then come within 500 ms
        view("bt_login").performClick();
        // Both taps come within 500 ms, so isClickAllowed refuses the second, only one request
        // goes out, and results holds one entry.
        view("bt_login").performClick();  // a second tap at once is ignored
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(screen::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[4 {\"user_id\":" + ZwSDK.getInstance().getZWToken().getUserID() + ",\"username\":\"amy\"}]", results.toString());
        // Logging in amy again removes her older entry and appends her, so two entries remain with
        // amy last.
        assertEquals(2, ZwLoginUtil.getLoginInfo(game).size());
        assertEquals("amy", ZwGetAccountUtil.getLastLoginInfo(game, ZwLoginUtil.getLoginInfo(game)).getU());
    }

    @Test
    public void withNoSavedAccountLoginIsRefused() {
        open();
        // With no saved account the field is empty, so login sends empty credentials and the
        // server answers 1003.
        assertEquals("", account.getText().toString());
        view("bt_login").performClick();
        idleUntil(() -> !results.isEmpty());
        assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
        assertEquals("[5 wrong username or password]", results.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || screen.isFinishing());
    }

    @Test
    public void otherLoginAndBackShowOneChooseScreen() {
        open("amy");
        FragmentManager fragments = screen.getSupportFragmentManager();
        int container = ZwUtils.addRInfo("id", "fenledor_fl_container");
        Fragment switchScreen = fragments.findFragmentById(container);
        // The tap shows the choose fragment and hides the switch fragment. The commit runs later,
        // hence the idle.
        view("tv_other_login").performClick();
        shadowOf(getMainLooper()).idle();
        Fragment choose = fragments.findFragmentById(container);
        assertTrue(choose instanceof ZwLoginChooseFragment && choose.isVisible() && switchScreen.isHidden());
        screen.hideOthersFragment(switchScreen, false);
        LockSupport.parkNanos(600_000_000);
        view("iv_back").performClick();
        shadowOf(getMainLooper()).idle();
        // After iv_back, the same choose fragment instance is visible again, so no second one is
        // stacked in the container.
        assertTrue(choose == fragments.findFragmentById(container) && choose.isVisible() && switchScreen.isHidden());
    }
}
