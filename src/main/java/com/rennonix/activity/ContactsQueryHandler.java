/*
 * Receives the rows of an asynchronous contacts query and loads them into ContactsListActivity.
 * Each cursor row becomes a Constacts appended to the activity's contacts list. nameToId is then
 * rebuilt to map each sort letter to the index of its first contact, which
 * ContactsLetterIndexListener uses to jump. Finally the adapter is notified and the cursor is
 * closed.
 */
package com.rennonix.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.rennonix.model.Constacts;

import java.util.HashMap;

/**
 * async query the phone book contacts
 * 
 */
final class ContactsQueryHandler extends AsyncQueryHandler {

	final ContactsListActivity activity;

	public ContactsQueryHandler(ContactsListActivity activity,
			ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected final void onQueryComplete(int token, Object cookie,
			Cursor cursor) {
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst(); // position in the first cursor index
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);

				// columns by index in the query's projection
				String desplayName = cursor.getString(1);
				// Spaces are removed, so "138 0000 0000" is stored as "13800000000".
				String phoneNum = cursor.getString(2).replace(" ", "");
				String sortKey = cursor.getString(3);
				int contactId = cursor.getInt(4);
				Long photoId = cursor.getLong(5);
				String lookUpKey = cursor.getString(6);

				Constacts constacts = new Constacts();
				constacts.setDesplayName(desplayName);
				constacts.setPhoneNum(phoneNum);
				constacts.setSortKey(sortKey);
				constacts.setPhotoId(photoId);
				constacts.setLookUpKey(lookUpKey);

				activity.contacts.add(constacts);
			}
		}

		// The map is rebuilt over the whole contacts list. containsKey keeps only the first index
		// for each letter, so sort letters A, A, B give {A=0, B=2}.
		activity.nameToId = new HashMap<String, Integer>();
		for (int j = 0; j < activity.contacts.size(); j++) {
			String sortKey = ContactsListActivity.getSortLetter(
					activity.contacts.get(j).getSortKey());
			if (!activity.nameToId.containsKey(sortKey)) {
				activity.nameToId.put(sortKey, j);
			}
		}
		activity.contactsAdapter.notifyDataSetChanged();

		for (int k = 0; k < activity.contacts.size(); k++) {
			System.out.println((Object) activity.contacts.get(k));
		}
		super.onQueryComplete(token, cookie, cursor);
		// The cursor is closed only after every row has been read and the map rebuilt.
		if (cursor != null) {
			cursor.close();
		}
	}
}
