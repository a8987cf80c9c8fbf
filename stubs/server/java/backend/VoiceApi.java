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
								.put("email", data.optString("email"))
								.put("soundtime", seconds(sound)));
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

	private static final int[][] BITRATES = {
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 }, // MPEG 2 and 2.5
			{ 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 } }; // MPEG 1
	private static final int[][] RATES = { { 11025, 12000, 8000 }, {}, { 22050, 24000, 16000 },
			{ 44100, 48000, 32000 } };

	/** The length of an MP3 (layer III) recording in whole seconds, counted frame by frame. */
	static int seconds(byte[] mp3) {
		double seconds = 0;
		int at = 0;
		if (mp3.length > 10 && mp3[0] == 'I' && mp3[1] == 'D' && mp3[2] == '3')
			at = 10 + ((mp3[6] & 0x7f) << 21 | (mp3[7] & 0x7f) << 14 | (mp3[8] & 0x7f) << 7 | (mp3[9] & 0x7f));
		while (at + 4 <= mp3.length) {
			int version = (mp3[at + 1] >> 3) & 3, bitrate = (mp3[at + 2] >> 4) & 15,
					rate = (mp3[at + 2] >> 2) & 3;
			if ((mp3[at] & 0xff) != 0xff || (mp3[at + 1] & 0xe0) != 0xe0 || version == 1
					|| bitrate == 0 || bitrate == 15 || rate == 3) {
				at++;
				continue;
			}
			int sampleRate = RATES[version][rate], samples = version == 3 ? 1152 : 576;
			int kbps = BITRATES[version == 3 ? 1 : 0][bitrate];
			at += samples / 8 * kbps * 1000 / sampleRate + ((mp3[at + 2] >> 1) & 1);
			seconds += (double) samples / sampleRate;
		}
		return (int) Math.round(seconds);
	}
}
