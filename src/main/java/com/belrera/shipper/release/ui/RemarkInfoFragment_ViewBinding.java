/*
 * Attaches RemarkInfoFragment's text box and button from the inflated layout and detaches them in
 * unbind. The button's click runs onViewClicked through ButterKnife's DebouncingOnClickListener,
 * which ignores repeat taps in quick succession.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class RemarkInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {

    private RemarkInfoFragment target;
    private View view7f0801af;

    public RemarkInfoFragment_ViewBinding(RemarkInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        view7f0801af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RemarkInfoFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;

        view7f0801af.setOnClickListener(null);
        view7f0801af = null;

        super.unbind();
    }
}
