/*
 * Composes a text post with up to nine attached images and an audience choice, then uploads it as
 * a multipart POST through AsyncHttpClient. Images come in two steps. The pick result is passed to
 * BitmapUtils.getImagePath together with cropRequest. The crop result then loads the file at
 * imageUrl and either appends it or replaces the image at replacePosition, keeping bitmaps,
 * imageFiles and the children of imageContainer in step. The audience is all teachers, all
 * parents, or an explicit friend list from SelectFriendActivity, encoded into a releaseFile JSON
 * object. imageUrl is kept in instance state, so a crop result can still find its file after the
 * activity is recreated.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.ShareHelper;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CicleShareArticleActivity extends BaseActivity implements View.OnClickListener {

	private TextView backView;
	private LinearLayout parentLayout;
	private LinearLayout teacherLayout;
	private LinearLayout selectedFriendsLayout;
	LinearLayout imageContainer;
	private LinearLayout extraLayout;
	private TextView selectFriendsView;
	private ImageView teacherCheck;
	private ImageView parentCheck;
	private Button sendButton;
	private ImageView optionIconOne;
	private ImageView optionIconTwo;
	private ImageView optionIconThree;
	private ImageView optionIconFour;
	/**
	 * Request code for SelectFriendActivity. Its result is only used when it also comes back with
	 * RESULT_OK.
	 */
	private final int selectFriendRequest = 3;
	private final int photoPickRequest = 102;
	/**
	 * This code is handed to BitmapUtils.getImagePath. onActivityResult treats a result with this
	 * code as the crop step and loads the bitmap from imageUrl.
	 */
	private final int cropRequest = 105;
	private final int unusedRequest = 1;
	EditText contentEdit;
	TextView hintView;
	private List<SelectFriendActivity.Mark> selectedMarks;
	/**
	 * bitmaps and imageFiles are parallel lists: index i in both refers to the same picture, which
	 * is also child i of imageContainer. The last child of imageContainer is always the add tile.
	 */
	private List<Bitmap> bitmaps;
	private List<File> imageFiles;
	
	/**
	 * Both flags start true. Throughout this class, true is paired with the
	 * discover_checkbox_normal drawable and false with discover_checkbox_clicked.
	 */
	private boolean allTeacher = true;
	private boolean allParent = true;
	/**
	 * Set once a non-empty friend list comes back. While it is set, the parent toggle is ignored
	 * and the teacher toggle clears the selection.
	 */
	private boolean hasSelectedFriends = false;
	boolean optionFlagOne = false;
	boolean optionFlagFour = false;
	boolean optionFlagTwo = false;
	boolean optionFlagThree = false;
	/**
	 * Path produced by the pick step; the crop branch reads the bitmap back from this path.
	 */
	private String imageUrl;
	ShareData shareData;
	ShareHelper commonUtils;
	Handler handler = new CicleShareArticleHandler(this);
	/**
	 * Index of the image that the next crop result replaces, or -1 to append the result instead.
	 */
	int replacePosition = -1;
	private IMDBMannger imdbManager;

	private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;

	LoadingDialog progressDialog;
	MediaPopupWindow photoPicker;

	@Override
	public final void initViews() {

		backView = (TextView)findViewById(R.id.tv_left_back);
		backView.setOnClickListener(this);
		
		hintView =(TextView)findViewById(R.id.tv_noroll);
		
		sendButton = (Button)findViewById(R.id.btn_right);
		sendButton.setOnClickListener(this);
		
		contentEdit = (EditText)findViewById(R.id.edt_content);
		
		imageContainer = (LinearLayout)findViewById(R.id.id_fl);
		
		parentLayout = (LinearLayout)findViewById(R.id.ll_all_parent);
		teacherLayout = (LinearLayout)findViewById(R.id.ll_all_techer);
		selectedFriendsLayout = (LinearLayout)findViewById(R.id.ll_has_select);
		extraLayout = (LinearLayout)findViewById(R.id.later_content);
		extraLayout.setOnClickListener(this);
		parentLayout.setOnClickListener(this);
		teacherLayout.setOnClickListener(this);
		
		selectFriendsView = (TextView)findViewById(R.id.selectfriends);
		selectFriendsView.setOnClickListener(this);
		teacherCheck = (ImageView)findViewById(R.id.iv_select1);
		parentCheck = (ImageView)findViewById(R.id.iv_select2);
		optionIconOne = (ImageView)findViewById(R.id.tv_onlywifi);
		optionIconOne.setOnClickListener(this);
		optionIconTwo = (ImageView)findViewById(R.id.tv_red_packet);
		optionIconTwo.setOnClickListener(this);
		optionIconThree = (ImageView)findViewById(R.id.iv_red_money);
		optionIconThree.setOnClickListener(this);
		optionIconFour = (ImageView)findViewById(R.id.tv_add_room);
		optionIconFour.setOnClickListener(this);
		
		contentEdit.addTextChangedListener(new CicleShareArticleTextWatcher(this));
	    progressDialog = LoadingDialog.createLoading(this);
	}

	

	@Override
	public final void initData() {

		bitmaps = new ArrayList<Bitmap>();
		
		photoPicker=new MediaPopupWindow(CicleShareArticleActivity.this);
		
		imageFiles = new ArrayList<File>();
		
		selectedMarks = new ArrayList<SelectFriendActivity.Mark>();
		
		teacherCheck.setImageResource(R.drawable.discover_checkbox_normal);
		parentCheck.setImageResource(R.drawable.discover_checkbox_normal);
		// The add tile is the first child inflated here. Every new image is inserted before it, so
		// it stays the last child.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_image, null);
        ((ImageView) view.findViewById(R.id.tag)).setImageResource(R.drawable.pic_add);
        imageContainer.addView(view);
        
        view.setOnClickListener(new CicleShareArticleSendClickListener(this));
        
		imdbManager = IMDBMannger.getInstance(this, UserSession.loadSession(this).user.getUserid());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == Activity.RESULT_OK && requestCode == selectFriendRequest) {
			Bundle bundle = data.getBundleExtra("bundle");
			// The returned list replaces the previous selection entirely, and the icon row is
			// rebuilt from scratch.
			selectedMarks = (ArrayList<SelectFriendActivity.Mark>) bundle.getSerializable("data");
			if(selectedMarks!=null) {
				if(selectedFriendsLayout.getChildCount()>0) {
					selectedFriendsLayout.removeAllViews();
				}
				for(int i = 0; i< selectedMarks.size(); i++){
					View v = LayoutInflater.from(this).inflate(R.layout.layout_imageicon, null);
					ImageView icon = (ImageView) v.findViewById(R.id.ava);
					selectedFriendsLayout.addView(v);
					ImageGridLayout.displayImage(icon,selectedMarks.get(i).data.getPhotoIcon());
					Log.i("imageUrl", "<<<<<<<<<<"+selectedMarks.get(i).data.getPhotoIcon());
				}
				// An empty returned list leaves hasSelectedFriends unchanged.
				if(selectedMarks.size()!=0)
					hasSelectedFriends = true;
			}
		}
		if(requestCode == photoPickRequest){
            if(resultCode == Activity.RESULT_OK) {
            	Uri uri;
                // When the result carries no Intent, the file name recorded in photoPicker.text is
                // used instead. An empty or null name gives a null uri.
                if(data == null){
                    String filename = photoPicker.text;
                    if(filename == "" || filename == null)
                        uri = null;
                    else
                        uri = BitmapUtils.toUri(filename);
                }
                else
                    uri = data.getData();
                // The value returned here is stored so that the cropRequest branch can load the
                // bitmap from it later.
                imageUrl = BitmapUtils.getImagePath(CicleShareArticleActivity.this,uri,cropRequest);
            }
        }else if(requestCode == cropRequest){
            if(resultCode == Activity.RESULT_OK){
            		Bitmap bitmap = BitmapUtils.loadBitmap(imageUrl);
            		if(bitmap !=null) {
            			// Replace mode removes and re-inserts at the same index in bitmaps,
            			// imageContainer and imageFiles, so the three stay aligned.
            			// replacePosition is then reset to -1 so the next crop result appends.
            			if(replacePosition!=-1) {
            				int cur = replacePosition;
            				bitmaps.remove(replacePosition);
            				bitmaps.add(replacePosition, bitmap);
            				imageContainer.removeViewAt(replacePosition);
            				View view = LayoutInflater.from(this).inflate(R.layout.layout_image, null);
            				((ImageView) view.findViewById(R.id.tag)).setImageBitmap(bitmap);
        					imageContainer.addView(view,cur);
        					view.setOnClickListener(new CicleShareArticleImageClickListener(this, view));
            				imageFiles.remove(replacePosition);
            				imageFiles.add(replacePosition, new File(imageUrl));
            				replacePosition = -1;
            			}else {
            				// The nine-image cap: when nine images are already attached, the new
            				// bitmap is dropped without any message.
            				if(bitmaps.size()<9) {
		            			bitmaps.add(bitmap);
		            			imageFiles.add(new File(imageUrl));
		            			int index = imageContainer.getChildCount();
		            			View view = LayoutInflater.from(this).inflate(R.layout.layout_image, null);
		            			((ImageView) view.findViewById(R.id.tag)).setImageBitmap(bitmap);
		            			// Inserts the image before the add tile. With two images the
		            			// container holds img0, img1 and the tile (3 children), so the new
		            			// view goes in at index 2 and the tile moves to index 3.
		            			imageContainer.addView(view,imageContainer.getChildCount()-1);
		            			view.setOnClickListener(new CicleShareArticleTagClickListener(this,view));
            				}
            			}
            		}
            }
        }
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_left_back:
			CicleShareArticleActivity.this.finish();
			break;
		case R.id.btn_right:
			UserSession sessionHelper = UserSession.loadSession(this);
			User user = sessionHelper.user;
	        RequestParams requestParams = new RequestParams();
			String content = contentEdit.getText().toString();
			JSONObject json = new JSONObject();
			// Empty text stops the send with a toast even when images are attached. Text made only
			// of spaces still passes this check.
			if(!"".equals(content)) {
				requestParams.put("userid", user.getUserid());
				requestParams.put("uuid", user.getUuid());
				requestParams.put("text", content);
				try {
					if (imageFiles.size() > 0) {
						for (int i = 0; i < imageFiles.size(); i++) {
							// Files are sent as img[0], img[1] and so on, in the order of the
							// image row. A file that cannot be opened aborts the whole send before
							// any request starts.
							requestParams.put("img[" + i + "]", imageFiles.get(i));
						}
					}
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
					return;
				}
				// On a fresh JSONObject, accumulate behaves like put, so each flag appears once
				// with the string value "1".
				try {
					if(allParent) {
						json.accumulate("isAllParent", "1");
					}
					if(allTeacher) {
						json.accumulate("isAllTeacher", "1");
					}
					// Selected friends are sent as a JSON array of their weixiao ids.
					if(selectedMarks.size()>0) {
						List<String> aList = new ArrayList<String>();
						for(int i=0;i< selectedMarks.size(); ++i) {
							aList.add(selectedMarks.get(i).data.getWeiXiaoId());
						}
						String[] ids = new String[aList.size()];
						for (int i = 0; i < aList.size(); i++) {
							ids[i] = aList.get(i);
						}
						json.put("shareWeixiaoId", new JSONArray(aList));
					}
					// When no audience is chosen at all, an empty shareWeixiaoId array is still
					// sent. A JSONException is only printed, and the request goes out with
					// whatever JSON was built up to that point.
					if(!allParent && !allTeacher && selectedMarks.size()<=0){
						json.put("shareWeixiaoId",new JSONArray());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The JSON object is passed as one request parameter, and the loading dialog is
				// shown just before the POST starts.
				requestParams.put("releaseFile", json);
				progressDialog.show();
				AsyncHttpClient httpClient = new AsyncHttpClient();
				httpClient.post("https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN209", requestParams, new CicleShareArticleHttpResponseHandler(this));
			}else {
				Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ll_all_techer:
			// Without a friend selection the toggle just flips allTeacher. With a selection, the
			// selection and its icons are cleared first and then the flag flips.
			if(!hasSelectedFriends) {
				if(! allTeacher) {
					allTeacher = true;
					teacherCheck.setImageResource(R.drawable.discover_checkbox_normal);
				}else {
					allTeacher = false;
					teacherCheck.setImageResource(R.drawable.discover_checkbox_clicked);
				}
			}else {
				selectedMarks.clear();
				hasSelectedFriends = false;
				selectedFriendsLayout.removeAllViews();
				if(! allTeacher) {
					allTeacher = true;
					teacherCheck.setImageResource(R.drawable.discover_checkbox_normal);
				}else {
					allTeacher = false;
					teacherCheck.setImageResource(R.drawable.discover_checkbox_clicked);
				}
			}
			break;
		case R.id.ll_all_parent:
			// While friends are selected, the parent toggle does nothing.
			if(!hasSelectedFriends) {
				if(! allParent) {
					allParent = true;
					parentCheck.setImageResource(R.drawable.discover_checkbox_normal);
				}else {
					allParent = false;
					parentCheck.setImageResource(R.drawable.discover_checkbox_clicked);
				}
			}
			break;
		case R.id.selectfriends:
			// Friend picking opens only when nothing is selected yet and both audience flags are
			// false, so a selection is only ever made while both flags are false.
			if(!hasSelectedFriends && !allParent && !allTeacher) {
				Intent intent = new Intent(this, SelectFriendActivity.class);
		        intent.putExtra("dataType", 0);
		        startActivityForResult(intent,selectFriendRequest);
	        }
			break;
		case R.id.tv_onlywifi:
			// The four option icons only swap their flag and drawable; the send branch above reads
			// none of the four flags.
			if(! optionFlagOne) {
				optionFlagOne = true;
				optionIconOne.setImageResource(R.drawable.item_btn_js);
			}else {
				optionFlagOne = false;
				optionIconOne.setImageResource(R.drawable.item_btn_wifi);
			}
			break;
		case R.id.tv_red_packet:
			if(! optionFlagTwo) {
				optionFlagTwo = true;
				 optionIconTwo.setImageResource(R.drawable.item_btn_hongbao_open);
			}else {
				optionFlagTwo = false;
				 optionIconTwo.setImageResource(R.drawable.item_btn_hongbao_close);
			}
			break;
		case R.id.iv_red_money:
			if(! optionFlagThree) {
				optionFlagThree = true;
				 optionIconThree.setImageResource(R.drawable.item_btn_hongbao_red);
			}else {
				optionFlagThree = false;
				 optionIconThree.setImageResource(R.drawable.item_btn_hongbao);
			}
			break;
		case R.id.tv_add_room:
			if(! optionFlagFour) {
				optionFlagFour = true;
				 optionIconFour.setImageResource(R.drawable.item_btn_add_open);
			}else {
				optionFlagFour = false;
				 optionIconFour.setImageResource(R.drawable.item_btn_add);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {

		setContentView(R.layout.tea_and_stu_share_articel_activity);
		super.onCreate(paramBundle);
		// Restores imageUrl when the activity is recreated, so a pending crop result can still
		// locate its file.
		if(paramBundle != null) {
			imageUrl = paramBundle.getString("iconUrl");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		// Saved here so that the path chosen in the pick step survives recreation until the crop
		// result arrives.
		paramBundle.putString("iconUrl", imageUrl);
	}

	// Called after the WeChat (One), Weibo (Two) and QZone (Three) shares; nothing more is done after a share.
	void postOptionOne() {
	}

	void postOptionTwo() {
	}

	void postOptionThree() {
	}
}
