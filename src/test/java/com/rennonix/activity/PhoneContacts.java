package com.rennonix.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's contacts app, as its provider answers the app's queries (contacts, raw contacts, phone rows,
 * a number's filter, one contact's phone rows); a test fills it with the name and number of each person.
 */
public final class PhoneContacts extends ContentProvider {
	private static final List<String> COLUMNS = Arrays.asList("_id", "display_name", "data1", "sort_key", "contact_id",
			"photo_id", "lookup", "has_phone_number", "version", "deleted");
	final List<String[]> people = new ArrayList<String[]>();

	/** Registers a new, empty one as the phone's contacts provider. */
	static PhoneContacts install() {
		PhoneContacts contacts = new PhoneContacts();
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
		return contacts;
	}

	void add(String name, String number) {
		people.add(new String[] { name, number });
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String[] names = projection != null ? projection : COLUMNS.toArray(new String[0]);
		String number = uri.getPath().contains("/filter/") ? uri.getLastPathSegment() : null;
		String contact = selection != null && selection.contains("contact_id")
				? (args != null ? args[0] : selection).replaceAll("\\D", "") : null;
		MatrixCursor cursor = new MatrixCursor(names);
		for (int i = 0; i < people.size(); i++) {
			String[] person = people.get(i);
			long id = i + 1;
			if (number != null && !person[1].replace(" ", "").equals(number)
					|| contact != null && !contact.equals(String.valueOf(id))) {
				continue;
			}
			Object[] row = { id, person[0], person[1], person[0].toLowerCase(), id, 0L, "k" + id, 1, 1, 0 };
			Object[] values = new Object[names.length];
			for (int c = 0; c < names.length; c++) {
				values[c] = row[COLUMNS.indexOf(names[c])];
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
