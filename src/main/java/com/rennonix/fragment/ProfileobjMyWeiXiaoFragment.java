/*
 * Shows the logged-in user's profile. onCreateView only looks up the views; onStart fills them
 * from UserSession each time the fragment starts. The avatar is loaded asynchronously through
 * ImageLoader, and ProfileImageLoadingListener receives the result. A ProfileWeiXiaoHandler bound
 * to this fragment is exposed through getHandler. headImage, levelImage and vipImage are
 * package-visible and are not filled in this class.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;

/*我的微校*/
public class ProfileobjMyWeiXiaoFragment extends Fragment {

	/**
	 * The handler is created along with the fragment and keeps a reference to it.
	 */
	private Handler handler = new ProfileWeiXiaoHandler(this);

	public final Handler getHandler() {
		return handler;
	}

	private User user;

	ImageView headImage;
	private ImageView sexImage;
	private TextView mobileText, ageText, teacherText;
	private LinearLayout sexBackground;
	ImageView levelImage;
	ImageView vipImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_profile_myinfo,
				container, false);
		headImage = (ImageView) view
				.findViewById(R.id.activity_my_profile_head_image);
		sexImage = (ImageView) view
				.findViewById(R.id.activity_my_profile_man_image);
		mobileText = (TextView) view
				.findViewById(R.id.activity_my_profile_mobile);
		ageText = (TextView) view.findViewById(R.id.activity_my_profile_age);
		teacherText = (TextView) view
				.findViewById(R.id.activity_my_profile_teacher);
		levelImage = (ImageView) view.findViewById(R.id.activity_my_profile_face_front);
		vipImage = (ImageView) view.findViewById(R.id.activity_my_profile_vip_image);
		sexBackground = (LinearLayout) view
				.findViewById(R.id.activity_my_profile_head_backgroud);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The user is re-read on every start, so changes to the session show up when the fragment
		// comes back.
		user = UserSession.loadSession(getActivity()).user;
		mobileText.setText("手　　机："+user.getMobile());
		ageText.setText(" "+user.getAge());
		teacherText.setText(user.getXing() + "老师");
		// Calling length() requires getIcon to return non-null. An empty string skips image
		// loading, and the head image keeps whatever it already shows.
		if (user.getIcon().length() > 0) {
			ImageLoader.getInstance().loadImage(user.getIcon(),
					new ProfileImageLoadingListener(this));
		}
		int sex = user.getSex();
		// Sex 1 selects the male background and icon, and 2 selects the female ones. Zero,
		// negative or any other value leaves the layout's default images.
		if (sex > 0) {
			switch (sex) {
			case 1:
				sexBackground.setBackgroundResource(R.drawable.lib_man_bg);
				sexImage.setImageResource(R.drawable.lib_sex_man);
				break;
			case 2:
				sexBackground.setBackgroundResource(R.drawable.lib_woman_bg);
				sexImage.setImageResource(R.drawable.lib_sex_woman);
				break;

			default:
				break;
			}
		}
		// 用户Token
		UserSession instance = UserSession.loadSession(getActivity());
		String token = instance.token;
	}
}
