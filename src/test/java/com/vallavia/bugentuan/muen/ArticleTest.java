/*
 * Drives the article screens reached from the home screen's relativeLayout7 entry under
 * Robolectric, against the in-process BackEnd data. It covers the grid of four articles and its
 * search, reading one article's web view and paged comments, posting a comment, toggling praise
 * and sharing. The static helpers poll through the inherited waitUntil, so each test waits for
 * background loads instead of assuming they have finished. article(position) opens one article and
 * is reused by the reading, comment, praise and share tests.
 */
package com.vallavia.bugentuan.muen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.muen.bean.Saowen;
import com.vallavia.bugentuan.muen.view.Main6_saowen2;
import com.vallavia.bugentuan.muen.view.Main6_saowenFragment;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;

/** Articles from the side menu: list and search, read, comments, praise, share. */
public class ArticleTest extends AppTest {

	@Before
	public void loggedOut() {
		// Clearing the shared LoginService user before each test makes the logged-out branches
		// reachable; tests that need a user log in with loginAs.
		LoginService.setUser(null);
	}

	/**
	 * Polls until the grid has an adapter holding exactly count items. The null check is needed
	 * because the adapter may not be set before the load delivers rows, and the exact match lets a
	 * search wait for the drop from 4 rows to 2.
	 */
	static void waitForCount(final GridView grid, final int count) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
			}
		});
	}

	/**
	 * Polls until the presence of text among the view's texts equals shown, so passing false waits
	 * for a text to disappear.
	 */
	static void waitForText(final View view, final String text, final boolean shown)
			throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return texts(view).contains(text) == shown;
			}
		});
	}

	/** Opens the article at this place of the full list. */
	static Main6_saowen2 article(int position) throws Exception {
		Main6_saowenFragment list = fromHome(R.id.relativeLayout7, Main6_saowenFragment.class);
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// Four is the full list's size in this data; clicking before the rows arrive would hit an
		// empty grid.
		waitForCount(grid, 4);
		grid.performItemClick(null, position, position);
		final Main6_saowen2 article = next(list);
		// The article counts as open only once its web view has received content through
		// loadDataWithBaseURL, which callers then read.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf((WebView) article.findViewById(R.id.webView1))
						.getLastLoadDataWithBaseURL() != null;
			}
		});
		return article;
	}

	static TextView praise(Activity article) {
		return (TextView) article.findViewById(R.id.bottomtextView2);
	}

	@Test
	public void leavingWhileTheListLoadsClosesItsDialog() throws Exception {
		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTask work is collected into held instead of being run, so the list's load stays
		// pending and its loading dialog stays up.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Main6_saowenFragment list = fromHome(R.id.relativeLayout7, Main6_saowenFragment.class);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The screen's destroy path is invoked by reflection while the load is still pending, and
		// it must dismiss the dialog.
		ReflectionHelpers.callInstanceMethod(list, "performDestroy");
		assertFalse(loading.isShowing());
		// The held work then runs against the destroyed screen, and idle drains what it posts, so
		// a load finishing after destroy must not fail the test.
		for (Runnable work : held)
			work.run();
		idle();
	}

	@Test
	public void listShowsTheArticlesWithPicturesAndSearches() throws Exception {
		Main6_saowenFragment list = fromHome(R.id.relativeLayout7, Main6_saowenFragment.class);
		final GridView grid = (GridView) list.findViewById(R.id.gridView);
		waitForCount(grid, 4);
		assertEquals("清迈慢生活", ((Saowen) grid.getAdapter().getItem(0)).getArticle_title());
		// the picture the loader fetched is the one the grid shows
		final ImageView picture = (ImageView) grid.getChildAt(0).findViewById(R.id.imageView1);
		final ImageDownLoader loader = ImageDownLoader.getImageDownLoader(list);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
				// The identity check requires the image view to hold the very bitmap object the
				// shared loader cached for the first article's picture.
				return shown == loader.showCacheBitmap(
						"http://www.api-host.example/account/article1.png", 0, 1f);
			}
		});

		EditText search = (EditText) list.findViewById(R.id.editText1);
		search.setText("海岛");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForCount(grid, 2);
		assertEquals("巴厘岛看日落", ((Saowen) grid.getAdapter().getItem(0)).getArticle_title());
		assertEquals("马尔代夫水屋", ((Saowen) grid.getAdapter().getItem(1)).getArticle_title());
	}

	@Test
	public void readAnArticleAndLoadMoreComments() throws Exception {
		Main6_saowen2 article = article(0);
		assertEquals("清迈慢生活", ((TextView) article.findViewById(R.id.textView2)).getText());
		WebView web = (WebView) article.findViewById(R.id.webView1);
		// The body reaches the web view as data, so its text is checked in the last
		// loadDataWithBaseURL call rather than in view texts.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("古城很安静"));
		View comments = article.findViewById(R.id.linearLayout1);
		String first = texts(comments);
		assertTrue(first.contains("去了三次还想去"));
		assertFalse(first.contains("周日夜市真的好逛"));

		clickText(comments, "点击查看更多");
		waitForText(comments, "周日夜市真的好逛", true);
		assertFalse(texts(comments).contains("点击查看更多"));
	}

	/**
	 * Walks the tree depth first and clicks each TextView whose whole text equals text; idle runs
	 * at the end of every call, so posted work is drained after each visited view.
	 */
	private static void clickText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			view.performClick();
		else if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				clickText(((android.view.ViewGroup) view).getChildAt(i), text);
		idle();
	}

	@Test
	public void commentWhenLoggedInElseLogIn() throws Exception {
		Main6_saowen2 article = article(1);
		// bottomtextView1 opens the saowen_say panel; sending from it while logged out starts
		// RegisterActivity instead of posting.
		click(article, R.id.bottomtextView1);
		View say = article.findViewById(R.id.saowen_say);
		assertEquals(View.VISIBLE, say.getVisibility());
		((EditText) article.findViewById(R.id.sayeditText1)).setText("日落太美了");
		click(article, R.id.sayimageButton2);
		assertEquals(RegisterActivity.class.getName(), nextName(article));

		loginAs("13900000021", "pw21");
		// The nickname is set on the stored user so the posted comment can be checked for it as
		// well as for its text.
		BackEnd.get().db.find("users", "mobile", "13900000021").put("nickname", "看日落的人");
		click(article, R.id.sayimageButton2);
		View comments = article.findViewById(R.id.linearLayout1);
		waitForText(comments, "日落太美了", true);
		assertTrue(texts(comments).contains("看日落的人"));
		assertEquals(View.GONE, say.getVisibility());
	}

	@Test
	public void praiseAndUnpraiseWhenLoggedInElseLogIn() throws Exception {
		Main6_saowen2 article = article(2);
		click(article, R.id.bottomimageView2);
		// The login intent is kept so its result can be delivered back to the article later.
		Intent login = shadowOf(article).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());

		loginAs("13900000022", "pw22");
		// praised before, elsewhere: the state is read after the login
		BackEnd.get().db.insert("praises", new JSONObject().put("artid", "3")
				.put("userid", LoginService.getUser().getId()));
		// Returning from the login, even cancelled, makes the article read the praise state again,
		// so the row inserted for article id 3, which is position 2 here, must show 已赞.
		shadowOf(article).receiveResult(login, Activity.RESULT_CANCELED, null);
		waitForText(praise(article), "已赞", true);
		click(article, R.id.bottomtextView2);
		waitForText(praise(article), "已赞", false);
		// Unpraising deletes the stored praise row and praising adds one back, so the count for id
		// 3 goes 0 then 1.
		assertEquals(0, BackEnd.get().db.where("praises", "artid", "3").size());
		click(article, R.id.bottomimageView2);
		waitForText(praise(article), "已赞", true);
		assertEquals(1, BackEnd.get().db.where("praises", "artid", "3").size());

		// and when the article opens
		waitForText(praise(article(2)), "已赞", true);
	}

	@Test
	public void shareToWeibo() throws Exception {
		Main6_saowen2 article = article(3);
		System.setProperty("sharesdk.SinaWeibo.uid", "wb-9001");
		// The uid property makes the share succeed; clearing it in finally keeps it from leaking
		// into other tests, and the share after that must report failure.
		try {
			click(article, R.id.imageButton2);
			waitForToast("分享成功");
		} finally {
			System.clearProperty("sharesdk.SinaWeibo.uid");
		}
		click(article, R.id.imageButton2);
		waitForToast("分享失败");
	}
}
