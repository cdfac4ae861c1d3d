/*
 * Starts a local PlatformServer on a free port and points the SDK at it with the same key. It then
 * registers two accounts there, saves them on the device, opens the login screen, taps login and
 * waits for the screen to finish, printing what the game listener receives.
 */
package com.fenledor;

import android.app.Activity;
import android.widget.TextView;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.activity.login.ZwSelectLoginActivity;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.api.LoginImplAPI;
import com.fenledor.mobile.utils.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import stubs.PlatformServer;

// A game's login against the platform stand-in: mvn -B test -Dtest=LoginExample
@RunWith(RobolectricTestRunner.class)
public class LoginExample {
    @Test
    public void login() throws Exception {
        PlatformServer server = new PlatformServer(0, "example-key");
        ZwBaseInfo.gServerUrl = "http://127.0.0.1:" + server.server.getAddress().getPort() + "/";
        // This must equal the server's key, or every reply carries "sign error".
        ZwBaseInfo.MD5Key = "example-key";
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ZwSDK.getInstance().init(game, (code, msg) -> System.out.println("game is told: " + code + " " + msg));
        // ben is saved last, so the screen shows ben and the tap logs in as ben.
        for (String name : new String[]{"amy", "ben"}) {  // earlier logins here
            SdkTest.ask(r -> LoginImplAPI.userRegister(name, "pw", r));
            ZwLoginUtil.saveLoginInfo(game, name, "pw");
        }
        ZwSelectLoginActivity screen = Robolectric.buildActivity(ZwSelectLoginActivity.class).setup().get();  // opened by the game
        System.out.println("screen shows: " + ((TextView) screen.findViewById(ZwUtils.addRInfo("id", "fenledor_tv_recent_login_account"))).getText());
        screen.findViewById(ZwUtils.addRInfo("id", "fenledor_bt_login")).performClick();
        // Waits at most 10 s, running the main-thread tasks that deliver the login reply.
        SdkTest.idleUntil(screen::isFinishing);
    }
}
