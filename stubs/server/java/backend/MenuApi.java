/*
 * Part of the back-end stand-in (see BackEnd): the side menu's travel companions ("friends") and
 * addresses of api.tourshop.example, kept per user, and the password change of www.shop.example.
 */
package backend;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.vallavia.bugentuan.util.Md5;

public class MenuApi {
	static final String API = "api.tourshop.example";

	/** The fields of a companion (Party) and of an address, as the app writes them. */
	static final String[] FRIEND = { "fullname", "sex", "birthday", "passcode", "passtime" };
	static final String[] ADDRESS = { "city", "address", "zipcode" };

	public static void register(final BackEnd backEnd) {
		final Db db = backEnd.db;
		table(backEnd, "friends", FRIEND, "firendlist", "addfriend", "editfriend", "frienddelete");
		table(backEnd, "addresses", ADDRESS, "addresslist", "addaddress", "editaddress", "deladdress");
		backEnd.post(AccountApi.HOST, "/index.php/mobile/editpwd", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				synchronized (db) {
					JSONObject user = db.find("users", "id", request.get("id"));
					if (user == null)
						return BackEnd.fail("用户不存在");
					if (!user.optString("passwd").equals(Md5.getMD5(request.get("oldpwd"))))
						return BackEnd.fail("原始密码错误");
					user.put("passwd", Md5.getMD5(request.get("newpwd")));
					return BackEnd.ok(null, "密码修改成功");
				}
			}
		});
	}

	/** list, add, edit and delete of one user's rows of a table. */
	static void table(BackEnd backEnd, final String table, final String[] fields, String list,
			String add, String edit, String delete) {
		final Db db = backEnd.db;
		backEnd.post(API, "/index.php/mobile/" + list, new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				return BackEnd.ok(new JSONArray(db.where(table, "uid", request.get("uid"))));
			}
		});
		backEnd.post(API, "/index.php/mobile/" + add, new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject data = request.data();
				if (db.find("users", "id", data.optString("uid")) == null)
					return BackEnd.fail("用户不存在");
				JSONObject row = copy(data, new JSONObject().put("uid", data.getString("uid")), fields);
				return BackEnd.ok(db.insert(table, row), "添加成功");
			}
		});
		backEnd.post(API, "/index.php/mobile/" + edit, new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject data = request.data();
				synchronized (db) {
					JSONObject row = db.find(table, "id", data.optString("id"));
					if (row == null || !row.getString("uid").equals(data.optString("uid")))
						return BackEnd.fail("没有找到这条记录");
					return BackEnd.ok(copy(data, row, fields), "修改成功");
				}
			}
		});
		backEnd.post(API, "/index.php/mobile/" + delete, new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				List<String> ids = Arrays.asList(request.get("ids").split(","));
				String uid = request.get("uid");
				int removed = 0;
				synchronized (db) {
					for (Iterator<JSONObject> it = db.table(table).iterator(); it.hasNext();) {
						JSONObject row = it.next();
						if (ids.contains(row.getString("id")) && row.getString("uid").equals(uid)) {
							it.remove();
							removed++;
						}
					}
				}
				return removed == 0 ? BackEnd.fail("没有找到要删除的记录") : BackEnd.ok(null, "删除成功");
			}
		});
	}

	/** Copies the named fields of the request into a row ("" for a missing one). */
	static JSONObject copy(JSONObject from, JSONObject row, String[] fields) throws Exception {
		for (String field : fields)
			row.put(field, from.isNull(field) ? "" : from.getString(field));
		return row;
	}
}
