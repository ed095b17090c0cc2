package com.rennonix.activity;

import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.model.CampusTheList;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.ProfileTasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Choosing the affiliated agency and campus (从属机构选择) from the personal info editor. */
@RunWith(StubRunner.class)
public class SelectAgencyTest {

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	@Test
	public void campusesOfACitysAgencyAreChosenAndSaved() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("何");
		ProfileTasks.Agency agency = ProfileTasks.addAgency("33", "西域教育", "徐汇校区", "浦东校区");
		UserEditActivity editor = UserEditTest.openEditor();
		SelectAgencyActivity select = UserEditTest.tap(editor, R.id.school);
		// The user's own city (北京) lists its agencies first.
		waitFor(() -> select.agencies.size() == 2);
		assertEquals("育才教育", select.agencies.get(0).getOrgName());
		// Another city from the picker: 乌鲁木齐, in the last province (31).
		select.findViewById(R.id.id_searchBar_searchText).performClick();
		select.pickerDialog.provinceWheel.setCurrentItem(30);
		select.pickerDialog.provinceWheel.getRootView().findViewById(R.id.ok_button).performClick();
		waitFor(() -> select.agencies.size() == 1);
		assertEquals("西域教育", select.agencies.get(0).getOrgName());
		select.agencyListView.performItemClick(select.agencyAdapter.getGroupView(0, false, null, select.agencyListView), 0, 0);
		waitFor(() -> select.campusMap.get(agency.orgId).size() == 2);
		ListView campuses = (ListView) select.agencyAdapter.getChildView(0, 0, true, null, select.agencyListView);
		campuses.performItemClick(null, 1, 1);
		assertEquals("浦东校区", select.campuses.get(0).getSchoolName());
		select.findViewById(R.id.nextButton).performClick();
		waitFor(select::isFinishing);
		assertEquals("浦东校区", CampusTheList.getSingleton().getList().get(0).getSchoolName());
		assertEquals(agency.campuses.get(1), ProfileTasks.profile(user.userid).schoolZones.get(0));
		// My WeiXiao reads them back.
		CampusTheList.getSingleton().getList().clear();
		MyWeiXiaoTest.openPage();
		waitFor(() -> CampusTheList.getSingleton().getList().size() == 1);
		assertEquals("浦东校区", CampusTheList.getSingleton().getList().get(0).getSchoolName());
	}
}
