/*
 * Connects MainActivity's annotated fields and its click handler to the views of a layout, and
 * undoes that link on request. The constructor looks up each required view in source, casts it to
 * the field's type and stores it on target. Nine clickable views also get a debouncing listener
 * that forwards to target.OnclickViews, and each of those views is kept in a field of this class.
 * unbind must follow the constructor and may run only once: it nulls every target field, removes
 * the nine listeners and drops target, so a second call throws.
 */
package com.valvidex.bianyitonglite.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.bianyitonglite.R;
import com.valvidex.bianyitonglite.widght.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeat call.
   */
  protected T target;

  /**
   * Holds a clickable view whose listener unbind must remove; the eight fields below play the same
   * role for the other clickable views.
   */
  private View view2131624090;

  private View view2131624091;

  private View view2131624058;

  private View view2131624099;

  private View view2131624100;

  private View view2131624101;

  private View view2131624102;

  private View view2131624096;

  private View view2131624062;

  /**
   * Must run on the UI thread, as the annotation states; source is the root that every lookup
   * searches.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the view is missing or of another type, and the quoted
    // text names the field, and the method where there is one, in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Clickable views are found first and then cast, so the same view object can be stored on
    // target, given a listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'OnclickViews'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    view2131624090 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap reaches OnclickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_villageName, "field 'tvVillageName'", TextView.class);
    target.ivPullDown = Utils.findRequiredViewAsType(source, R.id.iv_pull_down, "field 'ivPullDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.village_name, "field 'villageName' and method 'OnclickViews'");
    target.villageName = Utils.castView(view, R.id.village_name, "field 'villageName'", LinearLayout.class);
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_word, "field 'cleanWord' and method 'OnclickViews'");
    target.cleanWord = Utils.castView(view, R.id.clean_word, "field 'cleanWord'", RelativeLayout.class);
    view2131624058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    target.etSearchAreaTxt = Utils.findRequiredViewAsType(source, R.id.et_search_area_txt, "field 'etSearchAreaTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", LinearLayout.class);
    target.cimMyHeadPortrait = Utils.findRequiredViewAsType(source, R.id.cim_my_head_portrait, "field 'cimMyHeadPortrait'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_area, "field 'tvAuthArea' and method 'OnclickViews'");
    target.tvAuthArea = Utils.castView(view, R.id.tv_auth_area, "field 'tvAuthArea'", TextView.class);
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "field 'tvShareApp' and method 'OnclickViews'");
    target.tvShareApp = Utils.castView(view, R.id.tv_share_app, "field 'tvShareApp'", TextView.class);
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'OnclickViews'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'OnclickViews'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view2131624102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    target.leftLinear = Utils.findRequiredViewAsType(source, R.id.left_linear, "field 'leftLinear'", LinearLayout.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_personal, "field 'goPersonal' and method 'OnclickViews'");
    target.goPersonal = Utils.castView(view, R.id.go_personal, "field 'goPersonal'", RelativeLayout.class);
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
    // The login button uses the same handler, where the logged-in check decides whether its own
    // switch case or the fallback runs.
    view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btnLogin' and method 'OnclickViews'");
    target.btnLogin = Utils.castView(view, R.id.btn_Login, "field 'btnLogin'", Button.class);
    view2131624062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickViews(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views of the old layout.
    target.drawerLayout = null;
    target.location = null;
    target.tvVillageName = null;
    target.ivPullDown = null;
    target.villageName = null;
    target.cleanWord = null;
    target.etSearchAreaTxt = null;
    target.recyclerView = null;
    target.contentFrame = null;
    target.cimMyHeadPortrait = null;
    target.textUserName = null;
    target.tvAuthArea = null;
    target.tvShareApp = null;
    target.tvFeedback = null;
    target.tvSetting = null;
    target.leftLinear = null;
    target.headText = null;
    target.goPersonal = null;
    target.btnLogin = null;

    // Each stored clickable view has its listener removed before its field is cleared, so the view
    // no longer holds a listener that refers to target.
    view2131624090.setOnClickListener(null);
    view2131624090 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624058.setOnClickListener(null);
    view2131624058 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;
    view2131624100.setOnClickListener(null);
    view2131624100 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624062.setOnClickListener(null);
    view2131624062 = null;

    // Cleared last, which marks this binding as used up for the check at the start of unbind.
    this.target = null;
  }
}
