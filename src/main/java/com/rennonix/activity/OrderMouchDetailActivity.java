/*
 * Shows a one-to-many order as an expandable list: a student header group, one group per student
 * entry, then a course group and an order group. Each onStart sends a load request whose reply
 * goes to OrderMouchDetailLoadCallback, and showOrder clears and refills the same group and child
 * lists that were passed to the adapter in initViews. cancelOrder posts the order id and one
 * entry's consumer id to cancel that student's order. Clicks, group clicks and the handler given
 * to the adapter are separate objects built with this activity.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.CourseExpandableAdapter;
import com.rennonix.adapter.CourseItem;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.OrderDetail;
import com.rennonix.model.TheOreder;
import com.rennonix.model.User;
import com.rennonix.util.OrderNavigator;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderMouchDetailActivity extends BaseActivity {
    private TextView backView;
    private TextView titleView;
    private Button rightButton;
    ExpandableListView listView;
    CourseExpandableAdapter adapter;
    TheOreder order;
    String orderId;
    private String grade;
    private String subject;
    private String courseId;
    private String orderState;
    /**
     * childItems.get(i) holds the rows shown under groupItems.get(i); both lists are created once
     * in initViews and are only cleared and refilled after that.
     */
    List<List<CourseItem>> childItems;
    List<CourseItem> groupItems;
    LoadingDialog progressDialog;
    private ClickHandler clickListener = new OrderMouchDetailClickListener(this, this);
    private ExpandableListView.OnGroupClickListener groupClickListener = new OrderMouchDetailGroupClickListener(this);
    private Handler handler = new OrderMouchDetailHandler(this);

    // Asks the server to cancel the order of the student at the given position.
    static void cancelOrder(OrderMouchDetailActivity activity, int index) {
        // index is a position in the loaded order's detail list, so order must already be set; an
        // index beyond that list throws before the request is sent.
        activity.progressDialog.show();
        User user = UserSession.loadSession(activity).user;
        String uuid = user.getUuid();
        String userid = user.getUserid();
        HashMap params = new HashMap<>();
        OrderDetail detail = activity.order.getOrderDetail().get(index);
        params.put("uuid", uuid);
        params.put("userid", userid);
        params.put("actiontype", "1");
        params.put("consumerid", detail.getConsumerId());
        params.put("orderid", activity.orderId);
        VolleyRequests.sendRequest(activity, "https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TU066", params, new OrderMouchDeleteCallback(activity, index));
    }

    // Rebuilds the student, course and order groups from the loaded order.
    static void showOrder(OrderMouchDetailActivity activity, TheOreder order) {
        // Group 0 is the student header with an empty child list, added as a pair so the two lists
        // stay in step.
        activity.groupItems.clear();
        activity.childItems.clear();
        activity.groupItems.add(new CourseItem("学生信息"));
        activity.childItems.add(new ArrayList());
        List<OrderDetail> details = order.getOrderDetail();
        // A null detail list adds no student groups.
        for (int i = 0; details != null && i < details.size(); i++) {
            OrderDetail detail = details.get(i);
            List<CourseItem> items = new ArrayList<>();
            items.add(new CourseItem("年级:", detail.getStuGrade()));
            items.add(new CourseItem("手机号:", detail.getStuTel()));
            items.add(new CourseItem("单次费用:", detail.getCoursePrice()));
            items.add(new CourseItem("下单时间:", detail.getOrderTime()));
            // The entry state picks the group's status text: 2 shows the remaining course count
            // and adds a pay-time row, 1 adds a cancel row, 99 and 97 show a closed status; a
            // non-numeric state makes parseInt throw.
            int state = Integer.parseInt(detail.getOrderState());
            if (state == 2) {
                activity.groupItems.add(new CourseItem(detail.getStuName(), detail.getCourseRest(), "已付款", detail.getCommendTeacherId()));
                items.add(new CourseItem("付款时间:", detail.getOrderPayTime()));
            } else if (state == 1) {
                activity.groupItems.add(new CourseItem(detail.getStuName(), "", "未付款", detail.getCommendTeacherId()));
                items.add(new CourseItem("取消订单"));
            } else if (state == 99 || state == 97) {
                activity.groupItems.add(new CourseItem(detail.getStuName(), "", "已关闭", detail.getCommendTeacherId()));
            }
            // A child list is added for each entry, whatever its state.
            activity.childItems.add(items);
        }
        activity.groupItems.add(new CourseItem("课程信息"));
        List<CourseItem> courseItems = new ArrayList<>();
        courseItems.add(new CourseItem("课程名称:", order.getOrderName()));
        courseItems.add(new CourseItem("单次时间:", order.getCourseEveryTime() + "小时"));
        courseItems.add(new CourseItem("课程次数:", order.getCourseCount() + "次"));
        courseItems.add(new CourseItem("剩余课程次数:", order.getCourseRest() + "次"));
        courseItems.add(new CourseItem("开课时间:", order.getCourseBeginTime()));
        activity.childItems.add(courseItems);
        activity.groupItems.add(new CourseItem("订单信息"));
        List<CourseItem> orderItems = new ArrayList<>();
        // The order's own state is turned into its label by OrderNavigator.stateLabel, and a
        // close-time row is added for every state except 2.
        int orderState = Integer.parseInt(order.getOrderState());
        orderItems.add(new CourseItem("订单状态:", OrderNavigator.stateLabel(orderState)));
        orderItems.add(new CourseItem("订单编号:", order.getOrderId()));
        orderItems.add(new CourseItem("下单时间:", order.getOrderTime()));
        if (orderState != 2) {
            orderItems.add(new CourseItem("关闭时间:", order.getOrderCloseTime()));
        }
        activity.childItems.add(orderItems);
        activity.adapter.notifyDataSetChanged();
        // Expand the first group and the last two groups.
        for (int i = 0; i < activity.groupItems.size(); i++) {
            // Example: two student entries give five groups (header, two students, course, order),
            // so groups 0, 3 and 4 expand and the student groups stay collapsed.
            if (i >= activity.groupItems.size() - 2 || i == 0) {
                activity.listView.expandGroup(i);
            }
        }
    }

    @Override
    public final void initViews() {
        this.backView = (TextView) findViewById(R.id.back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.rightButton = (Button) findViewById(R.id.bt_finish);
        Intent intent = getIntent();
        this.orderId = intent.getStringExtra("orderid");
        this.grade = intent.getStringExtra("gread");
        this.subject = intent.getStringExtra("subject");
        this.courseId = intent.getStringExtra("courseId");
        this.orderState = intent.getStringExtra("orderstate");
        this.listView = (ExpandableListView) findViewById(R.id.course_list);
        this.childItems = new ArrayList();
        this.groupItems = new ArrayList();
        // The adapter receives the child and group lists and the handler; showOrder later changes
        // these same list objects and then calls notifyDataSetChanged.
        this.adapter = new CourseExpandableAdapter(this.childItems, this.groupItems, this, this.handler);
        this.listView.setOnGroupClickListener(this.groupClickListener);
    }

    @Override
    public final void initData() {
        this.progressDialog = LoadingDialog.createLoading(this);
        this.backView.setOnClickListener(this.clickListener);
        this.titleView.setText("一对多订单详情");
        this.rightButton.setVisibility(8);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mouchorder_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // progressDialog is created in initData, which runs before onStart. The request goes out
        // on every start, so returning to this screen reloads the order and rebuilds the list.
        this.progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        User user = UserSession.loadSession(this).user;
        String uuid = user.getUuid();
        String userid = user.getUserid();
        params.put("orderid", this.orderId);
        params.put("uuid", uuid);
        params.put("userid", userid);
        params.put("courseid", this.courseId);
        // The course id and state come from the launching intent as strings; a missing extra
        // leaves a null value in the map.
        params.put("orderstate", this.orderState);
        VolleyRequests.sendRequest(this, "https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TQ066", params, new OrderMouchDetailLoadCallback(this));
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
