/*
 * Binds the task detail layout to TaskDetailsFragment, on top of the base back-fragment binding.
 * The sign-contract button is stored in a field, and its debounced clicks call onViewClicked. The
 * info view, state view, two containers and two text buttons are looked up by id and cast into
 * fields. unbind reverses this and then hands off to the base unbind.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;

public class TaskDetailsFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private TaskDetailsFragment target;

  /**
   * Sign-contract button, kept so unbind can detach its click listener after the fragment fields
   * are cleared.
   */
  private View view2131296947;

  public TaskDetailsFragment_ViewBinding(final TaskDetailsFragment target, View source) {
    // The base class binds its own views from the same source before this class binds the task
    // detail views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain each view bound
    // here.
    view = Utils.findRequiredView(source, R.id.sign_contract_btn, "field 'signContractBtn' and method 'onViewClicked'");
    target.signContractBtn = Utils.castView(view, R.id.sign_contract_btn, "field 'signContractBtn'", DrawableTextView.class);
    view2131296947 = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskCityInfoView.class);
    target.taskStateView = Utils.findRequiredViewAsType(source, R.id.task_state_view, "field 'taskStateView'", TaskStateView.class);
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'mLeftBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signContractBtn = null;
    target.taskInfoView = null;
    target.taskStateView = null;
    target.doubleParent = null;
    target.mFrameLayout = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    view2131296947.setOnClickListener(null);
    view2131296947 = null;

    // The base unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
