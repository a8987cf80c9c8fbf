/*
 * A fragment that lets the user speak or type a phrase, translates it in the background, keeps a
 * history list and reads each translation aloud. Creating the view inflates the layout, creates
 * the speech recognizer, loads the saved results with the newest first, and starts the speech
 * output SDK in order: account info, system init, authorization check, then the player. Pressing
 * the button with typed text, or reaching the final chunk of a dictation session, runs PageTask
 * with source and target codes picked by indexes saved in shared preferences. Each result is added
 * to the top of the list, saved, and spoken when the player exists.
 */
package com.vallavia.bugentuan.interpret.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.interpret.bean.InterpretBean;
import com.vallavia.bugentuan.interpret.service.InterpretService;
import com.vallavia.bugentuan.interpret.util.InterpretAdapter;
import com.vallavia.bugentuan.interpret.util.JsonParser;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.sinovoice.hcicloudsdk.android.tts.player.TTSPlayer;
import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.common.AuthExpireTime;
import com.sinovoice.hcicloudsdk.common.InitParam;
import com.sinovoice.hcicloudsdk.common.tts.TtsConfig;
import com.sinovoice.hcicloudsdk.common.tts.TtsInitParam;
import com.sinovoice.hcicloudsdk.player.TTSCommonPlayer;
import com.sinovoice.hcicloudsdk.player.TTSPlayerListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AsrFragment extends Fragment implements View.OnClickListener {
	private static String TAG = "IatDemo";
	View view;
	ImageButton iat_recognize;
	TextView spinner1;
	TextView spinner2;
	TextView spinner1_2;
	TextView spinner2_2;
	Button button1;
	EditText editText1;
	/**
	 * Holds the return code of the latest startListening call; 0 means the session started.
	 */
	int ret = 0;
	private SpeechRecognizer mIat;
	private Toast mToast;
	private SharedPreferences mSharedPreferences;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	InterpretAdapter adapter;
	List<InterpretBean> items;
	ListView listView1;
	Dialog dialog1;
	/**
	 * Collects the parsed text chunks of one dictation session. It is cleared before each session
	 * starts and again after the final chunk is read, so text never carries over between sessions.
	 */
	private StringBuilder mIatText = new StringBuilder();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.iatview, null);
		mSharedPreferences = view.getContext().getSharedPreferences(
				AsrActivity.SPNAME, Context.MODE_PRIVATE);
		view.setOnClickListener(this);
		// initLayout reads language indexes from mSharedPreferences and finds views through view,
		// so both must be assigned before this call.
		initLayout();

		// mInitListener is a field initializer, so it already exists when the recognizer is
		// created here.
		mIat = SpeechRecognizer.createRecognizer(view.getContext(),
				mInitListener);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		items = SharedPreferencesUtil.getSharedPreferencesUtil()
				.getListString(InterpretBean.class, AsrActivity.IAT_TTS,
						mSharedPreferences);
		// With nothing stored, the adapter stays null until the first translation, and
		// onPostExecute creates it then.
		if (items == null) {
			items = new ArrayList<InterpretBean>();
		} else {
			// 记录按翻译先后保存，列表里最新的在最上面
			Collections.reverse(items);
			adapter = new InterpretAdapter(items, view.getContext());
			listView1.setAdapter(adapter);
		}
		// The adapter wraps this same items list, so the clicked position indexes straight into
		// items. Replay only happens once the player was created, which needs init and
		// authorization to succeed.
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (mTtsPlayer != null) {
					// Each item keeps the capability key chosen when it was translated; synth
					// falls back to the current choice when that key is null.
					synth(items.get(arg2).getDst(), items.get(arg2).getCapkey());
				}
			}
		});
		// One Toast is kept and reused by showTip, so each tip changes its text and shows it again
		// instead of building a new toast.
		mToast = Toast.makeText(view.getContext(), "", Toast.LENGTH_SHORT);

		return view;
	}

	private void initLayout() {

		iat_recognize = (ImageButton) view.findViewById(R.id.iat_recognize);
		button1 = (Button) view.findViewById(R.id.button1);
		editText1 = (EditText) view.findViewById(R.id.editText1);

		view.findViewById(R.id.iat_recognize).setOnClickListener(this);
		view.findViewById(R.id.button1).setOnClickListener(this);
		spinner1 = (TextView) view.findViewById(R.id.spinner1);
		spinner1_2 = (TextView) view.findViewById(R.id.spinner1_2);
		spinner2_2 = (TextView) view.findViewById(R.id.spinner2_2);
		imageView2 = (ImageView) view.findViewById(R.id.imageView2);
		imageView3 = (ImageView) view.findViewById(R.id.imageView3);
		// The stored index, default 0 for the source side, picks a label and, through iconAt, an
		// icon from a parallel array at the same position, so the two arrays must stay the same
		// length and in the same order.
		spinner1_2.setText(getResources().getStringArray(R.array.language_entries)[mSharedPreferences
				.getInt(AsrActivity.LANGUAGENAME_select, 0)]);
		imageView2.setBackgroundDrawable(iconAt(R.array.fromcountry_icons,
				mSharedPreferences.getInt(AsrActivity.LANGUAGENAME_select, 0)));
		spinner1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				// Opens the source-language picker; onResume refreshes the labels when this
				// fragment is shown again.
				i.setClass(v.getContext(), ASRfromcuontry.class);

				AsrFragment.this.startActivity(i);
			}
		});
		spinner2 = (TextView) view.findViewById(R.id.spinner2);
		spinner2_2.setText(getResources().getStringArray(
				R.array.tts_language_entries)[mSharedPreferences.getInt(
				AsrActivity.TTS_LANGUAGENAME_select, 1)]);
		imageView3.setBackgroundDrawable(iconAt(R.array.country_icons,
				mSharedPreferences.getInt(AsrActivity.TTS_LANGUAGENAME_select, 1)));
		spinner2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(v.getContext(), ASRcuontry.class);

				AsrFragment.this.startActivity(i);
			}
		});
		// 初始化 TTS sdk
		mAccountInfo = new HashMap<String, String>();
		// 获得账户信息
		boolean isRet = GetAccountInfo();
		// GetAccountInfo fills mAccountInfo, created just above. If it fails, nothing is
		// initialized and mTtsPlayer stays null, so the null checks before synth calls skip
		// speech.
		if (isRet) {
			// 获得初始化参数
			InitParam initParam = getInitParam(view.getContext());

			// 初始化
			String strConfig = initParam.getStringConfig();

			// The config string comes from getInitParam, which reads cloudUrl, developerKey and
			// appKey from mAccountInfo.
			int nRet = HciCloudSys.hciInit(strConfig, getActivity());
			// 0 表示无错误
			if (nRet != 0) {
				Log.e(TAG, "hciInit error: " + nRet);
			}

			else {
				Log.i(TAG, "hciInit success");
				// 检测授权
				boolean checkAuthSuccess = checkAuth();
				if (!checkAuthSuccess) {
					// Failed authorization releases the system again and leaves mTtsPlayer null,
					// so onDestroy will not release a second time.
					HciCloudSys.hciRelease();

				} else {
					// TTS初始化
					initPlayer();
				}
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1:
			// Empty input is ignored, so no task or progress dialog starts.
			if (editText1.getText().toString().length() != 0) {
				String[] language_from = getResources().getStringArray(
						R.array.baidu_from);
				String[] tts_language_to = getResources().getStringArray(
						R.array.baidu_to);
				PageTask p = new PageTask(view.getContext());
				// The argument order (service id, text, from code, to code) matches params[0] to
				// params[3] in doInBackground.
				p.execute(
						getString(R.string.baiud_fy_id),
						editText1.getText().toString(),
						language_from[mSharedPreferences.getInt(
								AsrActivity.LANGUAGENAME_select, 0)],
						tts_language_to[mSharedPreferences.getInt(
								AsrActivity.TTS_LANGUAGENAME_select, 1)]);
			}
			break;
		case R.id.iat_recognize:
			createCustomDialog1();
			break;

		default:
			break;
		}

	}

	/**
	 * The progress dialog is shown in the constructor, so the task must be created on the UI
	 * thread. Any exception in the request yields null, and then onPostExecute dismisses dialogs
	 * and shows a failure message.
	 */
	class PageTask extends AsyncTask<String, Boolean, InterpretBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {

			this.context = context;
			pdialog = new ProgressDialogBgt(this.context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected InterpretBean doInBackground(String... params) {

			InterpretBean arr = null;

			try {
				// Runs on the worker thread; the result is only touched in onPostExecute on the UI
				// thread.
				arr = InterpretService.Translation(params[0], params[1],
						params[2], params[3]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));

			}

			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}

		@Override
		protected void onPostExecute(InterpretBean result) {

			pdialog.dismiss();
			// dialog1 is also dismissed because a task started from dictation may still have the
			// recording dialog open.
			if (dialog1 != null)
				dialog1.dismiss();

			if (result != null) {
				try {
					// The current target capability is stored on the result, falling back to the
					// account's default key, so tapping the row later replays it with the same
					// voice.
					result.setCapkey(mSharedPreferences.getString(
							AsrActivity.TTS_LANGUAGENAME,
							mAccountInfo.get("capKey")));
					// Newest results go to the top of the list; the record keeps them across visits.
					items.add(0, result);
					// Only the new result is passed to the store, while the in-memory list already
					// holds it at index 0.
					SharedPreferencesUtil.getSharedPreferencesUtil().saveListSetString(result,
							AsrActivity.IAT_TTS, mSharedPreferences);
					// The adapter is built on the first result when nothing was loaded at
					// creation; after that notifyDataSetChanged is enough because it shares items.
					if (adapter == null) {
						adapter = new InterpretAdapter(items,
								view.getContext());
						listView1.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					if (mTtsPlayer != null) {
						synth(result.getDst(), result.getCapkey());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				showTip("翻译失败");
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

	private void showTip(final String str) {
		mToast.setText(str);
		mToast.show();
	}

	/**
	 * The TypedArray is recycled once the drawable is read; the index must be inside the icon
	 * array.
	 */
	private Drawable iconAt(int arrayId, int index) {
		TypedArray icons = getResources().obtainTypedArray(arrayId);
		Drawable icon = icons.getDrawable(index);
		icons.recycle();
		return icon;
	}

	/**
	 * Copies the dictation settings from shared preferences into the recognizer and must run
	 * before startListening. Example: with nothing stored, the language value "mandarin" is not
	 * "en_us", so language becomes zh_cn and accent mandarin. The end-point values default to
	 * "3000" and "5000", and punctuation defaults to "0".
	 */
	@SuppressLint("SdCardPath")
	public void setParam() {

		// 根据语言设置 语言
		String lag = mSharedPreferences
				.getString(AsrActivity.LANGUAGENAME, "mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter("language", "en_us");
		} else {
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置方言
			mIat.setParameter("accent", lag);
		}
		// 设置语音前端点
		mIat.setParameter("vad_bos", mSharedPreferences.getString(
				AsrActivity.VADBOSNAME, "3000"));
		// 设置语音后端点
		mIat.setParameter("vad_eos", mSharedPreferences.getString(
				AsrActivity.VADEOSNAME, "5000"));
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", mSharedPreferences.getString(
				AsrActivity.PUNCNAME, "0"));
		// 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mIat.setParameter("asr_audio_path",
				"/sdcard/bgt/iflytek/wavaudio.pcm");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The recognizer is stopped and destroyed before the fragment goes away; it was created
		// unconditionally in onCreateView.
		mIat.cancel();
		mIat.destroy();
		// The system is released only when the player exists, which is the one path where init and
		// authorization both succeeded.
		if (mTtsPlayer != null) {
			mTtsPlayer.release();
			HciCloudSys.hciRelease();
		}
	}

	@Override
	public void onResume() {
		// Refreshes the language labels and icons from shared preferences so they match any choice
		// made while a picker screen was open.
		super.onResume();
		spinner1_2.setText(getResources().getStringArray(
				R.array.language_entries)[mSharedPreferences.getInt(
				AsrActivity.LANGUAGENAME_select, 0)]);
		imageView2.setBackgroundDrawable(iconAt(R.array.fromcountry_icons,
				mSharedPreferences.getInt(AsrActivity.LANGUAGENAME_select, 0)));
		spinner2_2.setText(getResources().getStringArray(
				R.array.tts_language_entries)[mSharedPreferences.getInt(
				AsrActivity.TTS_LANGUAGENAME_select, 1)]);
		imageView3.setBackgroundDrawable(iconAt(R.array.country_icons,
				mSharedPreferences.getInt(AsrActivity.TTS_LANGUAGENAME_select, 1)));
	}

	/**
	 * 初始化监听。
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.d(TAG, "SpeechRecognizer init() code = " + code);
			if (code != 0) {
				showTip("初始化失败,错误码：" + code);
			}
		}
	};

	/**
	 * 听写监听器
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			showTip("开始说话");
		}

		// Any recognizer error closes the recording dialog.
		@Override
		public void onError(SpeechError error) {
			showTip(error.getPlainDescription(true));
			dialog1.dismiss();
		}

		@Override
		public void onEndOfSpeech() {
			showTip("结束说话");
			dialog1.dismiss();
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// Partial results are only collected; translation waits for the final chunk. Example:
			// chunks "ab" then "c" with isLast true give "abc", one task, and an empty buffer.
			mIatText.append(JsonParser.parseIatResult(results.getResultString()));
			if (!isLast)
				return;
			String text = mIatText.toString();
			mIatText.setLength(0);
			String[] language_from = getResources().getStringArray(
					R.array.baidu_from);
			String[] tts_language_to = getResources().getStringArray(
					R.array.baidu_to);
			if (text.length() != 0) {
				// Result chunks are joined until the last one, so one session starts at most one
				// translation; empty results are ignored.
				mIat.stopListening();
				PageTask p = new PageTask(view.getContext());
				p.execute(
						getString(R.string.baiud_fy_id),
						text,

						language_from[mSharedPreferences.getInt(
								AsrActivity.LANGUAGENAME_select, 0)],
						tts_language_to[mSharedPreferences.getInt(
								AsrActivity.TTS_LANGUAGENAME_select, 1)]

				);
			}
		}

		// The volume is grouped into steps of five: 0 to 4 shows yl_0, 12 gives 12 / 5 = 2 and
		// shows yl_2, and 25 or more shows yl_5. imageView1 comes from the dialog built in
		// createCustomDialog1.
		@Override
		public void onVolumeChanged(int volume) {
			switch (volume / 5) {
			case 0:
				imageView1.setImageResource(R.drawable.yl_0);
				break;
			case 1:
				imageView1.setImageResource(R.drawable.yl_1);
				break;

			case 2:
				imageView1.setImageResource(R.drawable.yl_2);
				break;
			case 3:
				imageView1.setImageResource(R.drawable.yl_3);
				break;
			case 4:
				imageView1.setImageResource(R.drawable.yl_4);
				break;
			case 5:
				imageView1.setImageResource(R.drawable.yl_5);
				break;
			default:
				imageView1.setImageResource(R.drawable.yl_5);
				break;
			}

		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	// TTS
	private TtsConfig ttsConfig = null;

	/** TTS播放器 */
	private TTSPlayer mTtsPlayer = null;

	/** 测试账户信息和权限信息 */
	private Map<String, String> mAccountInfo = null;

	// 日志目录所用的文件夹名
	private static final String APP_FOLDER = "HciCloudTtsPlayerExample";
	private static final String COMPONEY_FOLDER = "HciCloudTtsPlayerExample";
	private static final String LOG_FOLDER = "log";
	private static final String FOLDER_SEP = File.separator;
	/**
	 * Evaluated when the fragment instance is constructed, and used as the base of the SDK log
	 * folder.
	 */
	public final String SDCARD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * TTS播放器事件监听类
	 */
	private class TTSEventProcess implements TTSPlayerListener {

		/**
		 * 播放错误
		 * 
		 * @param playerEvent
		 * @param error
		 */
		@Override
		public void onPlayerEventPlayerError(TTSCommonPlayer.PlayerEvent playerEvent, int error) {
			// Player callbacks only log; errors during playback never reach the UI.
			Log.i(TAG, "onError " + playerEvent.name() + " code: " + error);
		}

		/**
		 * 播放器状态变化
		 * 
		 * @param playerEvent
		 */
		@Override
		public void onPlayerEventStateChange(TTSCommonPlayer.PlayerEvent playerEvent) {
			Log.i(TAG, "onStateChange " + playerEvent.name());
		}

		/**
		 * 播放器进度变化
		 * 
		 * @param playerEvent
		 * @param fromIndex
		 *            :开始切分位置
		 * @param toIndex
		 *            ：结束切分位置
		 */
		@Override
		public void onPlayerEventProgressChange(TTSCommonPlayer.PlayerEvent playerEvent,
				int fromIndex, int toIndex) {
			Log.i(TAG, "onProcessChange " + playerEvent.name() + " from "
					+ fromIndex + " to " + toIndex);
		}
	}

	/**
	 * 初始化TTS播放器
	 */
	private boolean initPlayer() {
		// A new player and config are built on each call; the player's init string needs
		// mAccountInfo filled for the capability key.
		mTtsPlayer = new TTSPlayer();
		ttsConfig = new TtsConfig();
		// 初始化播放器
		mTtsPlayer.init(getTtsInitParam().getStringConfig(),
				new TTSEventProcess());
		// 状态 1 表示空闲
		return mTtsPlayer.getPlayerState() == 1;
	}

	/**
	 * 设置TTS初始化参数
	 * 
	 * @return TtsInitParam
	 */
	private TtsInitParam getTtsInitParam() {
		TtsInitParam ttsInitParam = new TtsInitParam();

		// The data path is the app's files directory with "files" replaced by "lib"; for example
		// /data/data/app/files becomes /data/data/app/lib. String.replace changes every occurrence
		// of "files" in the path.
		String dataPath = view.getContext().getFilesDir().getAbsolutePath()
				.replace("files", "lib");
		ttsInitParam.addParam("dataPath", dataPath);
		ttsInitParam.addParam("initCapKeys", mAccountInfo.get("capKey"));
		ttsInitParam.addParam("fileFlag", "android_so");
		return ttsInitParam;
	}

	/**
	 * 获取账户信息
	 */
	private boolean GetAccountInfo() {
		// Returns false only when the asset cannot be opened or read; badly formed lines are
		// skipped inside loadAccountInfo and do not cause a failure.
		try {
			loadAccountInfo("AccountInfo.txt");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "load account info error");
			return false;
		}
		return true;
	}

	/**
	 * 检测SDK能力授权
	 */
	private boolean checkAuth() {
		AuthExpireTime objExpireTime = new AuthExpireTime();
		// A return of false makes the caller release the system, so no player is created.
		int nRet = HciCloudSys.hciGetAuthExpireTime(objExpireTime);
		// 首先通过本地获取授权期，过期或授权文件无效时再在线授权
		if (nRet == 0) {
			// 按照预设格式生成时间字符串
			Date date = new Date(objExpireTime.getExpireTime() * 1000L);
			// The formatted date is only logged; the decision below uses the raw expire time.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			Log.i(TAG, "expire time: " + sdf.format(date));

			if (objExpireTime.getExpireTime() < System.currentTimeMillis()) {
				Log.i(TAG, "expired date");
				nRet = HciCloudSys.hciCheckAuth();
				if (nRet == 0) {
					Log.i(TAG, "checkAuth success");
				} else {
					Log.e(TAG, "checkAuth failed: " + nRet);
					return false;
				}
			} else {
				Log.i(TAG, "checkAuth success");
			}
		} else if (nRet == 111) {
			// 授权文件无效
			Log.i(TAG, "authfile invalid");
			nRet = HciCloudSys.hciCheckAuth();
			if (nRet == 0) {
				Log.i(TAG, "checkAuth success");
			} else {
				Log.e(TAG, "checkAuth failed: " + nRet);
				return false;
			}
		} else {
			Log.e(TAG, "getAuthExpireTime Error:" + nRet);
			return false;
		}
		return true;
	}

	/**
	 * 配置初始化参数
	 */
	private InitParam getInitParam(Context context) {
		// The app's files directory holds the authorization files and is passed as authPath.
		String authDirPath = context.getFilesDir().getAbsolutePath();

		File fileDir = new File(authDirPath, "test");

		InitParam initparam = new InitParam();
		// 授权文件所在路径，此项必填
		initparam.addParam("authPath", authDirPath);
		// 是否自动访问网络进行授权，有网络的情况下填"yes"，没网络时填"no"
		initparam.addParam("autoCloudAuth", "no");
		// 灵云云服务的接口地址，此项必填
		initparam.addParam("cloudUrl",
				mAccountInfo.get("cloudUrl"));
		// 开发者Key，此项必填，由捷通华声提供
		initparam.addParam("developerKey",
				mAccountInfo.get("developerKey"));
		// 应用的AppKey，此项必填，由捷通华声提供
		initparam.addParam("appKey",
				mAccountInfo.get("appKey"));

		// 配置日志参数
		String sdcardState = Environment.getExternalStorageState();
		// Log settings are added only when external storage is mounted; otherwise the SDK gets no
		// log path.
		if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			String sdPath = SDCARD_PATH + FOLDER_SEP;

			// Example result: the external storage root followed by
			// /HciCloudTtsPlayerExample/HciCloudTtsPlayerExample/log.
			String logPath = sdPath + APP_FOLDER + FOLDER_SEP + COMPONEY_FOLDER
					+ FOLDER_SEP + LOG_FOLDER;
			// 日志的路径，可选，如果不传或者为空则不生成日志
			File fileDir2 = new File(logPath);
			if (!fileDir2.exists()) {
				fileDir2.mkdirs();
			}
			initparam.addParam("logFilePath",
					logPath);

			// 日志数目，默认保留多少个日志文件，超过则覆盖最旧的日志
			initparam.addParam("logFileCount", "5");

			// 日志大小，默认一个日志文件写多大，单位为K
			initparam.addParam("logFileSize",
					"1024");

			// 日志等级，0=无，1=错误，2=警告，3=信息，4=细节，5=调试，SDK将输出小于等于logLevel的日志信息
			initparam.addParam("logLevel", "5");
		}
		return initparam;
	}

	/**
	 * 加载AppKey和授权的开发者Key
	 * 
	 * @param fileName
	 */
	private void loadAccountInfo(String fileName) throws IOException {
		// Reads the asset as GBK text, one key=value pair per line, into mAccountInfo. Lines
		// starting with # and empty lines are skipped. "a=b=c" splits into three parts and "key="
		// into one (split drops the trailing empty part), so both are dropped. A repeated key
		// keeps its last value.
		InputStream in = getResources().getAssets().open(fileName);
		try {
		InputStreamReader inputStreamReader = new InputStreamReader(in, "gbk");
		BufferedReader br = new BufferedReader(inputStreamReader);
		String temp = br.readLine();
		while (temp != null) {
			if (!temp.startsWith("#") && !temp.equalsIgnoreCase("")) {
				String[] sInfo = temp.split("=");
				if (sInfo.length == 2) {
					mAccountInfo.put(sInfo[0], sInfo[1]);
				}
			}
			temp = br.readLine();
		}
		} finally {
			// Closing the asset stream in finally runs on read errors too; the readers wrap this
			// same stream.
			in.close();
		}
	}

	/**
	 * 调用TTS接口，合成文本
	 * 
	 * @param strText
	 */
	private void synth(String strText, String capkey) {

		// A fresh config is built on every call, so settings from one utterance never carry into
		// the next.
		ttsConfig = new TtsConfig();
		ttsConfig.addParam("audioFormat", "pcm16k16bit");
		// 合成参数，语音合成能力，取值为authDirPath目录下授权文件包含的能力字符串，中间以逗号分隔
		if (capkey == null)
			ttsConfig.addParam(
					"capKey",
					mSharedPreferences.getString(
							AsrActivity.TTS_LANGUAGENAME,
							mAccountInfo.get("capKey")));
		else
			ttsConfig.addParam("capKey", capkey);

		ttsConfig.addParam("speed", "5");
		// 状态 2 或 3 时需要停止播放器,回到播放器初始状态
		if (mTtsPlayer.getPlayerState() == 2
				|| mTtsPlayer.getPlayerState() == 3) {
			mTtsPlayer.stop();
		}
		// 播放器处于空闲模式(状态 1)时,设置配置项并且进行播放
		if (mTtsPlayer.getPlayerState() == 1) {
			mTtsPlayer.play(strText, ttsConfig.getStringConfig());
		}
	}

	public void createCustomDialog1() {
		// A new dialog is built on each press, and dialog1 always points to the newest one, which
		// the listener and PageTask dismiss.
		dialog1 = new Dialog(view.getContext());
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.iatview_dialog);
		dialog1.show();
		// imageView1 must be set before listening starts so that onVolumeChanged has a view to
		// update.
		imageView1 = (ImageView) dialog1.findViewById(R.id.imageView1);
		// Parameters are applied and the chunk buffer is cleared before startListening, so a
		// session never inherits settings or text from an earlier one.
		setParam();
		mIatText.setLength(0);
		ret = mIat.startListening(recognizerListener);
		if (ret != 0) {
			showTip("听写失败,错误码：" + ret);
		} else {
			showTip("听写成功");

		}
		dialog1.findViewById(R.id.textView1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// stopListening ends recording but keeps the session, unlike cancel below.
						mIat.stopListening();
						showTip("停止听写");
						dialog1.dismiss();
					}
				});
		dialog1.findViewById(R.id.textView2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// cancel drops the current session in the recognizer before the dialog
						// closes.
						mIat.cancel();
						showTip("取消听写");
						dialog1.dismiss();
					}
				});
	}

}
