/*
 * Collects filters for a book list request, and getValuePairs turns the set ones into key-value
 * pairs. The three setters fill related fields together and return this, so calls can be chained
 * before the pairs are read.
 */
package com.dalveria.allpeopleloke.model.request;

import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookListRequestModel implements Serializable {

    public String books_attr;//是否分类 1是 0否
    public String books_booktype;//分類
    public String books_ispay;//是否免費
    public String books_isreading;//必讀
    public String books_isrecommend;//推薦
    public String keyword;
    public int addType = 0;

    public List<ReuestKeyValues> getValuePairs() {
        // Each field is added only when StringUtils.isNull rejects it, in this fixed order, so
        // filters left unset never reach the request.
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        if (!StringUtils.isNull(books_attr)) {
            valuePairs.add(new ReuestKeyValues("books_attr", books_attr));
        }
        if (!StringUtils.isNull(books_booktype)) {
            valuePairs.add(new ReuestKeyValues("books_booktype", books_booktype));
        }
        if (!StringUtils.isNull(books_ispay)) {
            valuePairs.add(new ReuestKeyValues("books_ispay", books_ispay));
        }
        if (!StringUtils.isNull(books_isreading)) {
            valuePairs.add(new ReuestKeyValues("books_isreading", books_isreading));
        }
        if (!StringUtils.isNull(books_isrecommend)) {
            valuePairs.add(new ReuestKeyValues("books_isrecommend", books_isrecommend));
        }
        if (!StringUtils.isNull(keyword)) {
            valuePairs.add(new ReuestKeyValues("keyword", keyword));
        }
        return valuePairs;
    }

    /**
     * Marks the request as a category query with books_attr "1"; e.g. setIsClassfly("3") yields
     * books_attr=1 and books_booktype=3.
     */
    public BookListRequestModel setIsClassfly(String books_booktype) {
        this.books_booktype = books_booktype;
        this.books_attr = "1";
        return this;
    }

    /**
     * Sets books_attr to "0" plus the recommend flag. setRecommend and setBidu each leave the
     * other's flag untouched, so calling both sends both flags.
     */
    public BookListRequestModel setRecommend() {
        books_attr = "0";
        books_isrecommend = "1";
        return this;
    }

    public BookListRequestModel setBidu() {
        books_attr = "0";
        books_isreading = "1";
        return this;
    }
}
