/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each needed view by
 * resource id in the source view, casts it and stores it in a field of the fragment. It also
 * attaches a debouncing click listener to thirteen of those views, and every one of them forwards
 * the click to the fragment's single onViewClicked method. The binding keeps its own references to
 * the clickable views so that unbind can later detach those listeners, null the fragment's view
 * fields and then hand over to the superclass. Binding happens once, after the layout exists, and
 * unbind may run only once afterwards.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class MeFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Bound fragment, set in the constructor and cleared in unbind, where a null value marks the
   * bindings as already released.
   */
  private MeFragment target;

  /**
   * Views that carry click listeners, held here apart from the fragment's fields so unbind can
   * detach each listener; six of them (userInfo, info, about, start, personal info, company info)
   * have no matching fragment field at all.
   */
  private View headImageView;
  private View bookParentView;
  private View myCarParentView;
  private View carParentView;
  private View driverParentView;
  private View authParentView;
  private View bankParentView;
  private View userInfoParentView;
  private View infoParentView;
  private View aboutParentView;
  private View startParentView;
  private View personalInfoParentView;
  private View companyInfoParentView;

  /**
   * Any listed id missing from source, or bound to the wrong view class, makes the ButterKnife
   * Utils helpers throw; the quoted description strings name the fragment field or method in that
   * error.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // Runs first so the base class's bindings are in place before this class's own.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: looked up once, cast into the fragment field, kept in a
    // binding field and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.head_image, "field 'mPhoto'", ImageView.class);
    headImageView = view;
    // Debouncing drops a further click that arrives before the previous one has been handled, so a
    // quick double tap does not run onViewClicked twice; every listener passes on the clicked
    // view, so onViewClicked must tell the sources apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views bound by type, which finds and checks the class in one call and attaches
    // no listener.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCredentialsType = Utils.findRequiredViewAsType(source, R.id.credentials_type, "field 'mCredentialsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_parent, "field 'bookParent' and method 'onViewClicked'");
    target.bookParent = Utils.castView(view, R.id.book_parent, "field 'bookParent'", RelativeLayout.class);
    bookParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so clicks on this container are not routed through onViewClicked
    // by this binding.
    target.agentParent = Utils.findRequiredViewAsType(source, R.id.agent_parent, "field 'agentParent'", LinearLayout.class);
    target.mBookCount = Utils.findRequiredViewAsType(source, R.id.book_count, "field 'mBookCount'", TextView.class);
    target.mStartCount = Utils.findRequiredViewAsType(source, R.id.start_count, "field 'mStartCount'", TextView.class);
    target.mCarCount = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'mCarCount'", TextView.class);
    target.mDriverCount = Utils.findRequiredViewAsType(source, R.id.driver_count, "field 'mDriverCount'", TextView.class);
    target.mCarCountNo = Utils.findRequiredViewAsType(source, R.id.car_count_no, "field 'mCarCountNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_car_parent, "field 'mMyCarParent' and method 'onViewClicked'");
    target.mMyCarParent = Utils.castView(view, R.id.my_car_parent, "field 'mMyCarParent'", RelativeLayout.class);
    myCarParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "field 'mCarParent' and method 'onViewClicked'");
    target.mCarParent = Utils.castView(view, R.id.car_parent, "field 'mCarParent'", RelativeLayout.class);
    carParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_parent, "field 'mDriverParent' and method 'onViewClicked'");
    target.mDriverParent = Utils.castView(view, R.id.driver_parent, "field 'mDriverParent'", RelativeLayout.class);
    driverParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_parent, "field 'mAuthParent' and method 'onViewClicked'");
    target.mAuthParent = Utils.castView(view, R.id.auth_parent, "field 'mAuthParent'", RelativeLayout.class);
    authParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAuthType = Utils.findRequiredViewAsType(source, R.id.auth_type, "field 'mAuthType'", TextView.class);
    // Bound without a listener, unlike bankParent next to it.
    target.walletParent = Utils.findRequiredViewAsType(source, R.id.wallet_parent, "field 'walletParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bank_parent, "field 'bankParent' and method 'onViewClicked'");
    target.bankParent = Utils.castView(view, R.id.bank_parent, "field 'bankParent'", RelativeLayout.class);
    bankParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field bankInfoText takes the view with id bank_count; field name and id differ, so
    // renaming either side must keep this pairing.
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_count, "field 'bankInfoText'", TextView.class);
    target.companyInfo = Utils.findRequiredViewAsType(source, R.id.company_info, "field 'companyInfo'", TextView.class);
    target.personalInfo = Utils.findRequiredViewAsType(source, R.id.personal_info, "field 'personalInfo'", TextView.class);
    // Both rows are only stored in fields; like walletParent, they get no click listener here.
    target.mInvoiceTitleParent = Utils.findRequiredViewAsType(source, R.id.invoice_title_parent, "field 'mInvoiceTitleParent'", RelativeLayout.class);
    target.mComplainParent = Utils.findRequiredViewAsType(source, R.id.complain_parent, "field 'mComplainParent'", RelativeLayout.class);
    // From here on the views are needed only for their clicks: the description names just the
    // method, and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.userInfo_parent, "method 'onViewClicked'");
    userInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
    infoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_parent, "method 'onViewClicked'");
    aboutParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_parent, "method 'onViewClicked'");
    startParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_parent, "method 'onViewClicked'");
    personalInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_info_parent, "method 'onViewClicked'");
    companyInfoParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call hits the guard and throws instead of
   * touching views that were already nulled.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment object
    // itself lives on; the fragment must not use these fields after unbind.
    target.mPhoto = null;
    target.mName = null;
    target.mCredentialsType = null;
    target.bookParent = null;
    target.agentParent = null;
    target.mBookCount = null;
    target.mStartCount = null;
    target.mCarCount = null;
    target.mDriverCount = null;
    target.mCarCountNo = null;
    target.mMyCarParent = null;
    target.mCarParent = null;
    target.mDriverParent = null;
    target.mAuthParent = null;
    target.mAuthType = null;
    target.walletParent = null;
    target.bankParent = null;
    target.bankInfoText = null;
    target.companyInfo = null;
    target.personalInfo = null;
    target.mInvoiceTitleParent = null;
    target.mComplainParent = null;

    // Detaching each listener drops the anonymous listener's reference to target, which would
    // otherwise keep the fragment reachable from the views.
    headImageView.setOnClickListener(null);
    headImageView = null;
    bookParentView.setOnClickListener(null);
    bookParentView = null;
    myCarParentView.setOnClickListener(null);
    myCarParentView = null;
    carParentView.setOnClickListener(null);
    carParentView = null;
    driverParentView.setOnClickListener(null);
    driverParentView = null;
    authParentView.setOnClickListener(null);
    authParentView = null;
    bankParentView.setOnClickListener(null);
    bankParentView = null;
    userInfoParentView.setOnClickListener(null);
    userInfoParentView = null;
    infoParentView.setOnClickListener(null);
    infoParentView = null;
    aboutParentView.setOnClickListener(null);
    aboutParentView = null;
    startParentView.setOnClickListener(null);
    startParentView = null;
    personalInfoParentView.setOnClickListener(null);
    personalInfoParentView = null;
    companyInfoParentView.setOnClickListener(null);
    companyInfoParentView = null;

    // Runs last, after this class has released its own fields, mirroring the constructor, which
    // called super first.
    super.unbind();
  }
}
