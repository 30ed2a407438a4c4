/*
 * Posts the comment typed in CommentDialog for its item. On success it shows a toast, dismisses
 * the dialog and sends message 23 to its handler. Failures, blank input included, become a long
 * toast, and the spinner is hidden either way.
 */
package com.ok619.bbx.dialog;

import android.text.Editable;
import android.widget.Toast;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import java.net.URLEncoder;

final class SubmitCommentTask implements Runnable {
    final CommentDialog dialog;

    SubmitCommentTask(final CommentDialog commentDialog) {
        dialog = commentDialog;
    }

    public final void run() {
        try {
            Editable str = dialog.inputView.getText();
            String plnr = "" + str;
            // Blank input is rejected before any request is made.
            if (AppUtils.isBlank(plnr)) {
                throw new Exception("请输入评论内容后再提交！");
            }
            String bbxid = AppUtils.getStringOrEmpty(dialog.item, "id");
            // Every value is URL-encoded as UTF-8; prefixing the user id and name with an empty
            // string turns a null into the text null.
            String path = "http://www.service.example/api.do?method=saveBbxPl&mm=" + KeyHolder.loadIdentifier()
                    + "&bbxid=" + URLEncoder.encode(bbxid, "UTF-8")
                    + "&plnr=" + URLEncoder.encode(plnr, "UTF-8") + "&uid="
                    + URLEncoder.encode("" + BbxApplication.localInfo.getUserId(), "UTF-8") + "&yhm="
                    + URLEncoder.encode("" + BbxApplication.localInfo.getUserName(), "UTF-8");
            HttpUtils.request(path);
            Toast.makeText(dialog.context, "系统提示：提交评论成功！",
                    Toast.LENGTH_LONG).show();
            dialog.dismiss();
            MessageHelper.sendHandlerMessage(dialog.handler, 23);
        } catch (Exception e) {
            Toast.makeText(dialog.context,
                    "系统提示：" + AppUtils.getRootCauseMessage(e),
                    Toast.LENGTH_LONG).show();
        }
        if (dialog.progressDialog != null
                && Boolean.TRUE == dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
    }
}
