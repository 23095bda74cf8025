/*
 * Binds the three TextViews of a PriceItemBinder row, nameView, priceView and hint, by resource
 * id. unbind clears them and can run only once; a second call throws because target is already
 * null.
 */
package com.belrera.shipper.manage.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrera.shipper.R;

public class PriceItemBinder$ViewHolder_ViewBinding implements Unbinder {
    private PriceItemBinder.ViewHolder target;

    public PriceItemBinder$ViewHolder_ViewBinding(PriceItemBinder.ViewHolder target, View source) {
        this.target = target;

        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    }

    @Override
    public void unbind() {
        PriceItemBinder.ViewHolder target = this.target;
        // target doubles as the already-unbound flag, so this check must come before the null
        // assignment below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.priceView = null;
        target.hint = null;
    }
}
