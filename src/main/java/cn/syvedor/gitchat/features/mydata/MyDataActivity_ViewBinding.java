/*
 * ButterKnife binding for MyDataActivity. The constructor looks up each required view under a root
 * and assigns the activity's fields in layout order. It wires eight views to the single
 * onViewClicked through DebouncingOnClickListener, so the activity has to switch on the view id.
 * The other views are only looked up and cast. unbind nulls every field, detaches the eight
 * listeners and refuses to run twice.
 */
package cn.syvedor.gitchat.features.mydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyDataActivity target;

  /**
   * Each of the eight View fields here matches one click-wired view, and each is kept only so
   * unbind can remove its listener.
   */
  private View ivBackWhiteView;

  private View llMyAllView;

  private View rlNameView;

  private View rlSexView;

  private View rlJobView;

  private View rlTitleView;

  private View rlCompanyView;

  private View rlMottoView;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    // The description passed in appears in the exception if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite' and method 'onViewClicked'");
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups bind fields only and attach no click handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", RelativeLayout.class);
    // line is bound as a plain View, so no cast is made and any view type is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // llMyAll is both a bound field and a click target, so taps on it reach onViewClicked like the
    // rows do.
    view = Utils.findRequiredView(source, R.id.ll_my_all, "field 'llMyAll' and method 'onViewClicked'");
    target.llMyAll = Utils.castView(view, R.id.ll_my_all, "field 'llMyAll'", LinearLayout.class);
    llMyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The name row follows the same pattern as the rows after it: an icon and a text view are
    // bound first, then the row container, which gets the click.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The sex row container sends its clicks to the same onViewClicked, so the handler must tell
    // it apart by id.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_job, "field 'rlJob' and method 'onViewClicked'");
    target.rlJob = Utils.castView(view, R.id.rl_job, "field 'rlJob'", RelativeLayout.class);
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The title row binds R.id.tv_title into tvTitle, and its container is one of the eight
    // clickable views.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The motto row binds one more text view than the other rows, tvMottoname, before its icon and
    // value.
    target.tvMottoname = Utils.findRequiredViewAsType(source, R.id.tv_mottoname, "field 'tvMottoname'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_motto, "field 'rlMotto' and method 'onViewClicked'");
    target.rlMotto = Utils.castView(view, R.id.rl_motto, "field 'rlMotto'", RelativeLayout.class);
    rlMottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call fails fast instead of touching views that are
   * already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 view fields in the activity are set to null, so none of them keeps the view tree
    // alive after unbind.
    target.ivBackWhite = null;
    target.title = null;
    target.up = null;
    target.line = null;
    target.ivHeader = null;
    target.llMyAll = null;
    target.iv1 = null;
    target.tvName = null;
    target.rlName = null;
    target.iv2 = null;
    target.tvSex = null;
    target.rlSex = null;
    target.iv3 = null;
    target.tvJob = null;
    target.rlJob = null;
    target.iv4 = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.iv5 = null;
    target.tvCompany = null;
    target.rlCompany = null;
    target.tvMottoname = null;
    target.iv6 = null;
    target.tvMotto = null;
    target.rlMotto = null;

    // Each of the eight click views loses its listener before its reference is dropped, so a late
    // tap can no longer call into the activity.
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    llMyAllView.setOnClickListener(null);
    llMyAllView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    rlMottoView.setOnClickListener(null);
    rlMottoView = null;
  }
}
