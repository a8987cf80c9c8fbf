/*
 * Tests the interpreter screen from home tile 8, where typed or spoken text is translated through
 * the test backend and each result is added to a history list that the tests read back as text.
 * Most tests start with interpreter(), which waits for the speech tab's input field, and then use
 * translate or afterTranslation, which wait until the loading dialog closes. History and language
 * choices outlast the activity, so finishing and reopening the screen is how keeping them is
 * checked. Values swapped out for a test (a system property, a backend endpoint) are put back in
 * finally blocks so that later tests see the usual setup.
 */
package com.vallavia.bugentuan.interpret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackEnd;
import backend.InterpretApi;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.interpret.view.ASRcuontry;
import com.vallavia.bugentuan.interpret.view.ASRfromcuontry;
import com.vallavia.bugentuan.interpret.view.AsrActivity;

/** Interpreter and phrase book (home tile 8). */
public class InterpretTest extends AppTest {

	/** Opens the interpreter from home and waits for its speech tab. */
	static Activity interpreter() throws Exception {
		final Activity asr = fromHome(R.id.imageButton8, AsrActivity.class);
		// The speech tab fills in after the activity starts, so the input field is polled for.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return asr.findViewById(R.id.editText1) != null;
			}
		});
		return asr;
	}

	static ListView history(Activity asr) {
		return (ListView) asr.findViewById(R.id.listView1);
	}

	/** Waits for the translation's loading dialog to close, then gives the history's texts. */
	static String afterTranslation(final Activity asr) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Relies on a dialog having been shown; the history is read only after it closes.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return texts(history(asr));
	}

	static String translate(Activity asr, String text) throws Exception {
		((EditText) asr.findViewById(R.id.editText1)).setText(text);
		click(asr, R.id.button1);
		return afterTranslation(asr);
	}

	@Test
	public void typedTextIsTranslatedAndKeptForTheNextVisit() throws Exception {
		Activity asr = interpreter();
		// Each history row shows the source text and its translation on separate lines, and the
		// same row is still there when the screen is opened again.
		assertEquals("谢谢\nthank you\n", translate(asr, "谢谢"));
		asr.finish();
		assertEquals("谢谢\nthank you\n", texts(history(interpreter())));
	}

	@Test
	public void emptyFieldSendsNothing() throws Exception {
		Activity asr = interpreter();
		click(asr, R.id.button1);
		// With an empty field no loading dialog is left showing and no row is added.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, history(asr).getCount());
	}

	@Test
	public void translationTheServiceRefusesAddsNoRow() throws Exception {
		Activity asr = interpreter();
		// A phrase the backend does not translate gives an empty history, not a blank row.
		assertEquals("", translate(asr, "火星人"));
		assertEquals(0, history(asr).getCount());
	}

	@Test
	public void spokenCantoneseIsTranslatedThroughMandarin() throws Exception {
		Activity asr = interpreter();
		// Stores language choice 1 before recognising, and the property supplies the text that
		// recognition hears.
		asr.getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE).edit()
				.putInt("LANGUAGENAME_select", 1).commit();
		System.setProperty("iflytek.said", "唔该");
		try {
			click(asr, R.id.iat_recognize);
			assertEquals("唔该\nthank you\n", afterTranslation(asr));
		} finally {
			// Cleared so that later tests hear nothing, which the silent-speech test depends on.
			System.clearProperty("iflytek.said");
		}
	}

	@Test
	public void sayingNothingShowsItsTipAndAddsNoRow() throws Exception {
		Activity asr = interpreter();
		// With no speech property set, recognition reports that nothing was said, and the toast
		// carries the error code.
		click(asr, R.id.iat_recognize);
		idle();
		assertEquals("您好像没有说话哦（错误码：10118）", ShadowToast.getTextOfLatestToast());
		assertEquals(0, history(asr).getCount());
	}

	@Test
	public void hearingATranslationAgainPlaysNothingWithoutTheSpeechLicence() throws Exception {
		Activity asr = interpreter();
		translate(asr, "你好");
		ShadowToast.reset();
		// Tapping a history row asks to hear its translation again; with the licence refused there
		// is no toast, no dialog and no change to the history.
		history(asr).performItemClick(history(asr).getChildAt(0), 0, 0);
		idle();
		assertNull(ShadowToast.getLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("你好\nhello\n", texts(history(asr)));
		// The app's own check refused, so no player was set up (its init would log onError).
		String logged = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IatDemo"))
			logged += item.msg + "\n";
		assertTrue(logged.contains("checkAuth failed: " + HciCloudSys.ERR_AUTH_REFUSED + "\n"));
		assertFalse(logged.contains("onError"));
	}

	@Test
	public void chosenLanguagesShowAndTranslate() throws Exception {
		Activity asr = interpreter();
		click(asr, R.id.spinner1);
		Activity from = next(asr);
		assertTrue(from instanceof ASRfromcuontry);
		ListView languages = (ListView) from.findViewById(R.id.listView1);
		// Before any choice, the first language in the from-list shows its check mark.
		assertEquals(View.VISIBLE, languages.getChildAt(0).findViewById(R.id.imageView1).getVisibility());
		// Tapping row 2 picks that language and closes the list at once.
		languages.performItemClick(languages.getChildAt(2), 2, 2);
		assertTrue(from.isFinishing());
		click(asr, R.id.spinner2);
		Activity to = next(asr);
		assertTrue(to instanceof ASRcuontry);
		languages = (ListView) to.findViewById(R.id.listView1);
		languages.performItemClick(languages.getChildAt(0), 0, 0);
		asr.finish();
		asr = interpreter();
		assertEquals("英语", ((TextView) asr.findViewById(R.id.spinner1_2)).getText().toString());
		assertEquals("中文", ((TextView) asr.findViewById(R.id.spinner2_2)).getText().toString());
		// After English and Chinese are swapped into source and target, text is translated from
		// English into Chinese, and the history still puts the source line first.
		assertEquals("Thank you!\n谢谢\n", translate(asr, "Thank you!"));
	}

	@Test
	public void sceneShowsItsPhrasesInTheTabAndBackReturnsToTheScenes() throws Exception {
		final Activity asr = interpreter();
		click(asr, R.id.TextView2);
		final View tab = asr.findViewById(R.id.iatmain);
		// The same button first opens the scene; after restore, pressing it again brings the scene
		// list back.
		tab.findViewById(R.id.imageButton1).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView phrases = (ListView) tab.findViewById(R.id.listView1);
				return phrases != null && phrases.getChildCount() > 0;
			}
		});
		String texts = texts(tab);
		// Shown as the failure message, the phrase tab's text begins with the back label, the
		// scene name and the first phrase pair.
		assertTrue(texts, texts.startsWith("返回\n机场\n我的航班几点起飞？\nWhat time does my flight take off?\n"));
		restore(asr);
		tab.findViewById(R.id.imageButton1).performClick();
		idle();
		assertTrue(texts(tab).startsWith("机场\n酒店\n"));
	}

	@Test
	public void phraseListThatFailsToLoadSaysSo() throws Exception {
		Activity asr = interpreter();
		// Replaces the phrase-list endpoint with one that always throws, so the screen has to
		// report a failed request.
		BackEnd.get().post("www.tourservice.example", "/index.php/mobile/entocnlist",
				new BackEnd.Endpoint() {
					public Object handle(backend.Request request) throws Exception {
						throw new IllegalStateException("server down");
					}
				});
		try {
			click(asr, R.id.TextView2);
			asr.findViewById(R.id.iatmain).findViewById(R.id.imageButton2).performClick();
			waitForToast("数据请求失败，请稍候再试");
		} finally {
			// Registers the usual interpreter endpoints again so that this test's failing endpoint
			// does not reach later tests.
			InterpretApi.register(BackEnd.get());
		}
	}
}
