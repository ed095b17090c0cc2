/*
 * Shows the user's favorites list with two row kinds: Collect entries flagged INVITATION get a
 * phone-contact row, and all others get a teacher row with name, specialty, location, price,
 * commission and recommend, subscribe and cancel actions. The constructor reads the session user's
 * uuid and user id, which the click listeners send with their requests. Row buttons hand off to
 * CollectItemClickListener and CollectPhoneClickListener, whose request callbacks edit the shared
 * collects list and call notifyDataSetChanged. In check mode each row shows a checkbox that
 * mirrors the ListView's checked state.
 */
package com.rennonix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.db.FavoriteDao;
import com.rennonix.model.Collect;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.view.ChoiceDialog;
import com.rennonix.view.RoundImageView;
import com.rennonix.view.ShareDialog;

import java.util.List;

/**
 *收藏列表的适配器
 * 
 *
 */
public final class CollectAdapter extends BaseAdapter {
	/**
	 * Fields are package-private so the listener and callback classes in this package can read and
	 * replace them; dao stays null until CollectPhoneClickListener first fills it, and
	 * loadingDialog until CollectAddCallback creates it.
	 */
	Context context;
	List<Collect> collects;
	Handler handler;
	String userId;
	String uuid;
	FavoriteDao dao;
	ShareDialog loadingDialog;
	/**
	 * One dialog is shared by all rows; each cancel click replaces its choice listener, so only
	 * the callback of the last row clicked is live.
	 */
	ChoiceDialog confirmDialog;//取消对话框
	private ListView listView;
	private User user;

	private boolean checkMode = false;

	public CollectAdapter(Context context, List<Collect> collects,
			Handler handler, ListView listView) {
		this.context = context;
		this.collects = collects;
		this.handler = handler;
		// The session must hold a user, since its uuid and user id are read here and kept for the
		// life of the adapter; a later change of session is not seen.
		this.user=UserSession.loadSession(context).user;
		uuid=user.getUuid();
		userId=user.getUserid();
		this.listView = listView;
		confirmDialog=new ChoiceDialog(context);
	}

	/**
	 * Only getView reads this flag, so rows already on screen change only when they are next
	 * bound.
	 */
	public void setCheckMode(boolean checkMode) {
		this.checkMode = checkMode;
	}

	@Override
	public int getCount() {
		return collects.size();
	}

	@Override
	public Object getItem(int position) {
		return collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@SuppressLint("NewApi")
	private void bindCheckState(int position, CheckBox checkBox) {
		if (listView.isItemChecked(position)) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and ignores convertView, so the two row layouts never
		// mix and each holder serves only this one binding.
		if(this.collects.get(position).getFlag()!=Collect.INVITATION){
			CollectViewHolder holder = new CollectViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_contact_collect_list, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.collect_informationItem_names_TV);
			holder.specialtyView = (TextView) convertView
					.findViewById(R.id.collect_informationItem_specialty_TV);
			holder.locationView = (TextView) convertView
					.findViewById(R.id.collect_informationItem_local_TV);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.collect_informationItem_Degree_profession_TV);
			holder.commissionView = (TextView) convertView
					.findViewById(R.id.collect_informationItem_commission_TV);
			holder.recommendBadge = (ImageView) convertView
					.findViewById(R.id.collect_frendly_recommend);
			holder.iconView = (RoundImageView) convertView
					.findViewById(R.id.collect_informationItem);
			holder.sexView = (ImageView) convertView
					.findViewById(R.id.collections_sex_I);
			holder.recommendIcon = (ImageView) convertView
					.findViewById(R.id.collections_frendly_recomend_on);

			holder.recommendToggleView = (TextView) convertView
					.findViewById(R.id.collection_complain);
			holder.subscribeView = (TextView) convertView
					.findViewById(R.id.collection_subscribe);
			holder.cancelView = (TextView) convertView
					.findViewById(R.id.collection_reporting);
			holder.dividerView = (TextView) convertView
					.findViewById(R.id.subdivision_line);

			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.collect_checkbox);
			
			holder.initRetweetView = (TextView) convertView
					.findViewById(R.id.InitRetweetState);
			holder.passiveRetweetView = (TextView) convertView
					.findViewById(R.id.PassiveRetweetState);

