/*
 * Shows one article in a detail screen. The summary passed in the starting intent supplies the
 * title and heat text, and a background task then fetches the full body and its comments, which
 * fill a WebView and a comment list built in code. onClick dispatches the buttons. Praising and
 * posting a comment go through AsyncTask subclasses that call SaowenService and then redraw the
 * bottom bar or the list on the UI thread. The fields item, saowenxingqing, ispraise and praised
 * are shared: the detail load sets the first two, load-more and posting rebuild the list from
 * item, and getzan plus the praise task keep the praise icon in step with ispraise. Actions that
 * need a user open RegisterActivity, and returning from it rechecks the praise state.
 */
package com.vallavia.bugentuan.muen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.muen.bean.Saowen;
import com.vallavia.bugentuan.muen.bean.Saowenpingjia;
import com.vallavia.bugentuan.muen.bean.Saowenxingqing;
import com.vallavia.bugentuan.muen.service.SaowenService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.share.Share;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity that owns every view and task of the detail screen; the nested tasks are inner classes,
 * so they read and write its fields directly in onPostExecute.
 */
@SuppressLint("ValidFragment") 
public class Main6_saowen2 extends BgtBaseActivity implements OnClickListener{
	/**
	 * Article summary from the "SAOWEN" intent extra; onCreate reads its title at once, so the
	 * starting intent must carry it, and its id keys each service call here.
	 */
	Saowen saowen;
	ImageButton imageButton1;
	ImageButton imageButton2;
	LinearLayout linearLayout1;
	View view1;
	View saowen_say;
	TextView textView2;
	TextView textView3;
	WebView webView1;
	
	ImageView bottomImageView1;
	TextView bottomTextView1;
	ImageView bottomImageView2;
	TextView bottomTextView2;
	ImageView bottomImageView3;
	TextView bottomTextView3;
	
	ImageButton saowen_say1;
	ImageButton saowen_say2;
	EditText sayeditText1;
	
	 InputMethodManager inputManager;
	  String encoding = "UTF-8";//设置编码方式
	  String mimeType = "text/html";//设置打开的数据类型
	  Saowenxingqing saowenxingqing;
	
	  /**
	   * Downloader for commenter avatars; the back button calls cancelTask on it so pending
	   * downloads stop when the screen closes.
	   */
	  ImageDownLoader mImageDownLoader; 
	  /**
	   * Comments currently shown; setpingjia redraws from this list, and its size, compared with
	   * the server's review count, decides whether the load-more row appears.
	   */
	  List<Saowenpingjia> item ;
	  

	  ScrollView scrollView1;
	  
