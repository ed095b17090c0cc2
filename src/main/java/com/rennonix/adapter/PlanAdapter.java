/*
 * Shows PlansImg entries as item_plan tiles and forwards taps to the Handler given at
 * construction. An entry with plan id -1 becomes the create-new-plan tile: it posts message 2
 * through AddPlanClickListener and its delete button is hidden. Every other tile loads its image
 * by URL and shares one PlanClickListener between the image and the delete button.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.model.PlansImg;
import com.rennonix.util.DensityUtil;

import java.util.List;

public final class PlanAdapter extends BaseAdapter {

	private Context context;
	private List<PlansImg> plans;
	Handler handler;

	public PlanAdapter(List<PlansImg> plans, Context context, Handler handler) {
		super();
		this.plans = plans;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_plan, parent, false);
		ImageView img = (ImageView)view.findViewById(R.id.item_plan_img);
		Button button = (Button)view.findViewById(R.id.item_plan_delete);
		PlanClickListener listener = new PlanClickListener(this, context, position);
		// Plan ids are parsed as integers, so a non-numeric id throws NumberFormatException.
		if(Integer.parseInt(plans.get(position).getPlanId()) == -1){
			
			// 23 dp is converted to pixels for the screen density and applied as padding on all
			// four sides of the image.
			int pad = DensityUtil.dip2px(context, 23.0F);
			img.setPadding(pad, pad, pad, pad);
			img.setImageResource(R.drawable.create_new_plan);
			img.setOnClickListener(new AddPlanClickListener(this, context));
			button.setVisibility(View.GONE);
			return view;
		}
		ImageLoader.getInstance().displayImage(plans.get(position).getPlanImgPath(), img);
		img.setOnClickListener(listener);
		button.setOnClickListener(listener);
		return view;
	}

}
