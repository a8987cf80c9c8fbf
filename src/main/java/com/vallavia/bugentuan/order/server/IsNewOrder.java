/*
 * Keeps a per-order "new" flag in the private BGT_ORDER_NEW preferences, stored as a JSON array of
 * id/type pairs under the key BGT_ORDER_ID. Each static method first opens that preferences file
 * into the shared static field if needed, then reads and parses the whole array before reading or
 * rewriting it. saveNew adds unseen order ids with type "0", isNew reports whether an id's type is
 * "0", and ChengOld sets an id's type to "10000" so it no longer counts as new. Any exception
 * while reading, parsing or saving is printed and swallowed.
 */
package com.vallavia.bugentuan.order.server;

import Json.JsonUtil_Zh;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IsNewOrder implements Serializable {
	String id;
	String type;
	/**
	 * Opened from whichever Context first reaches one of the static methods, then shared by all
	 * three methods for the life of the class.
	 */
	static SharedPreferences preferences;

	public IsNewOrder() {
		super();
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "IsNewOrder [id=" + id + ", type=" + type + "]";
	}

	public static boolean isNew(Context context, String id) {
		boolean isnew = false;
		if (preferences == null)
			preferences = context.getSharedPreferences("BGT_ORDER_NEW",
					Context.MODE_PRIVATE);
		String orderjson = SharedPreferencesUtil.getSharedPreferencesUtil()
				.getString("BGT_ORDER_ID", preferences);
		// If the stored text is absent or does not parse, the exception is printed and false is
		// returned; a null array also lands here, through the loop.
		try {
			IsNewOrder[] orders = (IsNewOrder[]) JsonUtil_Zh.TowriteObject(orderjson,
					IsNewOrder[].class);
			// Every entry is checked, so if an id is stored more than once the last match decides.
			for (IsNewOrder o : orders) {
				if (o.getId().equals(id)) {
					if (o.getType().equals("0"))
						isnew = true;
					else
						isnew = false;
				}
			}
			return isnew;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isnew;
	}

	public static void saveNew(Context context, List<UserOrder> list) {
		if (preferences == null)
			preferences = context.getSharedPreferences("BGT_ORDER_NEW",
					Context.MODE_PRIVATE);
		String orderjson = SharedPreferencesUtil.getSharedPreferencesUtil()
				.getString("BGT_ORDER_ID", preferences);
		try {
			IsNewOrder[] orders = (IsNewOrder[]) JsonUtil_Zh.TowriteObject(orderjson,
					IsNewOrder[].class);
			// a mutable copy, so that new orders can be appended
			List<IsNewOrder> iss = new ArrayList<IsNewOrder>(Arrays.asList(orders));
			// Each id is checked only against the entries read from storage, not against ones
			// added in this loop, so an id repeated within list is appended once per occurrence.
			for (UserOrder o : list) {
				boolean flg = false;
				for (IsNewOrder order : orders) {
					if (order.getId().equals(o.getId())) {
						flg = true;
					}
				}
				if (!flg) {
					IsNewOrder i = new IsNewOrder();
					i.setId(o.getId());
					i.setType("0");
					iss.add(i);
				}
			}
			SharedPreferencesUtil.getSharedPreferencesUtil().saveString(iss,
					"BGT_ORDER_ID", preferences);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void ChengOld(Context context, String id) {
		if (preferences == null)
			preferences = context.getSharedPreferences("BGT_ORDER_NEW",
					Context.MODE_PRIVATE);
		String orderjson = SharedPreferencesUtil.getSharedPreferencesUtil()
				.getString("BGT_ORDER_ID", preferences);
		try {
			IsNewOrder[] orders = (IsNewOrder[]) JsonUtil_Zh.TowriteObject(orderjson,
					IsNewOrder[].class);
			for (IsNewOrder o : orders) {
				if (o.getId().equals(id)) {
					// Any type other than "0" makes isNew return false for this id; an id that is
					// not stored is not added here.
					o.setType("10000");
				}
			}
			SharedPreferencesUtil.getSharedPreferencesUtil().saveString(
					JsonUtil_Zh.writeObject(orders), "BGT_ORDER_ID",
					preferences);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
