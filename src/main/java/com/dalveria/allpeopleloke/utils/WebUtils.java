package com.dalveria.allpeopleloke.utils;

/**
 * 给后台返回的html片段加上页面头,让图片和文字适应WebView宽度
 */
public class WebUtils {

    /**
     * content is inserted without escaping; a null content becomes the text "null" through string
     * concatenation.
     */
    public static String getHtmlStr(String content) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{margin:10px;word-wrap:break-word;}</style>"
                + "</head><body>" + content + "</body></html>";
    }
}
