/*
 * Holds a branch with two activity lists that fastjson fills from the activity and activitys keys.
 * getList hands out the first list when it has items, otherwise the second.
 */
package com.dalveria.allpeopleloke.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfflineMoveMainModel implements Serializable {

    @JSONField(name = "branch_name")
    public String name;

    public String branch_wechat;

    @JSONField(name = "branch_id")
    public String id;
    public String branch_cover;
    public String branch_region;
    public String branch_address;
    public String branch_addtime;
    public boolean is_follow;
    /**
     * Both lists start empty, so getList's size check still works when a key is absent.
     */
    @JSONField(name = "activity")
    public List<OfflineMoveItemModel> listone = new ArrayList<>();
    @JSONField(name = "activitys")
    public List<OfflineMoveItemModel> list = new ArrayList<>();

    public List<OfflineMoveItemModel> getList() {
        return (listone.size() > 0) ? listone : list;
    }
}
