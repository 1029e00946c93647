/*
 * Connects StarActivity's public view fields and its onViewClicked handler to views found under a
 * root view, and detaches them again in unbind. The constructor looks up each required view by id;
 * findRequiredView throws when one is missing, using the quoted description in its message. Each
 * clickable view gets a DebouncingOnClickListener that forwards to target.onViewClicked. The
 * clickable views are kept in fields, so unbind can clear their listeners. unbind may run only
 * once.
 */
package cn.syvedor.gitchat.features.star;

import cn.syvedor.gitchat.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class StarActivity_ViewBinding implements Unbinder {
	/**
	 * Nulled first in unbind, so a second call reaches the IllegalStateException.
	 */
	private StarActivity target;
	/**
	 * These three views are kept only so unbind can remove their click listeners.
	 */
	private View viewAllTab;
	private View viewMyTab;
	private View viewBack;

	@UiThread
	public StarActivity_ViewBinding(StarActivity target) {
		// Searching from the window's decor view covers the activity's whole layout, so the
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StarActivity_ViewBinding(final StarActivity target, View view) {
		this.target = target;
		// The typed lookup checks that the found view is a TextView before it is assigned.
		View foundView = Utils.findRequiredViewAsType(view, R.id.tv_all_tab, "field 'tvAllTab'", TextView.class);
		target.tvAllTab = (TextView) foundView;
		// This view serves both a field and the click method, so it is looked up once and then
		// cast separately for the field.
		View view1 = Utils.findRequiredView(view, R.id.rl_all_tab, "field 'rlAllTab' and method 'onViewClicked'");
		target.rlAllTab = Utils.castView(view1, R.id.rl_all_tab, "field 'rlAllTab'", RelativeLayout.class);
		this.viewAllTab = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		foundView = Utils.findRequiredViewAsType(view, R.id.tv_my_tab, "field 'tvMyTab'", TextView.class);
		target.tvMyTab = (TextView) foundView;
		view1 = Utils.findRequiredView(view, R.id.rl_my_tab, "field 'rlMyTab' and method 'onViewClicked'");
		target.rlMyTab = Utils.castView(view1, R.id.rl_my_tab, "field 'rlMyTab'", RelativeLayout.class);
		this.viewMyTab = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		foundView = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.viewpager = (ViewPager) foundView;
		// The back view is bound only to the click method, so StarActivity has no field for it.
		foundView = Utils.findRequiredView(view, R.id.back, "method 'onViewClicked'");
		this.viewBack = foundView;
		foundView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		StarActivity bindActivity = this.target;
		if (bindActivity != null) {
			// Clearing the target before anything else means a repeat call finds null and throws
			// instead of clearing twice.
			this.target = null;
			bindActivity.tvAllTab = null;
			bindActivity.rlAllTab = null;
			bindActivity.tvMyTab = null;
			bindActivity.rlMyTab = null;
			bindActivity.viewpager = null;
			// Removing each listener breaks the link from the view to the activity through the
			// anonymous listener.
			this.viewAllTab.setOnClickListener(null);
			this.viewAllTab = null;
			this.viewMyTab.setOnClickListener(null);
			this.viewMyTab = null;
			this.viewBack.setOnClickListener(null);
			this.viewBack = null;
			return;
		}
		throw new IllegalStateException("Bindings already cleared.");
	}
}
