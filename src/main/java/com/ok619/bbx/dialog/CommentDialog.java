/*
 * Shows a comment box for one JSON item. The close button dismisses the dialog. The send button's
 * SubmitClickListener shows progressDialog and posts submitTask, which reads inputView and item
 * and reports back through handler.
 */
package com.ok619.bbx.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.EditText;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.R;

import org.json.JSONObject;

public final class CommentDialog extends Dialog {

    EditText inputView = null;
    /**
     * Handler supplied by the caller; SubmitCommentTask sends it message 23 after a successful
     * post.
     */
    Handler handler = null;
    /**
     * The item being commented on; its id field is sent as bbxid.
     */
    JSONObject item;
    ProgressDialog progressDialog;
    Context context;
    Runnable submitTask = new SubmitCommentTask(this);

    public CommentDialog(final Context context, JSONObject item, Handler sliderMenuHandler) {
        // Create a new Dialog and set our custom layout.
        super(context, R.style.DialogTheme);
        this.item = item;
        this.context = context;
        this.handler = sliderMenuHandler;
        setContentView(R.layout.comment);

        // Focus the comment input.
        inputView = (EditText) findViewById(R.id.commentInputView);
        inputView.requestFocus();

        // 设置Window Animation
        getWindow().setWindowAnimations(R.style.listViewAnimation);

        // Set up the OK button click listener
        BbxApplication.setupHeader(this,
                R.string.comments, new CommentDismissListener(this),
                R.string.send, new SubmitClickListener(this));
    }
}
