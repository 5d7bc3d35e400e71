/*
 * Screen for writing and posting a piece of text, optionally with uploaded images and a chosen
 * book, all held in one RequestEssayModel. startSuiBi passes the model in the intent, initActivity
 * reads it back, and onSaveInstanceState writes it out again under the same key so a recreated
 * screen keeps its state. A picked image goes through CameraUtils to a PhotoHandleAsy upload
 * thread, and requestFileListener records the result in the model and rebuilds the grid. Posting
 * copies both inputs into the model, lets it validate itself, and sends its key-value pairs as
 * action "insertEssay"; success finishes the screen.
 */
package com.dalveria.allpeopleloke.activity.shuyouquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.SendSuiBiAdapter;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.dialog.activity.SelectBookDialog;
import com.dalveria.allpeopleloke.lokeListener.RequestFileListener;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.request.RequestEssayModel;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.dalveria.allpeopleloke.utils.PhotoHandleAsy;
import com.dalveria.allpeopleloke.view.EditeNoFaceView;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.CameraUtils;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.ViewBaseContral;
import com.xj.frame.view.NoScrollGridView;
import com.xj.frame.view.WiperSwitch;
import com.xj.frame.widget.AlphaTextview;

import java.util.List;

public class SendSuiBiActivity extends UmTitleActivity implements SendSuiBiAdapter.AddImageListener {

    @Bind(R.id.input_title)
    EditeNoFaceView input_title;
    @Bind(R.id.input_content)
    EditText input_content;
    @Bind(R.id.add_image)
    NoScrollGridView add_image;
    @Bind(R.id.switch_gongkai)
    WiperSwitch switch_gongkai;
    @Bind(R.id.send_suibi)
    AlphaTextview send_suibi;

    private RequestEssayModel model;

    private RequestDataControl dataControl;

    /**
     * The model travels serialized under "model", the key that initActivity and
     * onSaveInstanceState also use. initView calls equals on model.type, so callers must set it.
     */
    public static void startSuiBi(Context mContext, RequestEssayModel model) {
        Intent intent = new Intent(mContext, SendSuiBiActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("model", model);
        intent.putExtras(b);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_sui_bi;
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing the current model, including uploaded image paths and the chosen book, lets a
        // recreated activity read that state back under the same key instead of starting from the
        // launch extras.
        outState.putSerializable("model", model);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        model = (RequestEssayModel) getBundle(savedInstanceState).getSerializable("model");
        cameraUtils = new CameraUtils(this, camereImageListener);
        dataControl = new RequestDataControl(this);
        dataControl.setListener(requestListener);
        // Falls back to a fixed title when the model has no book name; onActivityResult repeats
        // this same rule after a book is picked.
        titleView.setTitle(StringUtils.isNull(model.titleName) ? "书籍" : model.titleName);
        ViewBaseContral.setTextAllImage(titleView.header_title, true, R.mipmap.jiantou_bottom, R.mipmap.jiantou_bottom, 2);
        titleView.setHeaderLineVisible(true);
        titleView.setRightButtonTxt("发布");
        titleView.header_title.setOnClickListener(this);
        // The empty entry is added only on first creation. A recreated activity gets the saved
        // model, which already went through this step, so its list is not appended to again.
        if (savedInstanceState == null) {
            model.getImagePaths().add("");
        }
        initAdapter();
        switch_gongkai.setOnChangedListener(changedListener);
        send_suibi.setOnClickListener(this);
        setRequestDataControl(dataControl);
        initView();
    }

    /**
     * Adjusts the form by model.type. The image grid stays visible only for "0", the title input
     * is hidden for "1", and the content hint is set for "1" and "2". Any other type keeps the
     * grid hidden and the layout's own hint.
     */
    private void initView() {
        if (!model.type.equals("0")) {
            add_image.setVisibility(View.GONE);
        }
        if (model.type.equals("1")) {
            input_title.setVisibility(View.GONE);
        }
        if (model.type.equals("1")) {
            input_content.setHint("输入讨论正文");
        } else if (model.type.equals("2")) {
            input_content.setHint("输入笔记正文");
        }
    }

    private SendSuiBiAdapter adapter;

    /**
     * Builds a new adapter over the model's path list on every call rather than notifying the old
     * one. It runs again after each upload so the grid shows the updated list, and this activity
     * is passed as the AddImageListener.
     */
    private void initAdapter() {
        APPLog.e("model.getImagePaths()", model.getImagePaths().size());
        adapter = new SendSuiBiAdapter(this, model.getImagePaths(), this);
        add_image.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.header_title:
                //仅类型 0 可点击标题选择书籍
                if (model.type.equals("0")) {
                    // Request code 10 is the one onActivityResult checks to read the picked book.
                    startActivityForResult(new Intent(this, SelectBookDialog.class), 10);
                }
                break;
            case R.id.send_suibi:
                onClickTitleRightTxt();
                break;
        }
    }

