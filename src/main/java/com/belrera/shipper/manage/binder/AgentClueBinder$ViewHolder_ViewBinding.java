/*
 * Binds a list item's holder to the text views in its layout and later releases them. The
 * constructor looks up ten ids under the given root view and stores each as a TextView in the
 * holder's fields. The call to unbind clears both this binding's reference and every holder field,
 * and may run only once.
 */
package com.belrera.shipper.manage.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class AgentClueBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the holder whose fields are bound; it becomes null after unbind, which marks the
   * bindings as cleared.
   */
  private AgentClueBinder.ViewHolder target;

  @UiThread
  public AgentClueBinder$ViewHolder_ViewBinding(AgentClueBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree; the quoted string names the field in the error
    // raised when the id is absent or the view is not a TextView.
    target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'cardTypeView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.askView = Utils.findRequiredViewAsType(source, R.id.ask_view, "field 'askView'", TextView.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
    target.myPriceView = Utils.findRequiredViewAsType(source, R.id.my_price_view, "field 'myPriceView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.stateHintView = Utils.findRequiredViewAsType(source, R.id.state_hint_view, "field 'stateHintView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", TextView.class);
    target.bitTypeView = Utils.findRequiredViewAsType(source, R.id.bitType_view, "field 'bitTypeView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentClueBinder.ViewHolder target = this.target;
    // A repeated unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeView = null;
    target.startCityView = null;
    target.askView = null;
    target.countTimeView = null;
    target.myPriceView = null;
    target.priceView = null;
    target.stateHintView = null;
    target.infoView = null;
    target.bitTypeView = null;
    target.totalPriceView = null;
  }
}
