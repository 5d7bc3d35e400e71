package com.dalveria.allpeopleloke.addview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.model.EssayRecommendMode;
import com.dalveria.allpeopleloke.utils.WebUtils;
import com.xj.frame.utils.StringUtils;

/**
 * 文章详情的头部
 */
public class EssayRecommendDetailAddView extends LinearLayout {

    private ImageView essay_cover;//文章封面
    private TextView essay_title;//标题
    private WebView essay_content;//内容

    public EssayRecommendDetailAddView(Context context) {
        super(context);
        init(context);
    }

    public EssayRecommendDetailAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * inflate with this as root attaches the layout to this LinearLayout, so findViewById searches
     * the inflated children.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.addview_essay_recommend_detail, this);
        essay_cover = (ImageView) view.findViewById(R.id.essay_cover);
        essay_title = (TextView) view.findViewById(R.id.essay_title);
        essay_content = (WebView) view.findViewById(R.id.essay_content);

        // The cover height is fixed here, before the first layout pass. The layout params already
        // exist because the layout was inflated into a parent.
        essay_cover.getLayoutParams().height = StringUtils.getADHeight();
    }

    /**
     * Fills the header from one article; it can be called again to replace the contents.
     */
    public void setInit(EssayRecommendMode mode) {
        ImageLoader.getInstance().displayImage(StringUtils.getImagepath(mode.photo), essay_cover, MyApp.options);
        essay_title.setText(mode.title);
        // A null base URL means relative links and image paths in the content do not resolve. The
        // fragment is wrapped by WebUtils so images fit the WebView width.
        essay_content.loadDataWithBaseURL(null, WebUtils.getHtmlStr(mode.content), "text/html", "utf-8", null);
    }
}
