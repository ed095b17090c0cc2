/*
 * Edits one class-table photo. It shows the image passed in the "image" argument, lets the user
 * choose a new one through MediaPopupWindow, and uploads or deletes it on the server with
 * AsyncHttpClient. onActivityResult handles two request codes. 100 resolves the chosen image to a
 * path in iconUrl. 99 loads that path, shows the bitmap and uploads it. Both server calls send the
 * class table id, user id, uuid and image index, and differ only in editimgtype and their callback
 * class.
 */
package com.rennonix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.model.ImageFiles;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;

public class ClassTableEidtPhotoFragment extends Fragment{
	
	private ImageView photoView;
	MediaPopupWindow photoPopup;
	
	private String iconUrl;
	ImageFiles imageFile;
	IntCallback callback;
	
	private User user;
	private String uuid;
	private String userId;
	
	LoadingDialog loadingDialog;
	
	/**
	 * Needs onCreateView to have run, since it uses loadingDialog, imageFile, userId and uuid. The
	 * reply is handled by ClassTableEditPhotoDeleteCallback.
	 */
	public final void deleteImage() {
		
		loadingDialog.show();
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String url = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TU009";
		// 课表id
		params.put("coursetableid", imageFile.getClasstableID());
		// 用户id	
		params.put("userid", userId);
		// uuid
		params.put("uuid", uuid);
	
		// 图片操作类型，3删除图片
		params.put("editimgtype", 3);
		// 图片索引
		params.put("imgIndexs[0]", imageFile.getIndex());
		httpClient.post(url, params, new ClassTableEditPhotoDeleteCallback(this));
	}
	
	public final void setCallback(IntCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100){
			if(resultCode==Activity.RESULT_OK){
				// 获得图片
				Uri uri; 
				// When no intent data comes back, the image is located from the path held in
				// photoPopup.text.
				if(data!=null){
					uri = data.getData();
				}else{
					uri = BitmapUtils.toUri(photoPopup.text);
				}
				iconUrl = BitmapUtils.getImagePath(this, uri);
			}
		}else if(requestCode==99){
			if(resultCode==Activity.RESULT_OK){
				
				// Code 99 relies on iconUrl having been set by a code 100 result or restored from
				// saved state. A null bitmap means nothing is shown or uploaded.
				Bitmap bitmap = BitmapUtils.loadBitmap(iconUrl);
				
				if(bitmap!=null){
					
					photoView.setImageBitmap(bitmap);
					
					request(iconUrl);
				}
				
			}
		}
	}
	
	/**
	 * Shows the dialog before posting; ClassTableEditPhotoUpdateCallback handles the reply.
	 */
	private void request(String url){
		
		loadingDialog.show();
		File file = new File(url);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// 课表id
		params.put("coursetableid", imageFile.getClasstableID());
		// 用户id	
		params.put("userid", userId);
		// uuid
		params.put("uuid", uuid);
	
		// 图片操作类型，2更新本地图片
		params.put("editimgtype", 2);
		
		// If the file cannot be opened, the exception is printed and the post still goes out, with
		// neither img[0] nor imgIndexs[0].
		try {
			// 图片
			params.put("img[0]", file);
			// 图片索引
			params.put("imgIndexs[0]", imageFile.getIndex());
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		String requestUrl = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TU009";
		httpClient.post(requestUrl, params, new ClassTableEditPhotoUpdateCallback(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Restoring iconUrl lets a code 99 result that arrives after recreation still find the
		// chosen image.
		if(savedInstanceState!=null){
			iconUrl = savedInstanceState.getString("iconUrl");
		}
		View rootView = inflater.inflate(R.layout.edit_class_table_photo_item, container,false);
		
		user = UserSession.loadSession(getActivity()).user;
		uuid = user.getUuid();
		userId = user.getUserid();
		
		photoPopup = new MediaPopupWindow(this, getActivity());
		photoView = (ImageView)rootView.findViewById(R.id.edit_class_table_photo_item_image);
		Button deleteBtn = (Button)rootView.findViewById(R.id.edit_class_table_photo_item_delete);
		deleteBtn.setOnClickListener(new PhotoClickListener(this));
		photoView.setOnClickListener(new ClassTableEditPhotoClickListener(this));
		
		// getArguments() must be supplied. A null image leaves the view without a picture.
		imageFile = (ImageFiles) getArguments().getSerializable("image");
		if(imageFile!=null){
			if(imageFile.getNetImageUrl()!=null){
				ImageLoader.getInstance().displayImage(imageFile.getNetImageUrl(), photoView);
			}
			if(imageFile.getBitmap()!=null){
				byte[] result = imageFile.getBitmap();
				// An empty byte array gives a null bitmap instead of a decode attempt.
				Bitmap bmp = result.length != 0 ? BitmapFactory.decodeByteArray(result, 0, result.length):null;
				photoView.setImageBitmap(bmp);
			}
		}
		
		// Created last, so deleteImage and request must not be called before this method returns.
		loadingDialog = LoadingDialog.createLoading(getActivity());
		return rootView;
	}
}
