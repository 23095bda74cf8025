/*
 * Shows one reported exception item passed in through the fragment arguments: its report time, its
 * description and up to two pictures. open() stores the item under "bean" and navigates here,
 * getIntentParams reads it back into mData, and initGlobalViews fills the views from it only when
 * it is non-null. ExceptionDetailFragment_ViewBinding assigns the view fields and routes taps on
 * either picture to onViewClicked, which opens that picture in LoopImageWindow.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.widgets.window.LoopImageWindow;
import com.belrera.shipper.detail.bean.TaskExceptionBean;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

/**
 * 异常详情界面
 */

public class ExceptionDetailFragment extends BaseCommonWhiteBackFragment implements OnItemClickListener {
    /**
     * Package-visible so ExceptionDetailFragment_ViewBinding can assign these fields at bind time
     * and null them on unbind.
     */
    TextView timeView;
    TextView contentView;
    RoundedImageView imageGrid1;
    RoundedImageView imageGrid2;
    LinearLayout imageParent;
    /**
     * The item being shown; stays null when no "bean" argument was supplied, and then
     * initGlobalViews leaves every view untouched.
     */
    private TaskExceptionBean.DataBean.ItemsBean mData;

    /**
     * The item goes in through putSerializable, and the key "bean" has to match the one read in
     * getIntentParams.
     */
    public static void open(Context context, TaskExceptionBean.DataBean.ItemsBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Navigation.navigationOpen(context, ExceptionDetailFragment.class, bundle);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: everything shown comes from the argument item, so requestDatas and
        // setPresenter do nothing.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            // getSerializable returns null when the key is absent, which leaves mData null.
            mData = (TaskExceptionBean.DataBean.ItemsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("查看异常");
        if (mData != null){
            timeView.setText("汇报时间："+ mData.ctime);
            contentView.setText(mData.description);
            // Counts the pictures that have a non-empty url. For example, only picture2 present
            // gives 1, so the picture row stays visible.
            int pictureCount = 0;
            if (mData.exception_picture1 != null && !TextUtils.isEmpty(mData.exception_picture1.url)){
                ImageLoader.loadRoundImage(imageGrid1,
                        ConstantUrl.TOU_XIANG() + mData.exception_picture1.url, R.color.white, 8.0F);
                pictureCount++;
            }
            if (mData.exception_picture2 != null && !TextUtils.isEmpty(mData.exception_picture2.url)){
                ImageLoader.loadRoundImage(imageGrid2,
                        ConstantUrl.TOU_XIANG() + mData.exception_picture2.url, R.color.white, 8.0F);
                pictureCount++;
            }
            // The whole picture row is hidden only when neither picture has a url; the visibility
            // of a single unused slot is not changed here.
            ViewUtil.updateViewVisibility(imageParent, pictureCount != 0);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_exception_detail;
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    public void onItemClick(int position, Object object) {

    }

    public void onViewClicked(View view) {
        // These checks repeat those in initGlobalViews, so tapping a slot that has no picture url
        // does nothing.
        switch (view.getId()){
            case R.id.image_grid1:
                if (mData.exception_picture1 != null && !TextUtils.isEmpty(mData.exception_picture1.url)){
                    // Opens LoopImageWindow with the same prefixed url that was loaded into the
                    // thumbnail.
                    LoopImageWindow.init(getContext(),
                            ConstantUrl.TOU_XIANG() + mData.exception_picture1.url);
                }
                break;
            case R.id.image_grid2:
                if (mData.exception_picture2 != null && !TextUtils.isEmpty(mData.exception_picture2.url)){
                    LoopImageWindow.init(getContext(),
                            ConstantUrl.TOU_XIANG() + mData.exception_picture2.url);
                }
                break;
        }
    }
}
