/*
 * Shows and edits the logged-in user's profile, taken from LoginService.getUser() when the screen
 * opens. Picking a new avatar copies the chosen image into a cache file, uploads it with
 * PageTask_upload, and on success writes the returned URL into the current user, stores that user
 * as JSON in shared preferences, and reloads the picture. Saving edits a clone of the user, and
 * PageTask_save installs the clone only when the server reports success. A new mobile number
 * returned by Upadat_moblieActivity is saved at once, and log-off clears the user and closes the
 * screen.
 */
package com.vallavia.bugentuan.muen.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravio.util.lang.JsonUtil;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 个人信息（侧滑菜单的头像，已登录时打开）：显示用户资料，上传头像，保存修改的资料，
 * 通过 Upadat_moblieActivity 更换绑定的手机号，退出登录
 */
public class Main_person_Fragment extends BgtBaseActivity implements View.OnClickListener {
	/**
	 * Request code for the system image picker; onActivityResult matches it together with
	 * RESULT_OK and non-null data.
	 */
	static final int PICK_IMAGE = 1;
	// Upadat_moblieActivity 以结果码 2 返回新号码（extra "moblie"）
	static final int UPDATA_MOBILE = 2;
	ImageButton imageButton1;
	ImageView imageView1;
	EditText editText1, editText3;
	TextView textView2;
	RelativeLayout relativeLayout1;
	Button button1, button2;
	/**
	 * Used by setImage, so it must be created before the first setImage call at the end of
	 * onCreate.
	 */
	ImageDownLoader mImageDownLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		editText1 = (EditText) findViewById(R.id.editText1);
		textView2 = (TextView) findViewById(R.id.textView2);
		editText3 = (EditText) findViewById(R.id.editText3);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		imageButton1.setOnClickListener(this);
		imageView1.setOnClickListener(this);
		relativeLayout1.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		mImageDownLoader = new ImageDownLoader(this);
		// Requires a logged-in user, since the returned user is dereferenced without a check to
		// fill the form.
		User user = LoginService.getUser();
		editText1.setText(user.getNickname());
		textView2.setText(user.getMobile());
		editText3.setText(user.getEmail());
		// An empty or null image URL leaves the default picture in place.
		setImage(user.getImage());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		// Tapping the avatar opens a picker limited to image MIME types.
		case R.id.imageView1:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
			break;
		// The mobile number is only a TextView and changes only through this activity's result.
		case R.id.relativeLayout1:
			Intent i = new Intent();
			i.setClass(this, Upadat_moblieActivity.class);
			startActivityForResult(i, UPDATA_MOBILE);
			break;
		case R.id.button1:
			save();
			break;
		case R.id.button2:
			showLogoffAlert();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and result code 2 must match, and the new number is saved right
		// away, so the user never has to press save after changing it.
		if (requestCode == UPDATA_MOBILE && resultCode == 2) {
			textView2.setText(data.getStringExtra("moblie"));
			save();
		} else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				// 选中的图片先复制到缓存目录，再作为文件上传
				File file = new File(getCacheDir(), "userimage.jpg");
				InputStream in = getContentResolver().openInputStream(data.getData());
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks and stops when read returns -1 at end of stream.
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
				in.close();
				out.close();
				// The upload runs off the UI thread, with the cached file as its only parameter.
				new PageTask_upload(this).execute(file);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showLongToast(this, "图片读取失败");
			}
		}
	}

	private void setImage(String url) {
		if (url == null || url.length() == 0)
			return;
		// Handles both a bitmap returned at once and one delivered later through the listener;
		// either is shown only when non-null.
		Bitmap bitmap = mImageDownLoader.downloadImage1(url, 96, new onImageLoaderListener() {
			@Override
			public void onImageLoader(Bitmap bitmap, String url) {
				if (bitmap != null)
					imageView1.setImageBitmap(bitmap);
			}
		});
		if (bitmap != null)
			imageView1.setImageBitmap(bitmap);
	}

	/** 把界面上的姓名、手机、邮箱写进用户资料的副本并提交 */
	private void save() {
		try {
			// Works on a clone so the shared user stays unchanged until the server accepts the
			// edit. If cloning fails, nothing is sent and no message is shown.
			User user = (User) LoginService.getUser().clone();
			user.setNickname(editText1.getText().toString());
			user.setMobile(textView2.getText().toString());
			user.setEmail(editText3.getText().toString());
			new PageTask_save(this).execute(user);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	// 退出登录提示框
	private void showLogoffAlert() {
		// The custom layout is set only after show(), so it replaces the content the dialog
		// installs when it is shown.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.logoff_dialog);
		window.setGravity(Gravity.CENTER);
		window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				// Clears the stored user first, then closes this screen, since its fields describe
				// a user who is no longer logged in.
				LoginService.closeUser(Main_person_Fragment.this);
				ScreenManager.getScreenManager().finishActivity(Main_person_Fragment.this);
			}
		});
		window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	/** 保存资料；成功后才换成新的用户资料 */
	class PageTask_save extends AsyncTask<User, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		User user;

		public PageTask_save(Context context) {
			// Creating the task shows the dialog at once. Dismissing it by hand does not stop the
			// request.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(User... params) {
			// Keeps the submitted copy so onPostExecute can make it the current user.
			user = params[0];
			try {
				return LoginService.updatauser(user, Main_person_Fragment.this);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			// Null means the request threw. A non-success result still falls through to show the
			// server's message.
			if (result == null) {
				ToastUtil.showLongToast(Main_person_Fragment.this, "保存失败，请稍候再试");
				return;
			}
			// Only a successful save replaces the current user; on failure the screen keeps the
			// edited text but the user object is unchanged.
			if (result.isSuccess())
				LoginService.setUser(user);
			ToastUtil.showLongToast(Main_person_Fragment.this, result.getMsg());
		}
	}

	/** 上传头像；成功后服务器返回头像地址 */
	class PageTask_upload extends AsyncTask<File, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;

		public PageTask_upload(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(File... params) {
			return LoginService.uploadFile(LoginService.getUser().getId(), params[0]);
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(Main_person_Fragment.this, "上传失败，请稍候再试");
				return;
			}
			if (result.isSuccess()) {
				User user = LoginService.getUser();
				// The response data holds the new image URL. It is set on the shared user in place
				// and then persisted under USERXML_NAME, so it survives a restart.
				user.setImage(result.getData().toString());
				SharedPreferencesUtil.getSharedPreferencesUtil().saveString(
						JsonUtil.writeAsString(user), LoginService.USERXML_NAME,
						getSharedPreferences(LoginService.USERXML, Context.MODE_PRIVATE));
				setImage(user.getImage());
			}
			ToastUtil.showLongToast(Main_person_Fragment.this, result.getMsg());
		}
	}
}
