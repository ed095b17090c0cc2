/*
 * Lets the user pick the grades they teach from three fixed lists (primary, junior and senior) and
 * shows the picks in a grid. initViews creates the three source lists and the selected list, wraps
 * each in an adapter, and gives each source list an item click listener that works on that same
 * list object. initData then fills the lists, attaches adapters and listeners, and preselects the
 * labels named in the user's stored grade string. selectLabel and deselectLabel keep
 * selectedLabels and each label's selected position in step, and refresh both the source adapter
 * and the grid adapter.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.UserLabelAdapter;
import com.rennonix.adapter.UserLabelAdapter2;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.EditUserLabel;
import com.rennonix.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserEditGradeActivity extends BaseActivity {
	
	private TextView titleView;
	private TextView labelView;
	private Button confirmButton;
	private ListView primaryList;
	private ListView juniorList;
	private ListView seniorList;
	private GridView selectedGrid;
	
	private UserLabelAdapter primaryAdapter;
	private UserLabelAdapter juniorAdapter;
	private UserLabelAdapter seniorAdapter;
	
	private List<EditUserLabel> primaryLabels;
	private List<EditUserLabel> juniorLabels;
	private List<EditUserLabel> seniorLabels;
	
	/**
	 * Package-private, like selectedAdapter, so other classes in this package can reach them;
	 * entries are kept in the order they were selected.
	 */
	List<EditUserLabel> selectedLabels;
	UserLabelAdapter2 selectedAdapter;
	
	private UserEditGradeItemClickListener primaryListener;
	private UserEditGradeItemClickListener juniorListener;
	private UserEditGradeItemClickListener seniorListener;
	
	User user;
	
	/**
	 * These are compile-time constants, which is what lets getAdapterByType use them as case
	 * labels; every label's type is one of them.
	 */
	private final int primaryType = 0;
	private final int juniorType = 1;
	private final int seniorType = 2;
	
	/**
	 * Maps a label type to the adapter of its source list. Any other value yields null, and both
	 * callers call notifyDataSetChanged on the result straight away, so labels must have type 0, 1
	 * or 2.
	 */
	private UserLabelAdapter getAdapterByType(int type) {
		UserLabelAdapter result = null;
		switch(type) {
		case primaryType:
			result = primaryAdapter;
			break;
		case juniorType:
			result = juniorAdapter;
			break;
		case seniorType:
			result = seniorAdapter;
			break;
		}
		return result;
	}
	
	// removes the label from the selected list and refreshes both lists
	void deselectLabel(EditUserLabel label) {
		String name = label.getName();
		int type = label.getType();
		// Walks backwards so that removing an entry does not shift the next one into an index
		// already passed; every entry with the same name is removed, not just the first.
		for (int i = selectedLabels.size() - 1; i >= 0; i--) {
			if (selectedLabels.get(i).getName().equals(name)) {
				selectedLabels.remove(i);
			}
		}
		// Only the deselected label is reset to -1; the entries still selected keep the positions
		// they had.
		label.setSelectedPos(-1);
		getAdapterByType(type).notifyDataSetChanged();
		selectedAdapter.notifyDataSetChanged();
	}
	
	void selectLabel(EditUserLabel label) {
		// The position is read before the add, so it equals the label's index in selectedLabels:
		// with two labels already selected, the new one gets 2.
		label.setSelectedPos(selectedLabels.size());
		selectedLabels.add(label);
		selectedAdapter.notifyDataSetChanged();
		getAdapterByType(label.getType()).notifyDataSetChanged();
	}
	
	private void selectMatchingLabels(String[] strings, 
			List<EditUserLabel> labels) {
		// The outer loop runs over labels, so picks are made in list order, not in the order of
		// strings; a name repeated in strings is selected once per repeat.
		for (int i = 0; i < labels.size(); i++) {
			for (int j = 0; j < strings.length; j++) {
				if (strings[j].equals(labels.get(i).getName())) {
					selectLabel(labels.get(i));
				}
			}
		}
	}
	
	/**
	 * Both are built when the activity object is constructed, before onCreate; the handler is
	 * handed to the grid adapter in initViews.
	 */
	private ClickHandler clickListener = new UserEditGradeClickListener(this, this);
	private Handler handler = new UserEditGradeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before BaseActivity.onCreate runs, so the findViewById lookups in
		// initViews have views to find. It is the same layout the subject screen uses, with the
		// same view ids.
		setContentView(R.layout.user_edit_subject);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		// Reads the user from the stored session; its grade string supplies the preselection at
		// the end of initData.
		user = UserSession.loadSession(this).user;
		titleView = (TextView) findViewById(R.id.back);
		labelView = (TextView) findViewById(R.id.userEditLabel);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		primaryList = (ListView) findViewById(R.id.subjectGroup1);
		juniorList = (ListView) findViewById(R.id.subjectGroup2);
		seniorList = (ListView) findViewById(R.id.subjectGroup3);
		selectedGrid = (GridView) findViewById(R.id.subjectSelected);
		primaryLabels = new ArrayList<EditUserLabel>();
		juniorLabels = new ArrayList<EditUserLabel>();
		seniorLabels = new ArrayList<EditUserLabel>();
		selectedLabels = new ArrayList<EditUserLabel>();
		
		// The adapters and listeners get the same list objects that initData fills later.
		primaryAdapter = new UserLabelAdapter(this, primaryLabels);
		juniorAdapter = new UserLabelAdapter(this, juniorLabels);
		seniorAdapter = new UserLabelAdapter(this, seniorLabels);
		selectedAdapter = new UserLabelAdapter2(this, selectedLabels, handler);
		
		primaryListener = new UserEditGradeItemClickListener(this, primaryLabels);
		juniorListener = new UserEditGradeItemClickListener(this, juniorLabels);
		seniorListener = new UserEditGradeItemClickListener(this, seniorLabels);
	}

	@Override
	public final void initData() {
		titleView.setText("个人信息");
		labelView.setText("所教年级");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		// 0-小学； 1-初中； 2-高中；
		primaryLabels.add(new EditUserLabel("小学", primaryType, 0, -1));
		primaryLabels.add(new EditUserLabel("一年级", primaryType, 1, -1));
		primaryLabels.add(new EditUserLabel("二年级", primaryType, 2, -1));
		primaryLabels.add(new EditUserLabel("三年级", primaryType, 3, -1));
		primaryLabels.add(new EditUserLabel("四年级", primaryType, 4, -1));
		primaryLabels.add(new EditUserLabel("五年级", primaryType, 5, -1));
		primaryLabels.add(new EditUserLabel("六年级", primaryType, 6, -1));
		juniorLabels.add(new EditUserLabel("初中", juniorType, 0, -1));
		juniorLabels.add(new EditUserLabel("初一", juniorType, 1, -1));
		juniorLabels.add(new EditUserLabel("初二", juniorType, 2, -1));
		juniorLabels.add(new EditUserLabel("初三", juniorType, 3, -1));
		seniorLabels.add(new EditUserLabel("高中", seniorType, 0, -1));
		seniorLabels.add(new EditUserLabel("高一", seniorType, 1, -1));
		seniorLabels.add(new EditUserLabel("高二", seniorType, 2, -1));
		seniorLabels.add(new EditUserLabel("高三", seniorType, 3, -1));
		
		// Adapters are attached before the preselection below, so the notifyDataSetChanged calls
		// made by selectLabel reach lists that are already showing.
		primaryList.setAdapter(primaryAdapter);
		juniorList.setAdapter(juniorAdapter);
		seniorList.setAdapter(seniorAdapter);
		selectedGrid.setAdapter(selectedAdapter);
		primaryList.setOnItemClickListener(primaryListener);
		juniorList.setOnItemClickListener(juniorListener);
		seniorList.setOnItemClickListener(seniorListener);
		titleView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// The caret is escaped because split takes a regular expression. "小学^初二" gives two names;
		// an empty grade string gives one empty name that matches no label.
		String[] strings = user.getGrade2().split("\\^");
		//selected 显示列表
		selectMatchingLabels(strings,primaryLabels);
		selectMatchingLabels(strings,juniorLabels);
		selectMatchingLabels(strings,seniorLabels);
	}

}
