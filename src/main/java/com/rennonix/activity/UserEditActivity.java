/*
 * Profile-editing screen for a teacher account. It fills its views from the stored session user,
 * the "user" SharedPreferences and an "aboutMe" intent extra. Edits come back through
 * onActivityResult, through the picker and click listeners, and through the HTTP callbacks, which
 * call the package-level static helpers. Each change updates the shared User object and the
 * preferences editor, and the editor is committed afterwards. Image results take two steps: a crop
 * result first stores imagePath, then a later request code uploads it as a multipart POST.
 * initViews must run before initData, because initData writes into views and lists that initViews
 * creates.
 */
package com.rennonix.activity;

import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.adapter.AboutImageAdapter;
import com.rennonix.callbacks.IntCallback;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.db.CityDao;
import com.rennonix.fragment.UserLabelFragment;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SlotChangeListener;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Aboutobj;
import com.rennonix.model.City;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ChoiceDialog;
import com.rennonix.view.CityPicker;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;
import com.rennonix.view.TwoWheelPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEditActivity extends BaseActivity{
	private Button btnBack;
	private TextView tvName,tvMobile,tvIntro,tvSex,tvResponseTime,tvResponseTimeExtra;
	TextView tvAge,tvExpYears,tvCity;
	private GridView gridImages;
	private RelativeLayout layoutAbout,layoutGrade,layoutScope;
	/**
	 * Carries the cropped image path from the first onActivityResult step, with request codes
	 * 100–199, to the upload step, with request codes 20–29. The second step only uploads when
	 * BitmapUtils.validFile accepts this path.
	 */
	private String imagePath;
	UserEditActivity activity;
	private TextView tvTitle,tvIdCardStatus,tvTeacherCardStatus,tvIdCardAction,tvTeacherCardAction,tvSave;
	ImageView imgIdCard,imgTeacherCard,imgBackground;
	private ImageView imgCityArrow;
	private Button btnSubmit;
	AboutImageAdapter imageAdapter;
	ChoiceDialog uploadHelper;
	CityPicker cityPicker;
	TwoWheelPicker agePicker,expPicker;
	AboutImage currentImage;
	List<AboutImage> aboutImages;
	/**
	 * Each list holds the fragments currently added for one label container. A list is null when
	 * its label text was null or empty, so every remover must accept null.
	 */
	List<UserLabelFragment> gradeLabels,subjectLabels,scopeLabels;
	MediaPopupWindow photoPicker;
	User user;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String uuid,userId;
	UserSession userDataManager;
	Aboutobj aboutMe;
	int editIndex=0;
	/**
	 * These listeners are built once, when the instance is constructed, and each receives this
	 * activity so it can reach its fields and static helpers.
	 */
	private IntCallback uploadCallback=new UserEditDialogListener(this);
	private ClickHandler clickListener=new UserEditClickListener(this, this);
	private AdapterView.OnItemClickListener itemClickListener=new UserEditImageItemClickListener(this);
	private Handler handler=new UserEditLabelHandler(this);
	private SlotChangeListener pickerListener=new UserEditPickerListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored for the pickers and for BitmapUtils, which are given the activity reference
		// rather than the implicit this.
		activity=this;
		setContentView(R.layout.activity_user_edit);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	/**
	 * Maps the stored sex code to display text: 1 gives "男" (male), 2 gives "女" (female), and any
	 * other value gives null, including the -1 default read from a result intent.
	 */
	private static String sexToText(int sex){
		if(sex==1){
			return "男";
		}else if(sex==2){
			return "女";
		}else{
			return null;
		}
	}
	
	/**
	 * Returns null for a null or empty label list instead of an empty list. Callers store that
	 * null and later pass it to removeLabelFragments.
	 */
	private List<UserLabelFragment> createLabelFragments(List<String> labels,int layoutID){
		if(labels == null || labels.size()==0){return null;}
		List<UserLabelFragment> retFragments=new ArrayList<UserLabelFragment>();
		for(int i=0;i<labels.size();i++)
		{
			// Every fragment gets the shared handler and its container id, so a fragment can
			// report back which group it belongs to.
			UserLabelFragment fragment=new UserLabelFragment(labels.get(i),handler,layoutID);
			// Each label is added in its own committed transaction, into the same container, so
			// the labels appear in list order.
			FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();  
	        fragmentTransaction.add(layoutID, fragment);
	        fragmentTransaction.commit();
	        retFragments.add(fragment);
		}
		return retFragments;
	}
	
	/**
	 * The hundreds digit and the tens digit of requestCode decide which of two image steps runs.
	 * After that, the exact code picks a text-field update. The pending preference edits are
	 * committed at the end only when resultCode is RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        if (resultCode == RESULT_OK) {
	        	//个人相册、头像
	        	if(requestCode/100 == 1){	        		//裁剪
	        		if (resultCode != RESULT_OK) {
                		return;
                	}       		
                	Uri uri = null;
                	if(data == null){
                		uri = BitmapUtils.toUri(photoPicker.text);
                	}else{
                		uri = data.getData();
                	}
                	//个位数为字段编号
                	int field=(requestCode%10);
                	if(field == 6 || field == 9)
                    {
                		int fieldid=(field==6)?10:field;
                		uploadImage(BitmapUtils.getRealPath(uri,activity),fieldid);
                    }
                	else
                	{
                		// requestCode%100 serves as the crop index. For example, 123 gives 23, and
                		// BitmapUtils.getImagePath resolves the image with that index.
                		int cropIndex=requestCode%100;
                		String path=BitmapUtils.getImagePath(this, uri, cropIndex);
                		imagePath=path;
                	}
		        }
	        	else if(requestCode/10 == 2 && BitmapUtils.validFile(imagePath) != null){
	        		int field=(requestCode%10);
	        		int fieldid=(field==6)?10:field;
	        		if(fieldid==7)
	        			fieldid=13;
	        		if(fieldid == 3){  //相册
	        			String aboutimgurl= imagePath;
	        			
	        			File file=new File(aboutimgurl);
	        			try {
	        				AsyncHttpClient client = new AsyncHttpClient();
							 RequestParams params = new RequestParams();
							 int aboutimgactionType;
	        				String aboutimgid;
	        				// The "add" placeholder that initData appends to the grid marks a new
	        				// photo, sent as index "0" with action type 1. Any other grid entry
	        				// replaces the photo at its own index, with action type 2.
	        				if(currentImage.getAboutImgUrl().equals("add")){
								 aboutimgid="0";
			        			 aboutimgactionType=1;
	        				}else{
	        					aboutimgid=currentImage.getImgIndex();
								 aboutimgactionType=2;
	        				}
							 params.put("userid", userId);
							 params.put("uuid", uuid);
							 params.put("datatype", 2);
							 params.put("image", file);
							 params.put("index", aboutimgid);
							 params.put("actiontype", aboutimgactionType);
							 // The response handler receives the action type and the file, so it
							 // can tell an added photo from a replaced one.
							 client.post("https://h5.example/index.php/App/RequestInterface/send/taskid/TU004", params, new UserEditAddImageHandler(this, aboutimgactionType, file));
	        			} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
	        			
	        		}
	                else
	                	uploadImage(imagePath, fieldid);	
        		}
	        	// This switch only matches the small request codes 0–3, 7 and 8. Image codes in
	        	// the 20s and the 100s fall through to default. Label results remove the old
	        	// fragments before new ones are built from the returned string lists.
	        	switch (requestCode) {
				case 0:{
					//update label layout
					removeLabelFragments(gradeLabels);
					gradeLabels=createLabelFragments(data.getStringArrayListExtra("grade"),R.id.layout_user_grade2);
					break;
				}
				case 1:{
					//教学范围标签
					removeLabelFragments(scopeLabels);
					scopeLabels=createLabelFragments(data.getStringArrayListExtra("scope"),R.id.layout_user_label_teaching_scope);
					break;
				}
				case 8:{
					removeLabelFragments(subjectLabels);
					subjectLabels=createLabelFragments(data.getStringArrayListExtra("subject2"),R.id.layout_user_subject2);
					break;
				}
				case 7:{
					String scopetime=data.getStringExtra("scopetime");
					setResponseTime(scopetime);
					user.setResptime(scopetime);
					// Text values go into preferences encrypted with DesCipher, keyed by the MD5
					// of "user". Integer values such as sex are stored as plain ints.
					prefsEditor.putString("resptime",DesCipher.encrypt(Md5Util.md5("user"), scopetime));
					break;
				}
				case 2:{
					String intro=data.getStringExtra("introduce");
					if(aboutMe!=null)
						aboutMe.setDesc(intro);
					tvIntro.setText("个人简介："+intro);
					break;
				}
				case 3:{
					int sex=data.getIntExtra("sex", -1);
					tvSex.setText(sexToText(sex));
					user.setSex(sex);
					prefsEditor.putInt("sex", sex);
					break;
				}
				default:
					break;
				}
	        	// This single commit writes everything the branches above put into the editor,
	        	// including the response-time and sex values.
	        	prefsEditor.commit();
	        }
	}
	
	/**
	 * Sets the ID-card badge from the review status. Codes 0 and 3 keep the image clickable so the
	 * user can upload again. Codes 1 and 2 detach its listener. Only code 3 shows the action text
	 * and makes it clickable.
	 */
	private void updateIdCardStatus(int status){
		switch (status) {
		// 0 is "not submitted for review": grey text on white, with the action text hidden.
		case 0:
			//未审核
			imgIdCard.setOnClickListener(clickListener);
			tvIdCardStatus.setText("未提交审核...");
			tvIdCardStatus.setTextColor(Color.parseColor("#999999"));
			tvIdCardStatus.setBackgroundColor(Color.parseColor("#ffffff"));
			tvIdCardAction.setVisibility(View.INVISIBLE);
			tvIdCardAction.setOnClickListener(null);
			break;
		// 1 is "under review": the image cannot be tapped while a review is in progress.
		case 1:
			imgIdCard.setOnClickListener(null);
			tvIdCardStatus.setText("审核中...");
			tvIdCardStatus.setTextColor(Color.parseColor("#ffad00"));
			tvIdCardStatus.setBackgroundColor(Color.parseColor("#ffffff"));
			tvIdCardAction.setVisibility(View.INVISIBLE);
			tvIdCardAction.setOnClickListener(null);
			break;
		case 2:
			imgIdCard.setOnClickListener(null);
			tvIdCardStatus.setText("审核成功");
			tvIdCardStatus.setTextColor(Color.parseColor("#0eb98c"));
			tvIdCardStatus.setBackgroundColor(Color.parseColor("#ffffff"));
			tvIdCardAction.setVisibility(View.INVISIBLE);
			tvIdCardAction.setOnClickListener(null);
			break;
		// 3 is "review failed": white text on red, and the action text becomes visible and
		// clickable.
		case 3:
			imgIdCard.setOnClickListener(clickListener);
			tvIdCardStatus.setText("审核失败");
			tvIdCardStatus.setTextColor(Color.parseColor("#ffffff"));
			tvIdCardStatus.setBackgroundColor(Color.parseColor("#ff0000"));
			tvIdCardAction.setVisibility(View.VISIBLE);
			tvIdCardAction.setOnClickListener(clickListener);
			break;
		// An unknown status only re-enables tapping the image and leaves the badge text and
		// colours as they were.
		default:
			imgIdCard.setOnClickListener(clickListener);
			break;
		}
	}
	
	/**
	 * Follows the same status table as updateIdCardStatus, applied to the teacher-card views.
	 */
	private void updateTeacherCardStatus(int status){
		switch (status) {
		case 0:
			//未审核
			imgTeacherCard.setOnClickListener(clickListener);
			tvTeacherCardStatus.setText("未提交审核...");
			tvTeacherCardStatus.setTextColor(Color.parseColor("#999999"));
			tvTeacherCardStatus.setBackgroundColor(Color.parseColor("#ffffff"));
			tvTeacherCardAction.setVisibility(View.INVISIBLE);
			tvTeacherCardAction.setOnClickListener(null);
			break;
		case 1:
			imgTeacherCard.setOnClickListener(null);
			tvTeacherCardStatus.setText("审核中...");
			tvTeacherCardStatus.setTextColor(Color.parseColor("#ffad00"));
			tvTeacherCardStatus.setBackgroundColor(Color.parseColor("#ffffff"));
			tvTeacherCardAction.setVisibility(View.INVISIBLE);
			tvTeacherCardAction.setOnClickListener(null);
			break;
		case 2:
			imgTeacherCard.setOnClickListener(null);
			tvTeacherCardStatus.setText("审核成功");
			tvTeacherCardStatus.setTextColor(Color.parseColor("#0eb98c"));
			tvTeacherCardStatus.setBackgroundColor(Color.parseColor("#ffffff"));
			tvTeacherCardAction.setVisibility(View.INVISIBLE);
			tvTeacherCardAction.setOnClickListener(null);
			break;
		case 3:
			imgTeacherCard.setOnClickListener(clickListener);
			tvTeacherCardStatus.setText("审核失败");
			tvTeacherCardStatus.setTextColor(Color.parseColor("#ffffff"));
			tvTeacherCardStatus.setBackgroundColor(Color.parseColor("#ff0000"));
			tvTeacherCardAction.setVisibility(View.VISIBLE);
			tvTeacherCardAction.setOnClickListener(clickListener);
			break;
		default:
			imgTeacherCard.setOnClickListener(clickListener);
			break;
		}
	}
	
	// 移除标签
	private void removeLabelFragments(List<UserLabelFragment> fragments) {
		// Each removal is committed on its own. The list itself is not cleared, so callers replace
		// the field with the list that createLabelFragments returns.
		if(fragments!=null){
			for(int i=0;i<fragments.size();i++){
				FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();  
				fragmentTransaction.remove(fragments.get(i));
				fragmentTransaction.commit();
			}
		}
	}
	/**
	 * Text longer than 13 characters is split over two views. The tail view is shown only in that
	 * case, and a null value leaves both views unchanged.
	 */
	private void setResponseTime(String restime){
		if(restime!=null)
		{
			if(restime.length()>13)
			{
				String str1=restime.substring(0, 13);
				String str2=restime.substring(13, restime.length());
				// Pads the tail with spaces to 14 characters. For example, a 20-character value
				// leaves a 7-character tail, and i running from 7 to 13 adds 7 spaces. A tail
				// already 14 or more characters long gets no padding.
				for(int i=str2.length();i<=13;i++)
				{
					Log.d("EduApp", "i-->"+i);
					str2+=" ";
				}
				tvResponseTime.setText(str1);
				tvResponseTimeExtra.setText(str2);
				tvResponseTimeExtra.setVisibility(View.VISIBLE);
			}else{
				tvResponseTime.setText(restime);
				tvResponseTimeExtra.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Splits on the caret that joinLabels inserts. For example, "a^b^c" becomes [a, b, c]. A null
	 * or empty string gives null, not an empty list.
	 */
	private static List<String> splitLabels(String text){
		if(text == null || text.length()<=0){return null;}
		List<String> retVal=new ArrayList<String>();
		// The caret is escaped because split takes a regular expression, where an unescaped ^
		// would match the start of the input.
		String[] splitStr=text.split("\\^");
		Log.d("EduApp","text-->"+text+"  split-->"+splitStr.length);
		for(int i=0;i<splitStr.length;i++){
			retVal.add(splitStr[i]);	
		}
		return retVal;
	}
	
	// 用"^"连接标签文字
	static String joinLabels(List list){
		// Each element is cast to UserLabelFragment, so the list may contain only fragments. An
		// empty list gives "".
		StringBuilder builder=new StringBuilder();
		for(int i=0;i<list.size();i++){
			builder.append(((UserLabelFragment)list.get(i)).getLabel());
			// The separator goes between labels only. For example, three labels give "a^b^c" with
			// no trailing caret.
			if(i+1!=list.size()){
				builder.append("^");
			}
		}
		return builder.toString();
	}
	
	// 根据服务器返回结果更新界面、用户对象和缓存
	static void updateUserField(UserEditActivity activity,String result,int field){
		// The field number selects which JSON key is read from the server result and which User
		// setter and preference key receive it. Fields 2, 3 and 7 are not handled here.
		try {
			JSONObject object=new JSONObject(result);
			switch (field) {
			case 0:{
				String grade2=object.getString("grade2");
				activity.user.setGrade2(grade2);
				// Label strings are cached encrypted, with the same DesCipher key used in
				// onActivityResult.
				activity.prefsEditor.putString("grade2", DesCipher.encrypt(Md5Util.md5("user"), grade2));
				break;
			}
			case 1:{
				String scope=object.getString("scope");
				activity.user.setScope(scope);
				activity.prefsEditor.putString("scope", DesCipher.encrypt(Md5Util.md5("user"), scope));
				break;
			}
			case 4:{
				int age=object.getInt("age");
				String ageText=String.valueOf(age);
				activity.tvAge.setText(ageText+"岁");
				activity.user.setAge(age);
				// Age and years of experience are cached as plain ints, and the views show them
				// with the 岁 and 年 suffixes.
				activity.prefsEditor.putInt("age", age);
				break;
			}
			case 5:{
				String expeValue=object.getString("expeValue");
				int expvalue=Integer.parseInt(expeValue);
				activity.tvExpYears.setText(expeValue+"年");
				activity.user.setExpvalue(expvalue);
				activity.prefsEditor.putInt("expvalue", expvalue);
				break;
			}
			case 6:{
				// The server returns a city id as a string. CityDao resolves it to a City, and
				// that City provides the province id and the city name.
				City city=CityDao.queryCity(activity, Integer.parseInt(object.getString("city")));
				// Province ids are 1-based, so index provinceId-1 into GlobalState.emptyStrings
				// gives the prefix. initData reads the same array for the same purpose.
				activity.tvCity.setText(GlobalState.emptyStrings[city.getProvinceId()-1]+city.getName());
				activity.user.setProvid(city.getProvinceId());
				activity.user.setCity(city.getName());
				activity.prefsEditor.putString("city", DesCipher.encrypt(Md5Util.md5("user"), String.valueOf(city.getId())));
				activity.prefsEditor.putInt("provid", city.getProvinceId());
				// The city branch commits here and is committed again after the switch.
				activity.prefsEditor.commit();
				break;
			}
			case 8:{
				String subject2=object.getString("subject2");
				activity.user.setSubject2(subject2);
				activity.prefsEditor.putString("subject2", DesCipher.encrypt(Md5Util.md5("user"), subject2));
				break;
			}
			default:
				break;
			}
			activity.prefsEditor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 提交基本信息修改
	static void postUserField(UserEditActivity activity,HashMap map,int field){
		// Every basic-info request carries the session's userid and uuid, added to the caller's
		// map. The callback receives the field number, so it knows which field the request
		// updated.
		map.put("userid", activity.userId);
		map.put("uuid", activity.uuid);
		VolleyRequests.sendRequest(activity, "https://h5.example/index.php/App/RequestInterface/send/taskid/TN002", map,
				new UserEditUpdateCallback(activity, field));
	}
	
	// 上传头像或认证照片
	private void uploadImage(String path,int fieldId){
		// Sends the whole file as multipart field "data", with fieldId as a string. initViews and
		// onActivityResult map the request codes to field ids such as 9, 10 and 13.
		Log.i("EduApp", "imageurl-->"+path+"  fieldid-->"+fieldId);
		File file=new File(path);
		try {
			// The loading dialog is shown before the POST and handed to the response handler
			// together with the field id and the file.
			LoadingDialog dialog=LoadingDialog.createLoading(this);
			AsyncHttpClient client=new AsyncHttpClient();
			RequestParams params=new RequestParams();
			params.put("userid", userId);
			params.put("uuid", uuid);
			params.put("data", file);
			params.put("fieldid", String.valueOf(fieldId));
			dialog.show();
			client.post("https://h5.example/index.php/App/RequestInterface/send/taskid/TN002", params,
					new UserEditUploadHandler(this, dialog, fieldId, file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static entry points for the callbacks, setting the badge to status 1 (under review) after an
	 * upload.
	 */
	static void markIdCardPending(UserEditActivity activity){
		activity.updateIdCardStatus(1);
	}
	
	static void markTeacherCardPending(UserEditActivity activity){
		activity.updateTeacherCardStatus(1);
	}
	
	/** 审核失败后重新上传时的请求码（129 身份证，126 教师证） */
	int imageState;

	/**
	 * Request codes passed to startActivityForResult: 0–8 are text fields, and the values above
	 * 100 come back through the image branch of onActivityResult.
	 */
	private final int requestGrade=0;
	private final int requestScope=1;
	private final int requestIntro=2;
	private final int requestSex=3;
	private final int requestAge=4;
	private final int requestExp=5;
	private final int requestCity=6;
	private final int requestResponseTime=7;
	private final int requestSubject=8;
	private final int requestIdCardEdit=122;
	private final int requestTeacherCardEdit=121;
	private final int requestAlbum=129;
	private final int requestCamera=126;
	private final int requestCrop=123;
	private final int requestUnused=127;
	
	/**
	 * Looks up every view, builds the image list and its adapter, and creates the age, experience
	 * and city pickers plus the upload dialog. initData fills all of these, so this must run
	 * first.
	 */
	@Override
	public final void initViews() {
		btnBack=(Button)findViewById(R.id.back);
		tvName=(TextView)findViewById(R.id.tv_user_edit_name);
		tvMobile=(TextView)findViewById(R.id.tv_user_edit_mobile);
		tvIntro=(TextView)findViewById(R.id.background);
		tvSex=(TextView)findViewById(R.id.sex);
		tvAge=(TextView)findViewById(R.id.age);
		tvExpYears=(TextView)findViewById(R.id.exp_value);
		tvCity=(TextView)findViewById(R.id.city);
		tvResponseTime=(TextView)findViewById(R.id.scope_time);
		tvResponseTimeExtra=(TextView)findViewById(R.id.tv_user_edit_responsetime_extra);
		gridImages=(GridView)findViewById(R.id.gv_user_images);
		layoutAbout=(RelativeLayout)findViewById(R.id.layout_user_about);
		imgIdCard=(ImageView)findViewById(R.id.front_photo_upload_text);
		imgTeacherCard=(ImageView)findViewById(R.id.back_photo_upload_text);
		tvIdCardStatus=(TextView)findViewById(R.id.tv_user_edit_id_card_status);
		tvTeacherCardStatus=(TextView)findViewById(R.id.tv_user_edit_teacher_card_status);
		tvIdCardAction=(TextView)findViewById(R.id.reject_text);
		tvTeacherCardAction=(TextView)findViewById(R.id.reject_teacher_text);
		tvTitle=(TextView)findViewById(R.id.tv_title);
		tvSave=(TextView)findViewById(R.id.tv_save);
		btnSubmit=(Button)findViewById(R.id.btn_submit);
		layoutGrade=(RelativeLayout)findViewById(R.id.grade);
		layoutScope=(RelativeLayout)findViewById(R.id.scope);
		aboutImages = new ArrayList<AboutImage>();
		imageAdapter = new AboutImageAdapter(this, aboutImages);
		imgBackground=(ImageView)findViewById(R.id.avatar);
		imgCityArrow=(ImageView)findViewById(R.id.img_user_edit_arrow);
		photoPicker=new MediaPopupWindow(this);
		tvResponseTime.setOnClickListener(clickListener);
		tvCity.setOnClickListener(clickListener);
		// The first wheel holds "2" to "9", placed at indexes 0–7. The second wheel holds "0" to
		// "9".
		String[] pickerFirstArr = new String[8];
		String[] pickerSecondArr = new String[10];
		for(int i = 2; i < 10; i++){
			pickerFirstArr[i-2] = String.valueOf(i);
		}
		for(int i = 0; i < pickerSecondArr.length; i++){
			pickerSecondArr[i] = String.valueOf(i);
		}
		agePicker = new TwoWheelPicker(activity, pickerFirstArr, pickerSecondArr);
		agePicker.setAffixes("", "", "岁");
		// kind 4 and kind 5 are the same numbers updateUserField uses for the age and experience
		// fields.
		agePicker.kind=4;
		agePicker.setConfirmListener(pickerListener);
		expPicker = new TwoWheelPicker(activity, pickerSecondArr);
		expPicker.setAffixes("", "", "年");
		expPicker.kind=5;
		expPicker.setConfirmListener(pickerListener);
		// The city picker is built from GlobalState.emptyStrings, the same array used to turn a
		// province id into a province prefix.
		cityPicker=new CityPicker(this, GlobalState.emptyStrings, new UserEditCityListener(this), (byte) 0);
		cityPicker.provinceWheel.setCurrentItem(1);
		uploadHelper=new ChoiceDialog(this);
	}

	/**
	 * Loads the session user and the "user" preferences editor, then fills the views. It builds
	 * the photo grid with the avatar first and an add placeholder last, adds the saved label
	 * fragments, shows the review states, and attaches the listeners.
	 */
	@Override
	public final void initData() {
		userDataManager=UserSession.loadSession(activity);
		user=userDataManager.user;
		uuid=user.getUuid();
		userId=user.getUserid();
		prefs=getSharedPreferences("user", Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
		// These two session strings carry the review codes of the ID card and the teacher card.
		// Each is parsed as an int below only when it is non-empty.
		String idCardState=userDataManager.token;
		String teacherCardState=userDataManager.cachedUserId;
		aboutMe=(Aboutobj)getIntent().getSerializableExtra("aboutMe");
		//初始化页面
		DensityUtil.setText(""+user.getAge(),tvAge);
		DensityUtil.setText(""+user.getXing()+user.getMing(),tvName);
		DensityUtil.setText(sexToText(user.getSex()),tvSex);
		DensityUtil.setText(user.getMobile(), tvMobile);
		DensityUtil.setText(""+user.getExpvalue()+"年", tvExpYears);
		setResponseTime(user.getResptime());
		int provid=user.getProvid();
		
		// A province id of 0 means no city is set: the arrow hint stays visible and the city view
		// is left unfilled.
		if(provid!=0){
			imgCityArrow.setVisibility(View.GONE);
			String province=GlobalState.emptyStrings[provid-1];
			DensityUtil.setText(province+user.getCity(),tvCity);
		}else{
			imgCityArrow.setVisibility(View.VISIBLE);
		}
		String bgimg=user.getBackgroundImg();
		if(bgimg!=null && bgimg.length()>0)
		{
			ImageLoader.getInstance().displayImage(user.getBackgroundImg(), imgBackground);
		}
		String headerUrl=UserSession.loadSession(this).user.getIcon();
		String intro=null;
		if(aboutMe!=null)
			intro=aboutMe.getDesc();
		if(intro != null && intro.length()>0)
			DensityUtil.setText("个人介绍："+intro, tvIntro);
		else
			DensityUtil.setText("个人介绍：这个老师很懒什么都没有留下", tvIntro);
		//添加头像
		aboutImages.add(new AboutImage(headerUrl,"-1"));
		// Position 0 is always the avatar, with index "-1". The about-me photos follow in their
		// own order.
		if(aboutMe != null){
			List<AboutImage> aboutImgs = aboutMe.getImages();
			for (int i = 0; i < aboutImgs.size(); i++) {
				aboutImages.add(aboutImgs.get(i));
			}
		}
			// The "add" placeholder, with index "-2", is appended only while the grid holds fewer
			// than 5 entries. For example, the avatar plus 3 photos gives 4 entries, so a
			// placeholder is added for 5. With 4 photos, none is added.
			if(aboutImages.size()<5){
				aboutImages.add(new AboutImage("add","-2"));
			}
		
		//教学年级标签
		gradeLabels=createLabelFragments(splitLabels(user.getGrade2()),R.id.layout_user_grade2);
		//教学科目标签
		subjectLabels=createLabelFragments(splitLabels(user.getSubject2()),R.id.layout_user_subject2);
		//教学范围标签
		scopeLabels=createLabelFragments(splitLabels(user.getScope()),R.id.layout_user_label_teaching_scope);
		//认证照片
		String idCardURL=user.getIdCardURL();
		String teacherCardURL=user.getTeacherIdCardURL();
		// An empty URL leaves the default image and its padding in place. A loaded card photo has
		// its padding removed so it fills the view.
		if(idCardURL!=null && idCardURL.length()>0)
		{
			imgIdCard.setPadding(0, 0, 0, 0);
			ImageLoader.getInstance().displayImage(idCardURL, imgIdCard);
		}
		if(teacherCardURL!=null && teacherCardURL.length()>0)
		{
			imgTeacherCard.setPadding(0, 0, 0, 0);
			ImageLoader.getInstance().displayImage(teacherCardURL, imgTeacherCard);
		}
		//设置认证状态
		if(idCardState!=null && idCardState.length()!=0)
		{
			// Integer.parseInt turns the non-empty session string into the status code that picks
			// a badge case.
			int status=Integer.parseInt(idCardState);
			updateIdCardStatus(status);
		}
		if(teacherCardState!=null && teacherCardState.length()!=0)
		{
			int status=Integer.parseInt(teacherCardState);
			updateTeacherCardStatus(status);
		}
		tvTitle.setText("个人信息");
		tvSave.setOnClickListener(clickListener);
		btnSubmit.setVisibility(View.GONE);
		gridImages.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();
		btnBack.setOnClickListener(clickListener);
		tvIntro.setOnClickListener(clickListener);
		layoutAbout.setOnClickListener(clickListener);
		layoutGrade.setOnClickListener(clickListener);
		tvSex.setOnClickListener(clickListener);
		gridImages.setOnItemClickListener(itemClickListener);
		tvAge.setOnClickListener(clickListener);
		tvExpYears.setOnClickListener(clickListener);
		tvCity.setOnClickListener(clickListener);
		layoutScope.setOnClickListener(clickListener);
		findViewById(R.id.subject).setOnClickListener(clickListener);
		findViewById(R.id.school).setOnClickListener(clickListener);
		imgBackground.setOnClickListener(clickListener);
		// The upload dialog reports the user's choice to uploadCallback. Its second button is
		// relabelled "重新上传" (upload again).
		uploadHelper.setChoiceListener(uploadCallback);
		uploadHelper.secondButton.setText("重新上传");
	}
		
}
