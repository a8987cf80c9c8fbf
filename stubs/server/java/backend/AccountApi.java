/*
 * Part of the back-end stand-in (see BackEnd): the accounts of www.shop.example. Users are rows
 * of "users" (the User bean's JSON names, passwd kept as Md5.getMD5(plain)); the SMS that the
 * server would send are rows of "sms" (mobile, code), where a test reads them as a user reads
 * an SMS; a checked code gives a "codeids" row that the password reset spends.
 */
package backend;

import java.util.Random;

import org.json.JSONObject;

import com.vallavia.bugentuan.util.Md5;

public class AccountApi {
	static final String HOST = "www.shop.example";
	private static final String PATH = "/index.php/mobile/";
	private static final Random random = new Random();

	public static void register(final BackEnd backEnd) {
		final Db db = backEnd.db;
		backEnd.post(HOST, PATH + "login", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject user = db.find("users", "mobile", request.get("username"));
				if (user == null || !user.getString("passwd").equals(Md5.getMD5(request.get("passwd"))))
					return BackEnd.fail("用户名或密码错误");
				return BackEnd.ok(user, "登录成功");
			}
		});
		backEnd.post(HOST, PATH + "sendregistcode", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String mobile = request.get("mobile");
				if (!mobile.matches("1\\d{10}"))
					return BackEnd.fail("请输入正确的手机号");
				sms(db, mobile, "code", digits());
				return BackEnd.ok(null, "验证码已发送");
			}
		});
		backEnd.post(HOST, PATH + "useradd", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String mobile = request.get("mobile");
				if (!spendCode(db, mobile, request.get("code")))
					return BackEnd.fail("验证码错误");
				if (db.find("users", "mobile", mobile) != null)
					return BackEnd.fail("该手机号已注册");
				String passwd = request.get("passwd");
				if (passwd.isEmpty()) {
					// 没有设密码时，服务器生成初始密码并用短信发给用户
					passwd = digits();
					sms(db, mobile, "passwd", passwd);
				}
				return BackEnd.ok(db.addUser(mobile, passwd), "注册成功");
			}
		});
		backEnd.post(HOST, PATH + "checkcode", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String mobile = request.get("mobile");
				if (!spendCode(db, mobile, request.get("code")))
					return BackEnd.fail("验证码错误");
				JSONObject codeid = db.insert("codeids", new JSONObject().put("mobile", mobile));
				return BackEnd.ok(codeid.getString("id"), "验证成功");
			}
		});
		backEnd.post(HOST, PATH + "backpwd_code", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject codeid = db.find("codeids", "id", request.get("codeid"));
				if (codeid == null || !codeid.getString("mobile").equals(request.get("mobile")))
					return BackEnd.fail("验证已失效，请重新获取验证码");
				JSONObject user = db.find("users", "mobile", request.get("mobile"));
				if (user == null)
					return BackEnd.fail("该手机号未注册");
				db.table("codeids").remove(codeid);
				user.put("passwd", Md5.getMD5(request.get("password")));
				return BackEnd.ok(null, "密码已重置，请用新密码登录");
			}
		});
		backEnd.post(HOST, PATH + "weibo", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String uid = request.get("uid");
				if (uid.isEmpty())
					return BackEnd.fail("第三方账号无效");
				JSONObject user = db.find("users", "weibo", uid);
				if (user == null)
					user = db.insert("users", new JSONObject().put("weibo", uid)
							.put("nickname", request.get("username")).put("sex", request.get("gender"))
							.put("image", request.get("icon")).put("status", "1")
							.put("createtime", Db.now()));
				return BackEnd.ok(user, "登录成功");
			}
		});
		backEnd.post(HOST, PATH + "checkmobile", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String mobile = request.get("mobile");
				if (!mobile.matches("1\\d{10}"))
					return BackEnd.fail("请输入正确的手机号");
				if (db.find("users", "mobile", mobile) != null)
					return BackEnd.fail("该手机号已被绑定");
				return BackEnd.ok(null, "该手机号可以绑定");
			}
		});
		backEnd.post(HOST, PATH + "userinfo", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject user = db.find("users", "id", request.get("id"));
				if (user == null)
					return BackEnd.fail("用户不存在");
				JSONObject data = request.data();
				for (String key : new String[] { "nickname", "email", "mobile" })
					if (data.has(key))
						user.put(key, data.get(key));
				user.put("updatatime", Db.now());
				return BackEnd.ok(null, "保存成功");
			}
		});
		// 头像上传是 multipart 表单，没有 time 和 sign；图片存下后在自己的地址上提供
		backEnd.open(HOST, PATH + "userimage_upload", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject user = db.find("users", "id", request.get("userid"));
				final byte[] image = request.files.get("jpg");
				if (user == null || image == null || image.length == 0)
					return BackEnd.fail("上传失败");
				String path = "/account/upload/" + user.getString("id") + "_" + digits() + ".jpg";
				backEnd.open(HOST, path, new BackEnd.Endpoint() {
					public Object handle(Request request) {
						return image;
					}
				});
				user.put("image", "http://" + HOST + path);
				return BackEnd.ok(user.getString("image"), "上传成功");
			}
		});
	}

	private static String digits() {
		return String.valueOf(100000 + random.nextInt(900000));
	}

	/** The SMS sent to a number: one row per kind, the latest replacing the one before. */
	private static synchronized void sms(Db db, String mobile, String kind, String text)
			throws Exception {
		for (JSONObject row : db.where("sms", "mobile", mobile))
			if (row.has(kind))
				db.table("sms").remove(row);
		db.insert("sms", new JSONObject().put("mobile", mobile).put(kind, text));
	}

	/** True when the code is the one last sent to the number; a code is good once. */
	private static synchronized boolean spendCode(Db db, String mobile, String code) {
		for (JSONObject row : db.where("sms", "mobile", mobile))
			if (code.length() > 0 && code.equals(row.optString("code"))) {
				db.table("sms").remove(row);
				return true;
			}
		return false;
	}
}
