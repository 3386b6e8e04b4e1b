/*
 * Runs the Weibo sign-in, profile and share flows end to end under Robolectric, with StubServer on
 * port 8203 answering the Weibo calls. The sign-in test binds RemoteSSOService in process and
 * walks from MainActivity's header button through ChooseLoginActivity into SSOActivity, handing
 * the result back by hand. It then checks the stored user, the effect of the star picker on
 * Preferences and the binding, and sign-out. The share test takes a real token from
 * StarFriendsTest.signIn and posts an image with text, checking that WeiboHandler saw the post. It
 * then swaps in a token the server is expected to refuse.
 */
package com.belriria.xzds.share;

import static com.belriria.xzds.activity.MainActivityTest.await;
import static com.belriria.xzds.starpk.StarFriendsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.user.ChooseLoginActivity;
import com.belriria.xzds.user.UserHomeActivity;
import com.sina.weibo.RemoteSSOService;
import com.sina.weibo.SSOActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import stubserver.WeiboHandler;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start(8203);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void newUserSignsInFromTheFortuneHeaderAndSignsOutAtHome() throws Exception {
        // The host runs the Weibo client's service in process, as Android would bind it.
        Intent bind = new Intent("com.sina.weibo.remotessoservice");
        // Maps the component's bind to the service's own binder, so a bindService for it receives
        // RemoteSSOService in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteSSOService.class),
                Robolectric.setupService(RemoteSSOService.class).onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.drawable.common_header_userind).performClick();
        ChooseLoginActivity login = Robolectric.buildActivity(ChooseLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        login.findViewById(R.id.social_login_sina).performClick();
        // The Weibo button's work is queued; idle lets it start the SSO activity for a result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult sso = shadowOf(login).getNextStartedActivityForResult();
        SSOActivity client = Robolectric.buildActivity(SSOActivity.class, sso.intent).setup().get();
        client.account.setText("newcomer");
        ((ViewGroup) client.account.getParent()).getChildAt(1).performClick();
        await(client::isFinishing);
        // Robolectric does not pass results between activities on its own, so the SSO result is
        // handed to the login screen here.
        shadowOf(login).receiveResult(sso.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        await(login::isFinishing);
        assertTrue(WeiboEditor.getUserStatus(app));
        // The nick name stored in the binding is the account typed into SSOActivity.
        assertEquals("newcomer", WeiboEditor.getGsonUserItem(app).nick_name);

        main.findViewById(R.drawable.common_header_userind).performClick();
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("newcomer", ((TextView) home.findViewById(R.id.social_name)).getText().toString());
        home.findViewById(R.id.social_my_star).performClick();
        // The star picker's result is returned as RESULT_OK with star 5, which must update both
        // the saved sign and the stored user.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("star", 5));
        assertEquals(Astro.fromAstroValue(5), Preferences.getInstance(app).getMyAstro());
        assertEquals(5, WeiboEditor.getGsonUserItem(app).star);
        home.findViewById(R.id.social_logout).performClick();
        // Logout leaves user type 0, and the header button then leads back to the login screen.
        assertEquals(0, WeiboEditor.getUserType(app));
        main.findViewById(R.drawable.common_header_userind).performClick();
        assertEquals(ChooseLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareToastsSuccessAndAnInvalidTokenClearsTheBinding() throws Exception {
        signIn(app, "sharer");
        // Four arbitrary bytes are enough, since only the post text and the toast are checked.
        File image = new File(app.getCacheDir(), "xzds_plate.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Intent intent = new Intent(app, ShareWeiboActivity.class).putExtra("image_path", image.getPath()).putExtra("content", "my chart");
        ShareWeiboActivity share = Robolectric.buildActivity(ShareWeiboActivity.class, intent).setup().get();
        share.findViewById(R.id.social_share).performClick();
        await(share::isFinishing);
        assertEquals(app.getString(R.string.social_share_ok), ShadowToast.getTextOfLatestToast());
        // The newest entry in WeiboHandler.posts must carry the content extra as its text.
        assertEquals("my chart", WeiboHandler.posts.get(WeiboHandler.posts.size() - 1).get("text"));

        // Rebinds with token "revoked". Sharing must then clear the binding, show the invalid-auth
        // toast, keep the activity open and hide its loading dialog.
        WeiboEditor.saveWeibo(app, 1, "revoked", "{\"idstr\":\"1\",\"screen_name\":\"sharer\"}");
        ShareWeiboActivity again = Robolectric.buildActivity(ShareWeiboActivity.class, intent).setup().get();
        again.findViewById(R.id.social_share).performClick();
        await(() -> !WeiboEditor.getUserStatus(app));
        assertEquals(app.getString(R.string.weibo_auth_invalid_title), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertFalse(ShareWeiboActivity.getLoadingDialog(again).isShowing());
    }
}
