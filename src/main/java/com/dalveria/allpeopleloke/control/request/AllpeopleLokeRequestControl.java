/*
 * Adds nothing to RequestDataControl; it only exposes both base constructors so the shared request
 * handling can be used without a dedicated subclass.
 */
package com.dalveria.allpeopleloke.control.request;

import android.content.Context;
import android.view.ViewGroup;

import com.xj.frame.base.commonBase.RequestDataControl;

public class AllpeopleLokeRequestControl extends RequestDataControl{
    public AllpeopleLokeRequestControl(Context context, ViewGroup vgViewGroup) {
        super(context, vgViewGroup);
    }

    public AllpeopleLokeRequestControl(Context context) {
        super(context);
    }


}