			Collect collect = collects.get(position);
			DensityUtil.setText(collect.getName(), holder.nameView);// 名字
			DensityUtil.setText(collect.getSpecialty(), holder.specialtyView);// 特长
			// Province and city are joined with no separator, and a missing part becomes an empty
			// string, so a null province with city X shows just X.
			DensityUtil.setText((collect.getProvince() == null ? "" : collect.getProvince())
					+ (collect.getCity() == null ? "" : collect.getCity()),
					holder.locationView);// 所在地
			// Commission and price are written only when present; otherwise those views keep the
			// layout's text.
			if (collect.getCommision() != null) {
				DensityUtil.setText("佣金：" + collect.getCommision() + "个课时",
						holder.commissionView);// 佣金
			}
			if (collect.getPrice() != null) {
				DensityUtil.setText("￥" + collect.getPrice() + "元/小时", holder.priceView);// 钱数
			}

			ImageLoader.getInstance().displayImage(collect.getIcon(),
					holder.iconView);

			// isRecommend must be a numeric string, since null or other text makes parseInt throw.
			// A value of 1 hides the badge, shows the on icon and gives the toggle the add label;
			// any other value shows the badge and the off icon.
			if (Integer.parseInt(collect.getIsRecommend()) == 1) {// 是否添加友情推荐
				holder.recommendBadge.setVisibility(View.GONE);
				holder.recommendIcon.setImageResource(R.drawable.collections_frendly_recomend_on);
				holder.recommendToggleView.setText("添加友情推荐");
			} else {
				holder.recommendBadge.setVisibility(View.VISIBLE);
				holder.recommendIcon.setImageResource(R.drawable.collections_frendly_recomend_off);
				holder.recommendToggleView.setText("取消友情推荐");
			}
			// A missing or empty sex leaves the layout's default image; 1 picks the male image and
			// any other number the female one.
			if (collect.getSex() != null && collect.getSex().length() > 0) {
				if (Integer.parseInt(collect.getSex()) == 1) { // 性别
					holder.sexView.setImageResource(R.drawable.sex_man);
				} else {
					holder.sexView.setImageResource(R.drawable.sex_woman);
				}
			}

			if(collect.getInitRetweetState()!=null&&collect.getInitRetweetState().length()>0){
				if(Integer.parseInt(collect.getInitRetweetState())==1){
					holder.initRetweetView.setVisibility(View.VISIBLE);
				}else{
					holder.initRetweetView.setVisibility(View.GONE);
				}
			}else{
				holder.initRetweetView.setVisibility(View.GONE);
			}
			
			// The divider is only ever made visible here: when the passive state is missing or
			// empty, or when this is the last row; otherwise it keeps the layout's default
			// visibility.
			if(collect.getPassiveRetweetState()!=null&&collect.getPassiveRetweetState().length()>0){
				if(Integer.parseInt(collect.getPassiveRetweetState())==1){
					holder.passiveRetweetView.setVisibility(View.VISIBLE);
				}else{
					holder.passiveRetweetView.setVisibility(View.GONE);
				}
				if(position==this.collects.size()-1){
					holder.dividerView.setVisibility(View.VISIBLE);
				}
				
			}else{
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			
			// One listener per row captures this position and reads collects at that index on
			// click, so it acts on whatever sits there by then.
			CollectItemClickListener listener = new CollectItemClickListener(this,context, position);
			holder.recommendToggleView.setOnClickListener(listener);
			holder.subscribeView.setOnClickListener(listener);
			holder.cancelView.setOnClickListener(listener);

			if (checkMode) {
				bindCheckState(position, holder.checkBox);
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
		}else{
			PhoneViewHolder holder=new PhoneViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_contact_collect_list_phone, parent, false);
			holder.avatar=(ImageView) convertView.findViewById(R.id.group_item_avatar2);
			holder.nameView=(TextView) convertView.findViewById(R.id.group_item_phone_name2);
			holder.phoneView=(TextView) convertView.findViewById(R.id.group_item_phone_num2);
			holder.callButton=(Button) convertView.findViewById(R.id.phone_collect_iv_phone);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.collect_checkbox);

			// Phone rows show the contact's stored name, number and photo bitmap; their checkbox
			// follows the same check-mode rule as teacher rows.
			Collect group=collects.get(position);
			holder.nameView.setText(group.getPhoneName());
			holder.phoneView.setText(group.getPhoneNum());
			holder.avatar.setImageBitmap(group.getPhoto());
			
			// The call button passes this row's Collect to CollectPhoneClickListener, which sends
			// the number to the server and may store it locally.
			holder.callButton.setOnClickListener(new CollectPhoneClickListener(this, group));
			
			if (checkMode) {
				bindCheckState(position, holder.checkBox);
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
