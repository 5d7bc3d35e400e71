/*
 * Holds one article response: a status code, a message and a nested DataBean with the article's
 * details. Every DataBean value is kept as a String, including the flag, time and weight fields,
 * so callers must parse them before using them as numbers or booleans. The class only stores
 * values through plain getters and setters and checks nothing.
 */
package com.dalveria.allpeopleloke.network;

public class Article {

    /**
     * Status code of the response; it stays 0 until a setter or mapper assigns it.
     */
    private int status;
    private String message;
    /**
     * Article details; null until set, so callers should check it before reading fields.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be created without an outer Article instance. Accessor names keep
     * the fields' underscore spelling, so each property name matches its field name exactly.
     */
    public static class DataBean {

        private String article_id;
        private String article_cover;
        private String article_title;
        private String article_describe;
        private String article_content;
        private String article_adminid;
        private String article_audiourl;
        /**
         * Flag stored as text, not as a boolean; compare the string value yourself.
         */
        private String article_isaudio;
        private String article_isrecommend;
        /**
         * Time kept as an unparsed string, in whatever format it was set with.
         */
        private String article_addtime;
        private String article_uptime;
        private String article_weigh;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getArticle_cover() {
            return article_cover;
        }

        public void setArticle_cover(String article_cover) {
            this.article_cover = article_cover;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_describe() {
            return article_describe;
        }

        public void setArticle_describe(String article_describe) {
            this.article_describe = article_describe;
        }

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public String getArticle_adminid() {
            return article_adminid;
        }

        public void setArticle_adminid(String article_adminid) {
            this.article_adminid = article_adminid;
        }

        public String getArticle_audiourl() {
            return article_audiourl;
        }

        public void setArticle_audiourl(String article_audiourl) {
            this.article_audiourl = article_audiourl;
        }

        public String getArticle_isaudio() {
            return article_isaudio;
        }

        public void setArticle_isaudio(String article_isaudio) {
            this.article_isaudio = article_isaudio;
        }

        public String getArticle_isrecommend() {
            return article_isrecommend;
        }

        public void setArticle_isrecommend(String article_isrecommend) {
            this.article_isrecommend = article_isrecommend;
        }

        public String getArticle_addtime() {
            return article_addtime;
        }

        public void setArticle_addtime(String article_addtime) {
            this.article_addtime = article_addtime;
        }

        public String getArticle_uptime() {
            return article_uptime;
        }

        public void setArticle_uptime(String article_uptime) {
            this.article_uptime = article_uptime;
        }

        public String getArticle_weigh() {
            return article_weigh;
        }

        public void setArticle_weigh(String article_weigh) {
            this.article_weigh = article_weigh;
        }
    }
}
