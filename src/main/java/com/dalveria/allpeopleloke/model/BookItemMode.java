/*
 * Carries one book that fastjson parses from books_ keys, and derives display flags from string
 * fields in which "1" means set. attr equal to "1" marks the classfly kind: isVipBook excludes it,
 * and getlog checks it before anything else. Otherwise getlog picks a single badge in the order
 * top, hot, then pay. isOpenQA and getArticle_isaudio turn the Q&A and audio strings into
 * booleans.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalveria.allpeopleloke.R;
import com.xj.frame.utils.StringUtils;

import java.io.Serializable;

public class BookItemMode implements Serializable {
    @JSONField(name = "books_id")
    public String id;
    @JSONField(name = "books_cover")
    public String photoPath;

    @JSONField(name = "books_attr")
    public String attr;
    @JSONField(name = "books_name")
    public String name;
    @JSONField(name = "books_author")
    public String author;
    @JSONField(name = "books_ispay")
    public String isPayMany;
    @JSONField(name = "books_isreading")
    public String isreading;
    @JSONField(name = "books_isrecommend")
    public String isrecommend;
    public String books_addtime;
    public String books_lastrefresh;

    public String books_videourl;
    public String books_video_open;
    public String books_videocover;
    @JSONField(name = "books_courses")
    public String content;
    @JSONField(name = "bk_name")
    public String typeName;

    public boolean is_pay;
    public boolean is_vip;
    public boolean is_add;

    //用户是否收藏图书
    public boolean is_collect;

    /**
     * Starts as "1", so getArticle_isaudio returns true unless another value is stored.
     */
    public String article_isaudio = "1";
    //书的价格
    public String books_price;
    //书的是否置顶
    public String books_istop;
    //是否是热门图书
    public String books_ishot;
    //书是否开放问答
    public String books_qa_isopen;
    public String books_qa_url;

    /**
     * Only the exact string "1" counts, so a null attr gives false.
     */
    public boolean isClassfly() {
        return "1".equals(attr);
    }


    /**
     * True only when the book is not classfly and at least one of isPayMany, books_ishot or
     * books_istop is "1"; for example, attr "2" with books_ishot "1" gives true, while attr "1"
     * always gives false.
     */
    public boolean isVipBook() {
        if (!isClassfly()) {
            if ("1".equals(isPayMany) || "1".equals(books_ishot) || "1".equals(books_istop)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a mipmap resource id, or -1 when no badge applies. For example, attr "2" with
     * books_istop "1" and books_ishot "1" gives top, because top is tested first.
     */
    public int getlog() {
        int RId = -1;
        // For the classfly kind, no top or hot badge is ever checked.
        if (attr != null && attr.equals("1")) {
            boolean is = true;
            // A null isPayMany leaves is true, so attr "1" with no pay value still gets
            // pay_money_logo, while isPayMany "0" gives -1.
            if (isPayMany != null) {
                is = isPayMany.equals("1");
            }
            if (is) {
                RId = R.mipmap.pay_money_logo;
            }
        } else if (books_istop != null && books_istop.equals("1")) {
            RId = R.mipmap.top;
        } else if (books_ishot != null && books_ishot.equals("1")) {
            RId = R.mipmap.hot;
        } else if (isPayMany != null && isPayMany.equals("1")) {
            RId = R.mipmap.vip_logo;
        }
        return RId;
    }

    public boolean isOpenQA() {
        // A value that StringUtils.isNull accepts, or "0", means closed; any other text, such as
        // "1" or "2", means open.
        boolean closed = StringUtils.isNull(books_qa_isopen) || books_qa_isopen.equals("0");
        return !closed;
    }

    /**
     * True only for exactly "1".
     */
    public boolean getArticle_isaudio() {
        return article_isaudio.equals("1");
    }

    @Override
    public String toString() {
        // Leaves out books_price, books_istop and books_ishot.
        return "BookItemMode{" +
                "id='" + id + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", attr='" + attr + '\'' +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", isPayMany='" + isPayMany + '\'' +
                ", isreading='" + isreading + '\'' +
                ", isrecommend='" + isrecommend + '\'' +
                ", books_addtime='" + books_addtime + '\'' +
                ", books_lastrefresh='" + books_lastrefresh + '\'' +
                ", books_videourl='" + books_videourl + '\'' +
                ", books_video_open='" + books_video_open + '\'' +
                ", books_videocover='" + books_videocover + '\'' +
                ", content='" + content + '\'' +
                ", typeName='" + typeName + '\'' +
                ", is_pay=" + is_pay +
                ", is_vip=" + is_vip +
                ", is_add=" + is_add +
                ", is_collect=" + is_collect +
                ", article_isaudio='" + article_isaudio + '\'' +
                ", books_qa_isopen='" + books_qa_isopen + '\'' +
                ", books_qa_url='" + books_qa_url + '\'' +
                '}';
    }
}
