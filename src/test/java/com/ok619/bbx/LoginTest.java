/*
 * Walks the login cycle on the main screen. While no user is saved, the avatar button opens
 * LoginDialog. A wrong password keeps the dialog open with an error toast. The right one closes
 * it, stores uid "1" and swaps the avatar image. The same button then opens ProfileDialog with the
 * user's points and links, and its header button logs out and restores the logged-out state. send
 * fills both fields and presses the dialog's header button, which submits them.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ok619.bbx.dialog.LoginDialog;
import com.ok619.bbx.dialog.ProfileDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Dialog send(Dialog login, String name, String password) {
        ((EditText) login.findViewById(R.id.bbxusername)).setText(name);
        ((EditText) login.findViewById(R.id.bbxpassword)).setText(password);
        login.findViewById(R.id.header_more).performClick();
        return login;
    }

    private static int avatarResource(MainActivity main) {
        // Compares the resource the avatar drawable was created from, so any image other than
        // unlogin counts as logged in.
        return shadowOf(((ImageView) main.findViewById(R.id.login)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wrongPasswordLoginProfileOwnListAndLogout() {
        MainActivity main = AppHarness.launchMain();
        assertEquals(R.drawable.unlogin, avatarResource(main));
        AppHarness.click(main.getWindow().getDecorView(), R.id.login);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);

        send(login, "zhangsan", "000000");
        AppHarness.await(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast the dialog is still showing, so the user can retry in place.
        assertTrue(login.isShowing());

        send(login, "zhangsan", "123456");
        AppHarness.await(() -> "登陆成功！".equals(ShadowToast.getTextOfLatestToast()) && !login.isShowing());
        assertEquals("1", BbxApplication.localInfo.getUid());
        // The avatar is awaited on its own after the success toast, until both the saved avatar
        // and the shown image have changed.
        AppHarness.await(() -> BbxApplication.localInfo.getAvatar() != null && avatarResource(main) != R.drawable.unlogin);

        AppHarness.click(main.getWindow().getDecorView(), R.id.login);
        ProfileDialog profile = (ProfileDialog) ShadowDialog.getLatestDialog();
        AppHarness.await(() -> "积分：120".equals(((TextView) profile.findViewById(R.id.UserProfileJiFen)).getText().toString()));
        assertEquals("男", ((TextView) profile.findViewById(R.id.UserProfileSex)).getText().toString());
        assertEquals("油米币：35", ((TextView) profile.findViewById(R.id.UserProfileSheGao)).getText().toString());
        // For this user the profile hides the qq link and shows the weibo link.
        assertEquals(View.GONE, profile.findViewById(R.id.qq).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.weibo).getVisibility());

        // Category 2 opens the user's own reports.
        profile.findViewById(R.id.weibo).performClick();
        ListActivity own = AppHarness.next(main);
        AppHarness.await(() -> !own.rows.isEmpty());
        // Every row of the opened list must belong to the logged-in user.
        for (Object row : own.rows)
            assertEquals("zhangsan", ((Map<?, ?>) row).get("yhm"));

        profile.findViewById(R.id.header_more).performClick();
        AppHarness.await(() -> !profile.isShowing() && avatarResource(main) == R.drawable.unlogin);
        // Logout leaves an empty uid, and the avatar button opens the login dialog again.
        assertEquals("", BbxApplication.localInfo.getUid());
        AppHarness.click(main.getWindow().getDecorView(), R.id.login);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }
}
