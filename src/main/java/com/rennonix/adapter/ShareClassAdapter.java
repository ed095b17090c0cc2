/*
 * Lists shareable classes with grade and subject, class name, type icon, hourly money, description
 * and a selected or unselected background. Rows are reused through a ShareClassViewHolder built
 * from the inflated view and kept in its tag; each bind attaches a ShareClassClickListener to the
 * detail view, which opens the class page. getClasses returns the same list the adapter reads, so
 * a caller can flip an item's selection and refresh.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.R;
import com.rennonix.model.ShareClassBean;

import java.util.List;

public final class ShareClassAdapter extends BaseAdapter {

	private List<ShareClassBean> classes;
	private LayoutInflater inflater;
	Context context;

	public ShareClassAdapter(List<ShareClassBean> classes, Context context) {
		this.classes = classes;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public List<ShareClassBean> getClasses() {
		return classes;
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareClassViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_share_class_group,
					parent, false);
			holder = new ShareClassViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShareClassViewHolder) convertView.getTag();
		}

		final ShareClassBean bean = classes.get(position);
		holder.gradeSubjectView.setText(bean.getGrade() + "/"
				+ bean.getSubject());
		holder.classNameView.setText(bean.getClassName());
		// getClassType must not be null; only 1 and 2 set an icon, so other types keep a reused
		// row's icon.
		if (bean.getClassType().equals("1")) {
			holder.typeIcon.setImageResource(R.drawable.type08);
		}
		if (bean.getClassType().equals("2")) {
			holder.typeIcon.setImageResource(R.drawable.type07);
		}
		holder.moneyView.setText(bean.getMoney() + "/小时");
		holder.describeView.setText(bean.getDescribe());
		// The background follows isIfSelect on every bind, so a reused row never keeps a stale
		// selection.
		if (classes.get(position).isIfSelect()) {
			holder.selectBackgroundView
					.setBackgroundResource(R.drawable.share_plan_bg);
		} else {
			holder.selectBackgroundView
					.setBackgroundResource(R.drawable.share_bg);
		}

		holder.detailView.setOnClickListener(new ShareClassClickListener(this,
				bean));

		return convertView;
	}
}
