/*
 * Connects TaskPriceWindow to its layout. It finds the recycler and the close button in the
 * dialog's view tree, assigns mRecycler and wires the button to onViewClicked; unbind undoes both.
 */
package com.belrera.shipper.manage.window;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class TaskPriceWindow_ViewBinding implements Unbinder {
  private TaskPriceWindow target;

  private View view7f0900b1;

  public TaskPriceWindow_ViewBinding(TaskPriceWindow target) {
    // Without an explicit root view, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaskPriceWindow_ViewBinding(final TaskPriceWindow target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0900b1 = view;
    // The debouncing listener ignores clicks that arrive right after one has been handled, so a
    // fast double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaskPriceWindow target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
