/*
 * Binds NodeTimeWindow to an inflated layout: the constructor assigns nodeProgress and routes
 * clicks on the close view to onViewClicked, and unbind undoes both.
 */
package com.belrera.shipper.release.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.widgets.nodeprogress.NodeProgressView;

public class NodeTimeWindow_ViewBinding implements Unbinder {
  private NodeTimeWindow target;

  private View view2131296433;

  public NodeTimeWindow_ViewBinding(final NodeTimeWindow target, View source) {
    this.target = target;

    View view;
    target.nodeProgress = Utils.findRequiredViewAsType(source, R.id.node_progress, "field 'nodeProgress'", NodeProgressView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131296433 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap dismisses
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NodeTimeWindow target = this.target;
    // A second unbind fails fast; target is cleared before the fields so the binding no longer
    // refers to the window.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodeProgress = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
