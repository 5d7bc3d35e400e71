/*
 * Declares a single no-argument callback, refureshData, for implementers to supply.
 */
package com.xj.frame.base.commonBase.BaseListener;

public interface ListListener {
    void refureshData();
}
