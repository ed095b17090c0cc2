/*
 * Editing screen for new class schedules shown in a pull-to-refresh list. initData creates the
 * loading dialog and edit list, hooks NewClassRefreshListener and calls loadData. loadData shows
 * the dialog and posts the session's user id and uuid to a remote task, handing the response and a
 * request code to NewClassLoadCallback. The done text goes to NewClassConfirmListener, and a
 * RESULT_OK return for request code 3 starts a fresh load.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.R;
import com.rennonix.adapter.NewClassAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.NewClassEdit;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新课班课表编辑页面
 *
 */
public class ClassTableNewClassEdit extends BaseActivity {
	private TextView titleView, doneView;// 标题栏按钮
	PullToRefreshListView refreshList;
	ListView listView;
	NewClassAdapter adapter;
	private TextView emptyText;
	private Button bottomButton;

	List<NewClassEdit> classList;

	LinearLayout contentLayout;

	TextView emptyTipView;

	List<NewClassEdit> editList;

	LoadingDialog loadingDialog;

	Handler handler = new NewClassEditHandler(this);

	/**
	 * requestCode is not part of the request parameters; it is only passed on to the callback.
	 */
	private void loadData(final int requestCode) {

		loadingDialog.show();

		User user = UserSession.loadSession(this).user;
		String userId = user.getUserid();
		String uuid = user.getUuid();
		
		Map<String, String> params = new HashMap<String, String>();
		// Both ids are required; if either is missing from the session, the method returns before
		// any request is sent.
		if (userId != null && uuid != null) {
			params.put("userid", userId);
			params.put("uuid", uuid);
		}
		else {
			return;
		}
		
		VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/" + "TQ015", params, new NewClassLoadCallback(this, requestCode));
	}

	/**
	 * Static helper that reloads with request code 1911, while initData and onActivityResult load
	 * with 1638.
	 */
	static void reloadData(ClassTableNewClassEdit edit) {
		edit.loadData(1911);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_popup_view);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		titleView = (TextView) findViewById(R.id.titleTextView);
		doneView = (TextView) findViewById(R.id.rightText);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		bottomButton = (Button) findViewById(R.id.rightButton);
		emptyTipView = (TextView) findViewById(R.id.popupview_empty_tip);
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setText("您没有需要编辑的课程表~");
		refreshList = (PullToRefreshListView) findViewById(R.id.popupview_refreshlayout);
		

		titleView.setText("新课程表编辑");
		bottomButton.setVisibility(View.GONE);
		doneView.setOnClickListener(new NewClassConfirmListener(this));

		listView = (ListView) refreshList.getRefreshableView();
		
		// While the list has no rows it shows emptyText, which is set above to the no-schedules
		// message.
		listView.setEmptyView(emptyText);
	}

	@Override
	public final void initData() {
		// The dialog must exist before loadData runs, because loadData calls show() on it.
		loadingDialog = LoadingDialog.createLoading(this);
		editList = new ArrayList<NewClassEdit>();

		refreshList.setOnRefreshListener(new NewClassRefreshListener(this));

		loadData(1638);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK &&
				requestCode == 3) {
			// 重新刷新班课表
			loadData(1638);
		}
	}
}
