/*
 * Presents language_entries with icons from fromcountry_icons, highlights the language chosen
 * before, and on a tap records the choice and closes. In onCreate the saved index
 * LANGUAGENAME_select, default 0, selects OldString. The inner adapter then shows the tick on the
 * row whose text equals it. Names, stored values and icons are all looked up by row position.
 */
package com.vallavia.bugentuan.interpret.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;

import java.util.Arrays;
import java.util.List;

/**
 * 选择翻译初始语言
 * 
 */
@SuppressLint("ValidFragment")
public class ASRfromcuontry extends BgtBaseActivity implements View.OnClickListener {
	ListView listview1;
	ImageButton imageButton1;
	TypedArray typedArray;
	String OldString;
	SharedPreferences mSharedPreferences;
	List<String> items;
	boolean isChecked = false;
	ListViewAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iatview_yuzhong);
		ScreenManager.getScreenManager().addActivity(this);

		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		mSharedPreferences = getSharedPreferences(AsrActivity.SPNAME,
				Activity.MODE_PRIVATE);
		// Index 0 is used when nothing has been saved yet, unlike ASRcuontry, which falls back to
		// 1.
		OldString = getResources().getStringArray(
				R.array.language_entries)[mSharedPreferences.getInt(
				AsrActivity.LANGUAGENAME_select, 0)];

		listview1 = (ListView) findViewById(R.id.listView1);
		typedArray = getResources().obtainTypedArray(R.array.fromcountry_icons);
		items = Arrays.asList(getResources().getStringArray(
				R.array.language_entries));

		adapter = new ListViewAdapter(items, this);
		imageButton1.setOnClickListener(this);
		listview1.setAdapter(adapter);
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Writes the language_values entry at the tapped position under LANGUAGENAME, and
				// the position itself under LANGUAGENAME_select, the key onCreate reads back.
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				String[] tts_language_values = getResources()
						.getStringArray(R.array.language_values);
				editor.putString(AsrActivity.LANGUAGENAME,
						tts_language_values[position]);
				editor.putInt(AsrActivity.LANGUAGENAME_select, position);
				// commit blocks until the write completes, so the stored choice is in place before
				// finish.
				editor.commit();
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is cleared after recycling so the recycled array cannot be reached through it
		// again.
		if (typedArray != null) {
			typedArray.recycle();
			typedArray = null;
		}
	}

	/**
	 * Adapter over the language names; it relies on the outer OldString and typedArray being set
	 * before the list is attached.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> items;

		public ListViewAdapter(List<String> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public final class ViewHolder {
			public TextView info;
			public ImageView info1, info2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Only newly inflated rows look up their views; reused rows get them back from the
			// ViewHolder stored as the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.iatview_yuzhong_item, null);
				holder.info = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.info1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.info2 = (ImageView) convertView
						.findViewById(R.id.imageView2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.info.setText("" + items.get(position));
			// Icon and name share a row position, so fromcountry_icons needs an entry for every
			// name in language_entries.
			holder.info2.setBackgroundDrawable(typedArray
					.getDrawable(position));
			// 标记当前选中的语言
			if (OldString.equals(items.get(position))) {
				// Visibility is set in both branches because reused rows keep whatever the
				// previous binding left.
				holder.info1.setVisibility(View.VISIBLE);
			} else
				holder.info1.setVisibility(View.GONE);

			return convertView;
		}

		public void addItem(String content) {
			items.add(content);
		}
	}
}
