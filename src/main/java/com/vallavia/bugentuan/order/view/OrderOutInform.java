/*
 * Shows the departure notice of the order held in the arguments. An AsyncTask calls
 * OrderService.getOrderteam with the order id. On success it fills the time, place, guide and hint
 * text, and binds the "service" list of maps to a ListView through a SimpleAdapter. The three
 * buttons go back one fragment, finish through ScreenManager, or open the phone alert.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;
import java.util.Map;

/**
 * 出团通知（进度中状态 12 的一行）：集合时间、地点、领队、注意事项和服务联系人（orderteam）。
 */
@SuppressLint("ValidFragment")
public class OrderOutInform extends Fragment implements View.OnClickListener {
	View view;
	UserOrder order;

	public OrderOutInform() {
	}

	/**
	 * Stores the order in the arguments so onCreateView can read it after recreation.
	 */
	public OrderOutInform(UserOrder order) {
		this.order = order;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_outinform, null);
		view.findViewById(R.id.imageButton1).setOnClickListener(this);
		view.findViewById(R.id.imageButton2).setOnClickListener(this);
		view.findViewById(R.id.imageButton3).setOnClickListener(this);
		// The task starts as soon as the view is built, with the order id as its only parameter.
		new PageTask(view.getContext()).execute(order.getId());
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			// Returns to the previous fragment in the back stack.
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		}
	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			return OrderService.getOrderteam(params[0]);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			} else if (!result.isSuccess() || !(result.getData() instanceof Map)) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						result.getMsg());
			} else {
				// Each value is cast to String, so the four fields expect string values in the
				// JSON.
				Map<String, Object> team = (Map<String, Object>) result.getData();
				((TextView) view.findViewById(R.id.textView2)).setText((String) team.get("time"));
				((TextView) view.findViewById(R.id.textView4)).setText((String) team.get("adds"));
				((TextView) view.findViewById(R.id.textView6)).setText((String) team.get("guide"));
				((TextView) view.findViewById(R.id.textView8)).setText((String) team.get("hint"));
				// Each entry's "name" and "tel" go to textView1 and textView2 of its row. A
				// missing list leaves the ListView empty.
				List<Map<String, ?>> service = (List<Map<String, ?>>) team.get("service");
				if (service != null)
					((ListView) view.findViewById(R.id.listView1)).setAdapter(new SimpleAdapter(
							view.getContext(), service, R.layout.order_outinforomservice,
							new String[] { "name", "tel" }, new int[] { R.id.textView1,
									R.id.textView2 }));
			}
		}
	}
}
