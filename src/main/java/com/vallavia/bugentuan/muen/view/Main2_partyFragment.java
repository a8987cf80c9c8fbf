/*
 * Shows the signed-in user's list of Party records and lets them open one for editing, add a new
 * one, or long-press into a selection mode that deletes the chosen records. onResume resets the
 * selection through disscheck and starts PageTask. PageTask loads the list on a background thread,
 * then builds the adapter and attaches the click and long-click listeners on the UI thread. The
 * selection lives in editMode and deleteItem, which the listeners, the adapter's checkbox binding
 * and PageTaskDelect all share. The bottom popup's relativeLayout1 starts the delete, and
 * disscheck must run before any listener or adapter reads deleteItem, since disscheck is what
 * creates that list.
 */
package com.vallavia.bugentuan.muen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Party;
import com.vallavia.bugentuan.muen.service.PartyService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class Main2_partyFragment extends BgtBaseActivity implements View.OnClickListener {
    ListView listview1;
    ImageButton imageButton1, imageButton2, imageButton3;
    RelativeLayout r1, r2;
    RelativeLayout relativeLayout1;
    ListViewAdapter adapter = null;
    /**
     * True while rows are selectable. A long-press sets it and disscheck clears it. It also
     * changes what imageButton2 and a row tap do.
     */
    boolean editMode = false;
    /**
     * Backs the adapter by reference. Each successful load replaces it, and a successful delete
     * prunes it in place.
     */
    List<Party> items;
    /**
     * Rows chosen for deletion. disscheck recreates it empty, and membership checks use
     * List.contains, so they rely on Party.equals.
     */
    List<Party> deleteItem;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getScreenManager().addActivity(this);
        setContentView(R.layout.party_1);
        // The popup and its relativeLayout1 are inflated once per activity instance.
        // relativeLayout1 belongs to the popup's view, not to the activity layout, so it must be
        // found on v.
        if (popupWindow == null) {
            View v = getLayoutInflater().inflate(R.layout.upwindow, null);
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout1 = (RelativeLayout) v.findViewById(R.id.relativeLayout1);
        }
        r1 = (RelativeLayout) findViewById(R.id.r1);
        r2 = (RelativeLayout) findViewById(R.id.r2);
        imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
        imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
        imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
        listview1 = (ListView) findViewById(R.id.listView1);
        imageButton1.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        imageButton3.setOnClickListener(this);
        // relativeLayout1 is the delete control inside the popup, and its clicks reach the first
        // case of onClick.
        relativeLayout1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.relativeLayout1:
                // A delete starts only when at least one row is selected. The string passed to
                // execute is ignored, because PageTaskDelect reads deleteItem directly.
                if (deleteItem.size() > 0) {
                    PageTaskDelect p = new PageTaskDelect(v.getContext());
                    p.execute("");
                }
                break;
            case R.id.imageButton1:
                // Leaving selection mode first dismisses the popup before the activity is
                // finished.
                if (editMode) {
                    disscheck();
                }
                ScreenManager.getScreenManager().finishActivity(Main2_partyFragment.class);
                break;
            case R.id.imageButton2:
                // imageButton2 has two roles. In selection mode it shows the close icon and
                // cancels the selection. Otherwise it shows add and opens the edit screen with no
                // PARTY extra, which means a new record.
                if (editMode) {
                    disscheck();
                } else {
                    i.setClass(v.getContext(), Main2_party2Fragment.class);
                    startActivity(i);
                }
                break;
            case R.id.imageButton3:
                i.setClass(v.getContext(), Main2_party2Fragment.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * 显示pop
     *
     * @param parent
     */
    private void showWindow(View parent) {
        // The popup takes no focus and ignores outside touches, so the list under it keeps getting
        // taps and long-presses while it is shown at the bottom centre.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Resets all selection state: a new empty deleteItem, editMode false, popup hidden, adapter
     * told to hide checkboxes and redraw, and imageButton2 back to the add icon. It runs on
     * resume, on destroy, after a successful delete and from the buttons.
     */
    private void disscheck() {
        deleteItem = new ArrayList<Party>();
        editMode = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (adapter != null) {
            adapter.setB(editMode);
            adapter.notifyDataSetChanged();
        }
        imageButton2.setImageResource(R.drawable.add);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This clears any selection left from before the pause and creates deleteItem before the
        // listeners or the adapter can read it. The list is then reloaded for the logged-in user's
        // id, so changes made on the edit screen show on return.
        disscheck();
        PageTask p = new PageTask(this);
        p.execute(LoginService.getUser().getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the popup here keeps it from outliving the activity's window.
        disscheck();
    }

    /**
     * Renders each Party as a three-line row. It keeps its own copy of editMode, set through setB,
     * to decide checkbox visibility. Checked state is read from the outer deleteItem each time a
     * row is bound.
     */
    public class ListViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean editMode;
        private List<Party> items;

        public boolean isB() {
            return editMode;
        }

        public void setB(boolean editMode) {
            this.editMode = editMode;
        }

        /**
         * The list is kept by reference, so the activity's items and the adapter share one list.
         * Removals made in PageTaskDelect appear after notifyDataSetChanged.
         */
        public ListViewAdapter(List<Party> items, Context context, boolean editMode) {
            this.items = items;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            setB(editMode);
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
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup arg2) {
            ViewHolder holder = null;
            // A recycled row carries its ViewHolder as its tag, so findViewById runs only for
            // newly inflated rows. The click and long-click listeners read the same tag to reach
            // the checkbox.
            if (contentView == null) {
                holder = new ViewHolder();
                contentView = inflater.inflate(R.layout.address_item, null);
                holder.info = (TextView) contentView.findViewById(R.id.textView1);
                holder.info1 = (TextView) contentView.findViewById(R.id.textView2);
                holder.info2 = (TextView) contentView.findViewById(R.id.textView3);
                holder.checkBox1 = (CheckBox) contentView.findViewById(R.id.checkBox1);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // 判断是否可编辑
            if (isB()) {
                holder.checkBox1.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox1.setVisibility(View.GONE);
            }
            // The checkbox is recomputed from deleteItem on every bind, so a recycled view never
            // keeps another row's check.
            holder.checkBox1.setChecked(deleteItem.contains(items.get(position)));
            // Prefixing "" makes the value a String, so a null fullname shows as the text null.
            holder.info.setText("" + items.get(position).getFullname());
            String sex = getString(R.string.man);
            // The form saves the checked label as the sex, so only the women label shows the
            // women string. Any other value, including null, shows the man string.
            if (getString(R.string.women).equals(items.get(position).getSex())) {
                sex = getString(R.string.women);
            }
            // Example: sex "女" and birthday "1990-05-01" show "女/1990-05-01".
            holder.info1.setText(sex + "/" + items.get(position).getBirthday());
            // String concatenation prints a null passcode or passtime as null.
            holder.info2.setText(items.get(position).getPasscode() + "/" + items.get(position).getPasstime());

            return contentView;
        }

        /**
         * Appends to the list shared with the activity. The caller must call notifyDataSetChanged
         * for the row to appear.
         */
        public void addItem(Party item) { // 公开方法,供外部调用
            items.add(item);
        }

        public final class ViewHolder {
            public TextView info, info1, info2;
            public CheckBox checkBox1;
        }

        class lvButtonListener implements View.OnClickListener {

            private int position;

            lvButtonListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * Loads the user's records. The constructor shows the progress dialog immediately, so the task
     * must be created on the UI thread.
     */
    class PageTask extends AsyncTask<String, Boolean, BgtBean> {
        Context context;
        ProgressDialogBgt pdialog;

        public PageTask(Context context) {
            this.context = context;
            pdialog = new ProgressDialogBgt(context, "loading");
            pdialog.setCancelable(true);
            pdialog.show();
        }

        @Override
        protected BgtBean doInBackground(String... params) {
            BgtBean arr = null;
            try {
                // params[0] is the user id passed from onResume. Any exception leaves arr null,
                // and onPostExecute reports that as a failed request.
                arr = PartyService.getListParty(params[0]);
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
        protected void onPostExecute(BgtBean result) {
            // The dialog is dismissed first, so it closes on every path, including the caught
            // exception.
            pdialog.dismiss();
            try {
                if (result == null) {
                    ToastUtil.showLongToast(Main2_partyFragment.this, "数据请求失败，请稍候再试");
                } else {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            // The returned data is copied into a new ArrayList, so later deletions
                            // do not change the list held by the result. The unchecked cast
                            // assumes the data is a List of Party, and a mismatch ends in the
                            // catch below.
                            items = new ArrayList<Party>((List<Party>) result.getData());
                            // r1 is the empty-state view and r2 the list view. A new adapter
                            // always starts with selection off.
                            if (items != null && !items.isEmpty()) {
                                r1.setVisibility(View.GONE);
                                r2.setVisibility(View.VISIBLE);
                                adapter = new ListViewAdapter(items, Main2_partyFragment.this, false);
                                listview1.setAdapter(adapter);
                            } else {
                                r1.setVisibility(View.VISIBLE);
                                r2.setVisibility(View.GONE);
                            }
                            // 长按
                            listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> arg0,
                                                               View arg1, int arg2, long arg3) {
                                    // A long-press enters selection mode and adds the pressed row
                                    // once, without duplicates. It then switches imageButton2 to
                                    // close and shows the popup anchored on the row. Returning
                                    // true consumes the event, so onItemClick does not also fire
                                    // and toggle the row back off.
                                    editMode = true;
                                    adapter.setB(editMode);
                                    adapter.notifyDataSetChanged();
                                    if (!deleteItem.contains(items.get(arg2))) {
                                        deleteItem.add(items.get(arg2));
                                    }
                                    // The checkbox on the row view mirrors whether that row is in
                                    // deleteItem. Checking it here keeps the two in step for the
                                    // toggle in onItemClick.
                                    ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) arg1.getTag();
                                    holder.checkBox1.setChecked(true);
                                    imageButton2.setImageResource(R.drawable.close);
                                    showWindow(arg1);
                                    return true;
                                }
                            });
                            listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                    ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) arg1.getTag();
                                    // In selection mode a tap toggles the row in deleteItem along
                                    // with its checkbox. Otherwise the tapped Party is sent as the
                                    // PARTY extra to the edit screen.
                                    if (editMode) {
                                        if (deleteItem.contains(items.get(arg2))) {
                                            holder.checkBox1.setChecked(false);
                                            deleteItem.remove(items.get(arg2));
                                        } else {
                                            holder.checkBox1.setChecked(true);
                                            deleteItem.add(items.get(arg2));
                                        }
                                    } else {
                                        // 跳转编辑
                                        Intent i = new Intent();
                                        i.putExtra("PARTY", items.get(arg2));
                                        i.setClass(Main2_partyFragment.this, Main2_party2Fragment.class);
                                        startActivity(i);
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtil.showLongToast(Main2_partyFragment.this, result.getMsg());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
        }
    }

    /**
     * Deletes the selected records, then prunes the same records from items and refreshes the
     * list.
     */
    class PageTaskDelect extends AsyncTask<String, Boolean, BgtBean> {
        Context context;
        ProgressDialogBgt pdialog;

        public PageTaskDelect(Context context) {
            this.context = context;
            pdialog = new ProgressDialogBgt(context, "loading");
            pdialog.setCancelable(true);
            pdialog.show();
        }

        @Override
        protected BgtBean doInBackground(String... params) {
            BgtBean arr = null;
            try {
                // A single selection goes through the id overload; two or more send the whole
                // list.
                if (deleteItem.size() == 1) {
                    arr = PartyService.deleteParty(deleteItem.get(0).getId());
                } else {
                    arr = PartyService.deleteParty(deleteItem);
                }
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
        protected void onPostExecute(BgtBean result) {
            pdialog.dismiss();
            try {
                if (result == null) {
                    ToastUtil.showLongToast(Main2_partyFragment.this, "删除失败，请稍候再试");
                } else {
                    if (result.isSuccess()) {
                        // 移除数据和刷新
                        for (Party party : deleteItem) {
                            // Rows are matched by id, not by object, and Iterator.remove avoids a
                            // ConcurrentModificationException. For example, items with ids 1, 2, 3
                            // and a selection with ids 2, 3 leave only 1.
                            Iterator<Party> it = items.iterator();
                            while (it.hasNext()) {
                                Party current = it.next();
                                if (current.getId().equals(party.getId())) {
                                    it.remove();
                                }
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The remaining count chooses between the empty-state view and the list.
                        if (items != null) {
                            if (items.size() == 0) {
                                r1.setVisibility(View.VISIBLE);
                                r2.setVisibility(View.GONE);
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                r1.setVisibility(View.GONE);
                                r2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            r1.setVisibility(View.VISIBLE);
                            r2.setVisibility(View.GONE);
                        }
                        // disscheck runs after pruning, so the selection and popup are cleared
                        // only once items is up to date. The server message is shown both on
                        // success and on failure.
                        disscheck();

                        ToastUtil.showLongToast(Main2_partyFragment.this, result.getMsg());
                    } else {
                        ToastUtil.showLongToast(Main2_partyFragment.this, result.getMsg());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
        }
    }
}
