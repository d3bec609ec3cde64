/*
 * Binds the course-detail layout to CourseDetailFragment. inject looks up each view id in the
 * source hierarchy, casts it into the matching target field, and attaches click listeners that
 * forward to the fragment's handlers. reset later drops those field references. inject must run
 * after the layout is inflated and before any code reads the fields; reset belongs in the
 * view-teardown step, so the fields stay null until the next inject.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * inject sets the same 28 fields that reset clears, so a field added to or removed from one method
 * must also be changed in the other.
 */
public class CourseDetailFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.course.CourseDetailFragment> implements ButterKnife.Injector<T> {

  /**
   * source is the root whose hierarchy the Finder searches. findRequiredView raises an error
   * containing the description string when an id is absent, and castView raises one when the
   * view's class does not match the field type. Injection stops at the first failure, and the
   * fields assigned before it stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup, and each setOnClickListener below attaches to
    // whichever view was found just before it. Each lookup and its listener must therefore stay
    // adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvAbst, "field 'tvAbst'");
    target.tvAbst = finder.castView(view, R.id.tvAbst, "field 'tvAbst'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ivRightAddress, "field 'ivRightAddress'");
    target.ivRightAddress = finder.castView(view, R.id.ivRightAddress, "field 'ivRightAddress'");
    // The description names both the field and the handler because this one view fills rlSkuSelect
    // and also triggers clickSelect.
    view = finder.findRequiredView(source, R.id.rlSkuSelect, "field 'rlSkuSelect' and method 'clickSelect'");
    target.rlSkuSelect = finder.castView(view, R.id.rlSkuSelect, "field 'rlSkuSelect'");
    // ButterKnife's DebouncingOnClickListener shares one static enabled flag across all its
    // instances and restores it with a post on the clicked view. After one click, a second click
    // on any debounced view is ignored until that post runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // p0 is the clicked view. clickSelect takes no argument, so p0 is not used here.
        @Override public void doClick(View p0) {
          target.clickSelect();
        }
      });
    view = finder.findRequiredView(source, R.id.tvCourseTime, "field 'tvCourseTime'");
    target.tvCourseTime = finder.castView(view, R.id.tvCourseTime, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tvNums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tvNums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tvHaved, "field 'tvHaved'");
    target.tvHaved = finder.castView(view, R.id.tvHaved, "field 'tvHaved'");
    view = finder.findRequiredView(source, R.id.wvDetail, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvDetail, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.ivBackTop, "field 'ivBackTop'");
    target.ivBackTop = finder.castView(view, R.id.ivBackTop, "field 'ivBackTop'");
    view = finder.findRequiredView(source, R.id.ivBackAlpha, "field 'ivBackAlpha'");
    target.ivBackAlpha = finder.castView(view, R.id.ivBackAlpha, "field 'ivBackAlpha'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.ivShareAlpha, "field 'ivShareAlpha'");
    target.ivShareAlpha = finder.castView(view, R.id.ivShareAlpha, "field 'ivShareAlpha'");
    view = finder.findRequiredView(source, R.id.llTopSlide, "field 'llTopSlide'");
    target.llTopSlide = finder.castView(view, R.id.llTopSlide, "field 'llTopSlide'");
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Passing p0 lets onViewClicked(View) switch on the clicked view's id to choose between
          // confirm, back and share.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBtn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tvBtn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.rlCoursePeople, "field 'rlCoursePeople' and method 'onViewClicked'");
    target.rlCoursePeople = finder.castView(view, R.id.rlCoursePeople, "field 'rlCoursePeople'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // This calls the no-argument onViewClicked overload, so the id switch in
          // onViewClicked(View) never receives rlCoursePeople.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.multiply, "field 'multiply'");
    target.multiply = finder.castView(view, R.id.multiply, "field 'multiply'");
    view = finder.findRequiredView(source, R.id.flTag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.flTag, "field 'flTag'");
    // llBack, llShare, llBackAlpha and llShareAlpha get only a listener and no field, which is why
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llShare, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llBackAlpha, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llShareAlpha, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * reset only nulls the field references. The listeners set in inject stay on their views and
   * still hold target through the anonymous classes.
   */
  @Override public void reset(T target) {
    target.banner = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvAbst = null;
    target.tvPrice = null;
    target.tvSelect = null;
    target.tvAddress = null;
    target.ivRightAddress = null;
    target.rlSkuSelect = null;
    target.tvCourseTime = null;
    target.tvAddTime = null;
    target.tvNums = null;
    target.tvHaved = null;
    target.mWebView = null;
    target.svContent = null;
    target.ivBackTop = null;
    target.ivBackAlpha = null;
    target.topMenuTextTitle = null;
    target.ivShareAlpha = null;
    target.llTopSlide = null;
    target.llConfirm = null;
    target.tvBtn = null;
    target.rlBottom = null;
    target.rlContent = null;
    target.rlCoursePeople = null;
    target.multiply = null;
    target.flTag = null;
  }
}
