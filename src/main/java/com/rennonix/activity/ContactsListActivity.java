/*
 * Shows the phone's contacts for the user to pick from, beside an A–Z plus "#" letter index list.
 * initViews finds the views and creates the empty contact list and id-to-name map that the
 * ContactAdapter reads. It also reads the "type", "is_from_main" and "text" extras. initData uses
 * those views, so it must run after initViews; it binds the listeners and starts an asynchronous
 * query of phone rows. ContactsQueryHandler receives the query results for this activity.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.ContactAdapter;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Constacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @description:通讯录选择
 *
 */

public class ContactsListActivity extends BaseActivity {

	/**
	 * Kept in a field so the same handler that starts the query is the one receiving its results.
	 */
	private ContactsQueryHandler queryHandler;
	ContactAdapter contactsAdapter;
	List<Constacts> contacts;
	/**
	 * The same map instance is passed to the adapter, so entries put here are visible to the list
	 * rows.
	 */
	HashMap<Integer, String> idToName;
	String searchText;
	private ListView letterListView;
	boolean fromMain;
	/**
	 * Stays -1 when the launching intent has no "type" extra.
	 */
	int contactType = -1;
	HashMap<String, Integer> nameToId;
	ListView contactsListView;
	private Button sendButton;
	private TextView backButton, titleView;
	private ArrayAdapter<String> letterAdapter;
	/**
	 * The 26 letters plus "#" cover every value getSortLetter can return, so each contact's
	 * section has an index entry.
	 */
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", 
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", 
			"U", "V", "W", "X", "Y", "Z", "#" };
	
	private ClickHandler buttonListener = new ContactsListClickListener(this, this);
	private AdapterView.OnItemClickListener letterItemListener = new ContactsLetterIndexListener(this), 
			contactItemListener = new ContactsItemClickListener(this);

	/**
	 * Returns the upper-case first letter of the name, or "#" when it does not start with a Latin letter.
	 */
	static String getSortLetter(String name) {
		// Null, empty or blank names fall through to "#".
		if (name != null && name.trim().length() != 0) {
			// Takes the first character after trimming, so "  bob" gives 'b' and returns "B",
			// while a name starting with a digit or a CJK character returns "#".
			char first = name.trim().substring(0, 1).charAt(0);
			// The pattern is compiled on every call and only ever tests a single character.
			if (Pattern.compile("^[A-Za-z]+$").matcher(String.valueOf(first)).matches()) {
				return String.valueOf(first).toUpperCase();
			}
		}
		return "#";
	}
			
	@Override
	public final void initViews() {

		idToName = new HashMap<Integer, String>();
		contacts = new ArrayList<Constacts>();
		contactsAdapter = new ContactAdapter(contacts, this, idToName);
		contactsListView = (ListView) findViewById(R.id.listContacts);
		backButton = (TextView) findViewById(R.id.backTextView);
		titleView = (TextView) findViewById(R.id.title);
		sendButton = (Button) findViewById(R.id.comfirm);
		TextView emptyView = (TextView) findViewById(R.id.empty);
		contactsListView.setEmptyView(emptyView);
		letterListView = (ListView) findViewById(R.id.indexList);
		// Each index row uses the contacts_row layout, with the letter placed in its indexText
		// view.
		letterAdapter = new ArrayAdapter<String>(this, R.layout.contacts_row, R.id.indexText, letters);
		// Missing extras fall back to -1, false and null.
		contactType = getIntent().getIntExtra("type", -1);
		fromMain = getIntent().getBooleanExtra("is_from_main", false);
		searchText = getIntent().getStringExtra("text");
		
	}

	@Override
	public final void initData() {
		
		titleView.setText("通讯录选择");
		sendButton.setText("确定发送");
		sendButton.setTextColor(Color.parseColor("#ffffff"));
		contactsListView.setAdapter(contactsAdapter);
		contactsListView.setOnItemClickListener(contactItemListener);
		backButton.setOnClickListener(buttonListener);
		sendButton.setOnClickListener(buttonListener);
		
		letterListView.setAdapter(letterAdapter);
		letterListView.setOnItemClickListener(letterItemListener);
		// The Phone table holds one row per phone number, so a contact with two numbers appears
		// twice.
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = {
				ContactsContract.CommonDataKinds.Phone._ID, 
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, 
				ContactsContract.CommonDataKinds.Phone.NUMBER, 
				ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, 
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID, 
				ContactsContract.CommonDataKinds.Phone.PHOTO_ID, 
				ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY };
		queryHandler = new ContactsQueryHandler(this, getContentResolver());
		// Token 0 and no selection load every phone row, ordered by sort key with the locale's
		// collation. The query runs in the background and hands its cursor to queryHandler.
		queryHandler.startQuery(0, null, uri, projection, null, null, 
				"sort_key COLLATE LOCALIZED asc");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs.
		setContentView(R.layout.contacts_list);
		super.onCreate(savedInstanceState);
	}
}
