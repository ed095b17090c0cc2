/*
 * Edits the user's teaching scope: up to five distinct text entries, each shown by a
 * UserScopeFragment added to one container, plus the user's province and city shown as fixed
 * options. scopeItems records the entries, and addScope and removeScope change it together with a
 * fragment transaction so that the list and the screen match. initData seeds the entries from the
 * user's '^'-separated scope string, then shows or hides the province and city views depending on
 * whether a province id is set.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.GlobalState;
import com.rennonix.data.StringIntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.UserScopeFragment;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SimpleTextWatcher;
import com.rennonix.model.User;
import com.rennonix.view.ChoiceDialog;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class UserEditScopeActivity extends BaseActivity {

	private TextView titleView;
	private TextView labelView;
	private TextView rangeView;
	private TextView provinceView;
	private TextView cityView;
	private Button confirmButton;
	Button addButton;
	EditText searchInput;
	
	private ChoiceDialog scopeSelector;
	
	User user;
	/**
	 * Kept in display order; each item pairs an entry's text with the fragment that shows it.
	 */
	List<UserEditScopeItem> scopeItems;
	
	LoadingDialog progressDialog;
	
	private ClickHandler clickListener = new UserEditScopeClickListener(this, this);
	private StringIntCallback scopeListener = new UserEditScopeDataListener(this);
	private SimpleTextWatcher textWatcher = new UserEditScopeTextWatcher(this);

	/**
	 * Returns the index of the first entry whose text equals the argument, or -1 for null, empty
	 * or unmatched text.
	 */
	int findScopeIndex(String string) {
		if (string == null || string.length() == 0) {
			return -1;
		}
		for (int i = 0; i < scopeItems.size(); i++) {
			if (string.equals(scopeItems.get(i).text)) {
				return i;
			}
		}
		return -1;
	}
	
	void removeScope(int index) {
		// The item is read before it is removed so its fragment can still be taken off the screen;
		// an index outside the list throws IndexOutOfBoundsException.
		UserEditScopeItem scopeItem = scopeItems.get(index);
		scopeItems.remove(index);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.remove(scopeItem.fragment);
		// commit only schedules the change, so the fragment leaves the screen once the transaction
		// runs, while the list has already changed.
		trans.commit();
	}
	
	final void addScope(String string) {
		// At five entries the call does nothing, and text already present is ignored too, so the
		// list never exceeds five distinct entries. string must be non-null, since equals is
		// called on it.
		if (scopeItems.size() < 5) {
			for (int i = 0; i < scopeItems.size(); i++) {
				UserEditScopeItem scopeItem = scopeItems.get(i);
				if (string.equals(scopeItem.text)) {
					return;
				}
			}
			UserEditScopeItem scopeItem = new UserEditScopeItem(this, (byte) 0);
			scopeItem.text = string;
			scopeItem.fragment =  new UserScopeFragment(string, scopeListener);
			scopeItems.add(scopeItem);
			
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.add(R.id.userInfoEditFlow, scopeItem.fragment);
			trans.commit();
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.user_edit_scope);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		user = UserSession.loadSession(this).user;
		titleView = (TextView) findViewById(R.id.back);
		labelView = (TextView) findViewById(R.id.userEditLabel);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		rangeView = (TextView) findViewById(R.id.userInfoScopeFixed);
		provinceView = (TextView) findViewById(R.id.userInfoScopeFixedProvince);
		cityView = (TextView) findViewById(R.id.userInfoScopeFixedCity);
		addButton = (Button) findViewById(R.id.userInfoScopeSearchAdd);
		searchInput = (EditText) findViewById(R.id.userInfoScopeSearchDescription);
		scopeItems = new ArrayList<UserEditScopeItem>();
		scopeSelector = new ChoiceDialog(this);
	}

	@Override
	public final void initData() {
		progressDialog = LoadingDialog.createLoading(this);
		titleView.setText("个人信息");
		labelView.setText("教学范围");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		titleView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		cityView.setOnClickListener(clickListener);
		rangeView.setOnClickListener(clickListener);
		String str = user.getScope();
		// "a^^b" splits into "a", "", "b"; the empty middle part is skipped below, and at most the
		// first five distinct parts get added.
		String[] strings = str.split("\\^");
		for (int i = 0; i < strings.length; i++) {
			if (strings[i].length() > 0)
				addScope(strings[i]);
		}
		searchInput.addTextChangedListener(textWatcher);
		provinceView.setOnClickListener(clickListener);
		int provinceID = user.getProvid();
		String city = user.getCity();
		// A province id of 0 hides both fixed views. Otherwise, id n is read from index n - 1 of
		// GlobalState.emptyStrings and shown with the "全" prefix, and the city is shown the same
		// way.
		if (provinceID != 0) {
			String provinceName = GlobalState.emptyStrings[provinceID - 1];
			provinceView.setText("全" + provinceName);
			cityView.setText("全" + city);
		} else {
			provinceView.setVisibility(View.GONE);
			cityView.setVisibility(View.GONE);
		}
	}
}
