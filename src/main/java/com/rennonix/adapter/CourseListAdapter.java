/*
 * Backs a list of courses, building each row from one of two layouts chosen by the course type and
 * filling it with subject, title, time, price and organisation data. The package's click listeners
 * get this adapter and a row position, and read its context, course list, share data and dialogs
 * when tapped. Sharing goes through one ShareData instance that the share listener fills before it
 * shows the popup, and the popup's results come back to CourseShareHandler. Row state and delete
 * actions go to the Handler supplied by the screen.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Course;
import com.rennonix.model.ShareData;
import com.rennonix.util.DensityUtil;
import com.rennonix.view.ChoiceDialog;
import com.rennonix.view.SharePopupWindow;

import java.util.List;

/**
 * 课程列表
 */
public final class CourseListAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list is stored as given, and listeners index into it only at click time.
	 * Positions they captured therefore refer to whatever the list holds when tapped.
	 */
	List<Course> courses;
	SharePopupWindow shareDialog;
	/**
	 * One instance serves all rows. Each share tap overwrites its fields before the popup is
	 * shown, so the popup reflects the last tapped course.
	 */
	ShareData shareData;
	ChoiceDialog loadingDialog;
	Handler callbackHandler;
	private Handler shareHandler = new CourseShareHandler(this);

	public CourseListAdapter(List<Course> courses, Context context, Handler handler) {
		super();
		this.courses = courses;
		this.context = context;
		this.callbackHandler = handler;
		loadingDialog = new ChoiceDialog(context);
		// 分享
		shareData = new ShareData();
		// Field initialisers run before the constructor body, so shareHandler already exists when
		// it is handed to the popup here.
		shareDialog = new SharePopupWindow(context, shareData, shareHandler);
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Course c = courses.get(position);
		View view;
		// Type 1 selects the single-course layout. Every other number selects the multi-course
		// layout, which also fills per-session time and location. A non-numeric type throws
		// NumberFormatException.
		int type = Integer.parseInt(c.getCourseType());
		// A new row and holder are built on every call, and convertView is not consulted. Nothing
		// set on one row, such as a hidden organisation layout, carries over to another.
		CourseViewHolder holder = new CourseViewHolder();
		TextView countText, everyTimeText, locationText;
		// setViewTag Resource
		if (type == 1) {
			view = LayoutInflater.from(context).inflate(R.layout.item_course_one, parent, false);
			holder.subjectView = (TextView) view.findViewById(R.id.item_course_one_subject);
			holder.titleView = (TextView) view.findViewById(R.id.item_course_one_name);
			holder.priceView = (TextView) view.findViewById(R.id.item_course_one_price);
			holder.timeView = (TextView) view.findViewById(R.id.item_course_one_updatetime);
			countText = (TextView) view.findViewById(R.id.item_course_one_count);
			holder.detailLayout = (LinearLayout) view.findViewById(R.id.item_course_one_detail);
			holder.webLayout = (LinearLayout) view.findViewById(R.id.item_course_one_web);
			holder.orgSchoolView = (TextView) view.findViewById(R.id.item_course_one_org_name);
			holder.shareLayout = (LinearLayout) view.findViewById(R.id.item_course_one_share);
			holder.auditionIcon = (ImageView) view.findViewById(R.id.item_course_one_audition_icon);
			holder.negotiableIcon = (ImageView) view.findViewById(R.id.item_course_one_negotiable_icon);
			holder.countView = (TextView) view.findViewById(R.id.item_course_one_num_view);
			holder.orgSchoolLayout = (LinearLayout) view.findViewById(R.id.item_course_one_org_layout);
			countText.setText(c.getCourseCount());
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_course_more, parent, false);
			holder.subjectView = (TextView) view.findViewById(R.id.item_course_more_subject_view);
			holder.titleView = (TextView) view.findViewById(R.id.item_course_more_name);
			holder.priceView = (TextView) view.findViewById(R.id.item_course_more_price_view);
			holder.timeView = (TextView) view.findViewById(R.id.item_course_more_updatetime);
			holder.detailLayout = (LinearLayout) view.findViewById(R.id.item_course_more_detail);
			holder.webLayout = (LinearLayout) view.findViewById(R.id.item_course_more_web);
			holder.shareLayout = (LinearLayout) view.findViewById(R.id.item_course_more_share);
			holder.orgSchoolView = (TextView) view.findViewById(R.id.item_course_more_org_name);
			holder.auditionIcon = (ImageView) view.findViewById(R.id.item_course_more_audition_icon);
			holder.negotiableIcon = (ImageView) view.findViewById(R.id.item_course_more_negotiable_icon);
			holder.countView = (TextView) view.findViewById(R.id.item_course_more_num_view);
			holder.orgSchoolLayout = (LinearLayout) view.findViewById(R.id.item_course_more_org_layout);
			countText = (TextView) view.findViewById(R.id.item_course_more_count_view);
			everyTimeText = (TextView) view.findViewById(R.id.item_course_more_time_view);
			locationText = (TextView) view.findViewById(R.id.item_course_more_location_view);
			countText.setText(c.getCourseCount());
			everyTimeText.setText(c.getCourseEveryTime());
			locationText.setText(c.getCourseLocation());
		}
		// setViewData
		holder.subjectView.setText(new StringBuilder(String.valueOf(c.getCourseGrade())).append("/").append(c.getCourseSubject()).toString());
		holder.titleView.setText(c.getCourseTitle());
		holder.timeView.setText(c.getCourseTime());
		// When setTextIfNotEmpty returns false, the whole organisation row is set to GONE and
		// takes no space.
		if (!DensityUtil.setTextIfNotEmpty(c.getCourseOrgschool(), holder.orgSchoolView)) {
			holder.orgSchoolLayout.setVisibility(View.GONE);
		}
		
		// An audition flag of 1 shows the icon. Otherwise the icon is INVISIBLE, keeping its space
		// so the row layout doesn't shift, and a non-numeric flag throws.
		if (Integer.parseInt(c.getCourseCanAudition()) == 1) {
			holder.auditionIcon.setVisibility(View.VISIBLE);
		} else {
			holder.auditionIcon.setVisibility(View.INVISIBLE);
		}
		// Flag "1" shows the icon and an hourly price, e.g. price "80" gives "￥80/小时". Flag "2"
		// replaces the price with " 面议" and hides the icon, and anything else gives plain "￥80". A
		// null flag makes equals throw.
		if (c.getCoursePriceNegotiable().equals("1")) {
			holder.negotiableIcon.setVisibility(View.VISIBLE);
			holder.priceView.setText("￥" + c.getCoursePrice() + "/小时");
		} else if (c.getCoursePriceNegotiable().equals("2")) {
			holder.priceView.setText(" 面议");
			holder.negotiableIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.priceView.setText("￥" + c.getCoursePrice());
			holder.negotiableIcon.setVisibility(View.INVISIBLE);
		}
		// Each listener captures this adapter and the row position, and looks the course up only
		// when tapped.
		holder.detailLayout.setOnClickListener(new CourseDetailClickListener(this, context, position));
		holder.webLayout.setOnClickListener(new CourseWebViewClickListener(this, context, position));
		holder.shareLayout.setOnClickListener(new CourseShareClickListener(this, context, position));
		// On/off and delete go to the Handler the screen passed in (what 3 and what 1).
		TextView stateView = (TextView) view.findViewById(R.id.item_course_state);
		// State "1" labels the button "下架" (take down), and any other value labels it "上架" (put
		// up). Calling equals on the literal also copes with a null state.
		stateView.setText("1".equals(c.getCourseState()) ? "下架" : "上架");
		stateView.setOnClickListener(new CourseRowActionListener(this, context, position, 3));
		view.findViewById(R.id.item_course_delete).setOnClickListener(new CourseRowActionListener(this, context, position, 1));
		return view;
	}

}
