/*
 * Pops up a single image loaded from a URL, stretched to full width, with a close control that
 * dismisses it. init builds and shows it in one call.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.ImageView;
import com.utils.ImageLoader;

public class LoopImageWindow extends BaseCommonPopupWindow {
    public static void init(Context context, String imageUrl) {
        LoopImageWindow dialog = new LoopImageWindow(context, imageUrl);
        dialog.show();
    }

    @BindView(R.id.image_view)
    ImageView imageView;

    /**
     * imageView must already be bound when super returns, since the image load starts right away.
     */
    public LoopImageWindow(Context context, String imageUrl) {
        super(context);
        //加载图片
        ImageLoader.loadImage(imageView, imageUrl, 0);
    }

    /**
     * Full screen width, with the height following the content.
     */
    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_loop_window;
    }
}
