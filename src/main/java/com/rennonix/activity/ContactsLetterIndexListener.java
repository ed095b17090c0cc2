/*
 * Scrolls the contacts list when a letter in the side index is tapped. It scans the letters from
 * the tapped one forward and jumps to the first contact of the first letter found in nameToId. If
 * no later letter has contacts, it jumps to the last contact.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Index the contact's name by letter.
 * 
 */
final class ContactsLetterIndexListener implements AdapterView.OnItemClickListener {

	final ContactsListActivity activity;

	ContactsLetterIndexListener(final ContactsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		// nameToId is only created when ContactsQueryHandler finishes, so taps before then do
		// nothing.
		if (activity.nameToId == null) {
			return;
		}
		int idx = position;
		for (int i = idx; i < activity.letters.length; i++) {
			if (activity.nameToId.containsKey(activity.letters[i])) {
				activity.contactsListView
						.setSelection(activity.nameToId.get(activity.letters[i]));
				break;
			} else {
				if (i == activity.letters.length - 1) {
					activity.contactsListView.setSelection(activity.contacts.size() - 1);
				}
			}
		}
	}
}
