/*
 * Shows the start-up advert before the main screen. initActivity posts a request for the start
 * configuration. On success it reads data.start_image, start_book_id and start_url, shows the
 * image and starts a countdown. On failure it goes straight to the main screen. When the countdown
 * ends or the user taps skip, startMain(false) runs and finishes this screen. Tapping the image
 * opens the advert in AdvertingWebActivity. The timer is stopped in onPause and restarted in
 * onResume, and an Adverting broadcast closes the screen.
 */
package com.dalveria.allpeopleloke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.configer.Connector;
import com.dalveria.allpeopleloke.push.PushModel;
import com.xj.frame.base.commonBase.BaseBroadCastControl;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.configer.NotificationWhat;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.ImageLoadUtils;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告页面
 */
public class AdvertisingActivity extends BaseJudgeLogingActivity {
    @Bind(R.id.advert_img)
    ImageView advert_img;
    @Bind(R.id.time_down_show)
    TextView time_down_show;

    private RequestDataControl dataControl;
    private BaseBroadCastControl baseBroadCastControl;

    /**
     * All three stay null until a response parses. Both the countdown and the image click need id
     * and htmlurl to be non-null.
     */
    private String id = null;
    private String imgUrl = null;
    private String htmlurl = null;
    /**
     * Created by the first startCountDown that passes its guard, then reused for later restarts.
     */
    private TimerUtils timerUtils = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        dataControl = new RequestDataControl(this);
        advert_img.setOnClickListener(this);
        time_down_show.setOnClickListener(this);
        dataControl.setListener(new RequestDataControl.RequestListener() {
            @Override
            public void isSucess(String data, String action) {
                try {
                    JSONObject info = new JSONObject(data).getJSONObject("data");
                    imgUrl = StringUtils.getImagepath(info.getString("start_image"));
                    id = info.getString("start_book_id");
                    htmlurl = info.getString("start_url");
                    ImageLoader.getInstance().displayImage(imgUrl, advert_img, ImageLoadUtils.getoptions());
                } catch (JSONException e) {
                    e.printStackTrace();
                    startMain(false);
                }
                startCountDown();
            }

            @Override
            public void isFail(String action) {
                startMain(false);
            }
        });
        requestData();
        setRequestDataControl(dataControl);

        baseBroadCastControl = new BaseBroadCastControl(this, new String[]{NotificationWhat.getInstance().Adverting});
        baseBroadCastControl.setListener(new BaseBroadCastControl.BaseBrodCastListener() {
            @Override
            public void onBradcastLoging() {

            }

            @Override
            public void onBradcastNetLink(boolean islink, int code) {

            }

            @Override
            public void onBradcastOther(Context context, Intent intent) {
                if (intent.getAction().equals(NotificationWhat.getInstance().Adverting)) {
                    finish();
                }
            }
        });

    }

    /**
     * With true, the main screen opens with a PushModel for the advert id. With false, the main
     * screen starts only when Connector.isStart is false. Either way this screen finishes.
     */
    private void startMain(boolean openAdBook) {
        if (openAdBook) {
            MainActivity.StartMain(this, new PushModel(id));
        } else {
            if (!Connector.isStart)
                MainActivity.StartMain(this, null);
        }

        finish();
    }

    private void startCountDown() {
        // onResume runs at start-up before the response arrives, and with id still null this
        // returns without showing or starting anything.
        if (id != null && htmlurl != null) {
            time_down_show.setVisibility(View.VISIBLE);
            if (timerUtils == null)
                timerUtils = new TimerUtils(TimerUtils.TimerE.DOWN, 3, 0, new TimerUtils.TimeListener() {
                    @Override
                    public void cuttentTime(int time) {
                        time_down_show.setText(time + " | 跳过");
                    }

                    @Override
                    public void TimeEnd() {
                        startMain(false);
                    }
                });
            // Runs on every call, including each onResume after onPause stopped the timer.
            timerUtils.startTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.advert_img:
                if (id != null && htmlurl != null) {
                    // The advert id is passed as the classId that the web page later hands to the
                    // share dialog.
                    AdvertingWebActivity.StartWeb(this, htmlurl, "广告推广", imgUrl, id);
                }
                break;
            case R.id.time_down_show:
                // Stops the countdown before leaving, so its end callback does not also call
                // startMain.
                timerUtils.stopTimer();
                startMain(false);
                break;
            default:
                break;
        }
    }

    private void requestData() {
        List<ReuestKeyValues> keyValues = new ArrayList<>();
        keyValues.add(new ReuestKeyValues("start_type", "1"));
        // Sends start_type=1 under the action name "get_start", which the listener receives back.
        dataControl.postData(keyValues, "get_start", "https://www.app-server.example/api/Start/get_start", false, false, "", "");
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because the timer exists only after a successful response has started the
        // countdown.
        if (timerUtils != null)
            timerUtils.stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the request control and the broadcast receiver, then stops any running timer.
        dataControl.onDestory();
        baseBroadCastControl.onDestory();
        if (timerUtils != null)
            timerUtils.stopTimer();
    }
}
