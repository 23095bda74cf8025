/*
 * Shows a five-star rating for the current task and submits the chosen score. setData picks the
 * mode: a score above zero shows the stars read-only with the description and submit button
 * hidden, while zero makes each star clickable. updateDisplayStar repaints the stars and stores
 * currentScore. onViewClicked reads currentScore, refuses to submit while it is zero, and
 * otherwise sends the task id and score through CommonLoader. A reply with code 0 posts a
 * NotifyTaskEvent, and every reply or failure dismisses the loading dialog after a short delay and
 * shows a toast.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

public class TaskAppraiseView extends BaseLinearLayout {

    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.submit_btn)
    DrawableTextView btn;
    @BindView(R.id.star_1)
    ImageButton star1;
    @BindView(R.id.star_2)
    ImageButton star2;
    @BindView(R.id.star_3)
    ImageButton star3;
    @BindView(R.id.star_4)
    ImageButton star4;
    @BindView(R.id.star_5)
    ImageButton star5;

    /**
     * Selected star count, where 0 means nothing is chosen yet; setData and updateDisplayStar
     * write it, and onViewClicked checks it before submitting.
     */
    int currentScore = 0;

    int lightStar = R.mipmap.star_light;
    int grayStar = R.mipmap.star_gray;

    public TaskAppraiseView(Context context) {
        super(context);
    }

    public TaskAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskAppraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stars become clickable only when score is 0. In that case they are not repainted here, so
     * they keep whatever images the layout gives them until one is tapped.
     */
    public void setData( int score, int driverState ) {
        currentScore = score;
        titleView.setText(0 == score ? "对承运方还满意吗？" : "感谢您的评价");
        descView.setText("您的评价会让承运方做的更好");
        if (score > 0) {
            ViewUtil.updateViewVisibility(descView, false);
            ViewUtil.updateViewVisibility(btn, false);
            updateDisplayStar(score);
        } else {
            star1.setOnClickListener(v -> { updateDisplayStar(1); });
            star2.setOnClickListener(v -> { updateDisplayStar(2); });
            star3.setOnClickListener(v -> { updateDisplayStar(3); });
            star4.setOnClickListener(v -> { updateDisplayStar(4); });
            star5.setOnClickListener(v -> { updateDisplayStar(5); });
        }
    }

    /**
     * Star n is lit when score is at least n, so score 3 lights stars 1 to 3 and grays 4 and 5;
     * values above 5 light all five, and 0 or less grays all of them.
     */
    public void updateDisplayStar(int score) {
        currentScore = score;
        star1.setImageResource((score > 0) ? lightStar : grayStar);
        star2.setImageResource((score > 1) ? lightStar : grayStar);
        star3.setImageResource((score > 2) ? lightStar : grayStar);
        star4.setImageResource((score > 3) ? lightStar : grayStar);
        star5.setImageResource((score > 4) ? lightStar : grayStar);
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // Nothing is sent until a star has been chosen.
        if (currentScore == 0) {
            ToastCompat.makeText(getContext(), "请评分后再提交", Toast.LENGTH_LONG).show();
            return;
        }

        Map<Object, Object> parameters = new HashMap<>();
        parameters.put("task_id", TaskStateHelper.getInstance().getId());
        parameters.put("score", currentScore);
        CommonLoader.getInstance().appraiseTask(parameters, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                dissmissLoading();
                if (null != result) {
                    ToastCompat.makeText( getContext(), result.optString("message"), Toast.LENGTH_LONG ).show();
                    // Only code 0 triggers the task event, while the server message toast is shown
                    // for any code.
                    if (0 == result.optInt("code") ) {
                        EventBus.get().post(new NotifyTaskEvent(false));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                dissmissLoading();
                ToastCompat.makeText( getContext(), "评分提交失败，请重试", Toast.LENGTH_LONG ).show();
            }
        });
    }

    /**
     * The dismissal is scheduled through TaskEngine to run 100 ms later rather than at once.
     */
    public void dissmissLoading() {
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        }, 100);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_appraise;
    }

    @Override
    protected void initView() {

    }
}
