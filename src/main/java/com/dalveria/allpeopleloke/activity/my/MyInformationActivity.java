/*
 * Shows the signed-in user's profile from the shared UserInfomation record and lets the user edit
 * the nickname, signature, address and sex, and change the avatar. The title bar's right button
 * text doubles as the mode flag: "编辑" (edit) means read-only and "保存" (save) means editing, and
 * setRightTxt, onClick and onClickTitleRightTxt all read it. Saving posts the fields through
 * RequestDataControl. On success, the listener writes the same values back into the shared record
 * and broadcasts the Logging action. Avatar changes go through CameraUtils, then PhotoHandleAsy
 * uploads the file and fileListener stores and redisplays it.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.UserBaseInformation;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.lokeListener.RequestFileListener;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.dalveria.allpeopleloke.utils.PhotoHandleAsy;
import com.xj.frame.Xjinterface.SoftKeyBoardListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.APPLog;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.dialog.SelectDialog;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.CameraUtils;
import com.xj.frame.utils.DensityUtil;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.widget.AlphaTextview;

import java.util.ArrayList;
import java.util.List;

public class MyInformationActivity extends UmTitleActivity {

    @Bind(R.id.move_layout)
    LinearLayout move_layout;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.sex)
    AlphaTextview sex;
    @Bind(R.id.member_status)
    AlphaTextview member_status;
    @Bind(R.id.qian_ming)
    EditText qian_ming;
    @Bind(R.id.address)
    EditText address;
    private CameraUtils cameraUtils;
    /**
     * How far the layout was scrolled up for the keyboard. keyBoardHide scrolls back by this
     * amount only when it is positive; it stays zero or negative when no shift was needed.
     */
    private int moveHeight=0;
    private RequestDataControl dataControl;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_information;
    }


    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("个人信息");
        titleView.setRightButtonTxt("编辑");
        UserBaseInformation information = UserInfomation.getInstance().getInformation();

        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(information.photo),photo, MyApp.optionsRound);
        name.setText(information.nickName);
        // Only the stored value "1" shows 男 (male); any other value shows 女 (female).
        sex.setText(information.sex.equals("1")?"男":"女");
        member_status.setText(information.VIPStatus());
        qian_ming.setText(information.signatrue);
        address.setText(information.address);
        // camereImageListener, handed in here, receives the image CameraUtils returns and starts
        // the avatar upload.
        cameraUtils=new CameraUtils(this,camereImageListener);
        dataControl=new RequestDataControl(this);
        dataControl.setListener(new RequestDataControl.RequestListener() {
            @Override
            public void isSucess(String result, String code) {
                showToast("修改成功");
                titleView.setRightButtonTxt("编辑");
                setRightTxt();
                String nickName=name.getText().toString();
                String userAddress=address.getText().toString();
                String signature=qian_ming.getText().toString();
                UserInfomation.getInstance().getInformation().setNickName(nickName);
                UserInfomation.getInstance().getInformation().setAddress(userAddress);
                UserInfomation.getInstance().getInformation().setSignatrue(signature);
                // Reverses the display mapping: 男 is stored as "1" and anything else as "0", the
                // same values updateData posts.
                UserInfomation.getInstance().getInformation().setSex(sex.getText().toString().equals("男")?"1":"0");
                // Any receiver registered for the Logging action is notified that the shared
                // record changed.
                sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
            }

            @Override
            public void isFail(String code) {

            }
        });
        setRequestDataControl(dataControl);
        photo.setOnClickListener(this);
        sex.setOnClickListener(this);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // 键盘显示,上移布局避免遮挡当前输入框
                APPLog.e("keyBoardShow-height", height);
                // Reset first, so a hide after a show with no focused view does not scroll back by
                // a stale amount.
                moveHeight = 0;
                View view = getCurrentFocus();
                if (view != null) {
                    int[] xy = new int[2];
                    view.getLocationOnScreen(xy);
                    float coordinate = xy[1] + view.getHeight();
                    int totalHeight = DensityUtil.getScreenH(MyInformationActivity.this);
                    // Overlap between the keyboard and the focused view's bottom edge. Example: a
                    // keyboard of 800, a screen height of 2000 and a view bottom at 1500 give 800
                    // - (2000 - 1500) = 300, so the layout scrolls up 300. A bottom at 1000 gives
                    // -200, and nothing moves.
                    moveHeight = (int) (height - (totalHeight - coordinate));
                    if (moveHeight>0){
                        move_layout.scrollTo(0,moveHeight);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (moveHeight > 0) {
                    // Undoes the shift made in keyBoardShow by scrolling back the same distance.
                    move_layout.scrollBy(0, -moveHeight);
                }
            }
        });
    }

    /**
     * Receives the image chosen through CameraUtils; only the path is used. The file is uploaded
     * as the "user_cover" part together with the user's id, and the progress dialog stays up until
     * fileListener hides it.
     */
    CameraUtils.CamereImageListener camereImageListener=new CameraUtils.CamereImageListener() {
        @Override
        public void setImagePath(Bitmap bitmap,String path) {
            dataControl.showDialog("头像上传中");
            List<ReuestKeyValues> values=new ArrayList<>();
            String userId= UserInfomation.getInstance().getInformation().userId;
            values.add(new ReuestKeyValues("user_id",userId));
            new PhotoHandleAsy(MyInformationActivity.this,fileListener, values, "https://www.app.example/api/user/upload_avatar",path,"user_cover").start();
        }
    };
    /**
     * On success, stores the returned path as the shared record's photo, broadcasts Logging and
     * reloads the avatar through the same path conversion initActivity uses. On failure, shows the
     * returned message. Both paths hide the dialog opened in camereImageListener.
     */
    RequestFileListener fileListener=new RequestFileListener() {
        @Override
        public void onFileSucess(String result,String path) {
            dataControl.hideDialog("");
            UserInfomation.getInstance().getInformation().setPhoto(path);
            sendBroadcast(new Intent(NotificationWhat.getInstance().Logging));
            ImageLoader.getInstance().displayImage(StringUtils.getImagepath(UserInfomation.getInstance().getInformation().photo), photo, MyApp.optionsRound);
        }

        @Override
        public void onFileFail(String hitn) {
            dataControl.hideDialog("");
            showToast(hitn);
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.photo:
                // The avatar can be changed in either mode; the image is selected in Cut mode.
                cameraUtils.startSelectImage(CameraUtils.CremeType.Cut);
                break;
            case R.id.sex:
                // Sex can only be changed while editing, that is, when the right button no longer
                // reads 编辑.
                if (!titleView.btn_sright.getText().toString().equals("编辑")){
                    List<String> list=new ArrayList<>();
                    list.add("男");
                    list.add("女");
                    myDialog=SelectDialog.getdialog(this, list, new SelectDialog.SelectClickItems() {
                        @Override
                        public void ClickItems(int position, String item) {
                            sex.setText(item);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClickTitleRightTxt() {
        // The first press switches to editing and unlocks the text fields; a press while the
        // button reads 保存 submits. Mode returns to read-only only in the save success callback, so
        // a failed save stays in editing.
        if ( titleView.btn_sright.getText().toString().equals("编辑")){
            titleView.setRightButtonTxt("保存");
            setRightTxt();
        }else{
            updateData();
        }
    }

    @Override
    public void onClickTitleRightImg() {
    }

    private void setRightTxt() {
        // All three text fields share one flag, so they unlock and lock together. Setting
        // focusable, enabled and focusable-in-touch-mode together keeps them from taking focus or
        // input in read-only mode.
        boolean editing=titleView.btn_sright.getText().toString().equals("保存");
        name.setFocusable(editing);
        name.setEnabled(editing);
        name.setFocusableInTouchMode(editing);
        qian_ming.setFocusable(editing);
        qian_ming.setEnabled(editing);
        qian_ming.setFocusableInTouchMode(editing);
        address.setFocusable(editing);
        address.setEnabled(editing);
        address.setFocusableInTouchMode(editing);
    }


    /**
     * The nickname must be non-empty, while address and signature may be empty. Sex is sent as "1"
     * for 男 and "0" otherwise, matching what the success callback stores.
     */
    public void updateData() {
        String nickName=name.getText().toString();
        if (StringUtils.isNull(nickName)){
            showToast("请输入昵称");
            return;
        }
        String userAddress=address.getText().toString();
        String signature=qian_ming.getText().toString();
        List<ReuestKeyValues> valuePairs=new ArrayList<>();
        valuePairs.add(new ReuestKeyValues("user_address",userAddress));
        valuePairs.add(new ReuestKeyValues("user_autograph",signature));
        valuePairs.add(new ReuestKeyValues("user_nickname",nickName));
        valuePairs.add(new ReuestKeyValues("user_sex",sex.getText().toString().equals("男")?"1":"0"));
        valuePairs.add(new ReuestKeyValues("user_id", UserInfomation.getInstance().getInformation().userId));
        dataControl.postData(valuePairs,"edit_user", "https://www.app.example/api/user/edit_user",true,false,"努力提交中","");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so CameraUtils receives the result of the picker or crop it launched.
        cameraUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraUtils.onDestory();
        dataControl.onDestory();
    }
}
