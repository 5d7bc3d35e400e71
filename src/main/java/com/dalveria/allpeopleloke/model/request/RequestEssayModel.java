/*
 * Builds an essay post request. The constructor fixes the title name, book, chapter and type;
 * callers then fill content and title, toggle pictures with setImagePaths, check canSend, and read
 * getValuePairs. Picture ids live in imageids, and each getValuePairs call rejoins them into
 * ep_ids, so ep_ids reflects the list at that moment.
 */
package com.dalveria.allpeopleloke.model.request;

import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.xj.frame.request.ReuestKeyValues;
import com.xj.frame.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestEssayModel implements Serializable {
    public String book_id;
    public String chapter_id;
    public String user_id = UserInfomation.getInstance().getInformation().userId;

    public String content;
    public String title;
    public String type;//类型 0读书心得  1随笔  2说悦圈
    private List<String> imagePaths = new ArrayList<>();
    private List<String> imageids = new ArrayList<>();
    public String ep_ids;
    public String titleName;

    public RequestEssayModel(String titleName, String book_id, String chapter_id, String type) {
        this.titleName = titleName;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.type = type;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * Toggles one picture: a path already present is removed along with its id. Otherwise the id
     * is appended and the path is placed according to the current size.
     */
    public void setImagePaths(String id, String imagePath) {
        if (imagePaths.contains(imagePath)) {
            imagePaths.remove(imagePath);
            imageids.remove(id);
        } else {
            int size = imagePaths.size();
            // At 8 entries the last path is dropped and the new one appended, so the list stays at
            // 8.
            if (size == 8) {
                imagePaths.remove(7);
                imageids.add(id);
                imagePaths.add(imagePath);
            } else {
                imageids.add(id);
                // Inserts before the last entry, so the list must already hold at least one item;
                // on an empty list add(-1, …) throws IndexOutOfBoundsException.
                imagePaths.add(size - 1, imagePath);
            }
        }

    }

    /**
     * Fields are emitted in a fixed order and only when StringUtils.isNull rejects them.
     */
    public List<ReuestKeyValues> getValuePairs() {
        List<ReuestKeyValues> valuePairs = new ArrayList<>();
        if (!StringUtils.isNull(book_id)) {
            valuePairs.add(new ReuestKeyValues("book_id", book_id));
        }
        if (!StringUtils.isNull(chapter_id)) {
            valuePairs.add(new ReuestKeyValues("chapter_id", chapter_id));
        }
        if (!StringUtils.isNull(content)) {
            valuePairs.add(new ReuestKeyValues("content", content));
        }
        // Must run before the ep_ids check so that the check sees the current picture list.
        joinImageIds();
        if (!StringUtils.isNull(ep_ids)) {
            valuePairs.add(new ReuestKeyValues("ep_ids", ep_ids));
        }
        if (!StringUtils.isNull(title)) {
            valuePairs.add(new ReuestKeyValues("title", title));
        }
        if (!StringUtils.isNull(type)) {
            valuePairs.add(new ReuestKeyValues("type", type));
        }
        if (!StringUtils.isNull(user_id)) {
            valuePairs.add(new ReuestKeyValues("user_id", user_id));
        }
        return valuePairs;
    }

    private void joinImageIds() {
        StringBuilder builder = new StringBuilder();
        // size holds the last index, so the comma goes only between items; e.g. ids a, b, c give
        // "a,b,c", and an empty list leaves ep_ids as an empty string.
        for (int i = 0, size = imageids.size() - 1; i <= size; i++) {
            builder.append(imageids.get(i));
            if (i != size) {
                builder.append(",");
            }
        }
        ep_ids = builder.toString();
    }

    //type类型 0读书心得  1随笔  2说悦圈
    public String canSend() {
        // Returns the first failing message, or "" when all checks pass. The order is book_id,
        // then content, then title for type 0 or 2, then chapter_id for type 1 or 2; e.g. type "1"
        // with book and content set but no chapter gives the chapter message. A null type throws
        // NullPointerException once book and content are set.
        return StringUtils.isNull(book_id) ? "请选择评论书籍" : StringUtils.isNull(content) ? "内容不能为空" :
                (type.equals("0") || type.equals("2")) && StringUtils.isNull(title) ? "标题不能为空" :
                        ((type.equals("1") || type.equals("2")) && StringUtils.isNull(chapter_id)) ? "书籍章节有误" : "";
    }
}
