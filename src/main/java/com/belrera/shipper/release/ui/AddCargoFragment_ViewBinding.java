/*
 * Binds the views of AddCargoFragment from the fragment's root view through ButterKnife helper
 * calls, after the base binding has bound its own fields. Eight layout containers are looked up,
 * cast to their widget types, stored on the fragment and given click listeners. The title hint and
 * icon are stored without listeners, and the save button only gets a listener. Every listener
 * forwards to the one onViewClicked method, which has to tell the views apart by id. unbind
 * reverses this: it clears the fragment's fields and each listener, then calls the base unbind.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.ImageView;

/**
 * Keeps the fragment and one reference per clickable view, so unbind can detach exactly the
 * listeners attached in the constructor.
 */
public class AddCargoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private AddCargoFragment target;

  private View view2131296361;

  private View view2131296697;

  private View view2131296296;

  private View view2131296738;

  private View view2131296805;

  private View view2131297058;

  private View view2131297176;

  private View view2131297168;

  private View view2131296897;

  /**
   * super runs first so the base fields are bound before these. Each findRequiredView throws if
   * its id is absent from source, so a layout that drops one of these ids fails here at bind time
   * rather than on a later null field.
   */
  public AddCargoFragment_ViewBinding(final AddCargoFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.book_parent, "field 'bookParent' and method 'onViewClicked'");
    target.bookParent = Utils.castView(view, R.id.book_parent, "field 'bookParent'", RelativeLayout.class);
    view2131296361 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_parent, "field 'locationParent' and method 'onViewClicked'");
    target.locationParent = Utils.castView(view, R.id.location_parent, "field 'locationParent'", ClassifyBoxRightView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_parent, "field 'addressParent' and method 'onViewClicked'");
    target.addressParent = Utils.castView(view, R.id.address_parent, "field 'addressParent'", ClassifyBoxEditView.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_parent, "field 'nameParent' and method 'onViewClicked'");
    target.nameParent = Utils.castView(view, R.id.name_parent, "field 'nameParent'", ClassifyBoxEditView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_parent, "field 'phoneParent' and method 'onViewClicked'");
    target.phoneParent = Utils.castView(view, R.id.phone_parent, "field 'phoneParent'", ClassifyBoxEditView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_parent, "field 'timeParent' and method 'onViewClicked'");
    target.timeParent = Utils.castView(view, R.id.time_parent, "field 'timeParent'", ClassifyBoxRightView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_parent, "field 'weightParent' and method 'onViewClicked'");
    target.weightParent = Utils.castView(view, R.id.weight_parent, "field 'weightParent'", ClassifyBoxEditView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_parent, "field 'volumeParent' and method 'onViewClicked'");
    target.volumeParent = Utils.castView(view, R.id.volume_parent, "field 'volumeParent'", ClassifyBoxEditView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so no extra view field is kept for them.
    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'mTitleHint'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mView'", ImageView.class);
    // save_btn is not stored on the fragment. The field below is the only reference to it, and
    // unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // IllegalStateException instead of clearing the fields twice.
    AddCargoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookParent = null;
    target.locationParent = null;
    target.addressParent = null;
    target.nameParent = null;
    target.phoneParent = null;
    target.timeParent = null;
    target.weightParent = null;
    target.volumeParent = null;
    target.mTitleHint = null;
    target.mView = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener holds
    // through each view.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
