/*
 * Exercises the account screens against the in-process backend: password login, SMS registration,
 * password reset, QQ and Weibo login, the personal screen's save, logout and avatar upload, and
 * rebinding the mobile. Each test starts logged out, reaches its screens from the home grid or the
 * menu, fills fields by id, and checks the outcome both in LoginService and in the backend's
 * tables. Codes and passwords that go out by SMS are read from the backend's "sms" table, not from
 * the screen. Global settings that a test changes, such as system properties or a replaced
 * endpoint, are restored in finally blocks so later tests see the defaults.
 */
package com.vallavia.bugentuan.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.AccountApi;
import backend.BackEnd;
import backend.Request;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.muen.view.Main_person_Fragment;
import com.vallavia.bugentuan.muen.view.Upadat_moblieActivity;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.Register2Activity;
import com.vallavia.bugentuan.register.view.Register3Activity;
import com.vallavia.bugentuan.register.view.Register4Activity;
import com.vallavia.bugentuan.register.view.RegisterActivity;

/** Log in, register, forgotten password, QQ/Weibo login, personal screen, change mobile. */
public class AccountTest extends AppTest {
	/**
	 * The application context, used for shared preferences, string resources and direct
	 * LoginService calls.
	 */
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	public void loggedOut() {
		// The user is static state, so it is cleared before each test. Without a user, the orders
		// tile leads to the login screen.
		LoginService.setUser(null);
	}

	/** The login screen as the logged-out orders tile opens it. */
	static RegisterActivity loginScreen() throws Exception {
		// With no user logged in, imageButton7 (the orders tile) opens RegisterActivity instead of
		// the order list.
		return fromHome(R.id.imageButton7, RegisterActivity.class);
	}

