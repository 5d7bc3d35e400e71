/*
 * Binds the twenty views of FragmentFour's profile screen to its fields and clears them again.
 * bind resolves each id against source, which can be an Activity, View or Dialog through
 * ButterKnife's Finder, and casts it to the field type. unbind sets every field back to null.
 * FragmentFour relies on this: it checks update_hitn for null to tell whether the views are bound
 * yet.
 */
package com.dalveria.allpeopleloke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalveria.allpeopleloke.R;
import com.xj.frame.widget.AlphaTextview;

public class FragmentFour$$ViewBinder<T extends FragmentFour> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The first id that is missing or has the wrong type throws and
   * stops the rest, so the fields after it keep their old values. Each message names the field,
   * for example "field 'status'", so the failing id is easy to find.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_infor_layout, "field 'my_infor_layout'");
    target.my_infor_layout = (LinearLayout) finder.castView(view, R.id.my_infor_layout, "field 'my_infor_layout'");
    view = finder.findRequiredView(source, R.id.people_photo, "field 'people_photo'");
    target.people_photo = (ImageView) finder.castView(view, R.id.people_photo, "field 'people_photo'");
    view = finder.findRequiredView(source, R.id.loging_Layout, "field 'loging_Layout'");
    target.loging_Layout = (LinearLayout) finder.castView(view, R.id.loging_Layout, "field 'loging_Layout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.qian_ming, "field 'qian_ming'");
    target.qian_ming = (TextView) finder.castView(view, R.id.qian_ming, "field 'qian_ming'");
    view = finder.findRequiredView(source, R.id.to_loging, "field 'to_loging'");
    target.to_loging = (TextView) finder.castView(view, R.id.to_loging, "field 'to_loging'");
    view = finder.findRequiredView(source, R.id.have_get_pay_classfly, "field 'have_get_pay_classfly'");
    // AlphaTextview comes from the com.xj.frame widget package. The cast only passes when the
    // layout declares that class or a subclass for this id; a plain TextView there makes castView
    // fail.
    target.have_get_pay_classfly = (AlphaTextview) finder.castView(view, R.id.have_get_pay_classfly, "field 'have_get_pay_classfly'");
    view = finder.findRequiredView(source, R.id.yue_du_tongji, "field 'yue_du_tongji'");
    target.yue_du_tongji = (AlphaTextview) finder.castView(view, R.id.yue_du_tongji, "field 'yue_du_tongji'");
    view = finder.findRequiredView(source, R.id.share_tuiguan, "field 'share_tuiguan'");
    target.share_tuiguan = (AlphaTextview) finder.castView(view, R.id.share_tuiguan, "field 'share_tuiguan'");
    view = finder.findRequiredView(source, R.id.jifen_get, "field 'jifen_get'");
    target.jifen_get = (TextView) finder.castView(view, R.id.jifen_get, "field 'jifen_get'");
    view = finder.findRequiredView(source, R.id.zuorenwu, "field 'zuorenwu'");
    target.zuorenwu = (AlphaTextview) finder.castView(view, R.id.zuorenwu, "field 'zuorenwu'");
    view = finder.findRequiredView(source, R.id.send_huodong, "field 'send_huodong'");
    target.send_huodong = (AlphaTextview) finder.castView(view, R.id.send_huodong, "field 'send_huodong'");
    // vip_line is stored without a cast because the field is declared as a plain View. The layout
    // may use any view type for it, and FragmentFour only changes its visibility.
    view = finder.findRequiredView(source, R.id.vip_line, "field 'vip_line'");
    target.vip_line = view;
    view = finder.findRequiredView(source, R.id.get_vip, "field 'get_vip'");
    target.get_vip = (AlphaTextview) finder.castView(view, R.id.get_vip, "field 'get_vip'");
    view = finder.findRequiredView(source, R.id.my_konjian, "field 'my_konjian'");
    target.my_konjian = (AlphaTextview) finder.castView(view, R.id.my_konjian, "field 'my_konjian'");
    view = finder.findRequiredView(source, R.id.my_collect, "field 'my_collect'");
    target.my_collect = (AlphaTextview) finder.castView(view, R.id.my_collect, "field 'my_collect'");
    view = finder.findRequiredView(source, R.id.my_downlaod, "field 'my_downlaod'");
    target.my_downlaod = (AlphaTextview) finder.castView(view, R.id.my_downlaod, "field 'my_downlaod'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = (AlphaTextview) finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.update_hitn, "field 'update_hitn'");
    target.update_hitn = (ImageView) finder.castView(view, R.id.update_hitn, "field 'update_hitn'");
  }

  /**
   * Clears all twenty fields, matching bind one for one. After this FragmentFour sees update_hitn
   * as null, which sends initBaseData into its delayed-retry path.
   */
  @Override public void unbind(T target) {
    target.my_infor_layout = null;
    target.people_photo = null;
    target.loging_Layout = null;
    target.name = null;
    target.status = null;
    target.qian_ming = null;
    target.to_loging = null;
    target.have_get_pay_classfly = null;
    target.yue_du_tongji = null;
    target.share_tuiguan = null;
    target.jifen_get = null;
    target.zuorenwu = null;
    target.send_huodong = null;
    target.vip_line = null;
    target.get_vip = null;
    target.my_konjian = null;
    target.my_collect = null;
    target.my_downlaod = null;
    target.setting = null;
    target.update_hitn = null;
  }
}
