/*
 * Binds phone-contact beans to recycled list rows, showing each contact's avatar, name, and either
 * a phone number or a subject and nickname. Each row also has one action button whose look and
 * listener follow the bean's state: added, addable (AddFriendClickListener) or invite
 * (InviteClickListener). AddFriendCallback reads the service field to send the friend
 * notification.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.R;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.service.XXService;
import com.rennonix.util.ImageGridLayout;

import java.util.ArrayList;
import java.util.List;

public final class ContactFriendAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced as a whole by updateData; the listeners read it by position.
	 */
	List<CicleFriendPhoneBean> beans;
	
	XXService service;

	public ContactFriendAdapter(Context context,
			XXService service) {
		this.context = context;
		this.service = service;

		inflater = LayoutInflater.from(context);
		beans = new ArrayList<CicleFriendPhoneBean>();
	}

	// 服务绑定完成后再设置，加好友成功时用它发通知
	public final void setService(XXService service) {
		this.service = service;
	}

	public final void updateData(List<CicleFriendPhoneBean> beans) {

		// Keeps the caller's list itself rather than a copy, so later changes to it show up on the
		// next refresh.
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return beans.size();
	}

	@Override
	public final Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ContactViewHolder holder;

		// A row's holder is made once, when the row is inflated, and kept in the view's tag, so
		// rebinding reuses its view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_listview_contact_friend,
					parent, false);
			holder = new ContactViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		final CicleFriendPhoneBean bean = beans.get(position);

		ImageGridLayout.displayImageOnly(holder.avatar, bean.getIcon());
		holder.nameView.setText(bean.getPhoneName());
		// Label and value are reset to the phone number on every bind, because a recycled row may
		// still show a subject entry; fromType 1 then overrides them.
		holder.labelView.setText(R.string.penum);
		holder.valueView.setText(bean.getPhoneNum());
		System.out.println("phonenum" + bean.getPhoneNum());
		if (bean.getFromType() == 1) {

			holder.labelView.setText("微校:");

			holder.valueView.setText(bean.getSubject() + " "
					+ bean.getNickName());
		}

		if (bean.getFromType() == 3) {
			holder.labelView.setText(R.string.penum);
			holder.valueView.setText(bean.getPhoneNum());
		}

		// 已添加
		if (bean.getState() == 2) {
			// Clearing the listener stops a recycled row from keeping another contact's add or
			// invite action.
			holder.actionButton.setOnClickListener(null);
			holder.actionButton.setBackgroundColor(Color.TRANSPARENT);
			holder.actionButton.setTextColor(Color.GRAY);
			holder.actionButton.setText(R.string.item_already_add);
		}

		// 可添加
		if (bean.getState() == 1) {
			holder.actionButton
					.setBackgroundResource(R.drawable.button_add_friend);
			holder.actionButton.setTextColor(Color.WHITE);
			holder.actionButton.setText(R.string.item_add_friend);
			holder.actionButton
					.setOnClickListener(new AddFriendClickListener(this, position, holder));
		}

		// 邀请
		if (bean.getState() == 0) {
			holder.actionButton
					.setBackgroundResource(R.drawable.button_item_invite);
			holder.actionButton.setTextColor(Color.WHITE);
			holder.actionButton.setText(R.string.item_invite_text);
			holder.actionButton
					.setOnClickListener(new InviteClickListener(this, bean));
		}

		return convertView;
	}

}
