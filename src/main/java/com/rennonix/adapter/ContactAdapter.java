/*
 * Lists phone contacts with name, number and a checkbox, reusing row views through a
 * ContactViewHolder2 kept in each view's tag. The checked state comes from the caller's map keyed
 * by list position: a position is checked only when it is a key, and the map's values are not read
 * here. The map is held by reference, so the caller changes the selection by editing it and
 * refreshing the list.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Constacts;

import java.util.HashMap;
import java.util.List;

/**
 * 通讯录手机联系人适配器
 * 
 *
 */
public final class ContactAdapter extends BaseAdapter{
	private List<Constacts> contacts;
	private Context context;
	private HashMap<Integer, String> checkedPositions;
	private LayoutInflater inflater;
	
	public ContactAdapter(List<Constacts> contacts,Context context,HashMap<Integer, String> checkedPositions) {
		this.contacts=contacts;
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		this.checkedPositions=checkedPositions;
	}
	
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder=null;
		if (convertView == null) {
			holder=new ContactViewHolder2();
			// Inflated with no parent, so the item layout's root layout parameters are not applied
			// against the list.
			convertView=inflater.inflate(R.layout.item_phone_contact_list, null);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.add_contact_checkbox);
			holder.nameView=(TextView) convertView.findViewById(R.id.phone_name);
			holder.phoneView=(TextView) convertView.findViewById(R.id.phone_num);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder2) convertView.getTag();
		}

		Constacts contact = contacts.get(position);
		holder.nameView.setText(contact.getDesplayName());
		holder.phoneView.setText(contact.getPhoneNum());
		// Both branches set the checkbox, which keeps a recycled row from showing the previous
		// position's state.
		if (checkedPositions.containsKey(position)) {
			holder.checkBox.setChecked(true);
			System.out.println("zhen");
		} else {
			holder.checkBox.setChecked(false);
			System.out.println("jia");
		}
		return convertView;
	}
}
