/*
 * Shows one week of a class timetable in a grid of 42 slots, read as six rows of seven days.
 * onCreateView labels the seven days, fills the slots with empty entries, and requests the week's
 * classes with the week's first date in year/month/day form. fillTableSlots places each entry of
 * classTables by its day and session, then has the handler redraw. The popup's buttons start
 * activities for a related or a custom class with code 153. A code 105 result opens the detail
 * editor with the returned order. onCreateView needs tableSlots and calendar, which only the
 * three-argument constructor creates.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.activity.ClassTableDetailConstomEditActivity;
import com.rennonix.activity.ClassTableDetailEditActivity;
import com.rennonix.activity.RelevanceAowActivity;
import com.rennonix.adapter.ClassTableAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.ClassTable;
import com.rennonix.model.ClassTableTime;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.util.CommonUtils;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MyGridView;
import com.rennonix.view.PopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment") 
public class ClassTableFragment extends Fragment implements View.OnClickListener{
	private MyGridView gridView;
	ClassTableAdapter gridAdapter;
	
	private List<Date> weekDates;
	// 存放一周七天的日期
	int[] dayDates;
	private TextView dayLabel0,dayLabel1,dayLabel2,dayLabel3,dayLabel4,dayLabel5,dayLabel6;
	private TextView timeLabel0,timeLabel1,timeLabel2,timeLabel3,timeLabel4,timeLabel5,timeLabel6;
	
	private LinearLayout bottomLayout;
	
	// 相关课程按钮
	private Button relevanceButton;
//	自定义课程按钮
	private Button editCustomButton;
	
	private Button cancelButton;
	
	View rootView;
	
	Handler handler = new ClassTableHandler(this);
	
	Handler refreshHandler;
	
	// 当前周对应动态课表数据
	List<ClassTable> tableSlots,classTables;
	
	ClassTable classTable;
	
	PopupView popupDialog;
	
	LoadingDialog loadingDialog;
	
	Calendar calendar;
	
	String timeString;
	
	// 选中的课表索引
	int selectedIndex;
	
	// 按日期和时段计算每条课表数据所在的格子，并填入表格
	static void fillTableSlots(ClassTableFragment fragment){
		List<ClassTable> classTables = fragment.classTables;
		int[] slotIndexes = new int[classTables.size()];
		for(int i=0;i<classTables.size();i++){
			slotIndexes[i] = 99;
		}
		for(int i=0;i<classTables.size();i++){
			for(int j=0;j<fragment.dayDates.length;j++){
				ClassTableTime tableTime = classTables.get(i).getClassTableTime();
				if(tableTime.getTodayDate()==fragment.dayDates[j]){
					if(tableTime.getTime()==1){
						if(!containsIndex(j, slotIndexes)){
							slotIndexes[i] = j;
						}else{
							slotIndexes[i] = j+7;
						}
					}
					if(tableTime.getTime()==2){
						if(!containsIndex(j+14, slotIndexes)){
							slotIndexes[i] = j+14;
						}else{
							slotIndexes[i] = j+21;
						}
					}
					if(tableTime.getTime()==3){
						if(!containsIndex(j+28, slotIndexes)){
							slotIndexes[i] = j+28;
						}else{
							slotIndexes[i] = j+35;
						}
					}
				}
			}
		}
		// With no classes, nothing is placed and the handler is not called.
		if(slotIndexes.length>0){
			for(int i=0;i<slotIndexes.length;i++){
				for(int j=0;j<fragment.tableSlots.size();j++){
					if(slotIndexes[i]==j){
						fragment.tableSlots.set(j, fragment.classTables.get(i));
					}
				}
			}
			// 直接交给handler处理，不经过消息队列
			Message message = Message.obtain();
			message.what = 3;
			// Calling handleMessage directly runs the redraw on the current thread before this
			// method returns.
			fragment.handler.handleMessage(message);
		}
	}
	
	/**
	 * Linear scan. Unplaced entries hold 99, so they never match a real slot index.
	 */
	static boolean containsIndex(int index,int[] indexArray){
		boolean isContain = false;
		for(int i=0;i<indexArray.length;i++){
			if(index == indexArray[i]){
				isContain = true;
				break;
			}
		}
		return isContain;
	}
	
	/**
	 * Calendar months start at 0, hence the +1. Month and day are not zero-padded, so the fifth
	 * day of the third month ends in "/3/5".
	 */
	static String formatRequestDate(Calendar calendar){
		List<Date> weekDates = CommonUtils.getWeekDates(calendar.getTimeInMillis());
		Date monday = weekDates.get(0);
		long time = monday.getTime();
		
		Calendar c = Calendar.getInstance();
		c.clear();
		c.setTimeInMillis(time);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		
		String requestDate = year+"/"+month+"/"+day;
		System.out.println(">>>>>>+请求日期"+requestDate);
		return requestDate;
	}
	
	
	// 更新一周的日期标签
	private void updateDayLabels(){
		// Reset to seven zeros on every call. Without a calendar, the array stays zero and the
		// labels keep their old text.
		dayDates = new int[7];
		
		if(calendar!=null){
			weekDates = CommonUtils.getWeekDates(calendar.getTimeInMillis());
			
			for(int i=0;i<dayDates.length;i++){
				
				Date date = weekDates.get(i);
				
				// Only the day of the month is kept. fillTableSlots matches classes against these
				// numbers alone.
				dayDates[i] = date.getDate();
			}
			// 更新日期
			dayLabel0.setText(dayDates[0]+"日");
			dayLabel1.setText(dayDates[1]+"日");
			dayLabel2.setText(dayDates[2]+"日");
			dayLabel3.setText(dayDates[3]+"日");
			dayLabel4.setText(dayDates[4]+"日");
			dayLabel5.setText(dayDates[5]+"日");
			dayLabel6.setText(dayDates[6]+"日");
		}
	}
	
	static void clearSelectedIndex(ClassTableFragment fragment){
		// -1 stands for "no slot selected".
		fragment.selectedIndex = -1;
	}
	
	public ClassTableFragment(){}
	
	public ClassTableFragment(long timeMillis,Handler refreshHandler,int selectedIndex){
		tableSlots = new ArrayList<ClassTable>();
		this.refreshHandler = refreshHandler;
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		this.selectedIndex = selectedIndex;
	}
	
	public final long getTimeMillis(){
		return calendar.getTimeInMillis();
	}
	
	public final ClassTable getFirstClassTable(){
		// Null before the data arrives. An empty list makes get(0) throw
		// IndexOutOfBoundsException.
		if(classTables!=null){
			return classTables.get(0);
		}
		return null;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned intent must carry an Order under "order"; it is forwarded unchanged to the
		// detail editor.
		if(resultCode==Activity.RESULT_OK&&requestCode==105){
			Order newOrder = (Order) data.getSerializableExtra("order");
			Intent intent = new Intent(getActivity(),ClassTableDetailEditActivity.class);
			intent.putExtra("flag", "order");
			intent.putExtra("order", newOrder);
			startActivity(intent);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.popup_class_table_create_cancel_btn:
			
			popupDialog.popupWindow.dismiss();
			break;
		case R.id.popup_class_table_create_relevance_btn:
			
			Intent relevanceIntent = new Intent(getActivity(),RelevanceAowActivity.class);
			relevanceIntent.putExtra("flag", "classtable");
			relevanceIntent.putExtra("customIntentTimeString", timeString);
			// Started from the activity, so the 153 result reaches the activity's
			// onActivityResult, not this fragment's.
			getActivity().startActivityForResult(relevanceIntent, 153);
			
			popupDialog.popupWindow.dismiss();
			break;
		case R.id.popup_class_table_create_edit_custom_btn:
			
			
			Intent customIntent = new Intent(getActivity(),ClassTableDetailConstomEditActivity.class);
			customIntent.putExtra("customIntentTimeString", timeString);
			
			getActivity().startActivityForResult(customIntent, 153);
			
			popupDialog.popupWindow.dismiss();
			break;
		case R.id.popup_class_table_create_bottom_layout:
			
			popupDialog.popupWindow.dismiss();
			break;
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstance) {

		rootView = inflater.inflate(R.layout.class_table_fragment,container,false);
		gridView = (MyGridView)rootView.findViewById(R.id.class_table_fragment_gridview);
		// 去掉GridView选择之后改变背景色
		ColorDrawable drawable = new ColorDrawable(0);
		gridView.setSelector(drawable);
		dayLabel0 = (TextView)rootView.findViewById(R.id.class_table_day_label_0);
		dayLabel1 = (TextView)rootView.findViewById(R.id.class_table_day_label_1);
		dayLabel2 = (TextView)rootView.findViewById(R.id.class_table_day_label_2);
		dayLabel3 = (TextView)rootView.findViewById(R.id.class_table_day_label_3);
		dayLabel4 = (TextView)rootView.findViewById(R.id.class_table_day_label_4);
		dayLabel5 = (TextView)rootView.findViewById(R.id.class_table_day_label_5);
		dayLabel6 = (TextView)rootView.findViewById(R.id.class_table_day_label_6);
		
		timeLabel0 = (TextView)rootView.findViewById(R.id.class_table_time_label_0);
		timeLabel1 = (TextView)rootView.findViewById(R.id.class_table_time_label_1);
		timeLabel2 = (TextView)rootView.findViewById(R.id.class_table_time_label_2);
		timeLabel3 = (TextView)rootView.findViewById(R.id.class_table_time_label_3);
		timeLabel4 = (TextView)rootView.findViewById(R.id.class_table_time_label_4);
		timeLabel5 = (TextView)rootView.findViewById(R.id.class_table_time_label_5);
		timeLabel6 = (TextView)rootView.findViewById(R.id.class_table_time_label_6);
		
		// 添加课程弹出菜单
		popupDialog = new PopupView(getActivity(),R.layout.popup_class_table_create);
		
		cancelButton = (Button)popupDialog.contentView.findViewById(R.id.popup_class_table_create_cancel_btn);
		relevanceButton = (Button)popupDialog.contentView.findViewById(R.id.popup_class_table_create_relevance_btn);
		editCustomButton = (Button)popupDialog.contentView.findViewById(R.id.popup_class_table_create_edit_custom_btn);
		
		relevanceButton.setOnClickListener(this);
		editCustomButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		bottomLayout = (LinearLayout)popupDialog.contentView.findViewById(R.id.popup_class_table_create_bottom_layout);
		bottomLayout.setOnClickListener(this);
		
		loadingDialog = LoadingDialog.createLoading(getActivity());
		
		updateDayLabels();
		
		// 初始化数据
		tableSlots.clear();
		for(int i=0;i<7*6;i++){
			ClassTable classTable = new ClassTable();
			ClassTableTime classTableTime = new ClassTableTime();
			classTableTime.setIsClass(0);
			classTable.setClassTableTime(classTableTime);
			tableSlots.add(classTable);
		}
		
		gridAdapter = new ClassTableAdapter(getActivity(), tableSlots);
		
		gridView.setAdapter(gridAdapter);
		
		String date = formatRequestDate(calendar);

		User user = UserSession.loadSession(getActivity()).user;
		String userId = user.getUserid();
		String uuid = user.getUuid();
		Map<String,String> map = new HashMap<String, String>();
		// Without both ids, no request is sent and the grid keeps its empty slots.
		if(userId!=null&&uuid!=null){
			loadingDialog.show();
			map.put("userid", userId);
			map.put("uuid", uuid);
			map.put("date", date);
			String serverUrl = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/"+"TQ009";
			VolleyRequests.sendRequest(getActivity(), serverUrl, map, new ClassTableDataCallback(this));
		}
		
		gridView.setOnItemClickListener(new ClassTableItemClickListener(this));
		return rootView;
	}
}
