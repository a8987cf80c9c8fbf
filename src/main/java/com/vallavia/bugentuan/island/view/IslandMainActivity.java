/*
 * Runs the island-trip booking screen. It loads the island list in the background, draws it as a
 * two-column grid of picture tiles and selects the first island, then loads that island's hotels
 * and shows them in a fragment filtered by tab. The travel time, departure address and passenger
 * count are gathered into the shared order object from Island_Order.getIsland_Order(), and
 * Island2Activity is opened once they are complete. Calls run in a fixed order: PageTask, then
 * intoisland, then PageTask_jd, then getjiudian with type 1. The selection state lives in
 * islandid, islandname, old_b and old_image.
 */
package com.vallavia.bugentuan.island.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.LocationApplication;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.gjdz.view.Gjdz_offdidian_Activity;
import com.vallavia.bugentuan.gjdz.view.Time_newActivity;
import com.vallavia.bugentuan.island.bean.Island;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.island.bean.JiudianList;
import com.vallavia.bugentuan.island.service.IslandService;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so onClick tells the views apart by their ids.
 */
public class IslandMainActivity extends FragmentActivity implements
		OnClickListener {

	/**
	 * Holds the tab icon and label that are highlighted now. chengcolor greys them out when
	 * another tab is picked. They start as the first tab, imageView5 and textView3.
	 */
	ImageView old_imagef;

	RelativeLayout offdidian, hangban, relativeLayout_time;

	ImageDownLoader mImageDownLoader;
	ImageButton imageButton1;
	LinearLayout jiudian1;

	RelativeLayout relativeLayout4, relativeLayout5, relativeLayout6;
	TextView textView3, textView4, textView5, textView13, textView14, textView15;

	ImageView imageView5, imageView6, imageView7;

	ListView listView1;

	/**
	 * Holds the selected island. islandid stays -1 until the island list has loaded, and button1
	 * ignores taps until then.
	 */
	String islandname = "";
	Island_Order island_Order;

	private JiudianAdapter adapter;
	/**
	 * Hotels from the last PageTask_jd result. getjiudian splits this list on getMain() each time
	 * a tab is shown.
	 */
	List<JiudianList> jiudianBeans;
	TextView textView9;
	TextView textView8; // 出发地址显示

	EditText editText1;
	Button button1;
	ImageButton imageButton3, imageButton2;
	private GridView mGridView;
	List<Island> islands;

	TextView old_text;
	int islandid = -1;
	TableLayout tableLayout;
	/**
	 * Holds the selected island tile and its overlay image. The overlay is hidden on the selected
	 * tile and made visible again when another island is chosen.
	 */
	ImageView old_b, old_image;
	/**
	 * Tile i gets the ids BUTTONID*(i+1) and IMAGEID*(i+1). For example, i=2 gives 3696 and 3996,
	 * and the first tile (i=0) gets 1232 and 1332, which intoisland looks up directly.
	 */
	int BUTTONID = 1232, IMAGEID = 1332;
	ImageButton imageButton8;
	LocationClient mLocationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.island_1);
		ScreenManager.getScreenManager().addActivity(this);
		// The same order object is shared with the next screens. onDestroy clears it through
		// Island_Order.cleanIsland_Order().
		island_Order = Island_Order.getIsland_Order();
		initView();
	}

	private void initView() {
		mImageDownLoader = ImageDownLoader.getImageDownLoader(this);
		mGridView = (GridView) findViewById(R.id.gridView);
		jiudian1 = (LinearLayout) findViewById(R.id.jiudian1);
		relativeLayout_time = (RelativeLayout) findViewById(R.id.relativeLayout_time);
		textView9 = (TextView) findViewById(R.id.textView9);
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		relativeLayout_time.setOnClickListener(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		tableLayout = (TableLayout) findViewById(R.id.tableLayout);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		editText1 = (EditText) findViewById(R.id.editText1);

		relativeLayout4 = (RelativeLayout) findViewById(R.id.relativeLayout4);
		relativeLayout5 = (RelativeLayout) findViewById(R.id.relativeLayout5);
		relativeLayout6 = (RelativeLayout) findViewById(R.id.relativeLayout6);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView13 = (TextView) findViewById(R.id.textView13);
		textView14 = (TextView) findViewById(R.id.textView14);
		textView15 = (TextView) findViewById(R.id.textView15);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		imageView6 = (ImageView) findViewById(R.id.imageView6);
		imageView7 = (ImageView) findViewById(R.id.imageView7);
		imageButton8 = (ImageButton) findViewById(R.id.imageButton8);

		textView8 = (TextView) findViewById(R.id.textView8);
		offdidian = (RelativeLayout) findViewById(R.id.offdidian);
		hangban = (RelativeLayout) findViewById(R.id.hangban);
		// The application's shared location client writes its result into textView8, which makes
		// the located position the default departure address.
		mLocationClient = ((LocationApplication) getApplication()).mLocationClient;
		((LocationApplication) getApplication()).mLocationResult = textView8;
		mLocationClient.start();
		// Starts with the first tab highlighted, to match getjiudian type 1, which runs after the
		// hotels load.
		old_text = textView3;
		old_imagef = imageView5;

		hangban.setOnClickListener(this);
		offdidian.setOnClickListener(this);
		imageButton8.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		relativeLayout4.setOnClickListener(this);
		relativeLayout5.setOnClickListener(this);
		relativeLayout6.setOnClickListener(this);

		// The islands load off the UI thread. intoisland runs from onPostExecute, so the grid and
		// islandid exist only after the request finishes.
		PageTask p = new PageTask(this);
		p.execute("");
	}

	@Override
	public void onClick(View v) {
		// One Intent object serves every branch that starts another screen.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			// Replaces the passenger count with the value NumberUtil derives from the current
			// text. Appending "" turns the number into a String.
			editText1.setText(NumberUtil.getPreNumber(editText1.getText()
					.toString()) + "");
			break;
		case R.id.imageButton3:
			editText1.setText(NumberUtil.getNestNumber(editText1.getText()
					.toString()) + "");
			break;
		case R.id.imageButton8:
			// Restarts the location client so the departure address can be refreshed.
			mLocationClient.start();
			break;
		case R.id.button1:

			// Checks run in this order: an island is loaded, the hotel list is non-null and
			// non-empty, at least one hotel has getMain() == 1, and a time is chosen. Each failed
			// check stops with a toast, except a missing island, which is ignored silently.
			if (islandid != -1) {

				if (island_Order.getJiudianlist() == null) {
					ToastUtil.showLongToast(v.getContext(), "请选择酒店");
				} else {

					if (island_Order.getJiudianlist().size() == 0) {
						ToastUtil.showLongToast(v.getContext(), "请选择酒店");
					} else {
						// The loop does not break, so it scans every selected hotel. One
						// main-island hotel is enough to pass.
						boolean main = false;
						for (JiudianBean jbs : island_Order.getJiudianlist()) {
							if (jbs.getMain() == 1) {
								main = true;
							}
						}
						if (main == false) {
							ToastUtil.showLongToast(v.getContext(),
									"由于航班衔接问题，请至少选择一晚主岛酒店");
						} else {
							if (textView9.getText().toString().length() == 0) {
								ToastUtil.showLongToast(v.getContext(),
										"请选择出行时间");
							} else {
								// Copies the on-screen values into the shared order just before
								// Island2Activity reads them.
								island_Order.setTime(textView9.getText()
										.toString());
								island_Order.setIslandid(islandid);
								island_Order.setCountpeo(editText1.getText()
										.toString());
								island_Order.setIslandname(islandname);
								island_Order.setOff_adds(textView8.getText()
										.toString());
								intent.setClass(v.getContext(),
										Island2Activity.class);
								startActivity(intent);
							}
						}

					}
				}
			}
			break;
		case R.id.relativeLayout4:
			// The three tabs map to getjiudian types 1, 2 and 3.
			getjiudian(jiudianBeans, 1);
			break;
		case R.id.relativeLayout5:
			getjiudian(jiudianBeans, 2);
			break;
		case R.id.relativeLayout6:
			getjiudian(jiudianBeans, 3);
			break;
		case R.id.relativeLayout_time:
			intent.setClass(v.getContext(), Time_newActivity.class);
			intent.putExtra("ISLAND", 2);
			// onActivityResult switches on the result code, not on this request code, so the
			// result code the callee returns decides how its reply is handled.
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.offdidian:
			intent.setClass(v.getContext(), Gjdz_offdidian_Activity.class);
			intent.putExtra("offdidian", 100);
			startActivityForResult(intent, 11);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.hangban:
			// The flight screen opens only after a time has been stored in the order. Before that
			// the tap does nothing.
			if (island_Order.getTime() != null) {
				intent.setClass(v.getContext(), Isand_hangban_Activity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Moves the highlight from the previous tab to this one. If the tab is already current it does
	 * nothing, so the same views are never recoloured grey.
	 */
	private void chengcolor(ImageView imageView, TextView textView) {
		if (old_imagef != imageView) {
			imageView.setBackgroundResource(R.drawable.my_order2);
			old_imagef.setBackgroundResource(R.drawable.my_order3);
			textView.setTextColor(getResources().getColor(R.color.orange));
			old_text.setTextColor(getResources().getColor(R.color.grey_2));
			old_imagef = imageView;
			old_text = textView;
		}
	}

	/**
	 * Splits beans into list1 (getMain() == 1) and list2 (everything else). A null list leaves
	 * both empty. Type 1 shows list1, type 2 shows list2, and type 3 shows the hotels already
	 * stored in the order. Each non-empty case replaces the contents of jiudian1 with a new
	 * fragment and adds that change to the back stack.
	 */
	void getjiudian(List<JiudianList> beans, int type) {
		List<JiudianList> list1 = new ArrayList<JiudianList>();

		List<JiudianList> list2 = new ArrayList<JiudianList>();
		if (beans != null) {
			for (JiudianList j : beans) {
				if (j.getMain() == 1) {
					list1.add(j);
				} else {
					list2.add(j);
				}
			}
		}

		switch (type) {
		case 1:
			chengcolor(imageView5, textView3);

			// An empty list hides the container instead of showing an empty fragment.
			if (list1.size() == 0) {
				findViewById(R.id.jiudian1).setVisibility(View.GONE);
			} else {

				findViewById(R.id.jiudian1).setVisibility(View.VISIBLE);

				Fragment f = new IsLiandJiudianListFragment(list1);
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction
						.replace(R.id.jiudian1, f);
				// 需要返回的话则需要放入回退栈中
				fragmentTransaction.addToBackStack(null);
				// 实现Fragment
				fragmentTransaction.commit();
			}

			break;
		case 2:
			// With no other-island hotels, this shows a toast and leaves both the highlighted tab
			// and the current fragment unchanged.
			if (list2.size() == 0) {
				ToastUtil.showLongToast(this, "此岛屿无外岛酒店");
			} else {
				chengcolor(imageView6, textView4);
				if (list2.size() == 0) {
					findViewById(R.id.jiudian1).setVisibility(View.GONE);
				} else {

					findViewById(R.id.jiudian1).setVisibility(View.VISIBLE);

					Fragment f = new IsLiandJiudianListFragment(list2);
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction
							.replace(R.id.jiudian1, f);
					// 需要返回的话则需要放入回退栈中
					fragmentTransaction.addToBackStack(null);
					// 实现Fragment
					fragmentTransaction.commit();
				}
			}

			break;
		case 3:
			chengcolor(imageView7, textView5);

			// Reads the shared order's hotel list, not beans, so this tab shows what has been
			// selected. A null or empty list hides the container.
			if (Island_Order.getIsland_Order().getJiudianlist() != null) {

				if (Island_Order.getIsland_Order().getJiudianlist().size() == 0) {
					findViewById(R.id.jiudian1).setVisibility(View.GONE);
				} else {

					findViewById(R.id.jiudian1).setVisibility(View.VISIBLE);

					Fragment f = new IsLiandHotelFragment(Island_Order
							.getIsland_Order().getJiudianlist());
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction
							.replace(R.id.jiudian1, f);
					// 需要返回的话则需要放入回退栈中
					fragmentTransaction.addToBackStack(null);
					// 实现Fragment
					fragmentTransaction.commit();
				}
			} else {
				findViewById(R.id.jiudian1).setVisibility(View.GONE);
			}

			break;
		}

	}

	/**
	 * 
	 * 响应与返回按钮的事件
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the activity through ScreenManager. Every key, including back, is
		// still passed on to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 如果是返回键,shi关闭按钮
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent is ignored.
		if (data != null) {
			Bundle b = data.getExtras();
			// Result code 2 comes from the time picker and 11 from the departure picker. Any other
			// code returns before the address is touched.
			switch (resultCode) {
			case 2:
				String str = b.getString("Time");
				if (str != null) {
					textView9.setText(str);
				}

				// The time is stored from the label, so if the "Time" extra is missing, the
				// previously shown time is kept.
				island_Order.setTime(textView9.getText().toString());
				break;
			case 11:
				break;
			default:
				return;
			}
			// 时间和出发地点的返回都会更新出发地址
			String str = b.getString("offdidian");
			if (str != null) {
				textView8.setText(str);
			}

			// The address is saved from the label even when no "offdidian" extra came back, which
			// keeps the order in step with the screen.
			island_Order.setOff_adds(textView8.getText().toString());
		}
	}

	/**
	 * Needs islands to be non-null. An empty list makes islands.get(0) throw, and
	 * PageTask.onPostExecute catches that.
	 */
	private void intoisland() {
		// Each tile is half the table width wide and a quarter of it tall, with weight 1. For
		// example, a width of 720 gives 360×180 tiles, two per row.
		TableRow.LayoutParams button_LayoutParams1 = new TableRow.LayoutParams(
				tableLayout.getWidth() / 2, tableLayout.getWidth() / 4, 1);
		RelativeLayout.LayoutParams textview_LayoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textview_LayoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);

		TableRow tableRow = null;

		// Even indices start a new row, so islands 0 and 1 share row 0 and islands 2 and 3 share
		// row 1. An odd count leaves one cell in the last row.
		for (int i = 0; i < islands.size(); i++) {
			if (i % 2 == 0) {
				tableRow = new TableRow(this);
				tableLayout.addView(tableRow);
			}
			RelativeLayout cell = new RelativeLayout(this);

			// The tile stacks three views of equal size: the island picture at the bottom, an
			// overlay image above it, and the centred name added last so it draws on top.
			final ImageView islandButton = new ImageView(this);
			islandButton.setId(BUTTONID * (i + 1));
			islandButton.setScaleType(ImageView.ScaleType.FIT_XY);

			TextView textView = new TextView(this);
			textView.setText(islands.get(i).getName());
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(textview_LayoutParams2);
			textView.setTextColor(getResources().getColor(R.color.white));

			ImageView image = new ImageView(this);
			image.setId(IMAGEID * (i + 1));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(R.anim.bady_island);

			islandButton.setLayoutParams(button_LayoutParams1);
			image.setLayoutParams(button_LayoutParams1);
			islandButton.setPadding(
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2),
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2),
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2),
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2));
			image.setPadding(
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2),
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2),
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2),
					getResources().getDimensionPixelSize(
							R.dimen.main_padding_island2));

			// The order of addView calls sets the drawing order. The overlay covers the picture
			// until the tile is selected and the overlay is hidden.
			cell.addView(islandButton);
			cell.addView(image);
			cell.addView(textView);

			tableRow.addView(cell);
			islandButton.setOnClickListener(new IslandOnClickListener(
					islandButton, image, i));

			// A non-null bitmap returned at once is shown right away. Otherwise the placeholder
			// island2 is shown, and the listener sets the picture or the placeholder when the
			// download reports back.
			Bitmap bitmap = mImageDownLoader.downloadImage(islands.get(i)
					.getImage(),
					getResources().getDisplayMetrics().widthPixels,
					new onImageLoaderListener() {

						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (islandButton != null && bitmap != null) {
								islandButton.setImageBitmap(bitmap);
							} else {
								islandButton
										.setImageResource(R.drawable.island2);
							}
						}
					});
			if (islandButton != null && bitmap != null) {
				islandButton.setImageBitmap(bitmap);
			} else {
				islandButton.setImageResource(R.drawable.island2);
			}

			// A bitmap found in the cache replaces whatever was set above.
			bitmap = mImageDownLoader.showCacheBitmap(islands.get(i).getImage(),
					getResources().getDisplayMetrics().widthPixels, 1);
			if (bitmap != null) {
				islandButton.setImageBitmap(bitmap);
			}
		}
		// Selects the first island by default. Any earlier selection's overlay is shown again,
		// then the ids of tile 0 are used to hide its overlay.
		if (old_b != null) {
			old_image.setVisibility(View.VISIBLE);
		}
		old_b = (ImageView) findViewById(BUTTONID);
		old_image = (ImageView) findViewById(IMAGEID);
		// Stores the default island in the order as well, so later screens see it even if the user
		// never taps a tile.
		islandid = islands.get(0).getId();
		islandname = islands.get(0).getName();
		island_Order.setIslandid(islandid);
		island_Order.setIslandname(islandname);
		findViewById(IMAGEID).setVisibility(View.GONE);
		PageTask_jd pjd = new PageTask_jd(this);
		pjd.execute(islands.get(0).getId() + "");
	}

	/**
	 * Stops location updates when the screen closes.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationClient.stop();
		// Detaches textView8 only if it is still the registered target, so a view that another
		// screen registered later is left in place.
		if (((LocationApplication) getApplication()).mLocationResult == textView8) {
			((LocationApplication) getApplication()).mLocationResult = null;
		}
		// Clears the shared order so the next visit starts empty.
		Island_Order.cleanIsland_Order();
	}

	/**
	 * Asks for confirmation before switching islands when hotels are already chosen. OK clears
	 * hotels, air, zhifeimap and zhuanjimap from the order, then selects the island the same way
	 * IslandOnClickListener does. Cancel only closes the dialog.
	 */
	private void showExitGameAlert(final ImageView b, final ImageView image,
			final Island island) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();

		// 设置窗口的内容页面

		window.setContentView(R.layout.island_dialog);

		// The custom layout and centring are applied to the dialog's window after show().
		window.setGravity(Gravity.CENTER);

		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
				// Clears the hotels and flight choices made for the old island, since they no
				// longer apply to the new one.
				island_Order.setJiudianlist(null);
				island_Order.setAir(null);
				island_Order.setZhifeimap(null);
				island_Order.setZhuanjimap(null);
				if (old_b != null) {
					old_image.setVisibility(View.VISIBLE);
				}
				old_b = b;
				old_image = image;
				islandid = island.getId();
				islandname = island.getName();
				island_Order.setIslandid(islandid);
				island_Order.setIslandname(islandname);
				image.setVisibility(View.GONE);
				PageTask_jd pjd = new PageTask_jd(v.getContext());
				pjd.execute(island.getId() + "");
			}
		});

		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	/**
	 * On return to this screen, joins the airlines from zhifeimap and then zhuanjimap with commas
	 * and drops the final comma. For example, A and B build "A,B," and display "A,B". With none,
	 * the flight rows are hidden. Both collections must be non-null here.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		StringBuffer str = new StringBuffer();
		int i = 0;
		if (island_Order.getZhifeimap().size() > 0) {
			for (i = 0; i < island_Order.getZhifeimap().size(); i++) {
				str.append(island_Order.getZhifeimap().get(i).getAirline()
						+ ",");
			}
		}

		if (island_Order.getZhuanjimap().size() > 0) {
			for (i = 0; i < island_Order.getZhuanjimap().size(); i++) {
				str.append(island_Order.getZhuanjimap().get(i).getAirline()
						+ ",");
			}
		}
		if (str.length() > 0) {
			textView13.setVisibility(View.VISIBLE);
			textView15.setVisibility(View.VISIBLE);
			textView14.setText(str.subSequence(0, str.length() - 1));
		} else {
			textView13.setVisibility(View.GONE);
			textView15.setVisibility(View.GONE);
		}
	}

	/**
	 * Bound to one tile, it keeps the tile's picture, overlay and index into islands.
	 */
	class IslandOnClickListener implements OnClickListener {

		ImageView b;
		int i;
		ImageView image;

		public IslandOnClickListener(ImageView b, ImageView image, int i) {
			this.b = b;
			this.i = i;
			this.image = image;
		}

		@Override
		public void onClick(View v) {

			// With no hotel list in the order, the island switches at once and its hotels load.
			// Otherwise the dialog asks first, because switching drops the chosen hotels.
			if (island_Order.getJiudianlist() == null) {
				if (old_b != null) {
					old_image.setVisibility(View.VISIBLE);
				}
				old_b = b;
				old_image = image;
				islandid = islands.get(i).getId();
				islandname = islands.get(i).getName();
				island_Order.setIslandid(islandid);
				island_Order.setIslandname(islandname);
				image.setVisibility(View.GONE);

				PageTask_jd pjd = new PageTask_jd(v.getContext());
				pjd.execute(islands.get(i).getId() + "");
			} else {
				showExitGameAlert(b, image, islands.get(i));
			}
		}
	}

	/**
	 * 
	 * 岛屿数据请求
	 * 
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		/**
		 * Fetches the island list. The progress dialog opens in the constructor, so it is already
		 * visible when execute is called.
		 */
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);

			pdialog.show();
		}

		/**
		 * Any exception is logged and turned into a null result.
		 */
		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				arr = IslandService.getArchipelagos();
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}

			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * A null result shows the failure toast, then its isSuccess call throws and is caught, so
		 * the dialog is still dismissed on every path.
		 */
		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "数据请求失败，请稍候再试");
			}
			try {
				if (result.isSuccess()) {
					// getData is cast without a check, so it must hold a List of Island.
					islands = (List<Island>) result.getData();
					intoisland();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

	/**
	 * 
	 * 酒店数据请求
	 * 
	 */
	class PageTask_jd extends AsyncTask<String, Boolean, BgtBean> {
		/**
		 * Fetches the hotels for one island. params[0] is the island id as a string.
		 */
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask_jd(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);

			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// Any exception is logged and turned into a null result.
				arr = IslandService.getisland_jds(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}

			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Both success and failure store the returned data and show tab 1, so each island load
		 * resets the view to the main-island hotels. Failure also shows the server's message.
		 */
		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "数据请求失败，请稍候再试");
			}
			try {
				if (result.isSuccess()) {
					jiudianBeans = (List<JiudianList>) result.getData();
					getjiudian(jiudianBeans, 1);
				} else {
					ToastUtil.showLongToast(context, result.getMsg());
					jiudianBeans = (List<JiudianList>) result.getData();
					getjiudian(jiudianBeans, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}
}
