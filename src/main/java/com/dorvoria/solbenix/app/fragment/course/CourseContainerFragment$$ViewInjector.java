/*
 * Binds the five view fields of CourseContainerFragment to views found by id in its layout, and
 * nulls them again; ButterKnife.inject in onCreateView runs inject, and ButterKnife.reset in
 * onDestroyView runs reset.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

public class CourseContainerFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.course.CourseContainerFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a find-then-cast pair. The quoted text names the field in the error raised
   * when the id is missing or the view has another type, so a layout that drops one of these ids
   * fails here, at inflation.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bannerTop, "field 'banner'");
    target.banner = (cn.bingoogolapple.bgabanner.BGABanner) finder.castView(view, R.id.bannerTop, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rlAd, "field 'rlAd'");
    target.rlAd = (android.widget.RelativeLayout) finder.castView(view, R.id.rlAd, "field 'rlAd'");
    view = finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'");
    target.tabProduct = (com.google.android.material.tabs.TabLayout) finder.castView(view, R.id.tab_product, "field 'tabProduct'");
    view = finder.findRequiredView(source, R.id.vpCourse, "field 'vpPage'");
    target.vpPage = (androidx.viewpager.widget.ViewPager) finder.castView(view, R.id.vpCourse, "field 'vpPage'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = (android.widget.LinearLayout) finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override public void reset(T target) {
    target.banner = null;
    target.rlAd = null;
    target.tabProduct = null;
    target.vpPage = null;
    target.llRoot = null;
  }
}
