package com.xj.frame.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 把列表按固定个数分组
 */
public class ListGroupUtils<T> {
    private int groupSize;

    public ListGroupUtils(int groupSize) {
        this.groupSize = groupSize;
    }

    public List<List<T>> getlistSpil(List<T> list) {
        List<List<T>> groups = new ArrayList<List<T>>();
        for (int i = 0; i < list.size(); i += groupSize) {
            groups.add(new ArrayList<T>(list.subList(i, Math.min(i + groupSize, list.size()))));
        }
        return groups;
    }
}
