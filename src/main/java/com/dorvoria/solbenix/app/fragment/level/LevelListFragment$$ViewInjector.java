/*
 * Binds the views of a LevelListFragment layout to the fragment's fields and sends clicks on the
 * back and top-right buttons to its onViewClicked method. inject runs when the fragment's view is
 * created, and reset clears the same fields when that view is torn down.
 */
package com.dorvoria.solbenix.app.fragment.level;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class LevelListFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.level.LevelListFragment> implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with an error naming the given field if the layout has no view with
    // this id, and castView does the same if the view is not of the field's type, so a layout
    // change shows up at once rather than as a null field later.
    view = finder.findRequiredView(source, R.id.lvCoursePeople, "field 'lvCoursePeople'");
    target.lvCoursePeople = finder.castView(view, R.id.lvCoursePeople, "field 'lvCoursePeople'");
    view = finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'");
    target.srlFooter = finder.castView(view, R.id.srl_footer, "field 'srlFooter'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Both click listeners call the same onViewClicked, which tells the buttons apart by view id;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onViewClicked'");
    target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all nine fields that inject filled, so the fragment keeps no view references after its
   * view is destroyed.
   */
  @Override
  public void reset(T target)
  {
    target.lvCoursePeople = null;
    target.srlFooter = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.toprightbtn = null;
  }
}
