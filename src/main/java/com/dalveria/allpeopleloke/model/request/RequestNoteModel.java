/*
 * Carries filters for an essay list query. initChapter sets chapter, choice flag and type in one
 * chained call, and getValuePairs emits the fields that are set, in a fixed order.
 */
package com.dalveria.allpeopleloke.model.request;

import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestNoteModel {
    public String essay_bookid;
    public String essay_chapterid;
    public String essay_ischoice;//是否精选 0否
    public String essay_type;//类型 0随笔  1笔记
    public String keyword; //搜索关键字
    public String essay_user;

    /**
     * Booleans map to codes: jingxuan true gives essay_ischoice "1", and isSuibi true gives
     * essay_type "0". E.g. initChapter("12", false, false) sets "0" and "1".
     */
    public RequestNoteModel initChapter(String chapterId, boolean jingxuan, boolean isSuibi) {
        this.essay_chapterid = chapterId;
        this.essay_ischoice = jingxuan ? "1" : "0";
        this.essay_type = isSuibi ? "0" : "1";
        return this;
    }

    public List<ReuestKeyValues> getValuePairs() {
        // Unset fields are skipped via StringUtils.isNull, so a search with only keyword set sends
        // just that key.
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        if (!StringUtils.isNull(essay_bookid)) {
            valuePairs.add(new ReuestKeyValues("essay_bookid", essay_bookid));
        }
        if (!StringUtils.isNull(essay_chapterid)) {
            valuePairs.add(new ReuestKeyValues("essay_chapterid", essay_chapterid));
        }
        if (!StringUtils.isNull(essay_ischoice)) {
            valuePairs.add(new ReuestKeyValues("essay_ischoice", essay_ischoice));
        }
        if (!StringUtils.isNull(essay_type)) {
            valuePairs.add(new ReuestKeyValues("essay_type", essay_type));
        }
        if (!StringUtils.isNull(essay_user)) {
            valuePairs.add(new ReuestKeyValues("essay_user", essay_user));
        }
        if (!StringUtils.isNull(keyword)) {
            valuePairs.add(new ReuestKeyValues("keyword", keyword));
        }
        return valuePairs;
    }
}
