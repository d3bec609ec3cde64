/*
 * Binds AdDialog's views for ButterKnife. It looks up rvAd and ivClose in the source, stores them
 * in the target's fields and attaches debounced click listeners that call clickImage and
 * onViewClicked. reset sets both fields back to null.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * Simple convenient implementation of an inject and reset for a class
 * reducing the boilerplate of having to manually write these.
 */
public class AdDialog$$ViewInjector<T extends com.dorvoria.solbenix.app.dialog.AdDialog>
implements ButterKnife.Injector<T> {
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView throws if the id is missing, so the dialog_ad layout must contain both
		// views.
		view = finder.findRequiredView(source, R.id.rvAd, "field 'rvAd' and method 'clickImage'");
		target.rvAd = finder.castView(view, R.id.rvAd, "field 'rvAd'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.clickImage();
				}
			});
		view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onViewClicked();
				}
			});
	}

	/**
	 * Only the fields are cleared; the click listeners stay on the views.
	 */
	@Override public void reset(T target) {
		target.rvAd = null;
		target.ivClose = null;
	}
}
