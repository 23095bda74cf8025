/*
 * Bottom sheet that scrolls the task details and reports open or close gestures to a
 * DrawerListener rather than resizing itself; the listener is expected to answer by calling
 * change, which sets the height and reports it back through onAssignHeight. The listener must be
 * set before any drag or call to change, since both call it. mOpen, set only by change, decides
 * which drag direction counts.
 */
package com.belrera.shipper.common.widgets.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView1;
import com.belrera.shipper.manage.widgets.TaskRouteNodesView;
import com.utils.ScreenUtils;

/**
 * 地图页底部的抽屉：收起时露出默认高度，上拉通知展开、展开后在顶部下拉通知收起，
 * 由监听方调用 change 完成展开/收起；内容是运单的始末站、车辆司机和路线节点
 */
public class DrawerScrollView extends ScrollView {

    private final int mTouchSlop;
    private DrawerListener mListener;
    private int mDefaultShowHeight;
    private boolean mOpen;
    /**
     * Marks that the current gesture has already produced a callback; reset on every ACTION_DOWN.
     */
    private boolean mNotified;
    private float mDownY;

    public DrawerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 收起时的高度，单位 dp
     */
    public void setDefaultShowHeight(int height) {
        mDefaultShowHeight = ScreenUtils.dp2px(getContext(), height);
    }

    /**
     * 设置监听，并告知初始为收起状态
     */
    public void setUpDownListener(DrawerListener listener) {
        mListener = listener;
        // Reports the initial closed state at once, matching mOpen still being false.
        listener.onClose();
    }

    /**
     * 展开（父布局高度的三分之二）或收起（默认高度）
     */
    public void change(boolean open) {
        mOpen = open;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Example: a 1200px parent gives an open height of 800px; closed uses the stored default
        // height.
        lp.height = open ? ((View) getParent()).getHeight() * 2 / 3 : mDefaultShowHeight;
        setLayoutParams(lp);
        if (!open) {
            // Closing resets the scroll so the collapsed strip shows the top of the content.
            scrollTo(0, 0);
        }
        mListener.onAssignHeight(lp.height);
    }

    /**
     * Builds a fresh vertical column on each call and replaces the old child, as a ScrollView may
     * hold only one direct child.
     */
    public void setData(TaskDetailsBean.DataBean data, int index, TaskDetailsContract.Presenter presenter) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);

        TaskCityInfoView cityInfoView = new TaskCityInfoView(getContext());
        cityInfoView.setBackgroundResource();
        cityInfoView.setData(data);
        cityInfoView.setDivi();
        cityInfoView.setArrive(data, data.task_nodes, index == 1, presenter);
        content.addView(cityInfoView);

        // The driver and truck card appears only when both driver and truck are present.
        if (data.driver_admin != null && data.truck != null) {
            TaskInfoView1 driverView = new TaskInfoView1(getContext());
            // For type 0 the shown price includes the commission, e.g. 1000 + 50 = 1050; other
            // types show the price alone.
            float price = data.type == 0 ? data.price + data.commision : data.price;
            driverView.setData(price, data.driver_admin.mobile, data.driver_admin.name,
                    data.driver_admin.avatar == null ? "" : data.driver_admin.avatar.url,
                    data.truck.number, data.truck.truck_type,
                    data.agent_admin == null ? "" : data.agent_admin.company_name);
            driverView.setColor();
            content.addView(driverView);
        }

        TaskRouteNodesView nodesView = new TaskRouteNodesView(getContext());
        nodesView.setTitle();
        nodesView.setData(data.task_nodes);
        content.addView(nodesView);

        removeAllViews();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting once a gesture is recognized takes the remaining moves away from child
        // views.
        return checkDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return checkDrag(ev) || super.onTouchEvent(ev);
    }

    /**
     * 收起时上拉、或展开且在顶部时下拉，通知监听方；同一次按下只通知一次，之后的移动都由这里消费
     */
    private boolean checkDrag(MotionEvent ev) {
        // Down is never consumed here, so children and normal scrolling still see it; raw Y is
        // screen-based, so the reference holds even when the view moves or resizes.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
            mNotified = false;
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            // Up and cancel are consumed only when this gesture has already notified.
            return mNotified;
        }
        if (mNotified) {
            return true;
        }
        float dy = ev.getRawY() - mDownY;
        // With a slop of 16px, an upward move of 20px (dy = -20) opens; other moves fall through
        // to normal scrolling.
        if (!mOpen && dy < -mTouchSlop) {
            mNotified = true;
            mListener.onOpen();
        } else if (mOpen && getScrollY() == 0 && dy > mTouchSlop) {
            mNotified = true;
            mListener.onClose();
        }
        return mNotified;
    }
}
