/*
 * Collects a comment in a full-width dialog-style activity and posts it to the server.
 * StartComment passes a RequestCommentModel in the extras, and initActivity restores it and
 * creates a RequestDataControl wired to requestListener. The send button fills the model's content
 * and posts it. A success reply tagged "userInsertComment" shows a toast and closes the screen.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.model.request.RequestCommentModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.dalveria.allpeopleloke.view.EditeNoFaceView;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.AlphaTextview;

public class CommentDialog extends UMBaseActivity {
    @Bind(R.id.input_comment)
    EditeNoFaceView input_comment;
    @Bind(R.id.send_comment)
    AlphaTextview send_comment;

    private RequestCommentModel model;

    public static void StartComment(Context context, RequestCommentModel model) {
        Intent intent = new Intent(context, CommentDialog.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_dialog;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model is saved under the same "model" key that StartComment uses, so initActivity
        // finds it after the activity is recreated.
        outState.putSerializable("model", model);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        model = (RequestCommentModel) getBundle(savedInstanceState, "model");
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        send_comment.setOnClickListener(this);
        // requestListener is a field initializer, so it already exists when it is handed to
        // setListener here.
        dataControl = new RequestDataControl(this, null);
        dataControl.setListener(requestListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_comment:
                String content = input_comment.getText().toString();
                // When StringUtils.isNull reports the text as empty, a toast asks for input and
                // nothing is sent.
                if (StringUtils.isNull(content)) {
                    showToast("请输入评论内容");
                    return;
                }
                model.content = content;
                SendData();
                break;
            default:
                break;
        }
    }

    private void SendData() {
        // The tag "userInsertComment" comes back as the code in isSucess, which is how the
        // listener tells this request's reply apart.
        dataControl.postData(model.getValuePairs(), "userInsertComment", Connector.getInstance().userInsertComment, true, true, "上传中", "");
    }

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String result, String code) {
            // Only replies tagged "userInsertComment" close the screen; any other code is ignored.
            if (code.equals("userInsertComment")) {
                showToast("评论成功");
                onBackPressed();
            }
        }

        @Override
        public void isFail(String code) {

        }
    };
    private RequestDataControl dataControl;

    @Override
    protected String[] getFlags() {
        return new String[0];
    }
}
