/*
 * Opens the activity_uploding_photo screen for a result and passes a file path in the extras under
 * "file". The caller recognises the returned result by REUEST_CODE in its onActivityResult.
 */
package com.dalveria.allpeopleloke.dialog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.umengBaseActivity.UMBaseActivity;

public class UplodingPhotoActivity extends UMBaseActivity {

    /**
     * StartUploding passes the value 10 to startActivityForResult, so callers receive it as
     * requestCode.
     */
    public static final int REUEST_CODE = 10;

    public static void StartUploding(Activity context,String path){
        Intent go = new Intent(context,UplodingPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("file",path);
        go.putExtras(bundle);
        context.startActivityForResult(go,REUEST_CODE);
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uploding_photo;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }
}
