/*
 * Part of the back-end stand-in (see BackEnd): what the servers keep, in memory, as named tables
 * of JSON rows, and the catalogue data files read from stubs/server/data.
 */
package backend;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.vallavia.bugentuan.util.Md5;

public class Db {
	/** The stand-in's folder, beside the project's sources. */
	public static final File ROOT = new File(System.getProperty("backend.root", "stubs/server"));

	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private int lastId = 1000;

	/** The rows of a table, made empty on first use. */
	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Adds a row under a new "id" and gives it back. */
	public synchronized JSONObject insert(String name, JSONObject row) throws Exception {
		row.put("id", String.valueOf(++lastId));
		table(name).add(row);
		return row;
	}

	/** The first row whose key holds the value, or null. */
	public synchronized JSONObject find(String name, String key, String value) {
		for (JSONObject row : table(name))
			if (value != null && value.equals(row.optString(key, null)))
				return row;
		return null;
	}

	/** All rows whose key holds the value. */
	public synchronized List<JSONObject> where(String name, String key, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : table(name))
			if (value != null && value.equals(row.optString(key, null)))
				rows.add(row);
		return rows;
	}

	/** A data file of stubs/server/data, parsed (an object or an array). */
	public static Object load(String file) throws Exception {
		String text = new String(Files.readAllBytes(new File(ROOT, "data/" + file).toPath()), "UTF-8");
		return new JSONTokener(text).nextValue();
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Stores a new account; the password is kept as Md5.getMD5(plain), as the app compares it. */
	public synchronized JSONObject addUser(String mobile, String password) throws Exception {
		return insert("users", new JSONObject().put("mobile", mobile)
				.put("passwd", Md5.getMD5(password)).put("nickname", "").put("status", "1")
				.put("createtime", now()));
	}

	/** Stores an order placed by any flow: it starts at status 1 with one progress row. */
	public synchronized JSONObject addOrder(String userid, int typeid, String typename,
			JSONObject details) throws Exception {
		JSONObject order = new JSONObject().put("userid", userid).put("typeid", typeid)
				.put("typename", typename).put("status", 1).put("statustype", "已提交")
				.put("createtime", now()).put("tripnameid", "0").put("isRedefineDate", 0)
				.put("details", details).put("progress", new JSONArray().put(
						new JSONObject().put("status", 1).put("time", now()).put("con", "订单已提交")));
		insert("orders", order);
		order.put("orderid", "BGT" + order.getString("id"));
		return order;
	}
}
