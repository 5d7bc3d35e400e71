package com.xj.frame.model.db;

import org.litepal.crud.DataSupport;

/**
 * 历史记录（LitePal表HistoryModel）
 */
public class HistoryModel extends DataSupport {
    /**
     * LitePal maps id to the table's primary key. The constructor that takes id is for rebuilding
     * a stored row.
     */
    private long id;
    private int modelType;//记录类型
    private String searchContent;//搜索内容
    private long time;//记录时间

    public HistoryModel() {
    }

    /**
     * Leaves id unset so saving creates a new row.
     */
    public HistoryModel(int modelType, String searchContent, long time) {
        this.modelType = modelType;
        this.searchContent = searchContent;
        this.time = time;
    }

    public HistoryModel(long id, int modelType, String searchContent, long time) {
        this.id = id;
        this.modelType = modelType;
        this.searchContent = searchContent;
        this.time = time;
    }
}
