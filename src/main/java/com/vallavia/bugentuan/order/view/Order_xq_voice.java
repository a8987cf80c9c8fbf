/*
 * Shows the details of one order's voice recording. The fragment reads the order from its
 * arguments and starts a background task that fetches the recording record by order id. When the
 * task finishes, it fills in the creation time and duration, and taps on the play area then start
 * or stop the audio. Playback needs orderVoice, which only the task's onPostExecute sets, so taps
 * before the fetch succeeds do nothing. The stopped flag, shared by the tap handler and the
 * completion listener, decides whether the next tap starts or stops playback, and onDestroy frees
 * any player still held.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.OrderVoice;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.TimeUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

//网上录音详情
@SuppressLint("ValidFragment")
public class Order_xq_voice extends Fragment implements View.OnClickListener{

ImageButton imageButton1;
ImageButton imageButton2;
ImageButton imageButton3;
RelativeLayout relativeLayout5;
RelativeLayout relativeLayout6;
TextView textView8;
TextView textView9;
/**
 * Kept between taps. A new player replaces it on each start; it is released before that start,
 * after a failed start, or in onDestroy.
 */
MediaPlayer player;
ImageView imageView2;
/**
 * True when the next tap on the play area should start playback. It turns false after a successful
 * start and back to true on a tapped stop or on completion.
 */
boolean stopped=true;
UserOrder order;
View view;
/**
 * Null until the fetch task succeeds, so the play branch of onClick skips any tap made before
 * then.
 */
