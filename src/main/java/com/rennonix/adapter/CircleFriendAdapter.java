/*
 * Binds a list of CicleFriendBean rows into SlideView items that show avatar, role icon, subject,
 * nickname, follow label, two area texts and a teacher or student button. getView attaches per-row
 * listeners that open a role popup, open a friend detail page or delete the friend. The role and
 * delete listeners send network requests whose callbacks post messages to the shared
 * CircleHandler, which then updates the bean, the IMDBMannger record and the list. The adapter
 * owns one PopupWindow, its menu view and one LoadingDialog, and every row reuses them.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.rennonix.R;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.service.XXService;
import com.rennonix.slalelistviewUtil.SlideView;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.SocialJsonParser;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public final class CircleFriendAdapter extends CircleBaseAdapter {
	private final int viewTypeCount = 3;
	private final int viewTypeSlide = 1;
	private final int viewTypeNormal = 2;
	private LayoutInflater inflater;
	/**
	 * Backing list read by position from the click listeners and CircleHandler, so a stored
	 * position refers to whatever this list holds when it is used.
	 */
	List<CicleFriendBean> friends;
	/**
	 * CircleHandler built in the constructor; request callbacks send it messages with what 1, 2 or
	 * 3.
	 */
	Handler handler;
	Context context;
	public XXService service;
	/**
	 * Set by CircleHandler on every message from the current session user id; null until the first
	 * message arrives.
	 */
	IMDBMannger imdbManager;
	View popupView;
	PopupWindow popupWindow;
	LoadingDialog loadingDialog;

	/**
	 * Replaces the list reference itself and redraws; the list must not be null, because getCount
	 * calls size on it.
	 */
	public void setFriends(List<CicleFriendBean> friends) {
		this.friends = friends;
		notifyDataSetChanged();
	}

	/**
	 * The handler is created before anything else, and view_role_menu is inflated only once, so
	 * every row shares a single wrap-content popup.
	 */
	public CircleFriendAdapter(Context context, XXService service) {
		handler = new CircleHandler(this);
		this.context = context;
		this.service = service;

		friends = new ArrayList<CicleFriendBean>();
		inflater = LayoutInflater.from(context);
		popupView = inflater.inflate(R.layout.view_role_menu, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		loadingDialog = LoadingDialog.createLoading(context);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids shift whenever a row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlideView slide = null;
		CircleFriendViewHolder holder = null;
		// With no recycled view, inflates the row, wraps it in a SlideView and stores the holder
		// as its tag; otherwise convertView must be a SlideView created here.
		if (convertView == null) {
			View convertView2 = inflater
					.inflate(R.layout.fragment_nearly_item, parent, false);

			slide = new SlideView(context);
			slide.setContentView(convertView2);
			holder = new CircleFriendViewHolder(this, slide);
			slide.setOnSlideListener(CircleFriendAdapter.this);
			slide.setTag(holder);
		} else {
			slide = (SlideView) convertView;
			holder = (CircleFriendViewHolder) slide.getTag();

		}

		CicleFriendBean bean = friends.get(position);

		if (bean != null) {
			// Links the bean to this row's SlideView and closes it, so a recycled row never
			// appears slid open.
			bean.setSlideView(slide);
			bean.slideView.close();

			ImageGridLayout.displayImage(holder.avatar, bean.getPhotoIcon());
			holder.avatar.setOnClickListener(new FriendDetailClickListener(this, bean));
			// getSix 1 gives img_team and any other value gives img_small_teamc; 0 is then
			// overridden to img_smalls_team.
			if (bean.getSix() == 1)
				holder.roleIcon.setImageResource(R.drawable.img_team);
			else
				holder.roleIcon.setImageResource(R.drawable.img_small_teamc);

			if (bean.getSix() == 0) {
				holder.roleIcon.setImageResource(R.drawable.img_smalls_team);
			}
			// Friend type 2 hides the subject and shows only the nickname; other types put the
			// subject name before the nickname, and subject 0 hides subjectText but still sets its
			// text.
			if (bean.getFriendType() == 2) {
				holder.subjectText.setVisibility(View.GONE);
				holder.nicknameText.setText(bean.getNickName());
				holder.typeLabel.setText(R.string.beifollowed);
			} else {
				if (bean.getSubject() == 0) {
					holder.subjectText.setVisibility(View.GONE);
				}
				holder.subjectText.setText(SocialJsonParser
						.getSubjectName(bean.getSubject()));
				holder.nicknameText
						.setText(SocialJsonParser.getSubjectName(bean
								.getSubject()) + bean.getNickName());
			}

			// Overrides any label set above: type 1 shows followed and every other type shows
			// beifollowed.
			if (bean.getFriendType() == 1)
				holder.typeLabel.setText(R.string.followed);
			else
				holder.typeLabel.setText(R.string.beifollowed);

			holder.firstAreaText.setText(bean.getFristArea());

			holder.secondAreaText.setText(bean.getSencondArea());

			// Each role case picks the visible button and attaches a popup listener; a role
			// matching no case leaves the recycled row's buttons and listeners unchanged.
			if (bean.getTeacherORstudent() == CicleFriendBean.TYPE_IS_STUDENT) {
				holder.teacherButton.setVisibility(View.GONE);

				holder.studentButton.setVisibility(View.VISIBLE);
				holder.studentButton.setBackgroundResource(R.drawable.bg_student_green);
				holder.studentButton.setOnClickListener(new StudentRoleMenuClickListener(this,
						holder, position, bean));
			}

			if (bean.getTeacherORstudent() == CicleFriendBean.TYPE_IS_TEACHER) {
				holder.studentButton.setVisibility(View.GONE);
				holder.teacherButton.setVisibility(View.VISIBLE);

				holder.teacherButton.setOnClickListener(new TeacherRoleMenuClickListener(this,
						holder, position, bean));

			}

			if (bean.getTeacherORstudent() == CicleFriendBean.TYPE_IS_VALUES) {
				holder.teacherButton.setVisibility(View.GONE);
				holder.studentButton.setVisibility(View.VISIBLE);

				holder.studentButton.setOnClickListener(new UnsetRoleMenuClickListener(this,
						holder, position, bean));
			}

			// A click on contentContainer deletes the friend at this bound position.
			holder.contentContainer
					.setOnClickListener(new DeleteFriendClickListener(this, position,
							bean));

		}
		return slide;
	}

}