    /**
     * Both inputs are copied into the model before canSend so validation sees the current text. A
     * message that StringUtils.isNull accepts means sending is allowed; any other message is shown
     * as a toast and nothing is posted. The reply arrives in requestListener as "insertEssay".
     */
    @Override
    public void onClickTitleRightTxt() {
        model.title = input_title.getText().toString();
        model.content = input_content.getText().toString();
        String hitnMsg = model.canSend();
        if (StringUtils.isNull(hitnMsg)) {
            List<ReuestKeyValues> requestValues = model.getValuePairs();
            dataControl.postData(requestValues, "insertEssay", Connector.getInstance().insertEssay, true, false, "努力发布中", "");
        } else {
            showToast(hitnMsg);
        }
    }


    @Override
    public void onClickTitleRightImg() {

    }

    /**
     * Only shows the new switch state in a toast; the state is not written to the model here.
     */
    private WiperSwitch.OnChangedListener changedListener = new WiperSwitch.OnChangedListener() {
        @Override
        public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
            showToast(checkState);
        }
    };

    /**
     * The limit counts every entry in the path list, including the empty one added in
     * initActivity. At 9 entries a toast is shown; at 8 or fewer the picker opens.
     */
    @Override
    public void addImage() {
        if (model.getImagePaths().size() > 8) {
            showToast("图片已无法再添加");
        } else {
            cameraUtils.startSelectImage(CameraUtils.CremeType.NO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to cameraUtils first so its picker results reach camereImageListener;
        // the book result is then handled by request code 10.
        cameraUtils.onActivityResult(requestCode, resultCode, data);
        //选择书
        if (resultCode == RESULT_OK && requestCode == 10) {
            // data is read without a null check, so the dialog must return an intent holding a
            // BookItemMode under "model".
            BookItemMode item = (BookItemMode) data.getSerializableExtra("model");
            model.book_id = item.id;
            model.titleName = item.name;
            titleView.setTitle(StringUtils.isNull(model.titleName) ? "书籍" : model.titleName);
        }
    }

    /**
     * Holds the most recent upload thread; each picked image replaces it with a new one.
     */
    private Thread task;

    private CameraUtils cameraUtils;
    CameraUtils.CamereImageListener camereImageListener = new CameraUtils.CamereImageListener() {
        @Override
        public void setImagePath(Bitmap bitmap, String path) {
            // The progress dialog opened here is closed in either requestFileListener callback.
            dataControl.showDialog("图片上传中");
            APPLog.e(path);
            task = new PhotoHandleAsy(SendSuiBiActivity.this, requestFileListener, path);
            task.start();
        }
    };

    /**
     * Both callbacks check isFinish so nothing touches the dialog or adapter once the activity is
     * finishing. On success the model stores both paths and the grid is rebuilt.
     */
    RequestFileListener requestFileListener = new RequestFileListener() {

        @Override
        public void onFileSucess(String yourPath, String filePath) {
            if (!isFinish) {
                dataControl.hideDialog("");
                model.setImagePaths(yourPath, filePath);
                initAdapter();
            }
        }

        @Override
        public void onFileFail(String msg) {
            if (!isFinish) {
                dataControl.hideDialog("");
                showToast(msg);
            }
        }
    };

    RequestDataControl.RequestListener requestListener = new RequestDataControl.RequestListener() {
        @Override
        public void isSucess(String data, String action) {
            // Only "insertEssay" is handled. isFail is empty, so a failed post leaves the form as
            // it is.
            if (action.equals("insertEssay")) {
                showToast("发布成功");
                finish();
            }
        }

        @Override
        public void isFail(String code) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are created in initActivity, so this relies on that method having run.
        dataControl.onDestory();
        cameraUtils.onDestory();
    }
}