OrderVoice orderVoice;
   /**
    * The system uses this no-argument constructor when it recreates the fragment; the order then
    * comes only from the saved arguments.
    */
   public Order_xq_voice() {
   }

   /**
    * The order goes into the arguments bundle as well as the field, so onCreateView can still find
    * it after recreation.
    */
   public Order_xq_voice(UserOrder order){
	   this.order=order;
	   Bundle args = new Bundle();
	   args.putSerializable("order", order);
	   setArguments(args);
   }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		// Reads the order from the arguments rather than the field, because the field is empty
		// when the no-argument constructor was used.
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_xq_voice, null);
		imageButton1=(ImageButton) view.findViewById(R.id.imageButton1);//返回
		imageButton2=(ImageButton) view.findViewById(R.id.imageButton2);//返回首页
		imageButton3=(ImageButton) view.findViewById(R.id.imageButton3);//拨号
		textView8=(TextView) view.findViewById(R.id.textView8);//下单时间
		textView9=(TextView) view.findViewById(R.id.textView9);//录音时长
		relativeLayout6=(RelativeLayout) view.findViewById(R.id.relativeLayout6);//点击播放录音
		relativeLayout5=(RelativeLayout) view.findViewById(R.id.relativeLayout5);//语音条
		imageView2=(ImageView) view.findViewById(R.id.imageView2);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		relativeLayout6.setOnClickListener(this);
		// The voice bar itself does not take taps; only relativeLayout6 reaches onClick for
		// playback.
		relativeLayout5.setClickable(false);
		// The task's constructor shows the loading dialog at once, and the order id passed to
		// execute arrives as params[0] in doInBackground.
		PageTask pagetask=new PageTask(view.getContext());
		pagetask.execute(order.getId());
		return view;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageButton1:// 返回
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:// 关闭所有Activity，返回首页
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:// 一键拨打电话
		{
			Im_phone.showExitGameAlert(v.getContext());
		}
			break;
		case R.id.relativeLayout6:// 播放录音
		// When stopped, a tap builds and starts a fresh player; otherwise it stops the current
		// one.
		if(stopped){
			if(orderVoice!=null&&orderVoice.getSound()!=null){
				// Any earlier player is stopped and released before a new one is made, so at most
				// one MediaPlayer is held at a time.
				if(player!=null){
					player.stop();
					player.release();
				}
				 player = new MediaPlayer();
				 // Lets playback that ends by itself reset the icon and flag, so the next tap
				 // starts from the beginning again.
				 player.setOnCompletionListener(new mCompleteListener());
				try {
					player.setDataSource(orderVoice.getSound());
					// prepare() runs synchronously here, on the main thread, and start() follows
					// only if it returns without an exception.
					player.prepare();
					player.start();					
				    imageView2.setImageResource(R.drawable.voice_stop);
				    stopped=false;
				} catch (Exception e) {
					// On any failure, the half-built player is released and cleared and stopped
					// stays true, so the next tap tries again from scratch.
					player.release();
					player=null;
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "播放录音失败，请稍候再试");
					e.printStackTrace();			
				}
				
			}
			
		}else{
			// This stops without releasing; the stopped player is released only when the next
			// start or onDestroy replaces it.
			if(player!=null){
				player.stop();
			}	
			 imageView2.setImageResource(R.drawable.voice_start);
			    stopped=true;
		
			
			}
			break;
			
			default :
				break;	
		}}
	
		class mCompleteListener implements MediaPlayer.OnCompletionListener{

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Mirrors the stop branch of onClick, so a finished recording leaves the same
				// state as a tapped stop.
				if(player!=null){
					player.stop();
				}	
				 imageView2.setImageResource(R.drawable.voice_start);
				    stopped=true;
			}

		

		}
	
		/**
		 * Reads orderVoice without a null check, so it must only run after the fetch task has
		 * stored a record.
		 */
		private void infoorder() {
			textView8.setText(orderVoice.getCreatetime());
			textView9.setText(new StringBuilder().append(TimeUtil.secToTime(orderVoice.getTime())).toString());
		
	}
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Frees the player when the fragment is destroyed, even if audio was still playing.
			if(player!=null){
				player.stop();
				player.release();
				player=null;
			}	
			
		}

		/**
		 * Fetches the recording record off the main thread. Its type parameters are the order id,
		 * an unused progress type and the server's BgtBean reply.
		 */
		class PageTask extends AsyncTask<String,Boolean,BgtBean>{      
	    	Context context;
			ProgressDialogBgt pdialog;
	    	
	    	public PageTask(Context context){
	    		this.context=context;
	    		// The dialog is built and shown in the constructor, so it is already visible
	    		// before execute() runs. Being cancelable lets the user dismiss it with back.
	    		pdialog=new ProgressDialogBgt(context, "loading");
	    		pdialog.setCancelable(true);
	    		pdialog.show();
	    	}
	    	@Override     
	    	protected void onPreExecute() {        
	    		
	    	}    
	    	@Override      
	    	protected BgtBean doInBackground(String... params) {    
	    	    	BgtBean bgtBean=null;
	    		try {
	    			// Any exception from the service is logged and becomes a null result for
	    			// onPostExecute.
	    			bgtBean=OrderService.seeOrdervoice(params[0]);}
	    		catch (Exception e) {
					Log.e("doInBackground", String.valueOf(e.getMessage()), e);
				}
	    		

	    	
	    	    return bgtBean;

	    	}      
	    	@Override      
	    	protected void onProgressUpdate(Boolean... progress) {         
	    		
	    	}

	    	@Override
	    	protected void onCancelled() {
	    		super.onCancelled();
	    	}
	    	@Override      
	    	protected void onPostExecute(BgtBean result) {        
	    		// A null result shows the failure toast. The call on it in the try below then
	    		// throws, and the catch lets execution reach the dismiss.
	    		if(null==result){
                    ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "未获取订单信息，请稍候再试");
             
	    	   }
	    		try{
					// On success the data is cast to OrderVoice, which enables playback, and the
					// text fields are filled; otherwise the server's message is shown.
					if(result.isSuccess()){
						orderVoice= (OrderVoice) result.getData();
						infoorder();
						
					}else{
						 
			    	  ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), result.getMsg());
					
						
					}
				}catch(Exception ex){
				ex.printStackTrace();
				}

	    		// Reached after the success branch, the failure branch and any caught exception
	    		// alike.
	    		pdialog.dismiss();

	    	}   
			
			}

	}
