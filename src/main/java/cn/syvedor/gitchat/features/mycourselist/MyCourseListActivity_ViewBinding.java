/*
 * Binds MyCourseListActivity's annotated views and click handlers to a view tree and undoes that
 * binding later. The constructor looks up the list and two title views by id and assigns them to
 * the activity's public fields. It also attaches debounced click listeners on three back views
 * that forward to onViewClicked. unbind clears those fields and listeners once.
 */
package cn.syvedor.gitchat.features.mycourselist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCourseListActivity_ViewBinding implements Unbinder {
	private MyCourseListActivity target;

	/**
	 * The clickable views are kept so unbind can detach their listeners.
	 */
	private View backButton;
	private View returnCloseView;
	private View returnOpenView;

	@UiThread
	public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
		// Uses the window's decor view as the root, so all ids are looked up across the whole
		// activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyCourseListActivity_ViewBinding(final MyCourseListActivity target, View source) {
		this.target = target;

		// Each lookup fails when the id is missing or the view is of another type, so the layout
		// must contain all of these views.
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
		target.headerTvTitleClose = Utils.findRequiredViewAsType(source, R.id.header_tv_title_close, "field 'headerTvTitleClose'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
		backButton = view;
		// All three back views route to the same onViewClicked, which sorts them by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.header_iv_return_close, "method 'onViewClicked'");
		returnCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.header_iv_return_open, "method 'onViewClicked'");
		returnOpenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCourseListActivity target = this.target;
		// A second unbind throws, since target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv = null;
		target.headerTvTitle = null;
		target.headerTvTitleClose = null;

		backButton.setOnClickListener(null);
		backButton = null;
		returnCloseView.setOnClickListener(null);
		returnCloseView = null;
		returnOpenView.setOnClickListener(null);
		returnOpenView = null;
	}
}
