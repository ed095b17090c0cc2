/*
 * Shows a one-to-one order in a fixed set of text views. Each onStart sends a load request with
 * the order id, course manage id and state taken from the launching intent, and the reply goes to
 * OrderOneDetailLoadCallback. showOrder fills the views from the order and its first detail entry.
 * The pay-mode, pay-time and cancel rows are hidden depending on state and on whether their text
 * was set, and the action view gets the click listener only for state 1.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.OrderDetail;
import com.rennonix.model.TheOreder;
import com.rennonix.model.User;
import com.rennonix.util.OrderNavigator;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

public class OrderOneDetailActivity extends BaseActivity {
    LoadingDialog progressDialog;
    private TextView backView;
    private TextView titleView;
    private Button bottomButton;
    TextView stuNameView;
    TextView stuGradeView;
    TextView stuTelView;
    TextView orderNameView;
    TextView priceView;
    TextView actionButton;
    TextView courseCountView;
    TextView courseRestView;
    TextView orgNameView;
    TextView payModeView;
    TextView stateView;
    TextView orderIdView;
    TextView orderTimeView;
    TextView payTimeView;
    TextView closeTimeView;
    LinearLayout payModeLayout;
    LinearLayout payTimeLayout;
    LinearLayout cancelLayout;
    private String courseManageId;
    String orderId;
    String orderState;
    TheOreder order;
    /**
     * Package-visible so that showOrder can attach it to the action view; it also serves the back
     * view.
     */
    ClickHandler clickListener = new OrderOneDetailClickListener(this, this);

    // Fills the detail views from the first order detail of the loaded order.
    static void showOrder(OrderOneDetailActivity activity, TheOreder order) {
        // Nothing is shown when the order is null or its detail list is null or empty; only the
        // first detail entry is used, even when there are more.
        if (order != null && order.getOrderDetail() != null && order.getOrderDetail().size() != 0) {
            OrderDetail detail = order.getOrderDetail().get(0);
            DensityUtil.setText(detail.getStuName(), activity.stuNameView);
            DensityUtil.setText(detail.getStuGrade(), activity.stuGradeView);
            DensityUtil.setText(detail.getStuTel(), activity.stuTelView);
            DensityUtil.setText(order.getOrderName(), activity.orderNameView);
            // Price and course counts get unit text appended, so a null value would appear as the
            // text null followed by the unit.
            DensityUtil.setText(detail.getCoursePrice() + "元/小时", activity.priceView);
            DensityUtil.setText(order.getCourseRest() + "课时", activity.courseRestView);
            DensityUtil.setText(order.getOrderOrgschName(), activity.orgNameView);
            // The state comes from the loaded order and must be numeric, or parseInt throws.
            int state = Integer.parseInt(order.getOrderState());
            DensityUtil.setText(OrderNavigator.stateLabel(state), activity.stateView);
            // State 1 makes the action view clickable; 2 hides the cancel row and falls through to
            // also hide the action view; 6 only hides the action view; other states change nothing
            // here.
            switch (state) {
                case 1:
                    activity.actionButton.setOnClickListener(activity.clickListener);
                    break;
                case 2:
                    activity.cancelLayout.setVisibility(8);
                    // falls through
                case 6:
                    activity.actionButton.setVisibility(8);
                    break;
                default:
                    break;
            }
            DensityUtil.setText(order.getOrderId(), activity.orderIdView);
            DensityUtil.setText(order.getCourseCount() + "课时", activity.courseCountView);
            DensityUtil.setText(detail.getOrderTime(), activity.orderTimeView);
            // setText's boolean result decides the row: when it returns false for the pay time,
            // the pay-time row is hidden.
            if (!DensityUtil.setText(detail.getOrderPayTime(), activity.payTimeView)) {
                activity.payTimeLayout.setVisibility(8);
            }
            // This check uses the state from the intent, not from the loaded order: an intent
            // state of 1 hides the pay-mode row, and a null or empty extra skips the check.
            if (activity.orderState != null && activity.orderState.length() > 0 && Integer.parseInt(activity.orderState) == 1) {
                activity.payModeLayout.setVisibility(8);
            }
            // No step here makes a hidden row visible again, so a row hidden on one load stays
            // hidden on later loads.
            if (!DensityUtil.setText(detail.getPayMode(), activity.payModeView)) {
                activity.payModeLayout.setVisibility(8);
            }
            DensityUtil.setText(order.getOrderCloseTime(), activity.closeTimeView);
        }
    }

    @Override
    public final void initViews() {
        this.backView = (TextView) findViewById(R.id.back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.bottomButton = (Button) findViewById(R.id.bt_finish);
        this.actionButton = (TextView) findViewById(R.id.tv_teo_order_teacher_action);
        this.stuNameView = (TextView) findViewById(R.id.tv_teo_order_stu_name);
        this.stuGradeView = (TextView) findViewById(R.id.tv_teo_order_stu_grade);
        this.stuTelView = (TextView) findViewById(R.id.tv_teo_order_phone);
        this.orderNameView = (TextView) findViewById(R.id.tv_teo_order_course_name);
        this.priceView = (TextView) findViewById(R.id.tv_teo_order_price);
        this.courseCountView = (TextView) findViewById(R.id.tv_teo_order_count);
        this.courseRestView = (TextView) findViewById(R.id.tv_teo_order_course_count);
        this.orgNameView = (TextView) findViewById(R.id.tv_teo_order_mouch_name);
        this.payModeView = (TextView) findViewById(R.id.tv_teo_order_pay_mode);
        this.stateView = (TextView) findViewById(R.id.tv_teo_order_state);
        this.orderIdView = (TextView) findViewById(R.id.tv_teo_order_no);
        this.orderTimeView = (TextView) findViewById(R.id.tv_teo_order_order_time);
        this.payTimeView = (TextView) findViewById(R.id.tv_teo_order_pay_time);
        this.closeTimeView = (TextView) findViewById(R.id.tv_teo_order_close_time);
        this.payModeLayout = (LinearLayout) findViewById(R.id.layout_pay_mode);
        this.payTimeLayout = (LinearLayout) findViewById(R.id.layout_pay_time);
        this.cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel_time);
    }

    @Override
    public final void initData() {
        this.progressDialog = LoadingDialog.createLoading(this);
        Intent intent = getIntent();
        // The extras are read here, before onStart builds the request from them.
        this.orderId = intent.getStringExtra("orderid");
        this.courseManageId = intent.getStringExtra("courseManageId");
        this.orderState = intent.getStringExtra("orderstate");
        this.backView.setOnClickListener(this.clickListener);
        this.titleView.setText("一对一订单详情");
        this.bottomButton.setVisibility(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_order_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // progressDialog is created in initData, so it exists by the time onStart runs; the
        // request is sent on every start, so returning to the screen reloads the order and fills
        // the views again.
        this.progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        User user = UserSession.loadSession(this).user;
        String uuid = user.getUuid();
        String userid = user.getUserid();
        params.put("orderid", this.orderId);
        params.put("uuid", uuid);
        params.put("userid", userid);
        params.put("coursemanageid", this.courseManageId);
        params.put("orderstate", this.orderState);
        VolleyRequests.sendRequest(this, "https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TQ066", params, new OrderOneDetailLoadCallback(this));
    }
}
