/*
 * Wires the about screen's views into AboutFragment's package-private fields and routes clicks
 * from four rows to its onViewClicked. The constructor first lets the base binding bind the shared
 * views, then looks up each required view by id. Each clickable view gets a debouncing listener
 * that passes the clicked view on, so the fragment branches by id. unbind undoes all of this
 * exactly once: it clears the fragment's fields and listeners before handing over to the base
 * class.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AboutFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners later.
   */
  private View serviceParentView;
  private View protocolParentView;
  private View userPrivacyParentView;
  private View updateButtonView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing from the layout or of the wrong type makes the lookup throw; the
    // quoted field name is used in that error.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.newVerLayout = Utils.findRequiredViewAsType(source, R.id.new_ver_Layout, "field 'newVerLayout'", LinearLayout.class);
    target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.service_parent, "method 'onViewClicked'");
    serviceParentView = view;
    // The debouncing listener drops a click that follows another too quickly. The clicked view is
    // forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_parent, "method 'onViewClicked'");
    protocolParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_parent, "method 'onViewClicked'");
    userPrivacyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_button, "method 'onViewClicked'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Calling unbind twice is a usage error and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.servicePhone = null;
    target.image_view = null;
    target.newVerLayout = null;
    target.newVersion = null;

    // The anonymous listeners capture the fragment, so clearing them releases it from views that
    // may outlive it.
    serviceParentView.setOnClickListener(null);
    serviceParentView = null;
    protocolParentView.setOnClickListener(null);
    protocolParentView = null;
    userPrivacyParentView.setOnClickListener(null);
    userPrivacyParentView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    // Called last so the base class clears its own bindings after this subclass's.
    super.unbind();
  }
}
