package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseFrameLayout;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.ui.MessageFragment;
import com.utils.Logger;
import com.utils.ViewUtil;

public class MessageIconView extends BaseFrameLayout implements View.OnClickListener {

    ImageView mImage;

    public MessageIconView(Context context) {
        super(context);
    }

    public MessageIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_message_icon;
    }

    // 未读消息
    TextView mRedBudge;

    @Override
    protected void initView() {
        setOnClickListener(this);

            new Handler().postDelayed(() -> {
                int messageCount = AccountManager.getInstance().getMessageCount();
                Logger.e("messageCount--->>" + messageCount);
                ViewUtil.updateViewVisibility(mRedBudge, messageCount != 0);
                if (messageCount == 0){
                    return;
                }
                messageCount = messageCount > 99 ? 99 : messageCount;
                mRedBudge.setText(messageCount + "");
            }, 500);
    }

    public void setIcon(int source) {
        mImage.setImageDrawable(getResources().getDrawable(source));
    }

    public void setRedBudge(int count) {
    }

    public void refreshCount() {
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        ViewUtil.updateViewVisibility(mRedBudge, false);
        Navigation.navigationOpen(getContext(), MessageFragment.class);
    }
}
