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
        // groupSize must be above zero, because with 0 the index never advances. For example, 7
        // items with size 3 give [a,b,c], [d,e,f], [g,null,null], and an empty list gives no
        // groups.
        for (int i = 0; i < list.size(); i += groupSize) {
            List<T> group = new ArrayList<T>(list.subList(i, Math.min(i + groupSize, list.size())));
            // the last group is filled up with null: the adapters read every place and leave a null one empty
            while (group.size() < groupSize) {
                group.add(null);
            }
            groups.add(group);
        }
        return groups;
    }
}
