/*
 * Shows a phone number in a narrow dialog-style activity and places a call to it when the user
 * taps call and grants permission. startCall passes the number in the extras under "phone", and
 * initActivity reads it back and sizes the window. onClick asks for CALL_PHONE through
 * requestLimit before call() dials. onSaveInstanceState writes the same key, so the number can be
 * restored.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.mylhyl.acp.AcpListener;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;
import com.xj.frame.widget.AlphaTextview;

import java.util.List;

public class CallPhoneActivity extends UMBaseActivity {
    @Bind(R.id.phone_number)
    TextView phone_number;
    @Bind(R.id.call)
    AlphaTextview call;
    @Bind(R.id.quit)
    AlphaTextview quit;
    private String phone;

    public static void startCall(Context context, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        Intent intent = new Intent(context, CallPhoneActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_phone;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is 80% of the screen width, truncated to an int; a 1080-pixel screen gives
        // 864.
        params.width = (int) (MyApp.ScreenWidth * 0.8);
        getWindow().setAttributes(params);     //设置生效
        // getBundle receives savedInstanceState, and both startCall and onSaveInstanceState store
        // the number under "phone", so the same key works whichever bundle is returned.
        phone = getBundle(savedInstanceState).getString("phone");
        phone_number.setText(phone);
        call.setOnClickListener(this);
        quit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.call:
                // Dialing proceeds only from onGranted; on denial a toast is shown and no call is
                // made.
                requestLimit(new AcpListener() {
                    @Override
                    public void onGranted() {
                        call();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast("需要没有获得电话拨打权限");
                    }
                }, Manifest.permission.CALL_PHONE);
                break;
            case R.id.quit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void call() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // The permission is checked again right before ACTION_CALL, which requires CALL_PHONE; if
        // it is not granted, the method returns without dialing or showing any message.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phone);
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }
}
