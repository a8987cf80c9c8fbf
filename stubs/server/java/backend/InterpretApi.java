/*
 * Part of the back-end stand-in (see BackEnd): Baidu's translation API on openapi.baidu.com, which
 * can't be had here, translates Chinese and English from the small dictionary in
 * data/interpret.json (the phrase book's phrases whole, else word by word, Cantonese through
 * Mandarin) and answers Baidu's error shape for what it can't; and the phrase book of
 * www.tourservice.example (scenelist, entocnlist) from the same file.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterpretApi {
	static final String HOST = "www.tourservice.example";
	static final String BAIDU = "openapi.baidu.com";

	public static void register(BackEnd backEnd) throws Exception {
		final JSONObject book = (JSONObject) Db.load("interpret.json");
		final Map<String, String> zhEn = new HashMap<String, String>();
		final Map<String, String> enZh = new HashMap<String, String>();
		final Map<String, String> yueZh = new HashMap<String, String>();
		JSONArray scenes = book.getJSONArray("scenes");
		for (int i = 0; i < scenes.length(); i++) {
			JSONArray phrases = scenes.getJSONObject(i).getJSONArray("phrases");
			for (int j = 0; j < phrases.length(); j++)
				pair(zhEn, enZh, phrases.getJSONObject(j).getString("cn"),
						phrases.getJSONObject(j).getString("en"));
		}
		JSONObject words = book.getJSONObject("words");
		for (Iterator<String> it = words.keys(); it.hasNext();) {
			String cn = it.next();
			pair(zhEn, enZh, cn, words.getString(cn));
		}
		JSONObject yue = book.getJSONObject("yue");
		for (Iterator<String> it = yue.keys(); it.hasNext();) {
			String word = it.next();
			yueZh.put(word, yue.getString(word));
		}

		backEnd.open(BAIDU, "/public/2.0/bmt/translate", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String q = request.fields.get("q"), from = request.fields.get("from"),
						to = request.fields.get("to");
				if (empty(request.fields.get("client_id")))
					return error("52003", "UNAUTHORIZED USER");
				if (empty(q) || empty(from) || empty(to))
					return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
				Map<String, String> dict;
				if (from.equals("zh") && to.equals("en"))
					dict = zhEn;
				else if (from.equals("en") && to.equals("zh"))
					dict = enZh;
				else if (from.equals("yue") && to.equals("zh"))
					dict = yueZh;
				else
					return error("58001", "INVALID_TO_PARAM");
				JSONArray results = new JSONArray();
				for (String line : q.split("\n")) {
					String dst = from.equals("en") ? match(tokens(line, true), dict, " ", "", false)
							: match(tokens(line, false), dict, "", to.equals("en") ? " " : "",
									from.equals("yue"));
					if (dst == null)
						return error("52002", "NO DICTIONARY ENTRY: " + line);
					results.put(new JSONObject().put("src", line).put("dst", dst));
				}
				return new JSONObject().put("from", from).put("to", to).put("trans_result", results);
			}
		});

		backEnd.post(HOST, "/index.php/mobile/scenelist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONArray scenes = book.getJSONArray("scenes"), list = new JSONArray();
				for (int i = 0; i < scenes.length(); i++)
					list.put(new JSONObject().put("id", scenes.getJSONObject(i).getString("id"))
							.put("name", scenes.getJSONObject(i).getString("name")));
				return BackEnd.ok(list);
			}
		});

		backEnd.post(HOST, "/index.php/mobile/entocnlist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONArray scenes = book.getJSONArray("scenes");
				for (int i = 0; i < scenes.length(); i++)
					if (scenes.getJSONObject(i).getString("id").equals(request.get("sceneid")))
						return BackEnd.ok(scenes.getJSONObject(i).getJSONArray("phrases"));
				return BackEnd.fail("没有这个场景");
			}
		});
	}

	/** Both directions of one dictionary entry, keyed the way the text is split. */
	private static void pair(Map<String, String> zhEn, Map<String, String> enZh, String cn,
			String en) {
		zhEn.put(String.join("", tokens(cn, false)), en);
		enZh.put(String.join(" ", tokens(en, true)), cn);
	}

	/** English: lower-case words; Chinese: single characters. Punctuation and spaces drop out. */
	private static List<String> tokens(String text, boolean english) {
		List<String> tokens = new ArrayList<String>();
		for (String token : english ? text.toLowerCase().split("[^a-z0-9'-]+") : text.replaceAll(
				"[\\p{P}\\s]", "").split(""))
			if (token.length() > 0)
				tokens.add(token);
		return tokens;
	}

	/**
	 * Longest dictionary match first, from left to right; null when a token has no entry, unless
	 * unknown tokens stay as they are (Cantonese shares most characters with Mandarin).
	 */
	private static String match(List<String> tokens, Map<String, String> dict, String sep,
			String outSep, boolean keepUnknown) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < tokens.size();) {
			int end = tokens.size();
			String found = null;
			for (; end > i && found == null; end--)
				found = dict.get(String.join(sep, tokens.subList(i, end)));
			end++;
			if (found == null) {
				if (!keepUnknown)
					return null;
				found = tokens.get(i);
				end = i + 1;
			}
			if (out.length() > 0)
				out.append(outSep);
			out.append(found);
			i = end;
		}
		return out.length() == 0 ? null : out.toString();
	}

	private static boolean empty(String value) {
		return value == null || value.trim().length() == 0;
	}

	private static JSONObject error(String code, String msg) throws Exception {
		return new JSONObject().put("error_code", code).put("error_msg", msg);
	}
}
