/*
 * Binds PayActivity's layout views to its fields and sends their clicks to its handlers. The same
 * found view is used for each field and for its listener, so inject must run after the layout is
 * set. ivClose calls the no-argument onViewClicked, while llClick and rlRoot call the View-taking
 * overload, which switches on the id. reset clears the same six fields.
 */
package com.dorvoria.solbenix.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class PayActivity$$ViewInjector<T extends com.dorvoria.solbenix.app.activity.PayActivity>
					implements ButterKnife.Injector<T>
{

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
        View view;
		// The list field lvPay is bound to the lv_use id, not to an id that matches its name.
		target.lvPay = finder.castView(finder.findRequiredView(source, R.id.lv_use, "field 'lvPay'"), R.id.lv_use, "field 'lvPay'");
		// One lookup feeds both the field cast and the click listener, and the description names
		// both uses, so a missing view reports which binding needed it.
		view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
		// Clicks go through ButterKnife's DebouncingOnClickListener, which calls doClick, and not
		// through a plain OnClickListener.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(android.view.View p0)
			{
				target.onViewClicked();
			}
		});
		target.tvTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'"), R.id.tvTotalPrice, "field 'tvTotalPrice'");
		view = finder.findRequiredView(source, R.id.llPay, "field 'llPay' and method 'clickPay'");
		target.llPay = finder.castView(view, R.id.llPay, "field 'llPay'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(android.view.View p0)
			{
				target.clickPay();
			}
		});
		view = finder.findRequiredView(source, R.id.llClick, "field 'llClick' and method 'onViewClicked'");
		target.llClick = finder.castView(view, R.id.llClick, "field 'llClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(android.view.View p0)
			{
				// llClick and rlRoot share this handler; it passes the clicked view, and
				// PayActivity tells them apart by id.
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot' and method 'onViewClicked'");
		target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(android.view.View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void reset(T target)
	{
		// Only the fields are nulled; the click listeners set in inject stay on their views.
		target.lvPay = null;
		target.ivClose = null;
		target.tvTotalPrice = null;
		target.llPay = null;
		target.llClick = null;
		target.rlRoot = null;
	}

}
