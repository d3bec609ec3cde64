/*
 * Binds the views and click handlers that AddressListFragment declares with @InjectView and
 * @OnClick. inject looks each view up by resource id in the source, casts it and stores it in the
 * target's field, and reset clears those fields again. Three of the views also get a debouncing
 * click listener that forwards to one of the target's two onViewClicked overloads.
 */
package com.dorvoria.solbenix.app.fragment.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressListFragment$$ViewInjector<T extends AddressListFragment>
  implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView fails if an id is absent from the inflated layout, and castView fails if the
   * view has another type, so the layout and the field types in AddressListFragment must change
   * together.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.lvAddress = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.lvAddress, "field 'lvAddress'"), R.id.lvAddress, "field 'lvAddress'"));
    target.srlList = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.ptrl_sv, "field 'srlList'"), R.id.ptrl_sv, "field 'srlList'"));
    target.llEmptyText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'"));
    target.llEmpty = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'"));
    target.srlEmpty = ((SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.ptrl_sv_no, "field 'srlEmpty'"), R.id.ptrl_sv_no, "field 'srlEmpty'"));
    // This view both fills rlNewAddress and takes clicks, which go to the no-argument
    // onViewClicked; back and the top-right button share onViewClicked(View), which tells them
    // apart by id.
    View newAddressView = (View)finder.findRequiredView(source, R.id.rlNewAddress, "field 'rlNewAddress' and method 'onViewClicked'");
    target.rlNewAddress = ((RelativeLayout)finder.castView(newAddressView, R.id.rlNewAddress, "field 'rlNewAddress'"));
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap does not open two screens.
    newAddressView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
    target.topMenuTextTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'"));
    View backView = (View)finder.findRequiredView(source, R.id.iv_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = ((LinearLayout)finder.castView(backView, R.id.iv_back, "field 'llBack'"));
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    View rightButtonView = (View)finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onViewClicked'");
    target.toprightbtn = ((TextView)finder.castView(rightButtonView, R.id.toprightbtn, "field 'toprightbtn'"));
    rightButtonView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  /**
   * Called through ButterKnife.reset in onDestroyView; inject must run again before any field is
   * used.
   */
  @Override
  public void reset(T target)
  {
    target.lvAddress = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
    target.rlNewAddress = null;
    target.topMenuTextTitle = null;
    target.llBack = null;
    target.toprightbtn = null;
  }
}
