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

/**
 * Screen for picking taught subjects from three groups. Every pick is also shown in the shared
 * selected grid.
 */
public class UserEditSubjectActivity extends BaseActivity {
	
	private TextView titleView;
	private TextView labelView;
	private Button confirmButton;
	private ListView groupOneList;
	private ListView groupTwoList;
	private ListView groupThreeList;
	private GridView selectedGrid;
	
	private UserLabelAdapter groupOneAdapter;
	private UserLabelAdapter groupTwoAdapter;
	private UserLabelAdapter groupThreeAdapter;
	
	private List<EditUserLabel> groupOneLabels;
	private List<EditUserLabel> groupTwoLabels;
	private List<EditUserLabel> groupThreeLabels;
	
	List<EditUserLabel> selectedLabels;
	UserLabelAdapter2 selectedAdapter;
	
	private UserEditSubjectItemClickListener groupOneListener;
	private UserEditSubjectItemClickListener groupTwoListener;
	private UserEditSubjectItemClickListener groupThreeListener;
	
	User user;
	
	private final int groupOneType = 0;
	private final int groupTwoType = 1;
	private final int groupThreeType = 2;
	
	/**
	 * Returns null for any type other than 0, 1 or 2. Callers call notifyDataSetChanged on it
	 * directly, so labels must carry one of these types. The case labels need the type fields to
	 * stay final constants.
	 */
	private UserLabelAdapter getAdapterByType(int type) {
		UserLabelAdapter result = null;
		switch(type) {
		case groupOneType:
			result = groupOneAdapter;
			break;
		case groupTwoType:
			result = groupTwoAdapter;
			break;
		case groupThreeType:
			result = groupThreeAdapter;
			break;
		}
		return result;
	}
	
	// removes the label from the selected list and refreshes both lists
	void deselectLabel(EditUserLabel label) {
		String name = label.getName();
		int type = label.getType();
		for (int i = selectedLabels.size() - 1; i >= 0; i--) {
			if (selectedLabels.get(i).getName().equals(name)) {
				selectedLabels.remove(i);
			}
		}
		for (int i = 0; i < selectedLabels.size(); i++) {
			selectedLabels.get(i).setSelectedPos(i);
		}
		// -1 is the unselected value, the same one every label is built with.
		label.setSelectedPos(-1);
		getAdapterByType(type).notifyDataSetChanged();
		selectedAdapter.notifyDataSetChanged();
	}
	
	void selectLabel(EditUserLabel label) {
		// Taken before the add, so the position equals the label's index in selectedLabels. With
		// three picked already, the new one gets 3.
		label.setSelectedPos(selectedLabels.size());
		selectedLabels.add(label);
		selectedAdapter.notifyDataSetChanged();
		getAdapterByType(label.getType()).notifyDataSetChanged();
	}
	
	/**
	 * Selection order follows group and list order, not the saved string. For example, "英语^语文"
	 * puts 语文 at 0 and 英语 at 1. A repeated name selects its label once per repeat.
	 */
	private void selectMatchingLabels(String[] strings, 
			List<EditUserLabel> labels) {
		for (int i = 0; i < labels.size(); i++) {
			for (int j = 0; j < strings.length; j++) {
				if (strings[j].equals(labels.get(i).getName())) {
					selectLabel(labels.get(i));
				}
			}
		}
	}
	
	private ClickHandler clickListener = new UserEditSubjectClickListener(this, this);
	/**
	 * Built at construction, so handler exists before initViews passes it to the selected-label
	 * adapter.
	 */
	private Handler handler = new UserEditSubjectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set ahead of super.onCreate so the findViewById calls in initViews find this layout.
		setContentView(R.layout.user_edit_subject);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		user = UserSession.loadSession(this).user;
		titleView = (TextView) findViewById(R.id.back);
		labelView = (TextView) findViewById(R.id.userEditLabel);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		groupOneList = (ListView) findViewById(R.id.subjectGroup1);
		groupTwoList = (ListView) findViewById(R.id.subjectGroup2);
		groupThreeList = (ListView) findViewById(R.id.subjectGroup3);
		selectedGrid = (GridView) findViewById(R.id.subjectSelected);
		groupOneLabels = new ArrayList<EditUserLabel>();
		groupTwoLabels = new ArrayList<EditUserLabel>();
		groupThreeLabels = new ArrayList<EditUserLabel>();
		selectedLabels = new ArrayList<EditUserLabel>();
		
		groupOneAdapter = new UserLabelAdapter(this, groupOneLabels);
		groupTwoAdapter = new UserLabelAdapter(this, groupTwoLabels);
		groupThreeAdapter = new UserLabelAdapter(this, groupThreeLabels);
		selectedAdapter = new UserLabelAdapter2(this, selectedLabels, handler);
		
		groupOneListener = new UserEditSubjectItemClickListener(this, groupOneLabels);
		groupTwoListener = new UserEditSubjectItemClickListener(this, groupTwoLabels);
		groupThreeListener = new UserEditSubjectItemClickListener(this, groupThreeLabels);
	}

	@Override
	public final void initData() {
		titleView.setText("个人信息");
		labelView.setText("所教科目");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));

		// The third argument equals the label's index in its group. -1 matches the unselected
		// value used by deselectLabel.
		groupOneLabels.add(new EditUserLabel("语文", groupOneType, 0, -1));
		groupOneLabels.add(new EditUserLabel("物理", groupOneType, 1, -1));
		groupOneLabels.add(new EditUserLabel("地理", groupOneType, 2, -1));
		groupOneLabels.add(new EditUserLabel("政治", groupOneType, 3, -1));
		groupTwoLabels.add(new EditUserLabel("数学", groupTwoType, 0, -1));
		groupTwoLabels.add(new EditUserLabel("化学", groupTwoType, 1, -1));
		groupTwoLabels.add(new EditUserLabel("生物", groupTwoType, 2, -1));
		groupTwoLabels.add(new EditUserLabel("信息技术", groupTwoType, 3, -1));
		groupThreeLabels.add(new EditUserLabel("英语", groupThreeType, 0, -1));
		groupThreeLabels.add(new EditUserLabel("历史", groupThreeType, 1, -1));
		groupThreeLabels.add(new EditUserLabel("科学", groupThreeType, 2, -1));
		
		groupOneList.setAdapter(groupOneAdapter);
		groupTwoList.setAdapter(groupTwoAdapter);
		groupThreeList.setAdapter(groupThreeAdapter);
		selectedGrid.setAdapter(selectedAdapter);
		groupOneList.setOnItemClickListener(groupOneListener);
		groupTwoList.setOnItemClickListener(groupTwoListener);
		groupThreeList.setOnItemClickListener(groupThreeListener);
		titleView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// "^" is escaped because split takes a regex. The groups must be filled first. An empty
		// string yields one empty name, which selects nothing.
		String[] strings = user.getSubject2().split("\\^");
		selectMatchingLabels(strings,groupOneLabels);
		selectMatchingLabels(strings,groupTwoLabels);
		selectMatchingLabels(strings,groupThreeLabels);
	}

}
