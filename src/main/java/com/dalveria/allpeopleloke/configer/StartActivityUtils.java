/*
 * Routes a book, course or push payload to the screen that shows it. Book entries choose between
 * the course, member and general reading screens using their attr and isPayMany flags. Push
 * payloads choose by a numeric type code.
 */
package com.dalveria.allpeopleloke.configer;

import android.content.Context;
import android.content.Intent;

import com.dalveria.allpeopleloke.activity.AllLokeBookActivity;
import com.dalveria.allpeopleloke.activity.PayMoneyClassActivity;
import com.dalveria.allpeopleloke.activity.VipBookActivity;
import com.dalveria.allpeopleloke.activity.my.AboutAppActivity;
import com.dalveria.allpeopleloke.activity.my.ActivityDetailActivity;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.push.PushModel;
import com.xj.frame.base.activity.work.WebActivity;
import com.xj.frame.configer.APPLog;

public class StartActivityUtils {

    //书单活动跳转
    public static void startBookOrClassflyDetail(Context context, BookItemMode model) {
        // Logs the model before forwarding its id, attr and isPayMany to the string overload; a
        // null model throws here.
        APPLog.e("startBookOrClassflyDetail-model", model.toString());
        startBookOrClassflyDetail(context, model.id, model.attr, model.isPayMany);
    }

    //书单活动跳转
    public static void startBookOrClassflyDetail(Context context, String bookId, String attr, String isPayMany) {

        // Course takes precedence: attr "1" always opens the course screen whatever isPayMany
        // holds. Only a non-course entry with isPayMany "1" opens the member screen. Example: attr
        // "1" with isPayMany "1" opens the course; attr "0" with isPayMany "1" opens the member
        // screen. Anything else, including null flags, opens the general reader.
        boolean isClass = "1".equals(attr);
        boolean isVip = !isClass && "1".equals(isPayMany);
        if (isClass) {
            startPayMoneyClass(context, bookId);
        } else if (isVip) {
            startVipBook(context, bookId);
        } else {
            startAllLoke(context, bookId);
        }
    }

    //全民阅读
    public static void startAllLoke(Context context, String bookId) {
        AllLokeBookActivity.startLoke(context, bookId);
    }

    //会员
    public static void startVipBook(Context context, String bookId) {
        VipBookActivity.startLoke(context, bookId);
    }

    //课程
    public static void startPayMoneyClass(Context context, String bookId) {
        PayMoneyClassActivity.startLoke(context, bookId);
    }

    //广告跳转，推送，点击，首页跳转
    public static void startPushClass(Context context, PushModel pushModel) {
        // Types not listed fall to default and open nothing; the default label sitting mid-switch
        // does not change which case matches. Type -1 opens the detail only for a logged-in user
        // and otherwise does nothing.
        switch (pushModel.type) {
            case 1://课程
                startPayMoneyClass(context, pushModel.links);
                break;
            default:
                break;
            case -1://粉绘详情
                if (UserInfomation.getInstance().isLoging()) {
                    ActivityDetailActivity.StartFenHuiDetail(context, pushModel.links);
                }
                break;
            case -2://默认跳关于
                context.startActivity(new Intent(context, AboutAppActivity.class));
                break;
            case 5://跳链接
                WebActivity.StartWeb(context, pushModel.links, "推广");
                break;
        }

    }


}
