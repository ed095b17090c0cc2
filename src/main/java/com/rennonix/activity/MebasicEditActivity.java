/*
 * Shows a teacher's basic profile for editing and sends changes to the server one field at a time.
 * initViews copies the session User into fields, finds the views and builds four wheel pickers;
 * initData fills the views from those copies and attaches one shared click handler. Text and
 * picker edits go out through sendUpdateRequest and photos through uploadPhoto. updateField takes
 * a server reply and updates the view, the User object and the "user" preferences together. Photo
 * upload spans two activity results: the first stores the chosen image path and a later one
 * uploads it.
 */
package com.rennonix.activity;

import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.db.CityDao;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.City;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.CityPicker;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MebasicEditActivity extends BaseActivity {

	/** 身份证审核状态 */
	private String teacherStatus;

	/** 老师身份证审核状态 */
	private String auditStatus;

	/** 展示老师身份证图片 */
	ImageView teacherIdCardView;

	/** 展示身份证图片 */
	ImageView idCardView;

	/** 性别 */
	RadioButton maleButton, femaleButton;

	/** 性别 */
	private RadioGroup sexGroup;

	/** 年龄画轴 */
	CityPicker agePicker;

	/** 教龄画轴 */
	CityPicker expPicker;

	/** 地区画轴 */
	CityPicker cityPicker;

	/** 家乡画轴 */
	CityPicker provincePicker;

	/** 返回 */
	private TextView backText;

	/** 标题 */
	private TextView titleText;
	/**
	 * The "完成" button; it shares clickListener with every other clickable view.
	 */
	private Button saveButton;

	/** 姓名 */
	private TextView nameText;

	/** 年龄 */
	TextView ageText;

	/** 教学范围 */
	private TextView scopeText;

	/** 所在省份 */
	TextView cityText;

	/** 教龄 */
	TextView expText;

	/** 教学专长 */
	TextView specialtyText;

	/** 微信号码 */
	private TextView wechatText;

	/** 个人介绍 */
	private TextView introText;

	/** 方便接听电话 */
	ImageView resptimeArrow;

	/** 方便接听电话 */
	TextView resptimeText;

	/** 上传身份证提示文本 */
	private TextView hintText;

	/** 上传身份证提示图片 */
	private ImageView hintArrow;

	int sex = 1;

	/** 用户性别 */
	private int userSex;

	/** 图片选择布局 */
	RelativeLayout avatarLayout;

	/** 选中图片路径 */
	private String imagePath;

	/** 年龄 */
	private int age;

	/** 教学范围 */
	private String scope;

	/** 教龄 */
	private int expValue;

	/** 教学专长 */
	private String specialty;

	/** 微信号码 */
	private String wechatId;

	/** 方便接听电话 */
	String resptime;

	/** 老师身份证地址 */
	private String teacherIdCardUrl;

	/** 身份证地址 */
	private String idCardUrl;

	/** 省份id */
	int provinceId;

	/** 市区 */
	String city;

	/** 相机帮助类 */
	MediaPopupWindow cameraHelper;

	/** 标识是否有改动 */
	boolean dirty = false;

	/** 加载中 */
	LoadingDialog loadingDialog;

	/** 单击事件 */
	private ClickHandler clickListener = new MebasicEditClickListener(this,
			this);

	/** 用户id */
	String userId;
	
	/** 唯一id */
	String uuid;

	/** 姓 */
	private String surname;

	/** 名 */
	private String givenName;

	/** 用户头像 */
	private String iconUrl;

	/** 请求参数 */
	HashMap<String, String> requestParams;

	/**
	 * Session user whose setters updateField calls, so the object stays in step with the screen
	 * and the stored preferences.
	 */
	User user;

	private SharedPreferences prefs;

	/**
	 * Edits are staged here and written only when commit is called, as updateField does after
	 * applying a reply.
	 */
	SharedPreferences.Editor prefsEditor;

	/**
	 * Loads the session three times; besides the User, its token and cachedUserId strings are kept
	 * as the two audit states that initData parses as ints.
	 */
	@Override
	public final void initViews() {

		user = UserSession.loadSession(this).user;
		userId = user.getUserid();
		uuid = user.getUuid();
		surname = user.getXing();
		givenName = user.getMing();
		userSex = user.getSex();
		age = user.getAge();
		specialty = user.getSpecality();
		expValue = user.getExpvalue();
		provinceId = user.getProvid();
		city = user.getCity();
		scope = user.getScope();
		resptime = user.getResptime();
		wechatId = user.getWechatid();
		idCardUrl = user.getIdCardURL();
		teacherIdCardUrl = user.getTeacherIdCardURL();
		iconUrl = user.getIcon();
		teacherStatus = UserSession.loadSession(this).token;
		auditStatus = UserSession.loadSession(this).cachedUserId;

		// Changes are staged in prefsEditor and written when a reply's handler calls commit.
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		idCardView = (ImageView) this
				.findViewById(R.id.mebasic_edit_idcard_image);
		teacherIdCardView = (ImageView) this
				.findViewById(R.id.mebasic_edit_teacher_idcard_image);

		backText = (TextView) super.findViewById(R.id.title_left_button);
		titleText = (TextView) super.findViewById(R.id.title_middle_text);
		saveButton = (Button) super.findViewById(R.id.send_message_button);
		nameText = (TextView) super.findViewById(R.id.edit_name_text);

		ageText = (TextView) super.findViewById(R.id.edit_age_text);

		scopeText = (TextView) super.findViewById(R.id.edit_scope_text);

		cityText = (TextView) super.findViewById(R.id.edit_location_text);

		expText = (TextView) super.findViewById(R.id.edit_exp_text);

		specialtyText = (TextView) super.findViewById(R.id.edit_specialty_text);

		wechatText = (TextView) super.findViewById(R.id.edit_wechat_text);

		introText = (TextView) super.findViewById(R.id.mebasic_edit_intro);

		resptimeArrow = (ImageView) super
				.findViewById(R.id.edit_resptime_arrow_image);

		resptimeText = (TextView) super.findViewById(R.id.edit_resptime_text);

		hintArrow = (ImageView) super.findViewById(R.id.mebasic_photo_arrow);
		hintText = (TextView) super.findViewById(R.id.mebasic_photo_hint);

		avatarLayout = (RelativeLayout) super
				.findViewById(R.id.edit_avatar_layout);

		sexGroup = (RadioGroup) super
				.findViewById(R.id.edit_sex_radioGroup);
		femaleButton = (RadioButton) super
				.findViewById(R.id.edit_sex_female);
		maleButton = (RadioButton) super
				.findViewById(R.id.edit_sex_male);

		cameraHelper = new MediaPopupWindow(this);

		// Ten entries, "0" to "9"; the experience and age pickers are both built from this same
		// array.
		String years[] = new String[10];

		for (int i = 0; i < years.length; i++) {
			years[i] = i + "";
		}

		expPicker = new CityPicker(this, years,
				new MebasicEditSaveNameCallback(this));
		expPicker.suffix = "/年";

		agePicker = new CityPicker(this, years,
				new MebasicEditSaveTitleCallback(this));
		agePicker.suffix = "/岁";

		cityPicker = new CityPicker(this, GlobalState.emptyStringTable[0],
				GlobalState.emptyStringTable[1], new MebasicEditSaveDateCallback(this));
		cityPicker.separator = "/";

		provincePicker = new CityPicker(this, GlobalState.emptyStrings,
				new MebasicEditSaveCityCallback(this), (byte) 0);

		// The province picker starts on wheel item 1 rather than 0.
		provincePicker.provinceWheel.setCurrentItem(1);
	}

	@Override
	public final void initData() {

		loadingDialog = LoadingDialog.createLoading(this);

		// 1 checks male and 2 checks female; any other value leaves both buttons unchecked.
		if (userSex == 1) {
			maleButton.setChecked(true);				
		} else if(userSex == 2) {
			femaleButton.setChecked(true);
		}

		// age and expValue are ints, so their strings are never empty and the text is always set,
		// "0" included.
		setTextIfNotEmpty(age + "", ageText);
		setTextIfNotEmpty(specialty, specialtyText);
		setTextIfNotEmpty(expValue + "", expText);
		setTextIfNotEmpty(resptime, resptimeText);

		// provinceId counts from 1, with 0 meaning none: for example provinceId 3 reads entry 2,
		// which is prefixed to the city name.
		if (provinceId != 0) {
			String province = GlobalState.emptyStrings[provinceId - 1];
			setTextIfNotEmpty(province + city, cityText);
		}

		setTextIfNotEmpty(surname + "老师", nameText);

		if (resptime != null && resptime.length() > 0) {
			resptimeArrow.setImageResource(R.drawable.mebasic_arrow_s);
		} else {
			resptimeArrow.setImageResource(R.drawable.mebasic_arrow);
		}

		// Any stored image URL hides the upload hint; the type passed to loadImage (1 avatar, 9 ID
		// card, 10 teacher ID card) tells BackgroundImageListener what the image is for.
		if (iconUrl != null && iconUrl.length() > 0) {
			hideHints();
			loadImage(iconUrl, avatarLayout, 1);
		}
		
		if (iconUrl != null && iconUrl.length() > 0) {
			hideHints();
			loadImage(iconUrl, avatarLayout, 1);
		}

		if (idCardUrl != null && idCardUrl.length() > 0) {
			hideHints();
			loadImage(idCardUrl, idCardView, 9);
		}

		if (teacherIdCardUrl != null && teacherIdCardUrl.length() > 0) {
			hideHints();
			loadImage(teacherIdCardUrl, teacherIdCardView, 10);
		}

		// The audit state decides whether tapping the image can replace it.
		if (teacherStatus != null && teacherStatus.length() > 0) {
			setIdCardClickMode(Integer.parseInt(teacherStatus));
		}

		if (auditStatus != null && auditStatus.length() > 0) {
			setTeacherIdCardClickMode(Integer.parseInt(auditStatus));
		}

		titleText.setText("基本信息编辑");
		saveButton.setText("完成");
		saveButton.setTextColor(Color.parseColor("#ffffff"));
		saveButton.setOnClickListener(clickListener);

		ageText.setOnClickListener(clickListener);

		backText.setOnClickListener(clickListener);

		scopeText.setOnClickListener(clickListener);

		cityText.setOnClickListener(clickListener);

		resptimeText.setOnClickListener(clickListener);

		avatarLayout.setOnClickListener(clickListener);

		wechatText.setOnClickListener(clickListener);

		expText.setOnClickListener(clickListener);

		specialtyText.setOnClickListener(clickListener);

		introText.setOnClickListener(clickListener);

		resptimeArrow.setOnClickListener(clickListener);
		
		sexGroup.setOnCheckedChangeListener(new MebasicEditGenderChangeListener(this));
	}

	/**
	 * 根据审核状态设置身份证图片的点击事件
	 */
	private void setIdCardClickMode(int mode) {
		// States 0 and any unlisted value keep the image clickable; states 1 and 2 remove the
		// listener so the picture can't be replaced.
		switch (mode) {
		case 0:
			idCardView.setOnClickListener(clickListener);
			break;

		case 1:
			idCardView.setOnClickListener(null);
			break;

		case 2:
			idCardView.setOnClickListener(null);
			break;

		default:
			idCardView.setOnClickListener(clickListener);
			break;
		}
	}

	/**
	 * 根据审核状态设置老师身份证图片的点击事件
	 */
	private void setTeacherIdCardClickMode(int mode) {
		// Same mapping as setIdCardClickMode, but for the teacher ID card image.
		switch (mode) {
		case 0:
			teacherIdCardView.setOnClickListener(clickListener);
			break;

		case 1:
			teacherIdCardView.setOnClickListener(null);
			break;

		case 2:
			teacherIdCardView.setOnClickListener(null);
			break;

		default:
			teacherIdCardView.setOnClickListener(clickListener);
			break;
		}
	}

	/** 禁止点击身份证图片 */
	void lockIdCardView() {
		// Applies state 1, which removes the click listener.
		setIdCardClickMode(1);
	}

	/** 禁止点击老师身份证图片 */
	void lockTeacherIdCardView() {
		setTeacherIdCardClickMode(1);
	}

	/**
	 * 根据服务器返回结果更新界面、用户对象及本地缓存
	 * 
	 * @param result
	 * @param fieldId
	 */
	void updateField(String result, int fieldId) {
		// fieldId picks which key of the reply is read: 2 sex, 3 age, 4 expeValue (a string parsed
		// to int), 5 specialty and 11 a city id. The staged preferences are committed after the
		// switch, even for an unknown id; a JSONException skips that commit.
		try {
			JSONObject object = new JSONObject(result);
			switch (fieldId) {
			case 2: {
				int value = object.getInt("sex");
				if (value == 1) {
					maleButton.setChecked(true);
				} else if (value == 2) {
					femaleButton.setChecked(true);
				}
				user.setSex(value);
				prefsEditor.putInt("sex", value);
				break;
			}

			case 3: {
				int value = object.getInt("age");
				String text = value + "";
				ageText.setText(text);
				user.setAge(value);
				prefsEditor.putInt("age", value);
				break;
			}

			case 4: {
				String text = object.getString("expeValue");
				int value = Integer.parseInt(text);
				expText.setText(text);
				user.setExpvalue(value);
				prefsEditor.putInt("expvalue", value);
				break;
			}

			case 5: {
				String text = object.getString("specialty");
				specialtyText.setText(text);
				user.setSpecality(text);
				// Text values such as specialty and the city id are stored encrypted through
				// DesCipher, while the int values are stored as plain ints.
				prefsEditor.putString("specality", DesCipher.encrypt(Md5Util.md5("user"), text));
				break;
			}

			case 11: {
				// The reply holds only a city id; CityDao resolves it to a City whose province id
				// indexes the same table as initData does, using provinceId - 1.
				City cityInfo = CityDao.queryCity(this,
						Integer.parseInt(object.getString("city")));
				cityText.setText(GlobalState.emptyStrings[cityInfo.getProvinceId() - 1]
						+ cityInfo.getName());
				user.setProvid(cityInfo.getProvinceId());
				user.setCity(cityInfo.getName());
				prefsEditor.putString("city", DesCipher.encrypt(Md5Util.md5("user"), cityInfo.getId() + ""));
				prefsEditor.putInt("provid", cityInfo.getProvinceId());
				prefsEditor.commit();
				break;
			}

			default:
				break;
			}
			prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交修改的字段
	 * 
	 * @param params
	 * @param fieldId
	 */
	void sendUpdateRequest(HashMap<String, String> params, int fieldId) {
		loadingDialog.show();
		// The user id and uuid are added to the caller's own map; fieldId goes to the result
		// callback so it knows which field the reply is for.
		params.put("userid", userId);
		params.put("uuid", uuid);
		VolleyRequests.sendRequest(this,
				"https://h5.school.example/index.php/App/RequestInterface/send/taskid/TN002",
				params, new MebasicEditUploadResultCallback(this, fieldId));
	}

	/**
	 * 隐藏身份证提示
	 */
	public final void hideHints() {
		hintText.setVisibility(View.GONE);
		hintArrow.setVisibility(View.GONE);
	}

	private static void setTextIfNotEmpty(String text, TextView view) {
		// A null or empty text leaves whatever the view already shows.
		if (text != null && text.length() > 0) {
			view.setText(text);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code carries two flows. Codes 1xx pick an image of type xx, for example 109
		// gives type 9. Codes 2x upload the stored image for field x, for example 26 gives field
		// 6, which is then mapped to 10.
		int mode = requestCode / 100;

		if (mode == 1) {

			if (resultCode != RESULT_OK) {
				return;
			}

			int type = requestCode % 100;

			Uri uri;
			String imagePath;

			// No result data means the camera was used, so the URI is built from the path held by
			// cameraHelper.
			if (data == null) {
				uri = BitmapUtils.toUri(cameraHelper.text);
			} else {
				uri = data.getData();
			}

			imagePath = BitmapUtils.getImagePath(this, uri, type);
			
			// Kept in the field so that a later 2x result can upload it.
			this.imagePath = imagePath;
		} else if (requestCode / 10 == 2) {

			if (resultCode != RESULT_OK) {
				return;
			}

			// Nothing is uploaded unless the stored path still names a valid file.
			if (BitmapUtils.validFile(this.imagePath) == null) {
				return;
			}

			int fieldId = requestCode % 10;
			
			if (fieldId == 6) fieldId = 10;

			// imagePath here is the field, since the local of the same name exists only in the
			// first branch.
			uploadPhoto(imagePath, fieldId);
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param imagePath
	 * @param fieldId
	 */
	private void uploadPhoto(String imagePath, int fieldId) {

		final String path = imagePath;
		loadingDialog.show();

		// Sent as a multipart post with the file under "data" plus the field id; the reply goes to
		// MebasicEditPhotoResponseHandler with that same fieldId.
		File file = new File(path);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			String url = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TN002";
			RequestParams params = new RequestParams();
			params.put("userid", userId);
			params.put("uuid", uuid);
			params.put("data", file);
			params.put("fieldid", fieldId + "");
			client.post(url, params, new MebasicEditPhotoResponseHandler(this, fieldId));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mebasic_edit_layout);
		super.onCreate(savedInstanceState);
		// 第一次进入基本信息编辑时显示添加课程引导页，确定进入课程列表
		SharedPreferences preferences = getSharedPreferences("guidance", MODE_PRIVATE);
		// Both flags default to true when missing; addCourseIsShow is cleared before the guide
		// starts, so the guide appears only on the first entry.
		if (preferences.getBoolean("isShow", true) && preferences.getBoolean("addCourseIsShow", true)) {
			preferences.edit().putBoolean("addCourseIsShow", false).commit();
			startActivity(new Intent(this, GuidanceAddCourseActivity.class));
		}
	}

	@Override
	protected void onStart() {
		// Re-read on every start, not only once in initViews, so the three text-edited fields show
		// the user object's current values when this screen comes back into view.
		scope = user.getScope();
		wechatId = user.getWechatid();
		resptime = user.getResptime();

		setTextIfNotEmpty(scope, scopeText);
		setTextIfNotEmpty(wechatId, wechatText);
		setTextIfNotEmpty(resptime, resptimeText);

		if (resptime != null && resptime.length() > 0) {
			resptimeArrow.setImageResource(R.drawable.mebasic_arrow_s);
		} else {
			resptimeArrow.setImageResource(R.drawable.mebasic_arrow);
		}

		super.onStart();
	}

	/**
	 * 加载图片
	 * 
	 * @param uri
	 * @param view
	 * @param type
	 */
	final void loadImage(String uri, View view, int type) {
		// The image loads asynchronously; the listener gets the type and target view so it can
		// apply the result.
		ImageLoader.getInstance().loadImage(uri,
				new BackgroundImageListener(this, type, view));
	}

}
