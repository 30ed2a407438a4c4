/*
 * Sends the feedback text from CommentListDialog with jylx=bbx and the stored user id and name,
 * then toasts and dismisses the dialog. Unlike the comment task, it sends no handler message.
 */
package com.ok619.bbx.dialog;

import android.text.Editable;
import android.widget.Toast;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;
import com.ok619.bbx.util.KeyHolder;

import java.net.URLEncoder;

final class SubmitFeedbackTask implements Runnable {
    final CommentListDialog dialog;

    SubmitFeedbackTask(final CommentListDialog commentListDialog) {
        super();
        dialog = commentListDialog;
    }

    public final void run() {
        try {
            Editable str = dialog.inputView.getText();
            String feedback = "" + str;
            // Blank text stops here and surfaces as a short toast.
            if (AppUtils.isBlank(feedback)) {
                throw new Exception("请输入意见反馈的文字描述后再提交！");
            }

            String path = "http://www.service.example/api.do?method=saveYj&mm=" + KeyHolder.loadIdentifier()
                    + "&nr=" + URLEncoder.encode(feedback, "UTF-8") + "&jylx=bbx&uid="
                    + URLEncoder.encode("" + BbxApplication.localInfo.getUserId(), "UTF-8") + "&yhm="
                    + URLEncoder.encode("" + BbxApplication.localInfo.getUserName(), "UTF-8");
            HttpUtils.request(path);
            Toast.makeText(dialog.context, "提交意见反馈成功！",
                    Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(dialog.context,
                    "" + AppUtils.getRootCauseMessage(e),
                    Toast.LENGTH_SHORT).show();
        }
        // Reached on both paths, so the progress dialog closes whether or not the send worked.
        if (dialog.progressDialog != null
                && Boolean.TRUE == dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
    }
}
