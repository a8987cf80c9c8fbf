/*
 * Exercises the side-menu screens for companions, addresses, password change and about, each
 * opened from home through fromHome, with a fresh account logged in before every test. Companion
 * and address tests share a cycle: open the list, open a form through next, save, wait in finished
 * until the form closes, then call back. back empties the list's adapter and resumes the activity,
 * so row can wait for the reload before texts are read. Rows to delete or edit come from row,
 * which lays the list out so its child views exist. Test data goes straight into the BackEnd
 * tables keyed by uid.
 */
package com.vallavia.bugentuan.muen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.muen.view.Main2_partyFragment;
import com.vallavia.bugentuan.muen.view.Main3_addressFragment;
import com.vallavia.bugentuan.muen.view.Main4_passwordFragment;
import com.vallavia.bugentuan.muen.view.Main5_aboutFragment;
import com.vallavia.bugentuan.register.service.LoginService;

/** The side menu's screens: companions, addresses, change password, about. */
public class MenuTest extends AppTest {
	String uid;

	@Before
	public void login() throws Exception {
		// A mobile built from nanoTime keeps each test's account apart; 139 followed by a
		// remainder below 100000000 gives at most eleven digits, such as 13912345678.
		String mobile = "139" + System.nanoTime() % 100000000L;
		loginAs(mobile, "secret1");
		// uid keys the friends and addresses rows these tests insert and check.
		uid = LoginService.getUser().getId();
	}

