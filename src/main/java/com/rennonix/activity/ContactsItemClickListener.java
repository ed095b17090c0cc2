/*
 * Handles a tap on a contact row in ContactsListActivity. If the list was opened from the main
 * screen, it starts AddConcernActivityForWANG with that contact's phone number. If a contact type
 * is set, it returns the tapped contact as the result and finishes. In every case it then toggles
 * the row's selection in the activity's idToName map, keyed by list position, and refreshes the
 * adapter.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.adapter.ContactViewHolder2;
import com.rennonix.model.Constacts;

import java.io.Serializable;

/**
 * Click listener for contacts list item.
 * 
 */
final class ContactsItemClickListener implements AdapterView.OnItemClickListener {

	final ContactsListActivity activity;

	ContactsItemClickListener(final ContactsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		if(activity.fromMain){
			Intent intent=new Intent(activity, AddConcernActivityForWANG.class);
			intent.putExtra("is_from_list_mail", true);
			intent.putExtra("phone_num", activity.contacts.get(position).getPhoneNum());
			activity.startActivityForResult(intent,0);  
		}
		
		if (activity.contactType != -1) {
			Intent intent = new Intent();
			intent.putExtra("Constacts", (Serializable) activity.contacts.get(position));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		
		// The checkbox still shows its state from before this tap, so an unchecked box means the
		// row is now being selected and its position is stored with "true".
		ContactViewHolder2 item = (ContactViewHolder2) view.getTag();
		boolean flag = item.checkBox.isChecked();
		if (!flag) {
			activity.idToName.put(position , "true");
		} else {
			activity.idToName.remove(Integer.valueOf(position));
		}
		activity.contactsAdapter.notifyDataSetChanged();
		}
}
