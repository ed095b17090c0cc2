/*
 * Lets the user pick the campuses they belong to, organised by agency and city. The campuses
 * already chosen are copied from the CampusTheList singleton into campuses, and submitCampuses
 * sends that list back to the server. loadCampuses fetches either a city-wide list or one agency's
 * campuses, and clicking an agency group calls it with that agency's id. The back, done and search
 * controls share one click listener. A touch listener on the campus list and a handler passed to
 * its adapter carry the rest of the interaction.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.adapter.AgencyExpandableAdapter;
import com.rennonix.adapter.CampusAdapter;
import com.rennonix.data.GlobalState;
import com.rennonix.data.StringIntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Agency;
import com.rennonix.model.Campus;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.User;
import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.CityPicker;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从属机构
 */
public class SelectAgencyActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {
	private TextView backButton;
	private TextView titleView;
	private Button doneButton;
	
	private ListView campusListView;
	TextView searchView;
	ExpandableListView agencyListView;
	
	List<Agency> agencies;
	List<Campus> campuses;
	HashMap<String, List<Campus>> campusMap;
	CampusAdapter campusAdapter;
	CityPicker pickerDialog;

	LoadingDialog loadingDialog; 
	@Override
	public final void initViews() {
		// The stored city string is decrypted with a key made from the MD5 of "user". The result
		// replaces the field's default city id.
		cityId = DesCipher.decrypt(Md5Util.md5("user"), getSharedPreferences("user", MODE_PRIVATE).getString("city", ""));
		backButton = (TextView) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.titleTextView);
		doneButton = (Button) findViewById(R.id.nextButton);
		campusListView = (ListView) findViewById(R.id.campus_list);
		searchView = (TextView) findViewById(R.id.id_searchBar_searchText);
		agencyListView = (ExpandableListView) findViewById(R.id.agencyListView);
		agencies = new ArrayList<Agency>();
		campuses = new ArrayList<Campus>();

		// Copied into a new list, so adding to or removing from campuses does not change the
		// singleton's own list.
		campuses.addAll(CampusTheList.getSingleton().getList());
		campusMap = new HashMap<String, List<Campus>>();
	
		agencyAdapter = new AgencyExpandableAdapter(agencies, this, campusMap, dataListener);
		agencyListView.setGroupIndicator(null);
		campusAdapter = new CampusAdapter(campuses, this, handler, campuses);		
		// City changes come back through CityChangeCallback. The province wheel starts on index 1,
		// the second entry.
		pickerDialog = new CityPicker(this, GlobalState.emptyStrings, new CityChangeCallback(this), (byte) 0);
		pickerDialog.provinceWheel.setCurrentItem(1);
	}

	@Override
	public final void initData() {
		loadingDialog = LoadingDialog.createLoading(this);		
		backButton.setOnClickListener(clickListener);
		
		doneButton.setOnClickListener(clickListener);
		
		doneButton.setText("完成");
		doneButton.setTextColor(Color.parseColor("#ffffff"));
		searchView.setOnClickListener(clickListener);
		
		titleView.setText("从属机构选择");
		agencyListView.setAdapter(agencyAdapter);
		agencyListView.setOnGroupClickListener(this);
		campusListView.setAdapter(campusAdapter);
		campusListView.setOnTouchListener(new AgencyListTouchListener(this));
		// The first load passes a null orgId, so it asks for the city-wide campus list.
		loadCampuses(null, cityId);
	}
	
	// --- [Local Methods] ----------------------------------------------------

	public final void loadCampuses(String orgId, String cityId) {
		loadingDialog.show(); 
		HashMap<String, String> params = new HashMap<String, String>();
		User user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		params.put("cityid", cityId);
		String url = "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/UQ096";
		// For example, a null orgId keeps the UQ096 endpoint and sends only uuid, userid and
		// cityid. An orgId of "15" switches to UQ095 and adds orgid "15". The callback receives
		// the same orgId, which is null for a city-wide load.
		if (orgId != null) {
			params.put("orgid", orgId);
			url = "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/UQ095";
		}
		VolleyRequests.sendRequest(this, url, params, new AgencyCampusLoadCallback(this, orgId));
	}

	public final void submitCampuses() {
		loadingDialog.show(); 
		HashMap<String, String> params = new HashMap<String, String>();
		User user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		params.put("fieldid", "12");
		// Each selected campus becomes an indexed key holding its school zone id: two campuses
		// give data[0] and data[1]. An empty list sends only uuid, userid and fieldid.
		for (int i = 0; i < campuses.size(); i++) {
			params.put("data[" + i + "]", campuses.get(i).getSchoolZoneId());

		}
		VolleyRequests.sendRequest(this, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TQ002", params, new CampusSaveCallback(this));
	}

	// --- [Local] ------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_agency);
		super.onCreate(savedInstanceState);
	}
	
	AgencyExpandableAdapter agencyAdapter = null;
	/**
	 * The default city id, overwritten in initViews by the value read from preferences.
	 */
	String cityId = "2";
	// --- [Event] ------------------------------------------------------------
	private ClickHandler clickListener = new SelectAgencyClickListener(this, this);
	private Handler handler = new SelectAgencyHandler(this);
	private StringIntCallback dataListener = new SelectAgencyItemListener(this);
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Every group click, whether it expands or collapses the group, reloads campuses for that
		// agency in the current city.
		loadCampuses(agencies.get(groupPosition).getOrgId(), cityId);
		// Returning false leaves the click unhandled, so the list still expands or collapses the
		// group as usual.
		return false;
	}
}
