/*
 * Connects a driver profile fragment to its inflated layout by looking up views by resource id,
 * storing thirteen of them in the fragment's fields, and routing clicks from eleven views to the
 * fragment's onViewClicked(View). The constructor runs the base binding first, then resolves each
 * id against source. It keeps its own references to every clickable view, because most of them
 * have no matching fragment field. unbind() reverses the work once: it clears the fragment's
 * fields, detaches and drops every click listener, then lets the base class clear its own
 * bindings.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DriverMeFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Stays non-null from construction until unbind(); unbind() treats null as meaning the bindings
   * are already gone.
   */
  private DriverMeFragment target;

  /**
   * Each clickable view is kept here so unbind() can remove its listener later. Apart from the
   * head image, which is also stored as mPhoto, the fragment has no field for these views.
   */
  private View headImageView;
  private View userInfoParentView;
  private View companyParentView;
  private View startParentView;
  private View carParentView;
  private View belongCompanyParentView;
  private View belongCarParentView;
  private View approveParentView;
  private View aboutParentView;
  private View bankParentView;
  private View aboutIndividualBusinessView;

  public DriverMeFragment_ViewBinding(DriverMeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails if the id is absent from source or the view has the wrong type.
    // The quoted description names the field in that failure message.
    target.personageParent = Utils.findRequiredViewAsType(source, R.id.personage_parent, "field 'personageParent'", LinearLayout.class);
    target.enterpriseParent = Utils.findRequiredViewAsType(source, R.id.enterprise_parent, "field 'enterpriseParent'", LinearLayout.class);
    View view;
    // The head image is looked up once as a plain View and then cast. That lets one instance serve
    // both as the mPhoto field and as the click source remembered in headImageView.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.head_image, "field 'mPhoto'", ImageView.class);
    headImageView = view;
    // Every clickable view forwards to the same onViewClicked(v). The fragment tells the taps
    // apart by the id of v, so any new clickable id must also be handled there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.approve_count, "field 'hintText'", TextView.class);
    target.carHintText = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'carHintText'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
    target.companyCount = Utils.findRequiredViewAsType(source, R.id.company_count, "field 'companyCount'", TextView.class);
    target.belongCompanyCount = Utils.findRequiredViewAsType(source, R.id.belong_company_count, "field 'belongCompanyCount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStartCount = Utils.findRequiredViewAsType(source, R.id.start_count, "field 'mStartCount'", TextView.class);
    target.belongCarCount = Utils.findRequiredViewAsType(source, R.id.belong_car_count, "field 'belongCarCount'", TextView.class);
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_count, "field 'bankInfoText'", TextView.class);
    target.mComplainParent = Utils.findRequiredViewAsType(source, R.id.complain_parent, "field 'mComplainParent'", RelativeLayout.class);
    // From here on, each view is bound only for its click handler. The description string mentions
    // only the method, since no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.userInfo_parent, "method 'onViewClicked'");
    userInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_parent, "method 'onViewClicked'");
    companyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_parent, "method 'onViewClicked'");
    startParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
    carParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.belong_company_parent, "method 'onViewClicked'");
    belongCompanyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.belong_car_parent, "method 'onViewClicked'");
    belongCarParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.approve_parent, "method 'onViewClicked'");
    approveParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_parent, "method 'onViewClicked'");
    aboutParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_parent, "method 'onViewClicked'");
    bankParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable view. Any view added to this list also needs a matching field
    // above and a matching setOnClickListener(null) plus nulling step in unbind().
    view = Utils.findRequiredView(source, R.id.about_individual_business, "method 'onViewClicked'");
    aboutIndividualBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled straight away. A second unbind()
    // call therefore finds null and throws instead of clearing fields twice.
    DriverMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree once the bindings
    // are released.
    target.personageParent = null;
    target.enterpriseParent = null;
    target.mPhoto = null;
    target.hintText = null;
    target.carHintText = null;
    target.carNum = null;
    target.companyCount = null;
    target.belongCompanyCount = null;
    target.mName = null;
    target.mStartCount = null;
    target.belongCarCount = null;
    target.bankInfoText = null;
    target.mComplainParent = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped. Otherwise a surviving view would still reach the fragment.
    headImageView.setOnClickListener(null);
    headImageView = null;
    userInfoParentView.setOnClickListener(null);
    userInfoParentView = null;
    companyParentView.setOnClickListener(null);
    companyParentView = null;
    startParentView.setOnClickListener(null);
    startParentView = null;
    carParentView.setOnClickListener(null);
    carParentView = null;
    belongCompanyParentView.setOnClickListener(null);
    belongCompanyParentView = null;
    belongCarParentView.setOnClickListener(null);
    belongCarParentView = null;
    approveParentView.setOnClickListener(null);
    approveParentView = null;
    aboutParentView.setOnClickListener(null);
    aboutParentView = null;
    bankParentView.setOnClickListener(null);
    bankParentView = null;
    aboutIndividualBusinessView.setOnClickListener(null);
    aboutIndividualBusinessView = null;

    // The base binding is cleared last, after this subclass has released everything it set up.
    super.unbind();
  }
}
