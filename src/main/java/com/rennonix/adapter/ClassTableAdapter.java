/*
 * Fills a fixed grid of 42 cells from a list of ClassTable entries, one cell per position, and
 * colors each cell by whether its time slot holds a class. getView inflates a cell once, caches
 * its text and container views in a ClassTableViewHolder stored as the view tag, and reuses that
 * holder on later calls.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ClassTable;

import java.util.List;

/**
 * 课程表适配器
 * 
 *
 */
public final class ClassTableAdapter extends BaseAdapter{
	
	private Context context;
	private List<ClassTable> tables;

	public ClassTableAdapter(Context context,List<ClassTable> tables) {
		super();
		this.context = context;
		this.tables = tables;
	}

	@Override
	public int getCount() {
		// The count is fixed at 42 whatever the list size, so the list must hold at least 42
		// entries or getView and getItem throw for the missing positions.
		return 42;
	}

	@Override
	public Object getItem(int position) {
		return tables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassTableViewHolder holder=null;
		if (convertView == null) {
			holder = new ClassTableViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_table_one , parent, false);
			holder.text=(TextView) convertView.findViewById(R.id.id_item_text);
			holder.container=(LinearLayout) convertView.findViewById(R.id.id_class_linear);
			convertView.setTag(holder);
		}else{
			holder = (ClassTableViewHolder) convertView.getTag();
		}
		// An isClass value of 1 marks a slot that has a class; any other value is treated as an
		// empty slot.
		int isClass = tables.get(position).getClassTableTime().getIsClass();
		if(isClass ==1) {
			int color = Color.argb(0xff, 71,155,35);
			holder.text.setBackgroundColor(color);
		}else {
			holder.text.setBackgroundColor(Color.TRANSPARENT);
			holder.container.setBackgroundResource(R.drawable.table_back);
		}
		return convertView;
	}

	
	
}
