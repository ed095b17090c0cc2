/*
 * Lets the user edit an about-me entry made of a description and up to four images, each image
 * shown as its own fragment in a container. The entry comes in as a serializable intent extra, or
 * from the saved state after recreation along with the path of an image in progress. Adding an
 * image takes two activity results: request 1 stores the chosen image's path, and request 2
 * uploads the file at that path with the session's user id and uuid. Clicks and image deletion are
 * handled by separate listener objects built with this activity.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.R;
import com.rennonix.data.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.AboutEditPhotoFragment;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Aboutobj;
import com.rennonix.util.BitmapUtils;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MyWeiXiaoEditAboutMeActivity extends BaseActivity {
    private TextView saveTextView;
    private TextView titleView;
    private Button finishButton;
    private ImageView addPhotoView;
    private LinearLayout photoContainer;
    EditText descEditText;
    Aboutobj aboutMe;
    private AboutEditPhotoFragment photoFragment;
    MediaPopupWindow photoPicker;
    private String imagePath;
    String userId;
    String userUuid;
    LoadingDialog progressDialog;
    /**
     * Both listeners are built in field initializers, so they hold this activity before onCreate
     * runs; initData attaches the click listener to three views.
     */
    private ClickHandler clickListener = new EditAboutMeClickListener(this, this);
    private IntCallback imageListener = new EditAboutMeImageDeleteListener(this);

    // Hides the add button once four images are present.
    final void updateAddButton() {
        // Visibility follows the size of aboutMe's image list, not the fragments on screen: 3
        // images leave the button visible, 4 hide it, and a size above 4 leaves it as it was.
        if (this.aboutMe.getImages().size() < 4) {
            this.addPhotoView.setVisibility(0);
        } else if (this.aboutMe.getImages().size() == 4) {
            this.addPhotoView.setVisibility(8);
        }
    }

    @Override
    public final void initViews() {
        this.userId = UserSession.loadSession(this).user.getUserid();
        this.userUuid = UserSession.loadSession(this).user.getUuid();
        this.descEditText = (EditText) findViewById(R.id.edit_about_content);
        this.addPhotoView = (ImageView) findViewById(R.id.iv_edit_about_add_photo);
        this.photoContainer = (LinearLayout) findViewById(R.id.ll_edit_about_container);
        this.saveTextView = (TextView) findViewById(R.id.back);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.finishButton = (Button) findViewById(R.id.common_text_btn);
        this.photoPicker = new MediaPopupWindow(this);
    }

    public final void addImage(AboutImage path) {
        // Each call makes a new fragment and overwrites photoFragment, so the field only refers to
        // the latest one; the image goes in as a serializable argument, and the shared
        // imageListener is set as its callback.
        this.photoFragment = new AboutEditPhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("path", path);
        this.photoFragment.setArguments(args);
        this.photoFragment.setCallback(this.imageListener);
        // The button is updated from the image list as it stands, because this method does not add
        // the image to that list; in onCreate the count already includes it.
        updateAddButton();
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved, at
        // the cost of it not being kept across recreation.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_edit_about_container, this.photoFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so view lookups made during that call can find
        // these views; descEditText is used right after it.
        setContentView(R.layout.activity_edit_about_me);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            this.aboutMe = (Aboutobj) getIntent().getSerializableExtra("aboutme");
            // With no extra, an empty entry with an empty list is made and the method returns
            // early, skipping updateAddButton and leaving the add button as the layout set it.
            if (this.aboutMe == null) {
                this.aboutMe = new Aboutobj();
                this.aboutMe.setImages(new ArrayList());
                return;
            }
            this.descEditText.setText(this.aboutMe.getDesc());
            List<AboutImage> pics = this.aboutMe.getImages();
            // A null or empty list is replaced with a fresh list, so later size checks never see
            // null.
            if (pics == null || pics.size() <= 0) {
                this.aboutMe.setImages(new ArrayList());
            } else {
                for (int i = 0; i < pics.size(); i++) {
                    addImage(pics.get(i));
                }
            }
            updateAddButton();
            return;
        }
        // On recreation only the data is restored; no addImage calls are made here, so images are
        // not added again as fragments.
        this.imagePath = savedInstanceState.getString("iconUrl");
        this.aboutMe = (Aboutobj) savedInstanceState.getSerializable("aboutme");
        updateAddButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 only records a path; with no result data, the path comes from the picker's
        // text turned into a Uri. A result other than RESULT_OK leaves imagePath unchanged.
        if (requestCode == 1) {
            if (resultCode == -1) {
                this.imagePath = BitmapUtils.getImagePath(this, data == null ? BitmapUtils.toUri(this.photoPicker.text) : data.getData(), 2);
            }
        } else if (requestCode == 2 && resultCode == -1 && BitmapUtils.loadBitmap(this.imagePath) != null) {
            String imageUrl = this.imagePath;
            // progressDialog is created in initData, so initData must have run before a result
            // arrives here.
            this.progressDialog.show();
            File file = new File(imageUrl);
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("userid", this.userId);
                params.put("uuid", this.userUuid);
                params.put("datatype", 2);
                // Passing a File makes RequestParams send it as a file part; put throws
                // FileNotFoundException when the file cannot be found, which is caught below, and
                // no request is sent.
                params.put("image", file);
                params.put("index", 0);
                params.put("actiontype", 1);
                // A second loading dialog is shown and handed to the response handler, which deals
                // with the outcome of the upload.
                LoadingDialog progressDialog2 = LoadingDialog.createLoading(this);
                progressDialog2.show();
                client.post("https://h5.yiyouweixiao.com/index.php/App/RequestInterface/send/taskid/TU004", params, new EditAboutMeUploadResponseHandler(this, progressDialog2));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets request 2 still find the image chosen in request 1 if the activity
        // is recreated between the two results.
        outState.putString("iconUrl", this.imagePath);
        outState.putSerializable("aboutme", this.aboutMe);
    }

    @Override
    public final void initData() {
        this.progressDialog = LoadingDialog.createLoading(this);
        this.titleView.setText("关于我编辑");
        this.finishButton.setText("完成");
        this.finishButton.setTextColor(Color.parseColor("#ffffff"));
        this.finishButton.setOnClickListener(this.clickListener);
        this.addPhotoView.setOnClickListener(this.clickListener);
        this.saveTextView.setOnClickListener(this.clickListener);
    }
}
