/*
 * Part of the back-end stand-in (see BackEnd): the articles of www.api-host.example. Articles
 * come from data/account-articles.json (with the comments they already had); comments are rows
 * of "comments" (artid, userid, nickname, image, review_content, create_time), praise rows of
 * "praises" (artid, userid). An article's hot is its number of praises.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleApi {
	static final String HOST = "www.api-host.example";
	private static final String PATH = "/index.php/mobile/";
	static final int PAGE_SIZE = 5;

	public static void register(BackEnd backEnd) throws Exception {
		final Db db = backEnd.db;
		final JSONArray articles = (JSONArray) Db.load("account-articles.json");
		for (int i = 0; i < articles.length(); i++) {
			JSONObject article = articles.getJSONObject(i);
			JSONArray reviews = (JSONArray) article.remove("reviews");
			for (int j = 0; reviews != null && j < reviews.length(); j++)
				db.insert("comments", reviews.getJSONObject(j).put("artid", article.getString("id")));
		}
		backEnd.post(HOST, PATH + "saokelist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String search = request.get("search").trim();
				JSONArray list = new JSONArray();
				for (int i = 0; i < articles.length(); i++) {
					JSONObject article = articles.getJSONObject(i);
					if (search.isEmpty() || (article.getString("article_title")
							+ article.getString("article_brief") + article.getString("tag"))
							.contains(search)) {
						JSONObject item = new JSONObject(article.toString());
						item.remove("article_text");
						list.put(item.put("hot", hot(db, item)));
					}
				}
				return BackEnd.ok(list);
			}
		});
		backEnd.post(HOST, PATH + "saokedetail", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject article = find(articles, request.get("id"));
				if (article == null)
					return BackEnd.fail("文章不存在");
				JSONObject detail = new JSONObject(article.toString());
				detail.put("hot", hot(db, article)).put("page", 1)
						.put("reviewcount", comments(db, article.getString("id")).size())
						.put("review", page(db, article.getString("id"), 1));
				return BackEnd.ok(detail);
			}
		});
		backEnd.post(HOST, PATH + "skreviewlist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				int page = Integer.parseInt(request.get("page"));
				return BackEnd.ok(page(db, request.get("id"), page));
			}
		});
		backEnd.post(HOST, PATH + "skreviewadd", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject user = db.find("users", "id", request.get("userid"));
				if (user == null)
					return BackEnd.fail("请先登录");
				if (find(articles, request.get("id")) == null)
					return BackEnd.fail("文章不存在");
				if (request.get("content").trim().isEmpty())
					return BackEnd.fail("请输入评论内容");
				db.insert("comments", new JSONObject().put("artid", request.get("id"))
						.put("userid", user.getString("id"))
						.put("nickname", user.optString("nickname").isEmpty() ? user.optString("mobile")
								: user.getString("nickname"))
						.put("image", user.optString("image", null))
						.put("review_content", request.get("content")).put("create_time", Db.now()));
				return BackEnd.ok(page(db, request.get("id"), 1), "评论成功");
			}
		});
		backEnd.post(HOST, PATH + "praise", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String artid = request.get("artid"), userid = request.get("userid");
				if (db.find("users", "id", userid) == null)
					return BackEnd.fail("请先登录");
				JSONObject praise = praise(db, artid, userid);
				if ("1".equals(request.get("status"))) {
					if (praise == null)
						db.insert("praises", new JSONObject().put("artid", artid).put("userid", userid));
					return BackEnd.ok(null, "已赞");
				}
				if (praise != null)
					db.table("praises").remove(praise);
				return BackEnd.ok(null, "已取消");
			}
		});
		backEnd.post(HOST, PATH + "ispraise", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				boolean praised = praise(db, request.get("artid"), request.get("userid")) != null;
				return BackEnd.ok(new JSONObject().put("ispraise", praised ? 1 : -1));
			}
		});
	}

	private static JSONObject find(JSONArray articles, String id) throws Exception {
		for (int i = 0; i < articles.length(); i++)
			if (articles.getJSONObject(i).getString("id").equals(id))
				return articles.getJSONObject(i);
		return null;
	}

	private static String hot(Db db, JSONObject article) throws Exception {
		return String.valueOf(db.where("praises", "artid", article.getString("id")).size());
	}

	private static JSONObject praise(Db db, String artid, String userid) {
		for (JSONObject row : db.where("praises", "artid", artid))
			if (row.optString("userid").equals(userid))
				return row;
		return null;
	}

	/** An article's comments, newest first. */
	private static List<JSONObject> comments(Db db, String artid) {
		List<JSONObject> rows = new ArrayList<JSONObject>(db.where("comments", "artid", artid));
		java.util.Collections.reverse(rows);
		return rows;
	}

	private static JSONArray page(Db db, String artid, int page) {
		List<JSONObject> rows = comments(db, artid);
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(rows.size(), page * PAGE_SIZE); i++)
			list.put(rows.get(i));
		return list;
	}
}
