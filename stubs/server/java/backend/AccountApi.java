/*
 * Part of the back-end stand-in (see BackEnd): the accounts of www.shop.example.
 */
package backend;

import org.json.JSONObject;

import com.vallavia.bugentuan.util.Md5;

public class AccountApi {
	static final String HOST = "www.shop.example";

	public static void register(final BackEnd backEnd) {
		final Db db = backEnd.db;
		backEnd.post(HOST, "/index.php/mobile/login", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject user = db.find("users", "mobile", request.get("username"));
				if (user == null || !user.getString("passwd").equals(Md5.getMD5(request.get("passwd"))))
					return BackEnd.fail("用户名或密码错误");
				return BackEnd.ok(user, "登录成功");
			}
		});
	}
}