	  /**
	   * Scratch flag used only to pick the icon branch; after each redraw it holds the opposite of
	   * the state just shown.
	   */
	  boolean praised=false;
	  /**
	   * Praise state as used here: 1 means the user has praised and -1 means not; the click
	   * handler sends "1" to praise when it is -1 and "-1" to withdraw when it is 1.
	   */
	  int ispraise=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saowen_2);
	 
		//将该Activity添加到管理Activity栈
		ScreenManager.getScreenManager().addActivity(this);

		/**
		 * 设置资源
		 */
		saowen=(Saowen) getIntent().getSerializableExtra("SAOWEN");
		

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 

		imageButton1=(ImageButton) findViewById(R.id.imageButton1);
		imageButton2=(ImageButton) findViewById(R.id.imageButton2);
		linearLayout1=(LinearLayout) findViewById(R.id.linearLayout1);
		
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		scrollView1=(ScrollView) findViewById(R.id.scrollView1);
		view1=(View) findViewById(R.id.saowen_bottom);
		saowen_say=(View) findViewById(R.id.saowen_say);
		textView2=(TextView) findViewById(R.id.textView2);
		textView3=(TextView) findViewById(R.id.textView3);
		webView1=(WebView) findViewById(R.id.webView1);
		// Title and heat come from the passed summary, so they show before the detail arrives.
		textView2.setText(saowen.getArticle_title());
		textView3.setText(saowen.getHot());
		  WebSettings settings = webView1.getSettings();
		  // SINGLE_COLUMN makes the WebView fit the article's content to the screen width.
		  settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);

		//底部按钮栏监听
		bottomImageView1=(ImageView) view1.findViewById(R.id.bottomimageView1);
		bottomTextView1=(TextView) view1.findViewById(R.id.bottomtextView1);
		bottomImageView2=(ImageView) view1.findViewById(R.id.bottomimageView2);
		bottomTextView2=(TextView) view1.findViewById(R.id.bottomtextView2);
		bottomImageView3=(ImageView) view1.findViewById(R.id.bottomimageView3);
		bottomTextView3=(TextView) view1.findViewById(R.id.bottomtextView3);
		bottomImageView1.setOnClickListener(this);
		bottomTextView1.setOnClickListener(this);
		bottomImageView2.setOnClickListener(this);
		bottomTextView2.setOnClickListener(this);
		bottomImageView3.setOnClickListener(this);
		bottomTextView3.setOnClickListener(this);
		
		// Comment panel inside saowen_say: sayimageButton1 closes it and sayimageButton2 posts the
		// text in sayeditText1.
		saowen_say1=(ImageButton) saowen_say.findViewById(R.id.sayimageButton1);
		saowen_say2=(ImageButton) saowen_say.findViewById(R.id.sayimageButton2);
		sayeditText1=(EditText) saowen_say.findViewById(R.id.sayeditText1);
		saowen_say1.setOnClickListener(this);
		saowen_say2.setOnClickListener(this);

		 mImageDownLoader = new ImageDownLoader(this);

		
		 // The constructor shows the loading dialog at once; the article id is passed on to
		 // doInBackground.
		 PageTask p= new PageTask(this);
		    //第一参数传给doInBackground()
			p.execute(saowen.getId());

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageButton1:
			// Stops pending avatar downloads before the activity is finished through the shared
			// activity stack.
			mImageDownLoader.cancelTask();
			ScreenManager.getScreenManager().finishActivity();
			break;
			//分享	按钮
		case R.id.imageButton2:
			Share share=new Share();
			share.ShareSinaWeibo(v.getContext());
			break;
			//底部评论按钮1
		case R.id.bottomtextView1:
			// A tap on the label only shows the panel and toggles the keyboard; a tap on the icon
			// below also moves focus into the input field.
			saowen_say.setVisibility(View.VISIBLE);
			inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);	
			break;
		case R.id.bottomimageView1:
			saowen_say.setVisibility(View.VISIBLE);
			inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);	
			sayeditText1.setFocusableInTouchMode(true);
			sayeditText1.setFocusable(true);
			sayeditText1.setSelection(0);
			sayeditText1.requestFocus(View.FOCUS_DOWN);
			 break;
			//底部赞
		case R.id.bottomimageView2:
			// When a user is logged in, the direction sent follows ispraise: -1 sends "1" and 1
			// sends "-1", and the break inside the if skips the login screen. With no user,
			// control reaches RegisterActivity with request code 1.
			if(LoginService.getUser()!=null){
				PageTask_praise pp= new PageTask_praise(v.getContext());
				switch(ispraise){
				case -1:
				    //第一参数传给doInBackground()
					pp.execute(saowen.getId(),"1",LoginService.getUser().getId());
					break;
				case 1:
				    //第一参数传给doInBackground()
					pp.execute(saowen.getId(),"-1",LoginService.getUser().getId());
					break;
				}
				
				break;
			}
			Intent i = new Intent();
			  i.setClass(v.getContext(), RegisterActivity.class);
			  startActivityForResult(i,1); 
			break;
		case R.id.bottomtextView2:
			if(LoginService.getUser()!=null){
				PageTask_praise pp= new PageTask_praise(v.getContext());
				switch(ispraise){
				case -1:
				    //第一参数传给doInBackground()
					pp.execute(saowen.getId(),"1",LoginService.getUser().getId());
					break;
				case 1:
				    //第一参数传给doInBackground()
					pp.execute(saowen.getId(),"-1",LoginService.getUser().getId());
					break;
				}
				break;
			}
			 Intent i2 = new Intent();
			  i2.setClass(v.getContext(), RegisterActivity.class);
			  startActivityForResult(i2,1); 
			break;
			
		case R.id.bottomtextView3:
			// Returns the outer ScrollView to its top.
			scrollView1.scrollTo(0,0);
			break;
		case R.id.bottomimageView3:
			scrollView1.scrollTo(0,0);
			break;	
			// 发表评论
		case R.id.sayimageButton2:
			// Posting needs a user; the field's text is sent as it stands, empty text included,
			// with the article and user ids.
			if(LoginService.getUser()!=null){
				PageTask_pingjia pj=new PageTask_pingjia(v.getContext());
			pj.execute(saowen.getId(),sayeditText1.getText().toString(),LoginService.getUser().getId());
			break;
			}
			Intent i3 = new Intent();
			  i3.setClass(v.getContext(), RegisterActivity.class);
			  startActivityForResult(i3,1); 
			break;
			//评论界面退出
		case R.id.sayimageButton1:
			// Closing the panel also hides the keyboard, using the tapped button's window token.
			saowen_say.setVisibility(View.GONE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Loads the full detail for the article id; on success it stores the detail, draws the body
	 * and comments, then checks the user's praise state.
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;
		public PageTask(Context context) {
			super();
			this.context = context;
			pdialog=new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected BgtBean doInBackground(String... params) {
			// A service exception is logged and becomes a null result, so onPostExecute shows the
			// failure toast instead of the task crashing.
			BgtBean arr=null;
			try {
				arr = SaowenService.getSaowenxingqing(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager().currentActivity(),
						"为爆款信息，请稍候再试");
			} else {
				try {
					// A non-null but unsuccessful result shows nothing and only closes the dialog;
					// errors while drawing are caught and reported with the same toast.
					if (result.isSuccess()) {
						saowenxingqing = (Saowenxingqing) result.getData();
						setView();
						// getzan runs after setView, so the praise lookup starts only once the
						// detail is in place.
						getzan();

					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager().currentActivity(),
							"为爆款信息，请稍候再试");
				}
				
			}
			// Dismissed on every path, whether the load succeeded or not.
			pdialog.dismiss();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}
	}
	/**
	 * 加载网页和评论
	 */
	private void setView(){
		 // The article text is HTML, loaded as data with a bare http base URL and about:blank as
		 // the history URL.
		 webView1.loadDataWithBaseURL("http://",saowenxingqing.getArticle_text(), mimeType, encoding, "about:blank");
		 // item is a new list, so later load-more appends go into it rather than into the detail's
		 // own review list.
		 item=new ArrayList<Saowenpingjia>();
		 item.addAll(saowenxingqing.getReview());
		 setpingjia(item);
	}
	
	/**
	 * 加载评论
	 */
		private void setpingjia(List<Saowenpingjia> list){
			// Full rebuild: everything in linearLayout1 is removed and redrawn from the given
			// list, so callers pass the complete list, not only new items.
			linearLayout1.removeAllViews();
			List<Saowenpingjia> listpingjia=list;

			LinearLayout lSaowenpingjia=new LinearLayout(this);
			lSaowenpingjia.setOrientation(LinearLayout.VERTICAL);
			for(Saowenpingjia s:listpingjia){
				// Each review becomes a card: a box with a top margin and background, holding a
				// header row (avatar and nickname), a divider line and the review text.
				final LinearLayout lSaowenpingjia_main=new LinearLayout(this);
				lSaowenpingjia_main.setBackgroundResource(R.anim.bady);
				LayoutParams layoutParamslSaowenpingjia_main=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
				layoutParamslSaowenpingjia_main.setMargins(0,getResources().getDimensionPixelSize(R.dimen.list_padding),0,0);//4个参数按顺序分别是左上右下
				lSaowenpingjia_main.setLayoutParams(layoutParamslSaowenpingjia_main);
				LinearLayout lSaowenpingjia2=new LinearLayout(this);
				lSaowenpingjia2.setOrientation(LinearLayout.VERTICAL);
				LayoutParams layoutParamsllSaowenpingjia2=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT); 
				lSaowenpingjia2.setLayoutParams(layoutParamsllSaowenpingjia2);
				final LinearLayout l2=new LinearLayout(this);
				l2.setOrientation(LinearLayout.HORIZONTAL);
				l2.setGravity(Gravity.CENTER_VERTICAL);
				final ImageView image=new ImageView(this);
				image.setImageResource(R.drawable.muen_user);
				LayoutParams layoutParamsimage=new LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp48),getResources().getDimensionPixelSize(R.dimen.dp48)); 
				layoutParamsimage.setMargins(getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding));//4个参数按顺序分别是左上右下
				image.setLayoutParams(layoutParamsimage);
				image.setScaleType(ScaleType.FIT_XY);
				
				// An avatar is fetched only when there is an image URL. downloadImage1 may return
				// a bitmap right away, which is applied now, while the listener applies a later
				// download. Both paths fall back to the default user icon on null.
				if(s.getImage()!=null){
					Bitmap bitmap = mImageDownLoader.downloadImage1(s.getImage(),48,new onImageLoaderListener() {		
						 @Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (image != null && bitmap != null)
								 image.setImageBitmap(bitmap);
							 else
								 image.setImageResource(R.drawable.muen_user);
						}
					});
 
					
					 if (image != null && bitmap != null)
						 image.setImageBitmap(bitmap);
					 else
						 image.setImageResource(R.drawable.muen_user);

				}

				l2.addView(image);
				
				// The nickname is added only when present, so the row may hold the avatar alone.
				if(s.getNickname()!=null){
					TextView t=new TextView(this);
					t.setText(s.getNickname());
					l2.addView(t);
				}
			    ImageView imageline=new ImageView(this);  
			    LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);  
			    imageline.setLayoutParams(layoutParams);  
			    imageline.setBackgroundResource(R.drawable.line); 
			    
				lSaowenpingjia2.addView(l2);
				lSaowenpingjia2.addView(imageline);
				
				TextView t=new TextView(this);
				t.setText(s.getReview_content());
				LayoutParams tlayoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);  
				tlayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding));//4个参数按顺序分别是左上右下
				t.setLayoutParams(tlayoutParams);
				lSaowenpingjia2.addView(t);
				
				lSaowenpingjia_main.addView(lSaowenpingjia2);
				lSaowenpingjia.addView(lSaowenpingjia_main);
				
			}
			linearLayout1.addView(lSaowenpingjia);
			
			// Load-more row; a tap requests page getPage()+1. Example: page 1 shows 10 of 25
			// reviews, so the row appears and a tap asks for page 2.
			final LinearLayout nextview=new LinearLayout(this);

				TextView t=new TextView(this);
				t.setText("点击查看更多");
				nextview.addView(t);
				
				t.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						PageTask_nextpingjia pn=new PageTask_nextpingjia(v.getContext());
						pn.execute(saowen.getId(),(saowenxingqing.getPage()+1)+"");
					}
				});
			       
			// Shown only while the shown count differs from the server's review count; at 25 of 25
			// the row is left out.
			if(saowenxingqing.getReviewcount()!=item.size()){
			linearLayout1.addView(nextview);
			}
			// An invisible view still takes layout space, so this empty view, sized by its
			// background, leaves blank room at the end of the list.
			LinearLayout goneview=new LinearLayout(this);
		   goneview.setBackgroundResource(R.drawable.bk_bottom_bj);
		   goneview.setVisibility(View.INVISIBLE);
		   linearLayout1.addView(goneview);
		   
		   

			
		}
		
		/**
		 * 评论异步加载类，next
		 */
		class PageTask_nextpingjia extends AsyncTask<String, Boolean, BgtBean> {
			Context context;
			ProgressDialogBgt pdialog;
			public PageTask_nextpingjia(Context context) {
				super();
				this.context = context;
				pdialog=new ProgressDialogBgt(context, "loading");
				pdialog.setCancelable(true);
				pdialog.show();
			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected BgtBean doInBackground(String... params) {
				BgtBean arr=null;
				try {
					// The parameters are the article id and the requested page number as text.
					arr = SaowenService.getSaowennext(params[0],params[1]);
				} catch (Exception e) {
					Log.e("doInBackground", String.valueOf(e.getMessage()));
				}
				return arr;
			}

			@Override
			protected void onPostExecute(BgtBean result) {
				if (result == null) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager().currentActivity(),
							"未成功，请稍候再试");
				} else {
					try {
						if (result.isSuccess()) {
							// The page counter advances only on success, so a failed request asks
							// for the same page again next time.
							saowenxingqing.setPage(saowenxingqing.getPage()+1);
							List<Saowenpingjia> pjlist = (List<Saowenpingjia>) result.getData();
							// New reviews are appended to the shown ones and the whole list is
							// redrawn. Example: 10 shown plus 10 fetched gives 20, still under 25,
							// so load-more stays.
							if(item!=null)
							item.addAll(pjlist);
							else {
								item=new ArrayList<Saowenpingjia>();
								item.addAll(pjlist);
							}
							 setpingjia(item);


						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				pdialog.dismiss();
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}

			@Override
			protected void onProgressUpdate(Boolean... values) {

			}
		}
		/**
		 * 评论异步加载类
		 */
		class PageTask_pingjia extends AsyncTask<String, Boolean, BgtBean> {
			Context context;
			ProgressDialogBgt pdialog;
			public PageTask_pingjia(Context context) {
				super();
				this.context = context;
				pdialog=new ProgressDialogBgt(context, "loading");
				pdialog.setCancelable(true);
				pdialog.show();
			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected BgtBean doInBackground(String... params) {
				BgtBean arr=null;
				try {
					// Sends the article id, the comment text and the user id.
					arr = SaowenService.getSaowenadd(params[0],params[1],params[2]);
				} catch (Exception e) {
					Log.e("doInBackground", String.valueOf(e.getMessage()));
				}
				return arr;
			}

			@Override
			protected void onPostExecute(BgtBean result) {
				if (result == null) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager().currentActivity(),
							"未成功，请稍候再试");
				} else {
					try {
						if (result.isSuccess()) {
							// The server's reply replaces the list, and the page counter restarts
							// at 1, so load-more continues from page 2.
							List<Saowenpingjia> pjlist = (List<Saowenpingjia>) result.getData();
							item=new ArrayList<Saowenpingjia>();
							item.addAll(pjlist);
							saowenxingqing.setPage(1);
							 setpingjia(item);

							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// The panel closes and the keyboard hides for any non-null reply, even an
					// unsuccessful one; a null reply leaves the panel open with its text.
					saowen_say.setVisibility(View.GONE);
					inputManager.hideSoftInputFromWindow(saowen_say.getWindowToken(), 0);
				}
				pdialog.dismiss();
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}

			@Override
			protected void onProgressUpdate(Boolean... values) {

			}
		}
		/**
		 * 赞
		 */
		class PageTask_praise extends AsyncTask<String, Boolean, BgtBean> {
			Context context;
			ProgressDialogBgt pdialog;
			public PageTask_praise(Context context) {
				super();
				this.context = context;
				pdialog=new ProgressDialogBgt(context, "loading");
				pdialog.setCancelable(true);
				pdialog.show();
			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected BgtBean doInBackground(String... params) {
				BgtBean arr=null;
				try {
					arr = SaowenService.getSaowenpraise(params[0],params[1],params[2]);
				} catch (Exception e) {
					Log.e("doInBackground", String.valueOf(e.getMessage()));
				}
				return arr;
			}

			@Override
			protected void onPostExecute(BgtBean result) {
				if (result == null) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager().currentActivity(),
							"未成功，请稍候再试");
				} else {
					try {
						if (result.isSuccess()) {
							// Trace: when ispraise was -1 (praise sent), it becomes 1 with praised
							// false, so the else branch shows zan1 and saowen3; when it was 1
							// (withdraw sent), it becomes -1 with praised true, so the first
							// branch shows zan and saowen2.
							switch(ispraise){
							case -1:
								praised=false;
								ispraise=1;
								break;
							case 1:
								ispraise=-1;
								praised=true;
								break;
							}
							
							if(praised){
								bottomImageView2.setImageResource(R.drawable.zan);
								praised=false;
								bottomTextView2.setText(R.string.saowen2);
							}else{
								bottomImageView2.setImageResource(R.drawable.zan1);
								praised=true;
								bottomTextView2.setText(R.string.saowen3);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// The dialog closes on every path.
				pdialog.dismiss();
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}

			@Override
			protected void onProgressUpdate(Boolean... values) {

			}
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Any return from an activity started here, whatever its codes, rechecks praise, so a
			// fresh login shows the right icon.
			getzan();
		}
		
		/**
		 * Skipped when no user is logged in. The service call runs on a plain thread, and its
		 * result, null included, goes to mHandler as message 1.
		 */
		void getzan(){
			if(LoginService.getUser()!=null)
			new Thread(){
				public void run() {
					super.run();
					BgtBean bgt= SaowenService.isSaowenpraise(saowen.getId(), LoginService.getUser().getId());
					Message msg = new Message(); 
					msg.what=1;
					msg.obj=bgt;
					mHandler.sendMessage(msg);
				};
			}.start();
		}
		
		/**
		 * Created as a field while the activity is constructed, so it is bound to the main
		 * thread's looper and handleMessage may update views.
		 */
		Handler mHandler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1:
						BgtBean bgt=(BgtBean) msg.obj;
						// A null result leaves the icon and ispraise unchanged.
						if(bgt==null)
							break;
						if(bgt!=null){
							Map map=(Map) bgt.getData();
							// The reply's data is a map whose "ispraise" entry is an Integer; any
							// value other than 1 is stored as -1.
							ispraise= (Integer) map.get("ispraise");
							if(ispraise==1){
								praised=false;
								
							}else {
								ispraise=-1;
								praised=true;
							}
						}
						// A server value of 1 leaves praised false, giving zan1 and saowen3; any
						// other value sets praised true, giving zan and saowen2, the same pairs
						// the praise task uses.
						if(praised){
							bottomImageView2.setImageResource(R.drawable.zan);
							praised=false;
							bottomTextView2.setText(R.string.saowen2);
						}else{
							bottomImageView2.setImageResource(R.drawable.zan1);
							praised=true;
							bottomTextView2.setText(R.string.saowen3);
						}
						break;

					default:
						break;
					}
				}
		};
}
