/*
 * Part of the back-end stand-in (see BackEnd): voice orders on www.tour-app.example. The upload
 * (/index.php/mobile/sound_upload, multipart: field "data" with the contact details, file "sound")
 * is stored as an order whose details.sound is the URL where this stand-in then serves the file.
 */
package backend;

import org.json.JSONObject;

public class VoiceApi {
	static final String HOST = "www.tour-app.example";
	/** The order type of a voice order. */
	static final int TYPEID = 9;

	public static void register(final BackEnd backEnd) {
		backEnd.open(HOST, "/index.php/mobile/sound_upload", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				final byte[] sound = request.files.get("sound");
				JSONObject data = request.data();
				if (sound == null || sound.length == 0)
					return BackEnd.fail("没有收到录音");
				if (data.optString("nickname").isEmpty() || data.optString("mobile").isEmpty())
					return BackEnd.fail("请填写联系人和手机号码");
				JSONObject order = backEnd.db.addOrder(data.optString("userid", ""), TYPEID,
						"语音订单", new JSONObject().put("nickname", data.getString("nickname"))
								.put("mobile", data.getString("mobile"))
								.put("email", data.optString("email")));
				String path = "/upload/sound/" + order.getString("orderid") + ".mp3";
				backEnd.open(HOST, path, new BackEnd.Endpoint() {
					public Object handle(Request request) {
						return sound;
					}
				});
				order.getJSONObject("details").put("sound", "http://" + HOST + path);
				return BackEnd.ok(order, "下单成功");
			}
		});
	}
}
