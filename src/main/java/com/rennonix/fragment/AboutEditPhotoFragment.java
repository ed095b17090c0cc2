/*
 * Shows one about-page image passed in the arguments under "path" and lets the user delete it or
 * replace it with a newly picked photo. A delete goes through sendRequest, which sends the session
 * ids, an action type and the image index through VolleyRequests. A replacement arrives through
 * onActivityResult in two steps: request code 100 stores the chosen image's path, and request code
 * 99 uploads that file as a multipart post with AsyncHttpClient. Both paths show loadingDialog
 * first and pass this fragment to a separate response class. The type field picks which parameters
 * and URL both requests use.
 */
package com.rennonix.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.rennonix.model.AboutImage;
import com.rennonix.model.User;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class AboutEditPhotoFragment extends Fragment{
	ImageView photoView;
	MediaPopupWindow photoPicker;
	private User user;
	private String uuid;
	private String userId;
	LoadingDialog loadingDialog;
	private String imagePath;
	IntCallback callback;
	AboutImage aboutImage;
	/**
	 * Selects the parameter set in both request switches; it is read back from saved state in
	 * onCreateView.
	 */
	private int type=0;
	
	/**
	 * Builds the delete request: for type 0 it sends actiontype "3", datatype "2" and the image's
	 * index with the session ids. It depends on onCreateView having run, because uuid, userId,
	 * aboutImage and loadingDialog are only set there. The dialog is shown before the asynchronous
	 * send, and AboutEditPhotoDeleteCallback receives this fragment.
	 */
	public final void sendRequest(){
		HashMap params;
		String url=null;
		params=new HashMap();
		params.put("uuid", uuid);
		params.put("userid", userId);
		switch (type) {
		case 0:
			params.put("actiontype", "3");
			params.put("datatype", "2");
			params.put("index", aboutImage.getImgIndex());
			url="https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TU004";
			System.out.println("执行");
			break;

		}
		loadingDialog.show();
		VolleyRequests.sendRequest(getActivity(),url, params, new AboutEditPhotoDeleteCallback(this));
	}
	
	public final void setCallback(IntCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 only records imagePath; the upload itself waits for a result with code
		// 99. When the result carries no Intent, the URI is built from photoPicker.text instead of
		// data.getData().
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri;
				if (data == null) {
					uri = BitmapUtils.toUri(photoPicker.text);
				} else {
					uri = data.getData();
				}
				System.out.println("执行了吗");
				imagePath = BitmapUtils.getImagePath(this, uri);
			}
		} else if (requestCode == 99) {

			if (resultCode == Activity.RESULT_OK) {
				// The upload runs only if the stored path still decodes to a bitmap. Otherwise
				// nothing is sent and no dialog is shown.
				if(BitmapUtils.loadBitmap(imagePath)!=null){
					String path=imagePath;
					loadingDialog.show();
					File file = new File(path);
					// The ids are read fresh from the session here rather than taken from the uuid
					// and userId fields.
					User user=UserSession.loadSession(getActivity()).user;
					String uuid=user.getUuid();
					String userid=user.getUserid();
					// RequestParams.put with a File declares FileNotFoundException, which is why
					// the request is built inside this try.
					try {
						AsyncHttpClient client = new AsyncHttpClient();
						RequestParams params = new RequestParams();
						params.put("userid", userid);
						params.put("uuid", uuid);
						String url = null;
						switch (type) {
						case 0:
							// Here actiontype 2 and datatype 2 go out as ints together with the
							// image file, unlike the string values that sendRequest uses.
							params.put("datatype", 2);
							params.put("image", file);
							params.put("index", aboutImage.getImgIndex());
							params.put("actiontype", 2);// 上传图片
							url="https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TU004";
							break;
						}
						client.post(url, params,new AboutImageResponseHandler(AboutEditPhotoFragment.this));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restores the picked path, so a code-99 result that arrives after the fragment is
		// recreated still finds the file.
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("iconUrl");
			type=savedInstanceState.getInt("type");
		}
		user=UserSession.loadSession(getActivity()).user;
		uuid=user.getUuid();
		userId=user.getUserid();
		photoPicker = new MediaPopupWindow(this, getActivity());
		View view = inflater.inflate(R.layout.fragment_setting_photo_view,container, false);
		photoView = (ImageView) view.findViewById(R.id.signin_photo_image);
		Button button = (Button) view.findViewById(R.id.edit_photo_delete);
		// The delete button and a tap on the photo are handled by two separate listener classes,
		// and each receives this fragment.
		button.setOnClickListener(new AboutEditPhotoClickListener(this));
		photoView.setOnClickListener(new AboutEditPhotoClickListener2(this));
		// getArguments must be non-null at this point. When no AboutImage is stored under "path",
		// the photo view is left without an image.
		aboutImage=(AboutImage) getArguments().getSerializable("path");
		if(aboutImage!=null){
			ImageLoader.getInstance().displayImage(aboutImage.getAboutImgUrl(), photoView);
		}
		loadingDialog=LoadingDialog.createLoading(getActivity());
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreateView reads back.
		outState.putString("iconUrl", imagePath);
	}
}
