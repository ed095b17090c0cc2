/*
 * Friend-search screen that swaps a main fragment and a search fragment in one container. Clicking
 * the search input enters search mode with a new AddFriendSearchFragment given the current
 * XXService reference. The search button posts the trimmed key to TQ202 and hands the reply to
 * AddFriendCallback, and markAddedFriends flags results already in the local friend list. The back
 * button leaves search mode first and only then finishes. XXService is bound in onStart and
 * unbound in onStop and again in onDestroy.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.AddFriendMainFragment;
import com.rennonix.fragment.AddFriendSearchFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.CommonUtils;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener, StateListener {

	private TextView backButton;
	private EditText searchInput;
	private Button searchButton;
	private AddFriendMainFragment mainFragment;
	AddFriendSearchFragment searchFragment;
	LoadingDialog progressDialog;
	XXService xxService;
	/**
	 * True while the search fragment is in the container; decides what the back button does.
	 */
	private boolean searchMode = false;

	/**
	 * The same connection object must be used for bindService and both unbind calls.
	 */
	private ServiceConnection serviceConnection = new AddFriendServiceConnection(this);
	/**
	 * requestSearch (3) is the only request code onActivityResult reacts to.
	 */
	private final int defaultType = 1, requestSearch = 3;
	Handler handler = new AddFriendHandler(this);
	
	// 标记搜索结果中已经是好友的人
	void markAddedFriends(List<CicleFriendBean> searchResults) {
		// Reads the signed-in user's friends from the local IM database and compares every result
		// with every friend by WeiXiaoId, so the cost is results times friends; matching results
		// are changed in place and non-matches are left as they are.
		List<CicleFriendBean> friends = IMDBMannger.getInstance(this, UserSession.loadSession(this).user.getUserid())
				.selectFriendList();
		for (int i = 0; i < searchResults.size(); i++) {
			for (int j = 0; j < friends.size(); j++) {
				if (searchResults.get(i).getWeiXiaoId().equals(friends.get(j).getWeiXiaoId())) {
					searchResults.get(i).setIsAdded(CicleFriendBean.IS_ADDED);
				}
			}
		}
	}
	
	private void unbindXXService() {
		try {
			// unbindService throws IllegalArgumentException when the connection is not bound,
			// which happens when onDestroy follows onStop, so the second call is swallowed.
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) { }
	}
	
	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.titlebar_left_text);
		backButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.apply_search_name_input);
		searchInput.setOnClickListener(this);
		searchButton = (Button) findViewById(R.id.apply_search_button);
		searchButton.setOnClickListener(this);
		// Kept in a field so leaving search mode puts back the same fragment instead of a new one.
		mainFragment = new AddFriendMainFragment(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFragment).commit();
	}

	@Override
	public final void onStateChanged(int newState) {

	}
	
	@Override
	public final void initData() {	
		progressDialog = LoadingDialog.createLoading(this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// OK results for request 3 pass their "id" extra to the search fragment; that field is set
		// only once search mode has been entered.
		if (resultCode == Activity.RESULT_OK && requestCode == requestSearch) {
			String id = data.getStringExtra("id");
			searchFragment.markAdded(id);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_text: {
			// In search mode, back returns to the main fragment, hides the keyboard and clears the
			// input instead of closing the screen.
			if (searchMode) {
				CommonUtils.hideKeyboard(this);
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFragment).commit();
				searchInput.setText("");
				searchMode = false;
			} else {
				// Outside search mode the screen closes with RESULT_OK and an empty intent.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
			}
			break;
		}
		case R.id.apply_search_name_input: {
			// toString never returns null, so the input is cleared on every tap.
			String searchName = searchInput.getText().toString();
			if (searchName != null) {
				searchInput.setText("");
			}
			searchMode = true;
			// Each tap builds a new search fragment with xxService as it is at that moment.
			searchFragment = new AddFriendSearchFragment(xxService);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, searchFragment).commit();
			break;
		}
		case R.id.apply_search_button: {
			String key = searchInput.getText().toString().trim();
			// A blank or all-space key sends no request and leaves the dialog hidden.
			if (key != null && !"".equals(key)) {
				CommonUtils.hideKeyboard(this);
				progressDialog.show();
				User user = UserSession.loadSession(this).user;
				String uuid = user.getUuid();
				String userid = user.getUserid();
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", userid);
				params.put("uuid", uuid);
				params.put("key", key);
				String url = "https://h5.school-app.example/index.php/App/RequestInterface/send/taskid/TQ202";
				VolleyRequests.sendRequest(this, url, params, new AddFriendCallback(this));
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend_new);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		unbindXXService();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = new Intent(this, XXService.class);
		// BIND_AUTO_CREATE creates the service if it is not running; the connection is released in
		// onStop.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindXXService();
	}

}
