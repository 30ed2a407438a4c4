/*
 * Checks the update offer on launch and the update check from about. With the server at version 2,
 * "1.1", and first enabled, launching must bring up an offer whose message puts the server's text
 * between two string resources. Accepting must download the file, fill the progress dialog to 100
 * of 100, close it and start the package installer on bbx.apk. With the server back at version 1,
 * "1.0", asking from about must only show a toast that this is the latest version.
 */
package com.ok619.bbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ok619.bbx.core.UpdateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void newerVersionIsDownloadedAndInstalledAndTheSameVersionSaysSoFromAbout() {
        stubserver.AppServer.setVersion(2, "1.1");
        // Turned on before launch, so the offer checked below comes up without any click.
        BbxApplication.localInfo.setFirstEnabled(true);
        MainActivity main = AppHarness.launchMain();
        // The offer appears only after the version check answers, so the test waits for a dialog
        // instead of reading it at once.
        AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.dialog_update_msg) + "修正了若干问题" + main.getString(R.string.dialog_update_msg2),
                shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The installer intent is started only once the download is done, so waiting for it also
        // waits for the final progress state read below.
        AppHarness.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(100, main.progressDialog.getMax());
        assertEquals(100, main.progressDialog.getProgress());
        assertFalse(main.progressDialog.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        File apk = new File(UpdateChecker.storageDir, "bbx.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The saved file must hold all 8192 bytes, so a download that stopped early fails here.
        assertEquals(8192, apk.length());

        // With the server back at 1, "1.0", the check from about must find nothing newer and
        // answer only with a toast.
        stubserver.AppServer.setVersion(1, "1.0");
        AppHarness.click(main.getWindow().getDecorView(), R.id.set);
        AppHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.about);
        AppHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.updateButton);
        AppHarness.await(() -> "当前为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
