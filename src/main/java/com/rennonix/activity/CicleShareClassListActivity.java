package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.ShareClassAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.ShareClassBean;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * note:选择要分享的课程
 * flag 1: 把选中的课程返回给聊天界面; flag 2: 打开课程分享界面
 */
public class CicleShareClassListActivity extends BaseActivity implements View.OnClickListener {

	List<ShareClassBean> selectedClasses = new ArrayList<ShareClassBean>();
	ShareClassAdapter adapter;
	Handler handler = new ShareClassListHandler(this);
	LoadingDialog loadingDialog;
	int flag;
	String chatId;
	int toType;

	private View backView;
	private TextView titleView;
	private ListView classListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.tea_and_stu_share_class_list_activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		flag = getIntent().getIntExtra("flag", 0);
		chatId = getIntent().getStringExtra("chat_id");
		toType = getIntent().getIntExtra("to_type", 0);

		backView = findViewById(R.id.back);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("选择课程");
		classListView = (ListView) findViewById(R.id.share_class_listview);
		adapter = new ShareClassAdapter(selectedClasses, this);
		classListView.setAdapter(adapter);
		classListView.setOnItemClickListener(new ShareClassItemClickListener(this));
		loadingDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public void initData() {
		loadingDialog.show();
		User user = UserSession.loadSession(this).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		VolleyRequests.sendRequest(this,
				"https://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ003",
				params, new CourseListCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back)
			finish();
	}
}