	@Test
	public void companionIsAddedWithItsBirthdayPickedAndListedAsFemale() throws Exception {
		Activity list = fromHome(R.id.relativeLayout3, Main2_partyFragment.class);
		click(list, R.id.imageButton3);
		Activity form = next(list);
		type(form, R.id.editText1, "李梅");
		click(form, R.id.editText3);
		// The request is peeked, not taken, before next consumes it, because receiveResult needs
		// the same intent to route the picker's answer back.
		Intent request = shadowOf(form).peekNextStartedActivity();
		Activity picker = next(form);
		((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(1990, 4, 1);
		click(picker, R.id.button1);
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		// DatePicker months count from zero, so the 4 passed to updateDate reads back as 5 in
		// 1990-5-1.
		assertEquals("1990-5-1", text(form, R.id.editText3));
		// radioButton2 is the choice that lists the companion as 女.
		click(form, R.id.radioButton2);
		click(form, R.id.button1);
		finished(form);
		assertTrue(back(list).contains("李梅\n女/1990-5-1\n"));
	}

	@Test
	public void companionIsEdited() throws Exception {
		// The inserted companion has sex 男 and birthday 1980-1-1, which the edited row keeps.
		friend("王强");
		Activity list = fromHome(R.id.relativeLayout3, Main2_partyFragment.class);
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		lv.performItemClick(row(lv, 0), 0, 0);
		Activity form = next(list);
		assertEquals("王强", text(form, R.id.editText1));
		type(form, R.id.editText1, "");
		// Saving with an empty name is refused with a toast, and the form stays open for the
		// second attempt.
		click(form, R.id.button1);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(form, R.id.editText1, "王刚");
		click(form, R.id.button1);
		finished(form);
		assertTrue(back(list).contains("王刚\n男/1980-1-1\n"));
	}

	@Test
	public void companionsAreDeletedTogetherFromTheLongPressPopup() throws Exception {
		friend("甲");
		friend("乙");
		Activity list = fromHome(R.id.relativeLayout3, Main2_partyFragment.class);
		selectAllAndDelete(list);
		waitForToast("删除成功");
		// Once the last companion is deleted, the r1 view becomes visible and the backend holds no
		// friends row for this uid.
		assertEquals(View.VISIBLE, list.findViewById(R.id.r1).getVisibility());
		assertTrue(BackEnd.get().db.where("friends", "uid", uid).isEmpty());
	}

	@Test
	public void companionFormAsksForNameThenBirthday() throws Exception {
		Activity list = fromHome(R.id.relativeLayout3, Main2_partyFragment.class);
		click(list, R.id.imageButton2);
		Activity form = next(list);
		click(form, R.id.button1);
		// Name is checked before birthday, and neither refusal stores a row.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(form, R.id.editText1, "李梅");
		click(form, R.id.button1);
		assertEquals("请输入生日", ShadowToast.getTextOfLatestToast());
		assertTrue(BackEnd.get().db.where("friends", "uid", uid).isEmpty());
	}

	@Test
	public void addressIsAddedThenEdited() throws Exception {
		Activity list = fromHome(R.id.relativeLayout4, Main3_addressFragment.class);
		click(list, R.id.imageButton3);
		Activity form = next(list);
		type(form, R.id.editText1, "上海");
		type(form, R.id.editText2, "南京路1号");
		type(form, R.id.editText3, "200000");
		click(form, R.id.button1);
		finished(form);
		assertTrue(back(list).contains("上海\n南京路1号\n200000\n"));
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		// Tapping the first row reopens the form with the saved address; only the street changes,
		// and the list must show the other fields unchanged.
		lv.performItemClick(row(lv, 0), 0, 0);
		form = next(list);
		type(form, R.id.editText2, "南京路2号");
		click(form, R.id.button1);
		finished(form);
		assertTrue(back(list).contains("上海\n南京路2号\n200000\n"));
	}

	@Test
	public void addressesAreDeletedWithOneMessage() throws Exception {
		for (String city : new String[] { "北京", "广州" })
			BackEnd.get().db.insert("addresses", new JSONObject().put("uid", uid).put("city", city)
					.put("address", "路").put("zipcode", "100000"));
		Activity list = fromHome(R.id.relativeLayout4, Main3_addressFragment.class);
		// The toast count is taken before deleting, so the check below proves that two deleted
		// rows bring one message, not one per row.
		int shown = ShadowToast.shownToastCount();
		selectAllAndDelete(list);
		waitForToast("删除成功");
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertTrue(BackEnd.get().db.where("addresses", "uid", uid).isEmpty());
	}

	@Test
	public void passwordIsChangedAndOnlyTheNewOneLogsIn() throws Exception {
		String mobile = LoginService.getUser().getMobile();
		Activity screen = fromHome(R.id.relativeLayout5, Main4_passwordFragment.class);
		type(screen, R.id.editText1, "secret1");
		type(screen, R.id.editText2, "secret2");
		type(screen, R.id.editText3, "secret2");
		click(screen, R.id.button1);
		waitForToast("密码修改成功");
		assertTrue(screen.isFinishing());
		// Clearing the user and logging in again shows that the old password no longer yields a
		// user while the new one returns the same account id.
		LoginService.setUser(null);
		LoginService.Login(mobile, "secret1", "token", RuntimeEnvironment.getApplication());
		assertNull(LoginService.getUser());
		LoginService.Login(mobile, "secret2", "token", RuntimeEnvironment.getApplication());
		assertEquals(uid, LoginService.getUser().getId());
	}

	@Test
	public void passwordScreenChecksTheOldAndTheRepeatedPassword() throws Exception {
		Activity screen = fromHome(R.id.relativeLayout5, Main4_passwordFragment.class);
		type(screen, R.id.editText1, "wrong");
		type(screen, R.id.editText2, "secret2");
		type(screen, R.id.editText3, "secret2");
		click(screen, R.id.button1);
		assertEquals("原始密码不一致", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.editText1, "secret1");
		// editText2 still holds secret2, so now only the repeat differs; the screen must stay open
		// after both refusals.
		type(screen, R.id.editText3, "secret3");
		click(screen, R.id.button1);
		assertEquals("修改密码不一致", ShadowToast.getTextOfLatestToast());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void aQqOrWeiboUserGetsTheNoticeInsteadOfThePasswordScreen() throws Exception {
		// With a third-party id set on the user, the menu's password entry starts no activity and
		// shows an alert instead, which btn_ok dismisses.
		LoginService.getUser().setWeibo("qq-uid");
		Activity home = startApp();
		click(home, R.id.imageButton6);
		click(home, R.id.relativeLayout5);
		assertNull(shadowOf(home).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_ok).performClick();
		assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void aboutShowsTheVersionFromTheManifest() throws Exception {
		Activity screen = fromHome(R.id.relativeLayout6, Main5_aboutFragment.class);
		assertEquals("V1.0", text(screen, R.id.textView2));
	}

	/** Long-presses the first row, taps the others and presses the popup's delete button. */
	static void selectAllAndDelete(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		View first = row(lv, 0);
		// The long-click listener is called directly on the first row to start selecting; each
		// other row is then tapped, and clicking the popup's content view sends the delete.
		lv.getOnItemLongClickListener().onItemLongClick(lv, first, 0, 0);
		for (int i = 1; i < lv.getCount(); i++)
			lv.performItemClick(row(lv, i), i, i);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.performClick();
	}

	void friend(String name) throws Exception {
		BackEnd.get().db.insert("friends", new JSONObject().put("uid", uid).put("fullname", name)
				.put("sex", "男").put("birthday", "1980-1-1").put("passcode", "").put("passtime", ""));
	}

	/** Waits for the list to load and gives back its row view. */
	static View row(final ListView lv, final int position) {
		// Waits until the adapter has more than position items; the checked exception is turned
		// into an AssertionError so callers need not declare it.
		try {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return lv.getCount() > position;
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// A ListView creates its child views only during layout, so without measuring and laying
		// it out at 480 by 800 getChildAt would find no row; the child index equals position only
		// while the rows start at the top.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		return lv.getChildAt(position);
	}

	/** Waits until the form has saved and closed itself. */
	static void finished(final Activity form) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
	}

	/** Returns to the list (it reloads in onResume) and gives back its texts once loaded. */
	static String back(Activity list) throws Exception {
		final ListView lv = (ListView) list.findViewById(R.id.listView1);
		// With the adapter removed the count is zero, so the wait in row can only succeed once the
		// resumed screen has installed freshly loaded rows.
		lv.setAdapter(null);
		new Instrumentation().callActivityOnResume(list);
		row(lv, 0);
		return texts(lv);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