		/**
		 * Sets the field's text directly instead of typing it key by key.
		 */
		static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The SMS of this kind ("code" or "passwd") that the server sent to the number. */
	static String sms(final String mobile, final String kind) throws Exception {
		// A one-element array, so the anonymous Callable can hand its result back.
		final String[] text = new String[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// optString falls back to the value found so far when a row lacks the field. The
				// scan therefore keeps the last row that has it, and later rows without it do not
				// erase that match.
				for (JSONObject row : BackEnd.get().db.where("sms", "mobile", mobile))
					text[0] = row.optString(kind, text[0]);
				// The backend may record the SMS after the request returns, so the check repeats
				// until a row with the field exists.
				return text[0] != null;
			}
		});
		return text[0];
	}

	/**
	 * Screens finish when an asynchronous reply arrives, so finishing is polled rather than
	 * checked once.
	 */
	static void waitFinished(final Activity activity) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	@Test
	public void logInWithMobileAndPassword() throws Exception {
		BackEnd.get().db.addUser("13900000001", "secret1");
		RegisterActivity login = loginScreen();
		type(login, R.id.editText1, "13900000001");
		type(login, R.id.editText2, "wrong");
		click(login, R.id.button3);
		// A wrong password shows a toast and leaves no user set.
		waitForToast("用户名或密码错误");
		assertNull(LoginService.getUser());
		type(login, R.id.editText2, "secret1");
		click(login, R.id.button3);
		waitFinished(login);
		assertEquals("13900000001", LoginService.getUser().getMobile());
		// A successful login also persists the user in shared preferences under USERXML_NAME.
		String saved = app().getSharedPreferences(LoginService.USERXML, Context.MODE_PRIVATE)
				.getString(LoginService.USERXML_NAME, null);
		assertTrue(saved.contains("13900000001"));
	}

	@Test
	public void registerWithTheSmsCodeOnly() throws Exception {
		RegisterActivity login = loginScreen();
		click(login, R.id.textView2);
		Register2Activity register = next(login);
		// A seven-digit number fails the format check.
		type(register, R.id.editText1, "1390000");
		click(register, R.id.button2);
		waitForToast("请输入正确的手机号");

		// Advancing the main looper by 61 s lets any countdown started by the earlier press run
		// out before the real request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		type(register, R.id.editText1, "13900000002");
		Button code = (Button) register.findViewById(R.id.button2);
		click(register, R.id.button2);
		// Once a code has been requested, the button stays disabled and shows a countdown.
		assertFalse(code.isEnabled());
		assertTrue(code.getText().toString().startsWith("重新获取（"));
		String sent = sms("13900000002", "code");
		// A wrong code is rejected with a toast, and no account is logged in.
		type(register, R.id.editText2, "000000");
		click(register, R.id.button3);
		waitForToast("验证码错误");
		assertNull(LoginService.getUser());

		type(register, R.id.editText2, sent);
		click(register, R.id.button3);
		// A successful registration logs the user in and shows a dialog, so the wait is for the
		// dialog.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("13900000002", LoginService.getUser().getMobile());
		// Confirming the dialog finishes both the registration screen and the login screen
		// underneath it.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_ok).performClick();
		assertTrue(register.isFinishing() && login.isFinishing());
		// the initial password comes by SMS
		assertTrue(LoginService.Login("13900000002", sms("13900000002", "passwd"), "t", app()).isSuccess());

		// After another 61 s the countdown is over: the same button is enabled again and shows its
		// original label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(code.isEnabled());
		assertEquals(app().getString(R.string.register_yz), code.getText().toString());
	}

	@Test
	public void forgottenPasswordSetsANewOne() throws Exception {
		BackEnd.get().db.addUser("13900000003", "old123");
		RegisterActivity login = loginScreen();
		// The forgotten-password link finishes the login screen at once and starts the code check.
		click(login, R.id.textView3);
		assertTrue(login.isFinishing());
		final Register3Activity check = next(login);
		type(check, R.id.editText1, "13900000003");
		click(check, R.id.button2);
		type(check, R.id.editText2, sms("13900000003", "code"));
		click(check, R.id.button3);
		waitFinished(check);
		Register4Activity reset = next(check);

		// Submitting an empty password, then two different ones, then two equal ones produces
		// three different toasts in turn.
		click(reset, R.id.button3);
		waitForToast("请输入新密码！");
		type(reset, R.id.editText1, "new123");
		type(reset, R.id.editText2, "new124");
		click(reset, R.id.button3);
		waitForToast("两次密码不一致，请重新输入！");
		type(reset, R.id.editText2, "new123");
		click(reset, R.id.button3);
		waitForToast("密码已重置，请用新密码登录");
		assertTrue(reset.isFinishing());
		// The reset is verified through LoginService directly: the old password fails and the new
		// one succeeds.
		assertFalse(LoginService.Login("13900000003", "old123", "t", app()).isSuccess());
		assertTrue(LoginService.Login("13900000003", "new123", "t", app()).isSuccess());
	}

	@Test
	public void qqAndWeiboLoginFindTheAccountByUid() throws Exception {
		// Platform.showUser reads the account from these sharesdk.<platform>.* properties. The QQ
		// button uses the QZone platform.
		System.setProperty("sharesdk.QZone.uid", "qq-7001");
		System.setProperty("sharesdk.QZone.name", "小青");
		System.setProperty("sharesdk.QZone.icon", "http://www.shop.example/account/qq.png");
		System.setProperty("sharesdk.SinaWeibo.uid", "wb-8001");
		System.setProperty("sharesdk.SinaWeibo.name", "微微");
		try {
			User qq = thirdPartyLogin(R.id.relativeLayout_qq);
			// The QQ uid is stored in the user's weibo field.
			assertEquals("qq-7001", qq.getWeibo());
			assertEquals("小青", qq.getNickname());
			assertEquals("http://www.shop.example/account/qq.png", qq.getImage());
			User weibo = thirdPartyLogin(R.id.relativeLayout_sina);
			assertEquals("微微", weibo.getNickname());
			// Different uids give different accounts. Logging in again with the QQ uid returns the
			// same account instead of creating a new one.
			assertFalse(weibo.getId().equals(qq.getId()));
			assertEquals(qq.getId(), thirdPartyLogin(R.id.relativeLayout_qq).getId());
		} finally {
			// Clearing the properties makes showUser report an error in later tests, since no uid
			// is set.
			for (String key : new String[] { "QZone.uid", "QZone.name", "QZone.icon",
					"SinaWeibo.uid", "SinaWeibo.name" })
				System.clearProperty("sharesdk." + key);
		}
	}

	private User thirdPartyLogin(int button) throws Exception {
		// Logging out first ensures the orders tile opens the login screen again.
		LoginService.closeUser(app());
		RegisterActivity login = loginScreen();
		click(login, button);
		waitFinished(login);
		return LoginService.getUser();
	}

	@Test
	public void personalScreenSavesDetailsAndLogsOut() throws Exception {
		loginAs("13900000004", "pw4");
		Main_person_Fragment person = fromMenu(R.id.imageButton1, Main_person_Fragment.class);
		// textView2 shows the bound mobile and is not editable here.
		assertEquals("13900000004", text(person, R.id.textView2));
		type(person, R.id.editText1, "王小明");
		type(person, R.id.editText3, "wang@example.com");
		click(person, R.id.button1);
		waitForToast("保存成功");
		assertEquals("王小明", LoginService.getUser().getNickname());
		JSONObject row = BackEnd.get().db.find("users", "mobile", "13900000004");
		// The email is checked in the backend's users row, because the saved user object is only
		// checked for the nickname.
		assertEquals("wang@example.com", row.getString("email"));

		// Logout asks for confirmation. Confirming clears the user and the saved preference entry,
		// and finishes the screen.
		click(person, R.id.button2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getWindow().findViewById(R.id.btn_ok).performClick();
		assertNull(LoginService.getUser());
		assertNull(app().getSharedPreferences(LoginService.USERXML, Context.MODE_PRIVATE)
				.getString(LoginService.USERXML_NAME, null));
		assertTrue(person.isFinishing());
	}

	@Test
	public void personalScreenUploadsTheAvatar() throws Exception {
		loginAs("13900000005", "pw5");
		final Main_person_Fragment person = fromMenu(R.id.imageButton1, Main_person_Fragment.class);
		final ImageView avatar = (ImageView) person.findViewById(R.id.imageView1);
		final Drawable before = avatar.getDrawable();
		click(person, R.id.imageView1);
		// Tapping the avatar starts an ACTION_PICK for a result. The test answers that request
		// with a local file URI.
		Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The path is resolved against the working directory in which the tests run.
		File picture = new File("stubs/server/static/account/user.png").getAbsoluteFile();
		shadowOf(person).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		waitForToast("上传成功");
		String url = LoginService.getUser().getImage();
		// The new address points into the backend's upload path and is written to both the user
		// object and the users row.
		assertTrue(url, url.startsWith("http://www.shop.example/account/upload/"));
		assertEquals(url, BackEnd.get().db.find("users", "mobile", "13900000005").getString("image"));
		// the app downloads the uploaded picture back from its new address
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Comparing by identity: any new drawable means the downloaded picture was
				// applied.
				return avatar.getDrawable() != before;
			}
		});
	}

	@Test
	public void changeTheBoundMobile() throws Exception {
		// This number is taken first so that rebinding to it is refused.
		BackEnd.get().db.addUser("13900000006", "pw6");
		loginAs("13900000007", "pw7");
		Main_person_Fragment person = fromMenu(R.id.imageButton1, Main_person_Fragment.class);
		click(person, R.id.relativeLayout1);
		// peek leaves the intent in the queue for next() and keeps it, so it can be passed back as
		// the request when the result is delivered.
		Intent request = shadowOf(person).peekNextStartedActivity();
		Upadat_moblieActivity change = next(person);
		type(change, R.id.editText1, "13900000006");
		click(change, R.id.button2);
		waitForToast("该手机号已被绑定");
		type(change, R.id.editText1, "13900000008");
		click(change, R.id.button2);
		type(change, R.id.editText2, sms("13900000008", "code"));
		click(change, R.id.button3);
		waitFinished(change);
		// Result code 2 marks a changed mobile. The test forwards it to the personal screen by
		// hand.
		assertEquals(2, shadowOf(change).getResultCode());
		shadowOf(person).receiveResult(request, 2, shadowOf(change).getResultIntent());
		waitForToast("保存成功");
		assertEquals("13900000008", text(person, R.id.textView2));
		assertEquals("13900000008", LoginService.getUser().getMobile());
		// The password is unchanged, and it now works with the new number.
		assertTrue(LoginService.Login("13900000008", "pw7", "t", app()).isSuccess());
	}

	/** A code request that fails (no answer) shows nothing and doesn't end the screen. */
	@Test
	public void failedCodeRequestIsPassedOver() throws Exception {
		// Set by the replacement endpoint, so the test knows when the failing request has been
		// made.
		final AtomicBoolean asked = new AtomicBoolean();
		// Replaces the code-sending endpoint with one that always throws, so both code requests
		// below fail.
		BackEnd.get().post("www.shop.example", "/index.php/mobile/sendregistcode",
				new BackEnd.Endpoint() {
					public Object handle(Request request) throws Exception {
						asked.set(true);
						throw new Exception("server down");
					}
				});
		try {
			RegisterActivity login = loginScreen();
			click(login, R.id.textView3);
			Register3Activity check = next(login);
			type(check, R.id.editText1, "13900000009");
			click(check, R.id.button2);
			answered(asked);
			assertFalse(check.isFinishing());

			// Reset so that the second screen's request is awaited on its own.
			asked.set(false);
			loginAs("13900000010", "pw10");
			Main_person_Fragment person = fromMenu(R.id.imageButton1, Main_person_Fragment.class);
			click(person, R.id.relativeLayout1);
			Upadat_moblieActivity change = next(person);
			type(change, R.id.editText1, "13900000112");
			click(change, R.id.button2);
			answered(asked);
			assertFalse(change.isFinishing());
		} finally {
			// Registers the account endpoints again, putting back the handler that was replaced.
			AccountApi.register(BackEnd.get());
		}
	}

	private static void answered(final AtomicBoolean asked) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return asked.get();
			}
		});
		// The failure has no event to wait on, so a short sleep gives the background reply time to
		// be posted before the main looper is idled.
		Thread.sleep(300);
		idle();
	}
}
