/*
 * Uploads a recorded voice order. The contact's id, nickname, mobile and email go into a map,
 * which is turned into JSON and sent as the single form field "data". The recording goes as the
 * "sound" part, typed audio/mpeg, under its own file name, and the reply is parsed into a BgtBean.
 * user must not be null, and upload or parse errors reach the caller.
 */
package com.vallavia.bugentuan.voice.setvice;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.util.MapToJson;
import com.vallavia.bugentuan.util.SendfileBean;
import com.vallavia.bugentuan.util.SocketHttpRequester;

/**
 * 语音订单
 */
public class VoiceService {

	/**
	 * @Description: 上传录音下语音订单，data 中带上联系人的姓名、手机和邮箱
	 * @param filePath 录音文件
	 * @param user 联系人（已登录时带用户 id）
	 */
	public static BgtBean sendOrder(String filePath, User user) throws Exception {
		File file = new File(filePath);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getId());
		params.put("nickname", user.getNickname());
		params.put("mobile", user.getMobile());
		params.put("email", user.getEmail());
		Map<String, String> temp = new HashMap<String, String>();
		temp.put("data", MapToJson.maptojson((HashMap) params));
		SendfileBean formfile = new SendfileBean(file.getName(), file, "sound", "audio/mpeg");
		String response = SocketHttpRequester.post(
				"https://www.tour-app.example/index.php/mobile/sound_upload", temp, formfile);
		return (BgtBean) JsonUtil_Zh.TowriteObject(response, BgtBean.class);
	}
}
