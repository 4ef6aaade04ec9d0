/*
 * Stands in for the app's backend: content (menu parameters, banners, the explore feed, posts and
 * their comments, likes, favourites, shares and polls, publishing, labels, topics, search, rankings
 * of labels, questions and answers). Part of the stand-in server (see BackendServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.BackendServer.fail;
import static server.BackendServer.now;
import static server.Store.a;
import static server.Store.add;
import static server.Store.i;
import static server.Store.l;
import static server.Store.s;

/**
 * Registers the content endpoints on the given BackendServer through pub and auth and answers each
 * from the Store tables (media, comments, votes, voteJoins, topics, labels, qa, qaHotSearch and
 * others), throwing fail with a message when a check does not pass. The feed calls share
 * per-session state in feedSeen: selectTopMediaList empties it for every place except 3, and each
 * later selectMediaList call returns up to ten of the newest feed posts not yet in the set, then
 * adds them to it. Posts, comments, polls, topics and questions are handed out through media,
 * comment, vote, topic and qa, which deep-copy the record and add the viewer's like, favourite,
 * follow and vote flags. Lists are sorted with NEWEST or HOTTEST and then cut into pages by the
 * call's paged or slice.
 */
final class ContentApi {

    private ContentApi() {
    }

    /** Post types the explore feeds show (user and official video, picture, article). */
    static final Set<Integer> FEED_TYPES = Set.of(1, 2, 3, 4, 5, 6);
    static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject o) -> l(o, "ct")).reversed();
    static final Comparator<JsonObject> HOTTEST = Comparator.comparingInt((JsonObject o) -> -(i(o, "fav") + i(o, "comment") * 2 + i(o, "share") * 3))
            .thenComparing(NEWEST);

    static void register(BackendServer s) {
        Store db = s.db;

        // ------------------------------------------------------------ menu parameters, banners

        s.pub("app/api/param/getParamsForMenu", c -> db.table("params"));
        s.pub("/app/api/banner/adminBanner", c -> {
            List<JsonObject> l = db.where("banners", b -> i(b, "bannerType") == c.i("bannerType") && i(b, "status") == 1);
            l.sort(Comparator.comparingInt(b -> i(b, "idx")));
            return l;
        });

        // ------------------------------------------------------------ explore feed

        // Pinned posts of one place (1 community, 2 home, 3 community KOC); also starts the feed anew.
        s.pub("/app/api/media/selectTopMediaList", c -> {
            Set<Integer> seen = s.feedSeen.computeIfAbsent(c.session, k -> new HashSet<>());
            if (c.i("type") != 3) seen.clear();
            List<JsonObject> top = posts(db, m -> i(m, "topType") == c.i("type"));
            top.sort(NEWEST);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : top) {
                JsonObject v = media(c, m);
                v.addProperty("top", 1);
                out.add(v);
                if (c.i("type") != 3) seen.add(i(m, "id"));
            }
            return out;
        });
        // The feed: each call hands out the next posts this session has not had yet.
        s.pub("/app/api/media/selectMediaList", c -> {
            Set<Integer> seen = s.feedSeen.computeIfAbsent(c.session, k -> new HashSet<>());
            List<JsonObject> next = posts(db, m -> FEED_TYPES.contains(i(m, "types")) && !seen.contains(i(m, "id")));
            next.sort(NEWEST);
            next = next.subList(0, Math.min(next.size(), 10));
            next.forEach(m -> seen.add(i(m, "id")));
            return views(c, next);
        });
        s.pub("/app/api/media/selectLabelMediaList", c -> {
            int types = c.i("types");
            List<JsonObject> l = posts(db, m -> FEED_TYPES.contains(i(m, "types")) && (types == 1
                    || types == 2 && (i(m, "types") == 1 || i(m, "types") == 5)
                    || types == 3 && ids(m, "labelIds").contains(c.i("id"))));
            l.sort(types == 1 ? HOTTEST : NEWEST);
            return views(c, c.slice(l, 5));
        });
        s.pub("/app/api/media/mediaPage", c -> {
            List<JsonObject> l = posts(db, m -> ids(m, "topicIds").contains(c.i("id")));
            l.sort(c.i("order") == 2 ? HOTTEST : NEWEST);
            return views(c, c.slice(l, 5));
        });
        s.pub("/app/api/media/mediaByType", c -> sortedPage(c, posts(db, m -> i(m, "types") == c.i("type")), NEWEST));
        s.pub("/app/api/media/information", c -> {
            int group = c.has("groupClassic") ? c.i("groupClassic") : c.i("type");
            return sortedPage(c, posts(db, m -> i(m, "groupClassic") > 0 && (group == 0 || i(m, "groupClassic") == group)), NEWEST);
        });
        s.pub("/app/api/media/searchMedia", c -> {
            String q = c.s("content").trim();
            String province = c.has("province") ? c.s("province") : c.s("provinceName");
            List<JsonObject> l = posts(db, m -> FEED_TYPES.contains(i(m, "types"))
                    && (q.isEmpty() || s(m, "title").contains(q) || a(m, "mediaArticleEntityList").toString().contains(q))
                    && (c.i("labelId") == 0 || ids(m, "labelIds").contains(c.i("labelId")))
                    && (province.isEmpty() || s(m, "province").startsWith(province) || province.startsWith(s(m, "province")) && !s(m, "province").isEmpty()));
            if (l.isEmpty() && c.page() == 1) throw fail("暂无相关内容");
            return sortedPage(c, l, NEWEST);
        });
        s.pub("/app/api/media/relationRecommend", c -> {
            JsonObject m = post(db, c.i("mid"));
            List<JsonObject> l = posts(db, o -> i(o, "id") != i(m, "id") && FEED_TYPES.contains(i(o, "types"))
                    && (overlap(ids(o, "labelIds"), ids(m, "labelIds")) || overlap(ids(o, "topicIds"), ids(m, "topicIds"))));
            l.sort(HOTTEST);
            return views(c, l.subList(0, Math.min(6, l.size())));
        });

        // ------------------------------------------------------------ one post

        s.pub("/app/api/media/queryMedia", c -> {
            JsonObject m = post(db, c.i("id"));
            add(m, "pv", 1);
            return media(c, m);
        });
        s.auth("/app/api/media/mediaLike", c -> like(c, true));
        s.auth("/app/api/media/reLike", c -> like(c, false));
        s.auth("/app/api/customer/collect", c -> {
            JsonObject m = post(db, c.i("mid"));
            if (!db.mark("collect", c.uid(), i(m, "id"), true)) throw fail("已收藏");
            add(m, "collect", 1);
            return null;
        });
        s.auth("/app/api/customer/reCollect", c -> {
            JsonObject m = post(db, c.i("mid"));
            if (!db.mark("collect", c.uid(), i(m, "id"), false)) throw fail("未收藏");
            add(m, "collect", -1);
            return null;
        });
        s.pub("/app/api/media/share", c -> {
            add(post(db, c.i("mid")), "share", 1);
            if (c.uid != null) UserApi.event(db, c.uid, "share");
            return null;
        });
        s.auth("/app/api/media/delMyMedia", c -> {
            JsonObject m = post(db, c.i("id"));
            if (i(m, "cid") != c.uid()) throw fail("只能删除自己的作品");
            db.remove("media", i(m, "id"));
            for (int l : ids(m, "labelIds")) if (db.byId("labels", l) != null) add(db.byId("labels", l), "useNum", -1);
            return null;
        });
        s.auth("/app/api/media/createMedia", c -> createMedia(c));

        // ------------------------------------------------------------ comments

        s.pub("/app/api/media/commentPage", c -> {
            post(db, c.i("id"));
            List<JsonObject> roots = db.where("comments", o -> i(o, "mid") == c.i("id") && i(o, "target") == 0);
            roots.sort(c.i("order") == 2 ? Comparator.comparingInt((JsonObject o) -> -i(o, "fav")).thenComparing(NEWEST) : NEWEST);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : roots) out.add(comment(c, r));
            return c.paged(out, 5);
        });
        s.auth("/app/api/media/comment", c -> {
            JsonObject m = post(db, c.i("id"));
            if (m.has("canComment") && i(m, "canComment") != 1) throw fail("该内容已关闭评论");
            String text = c.s("content").trim();
            if (text.isEmpty()) throw fail("请输入评论内容");
            if (c.i("target") != 0) {
                JsonObject root = db.byId("comments", c.i("target"));
                if (root == null || i(root, "mid") != i(m, "id")) throw fail("评论不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("mid", i(m, "id"));
            o.addProperty("cid", c.uid());
            o.addProperty("content", text);
            o.addProperty("target", c.i("target"));
            o.addProperty("reply", c.i("reply"));
            o.addProperty("ct", now());
            o.addProperty("fav", 0);
            o.addProperty("status", 1);
            db.insert("comments", o);
            add(m, "comment", 1);
            UserApi.event(db, c.uid(), "comment");
            int to = c.i("reply") != 0 ? i(db.byId("comments", c.i("reply")), "cid")
                    : c.i("target") != 0 ? i(db.byId("comments", c.i("target")), "cid") : i(m, "cid");
            UserApi.message(db, to, 2, i(m, "types"), "评论了你：" + text, String.valueOf(i(m, "id")), c.uid());
            return i(o, "id");
        });
        s.auth("/app/api/media/delComment", c -> {
            JsonObject o = db.byId("comments", c.i("commentId"));
            if (o == null) throw fail("评论不存在");
            if (i(o, "cid") != c.uid()) throw fail("只能删除自己的评论");
            List<JsonObject> gone = db.where("comments", x -> i(x, "id") == i(o, "id") || i(x, "target") == i(o, "id"));
            for (JsonObject x : gone) db.remove("comments", i(x, "id"));
            JsonObject m = db.byId("media", i(o, "mid"));
            if (m != null) add(m, "comment", -gone.size());
            return null;
        });
        s.auth("/app/api/customer/customerComment", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : UserApi.mineList(db, "comments", c.uid())) {
                JsonObject m = db.byId("media", i(o, "mid"));
                JsonObject parent = db.byId("comments", i(o, "reply") != 0 ? i(o, "reply") : i(o, "target"));
                JsonObject v = author(c, i(o, "cid"));
                v.addProperty("commentId", i(o, "id"));
                v.addProperty("content", s(o, "content"));
                v.addProperty("ct", l(o, "ct"));
                v.addProperty("mid", i(o, "mid"));
                v.addProperty("mediaTitle", s(m, "title"));
                v.addProperty("types", i(m, "types"));
                v.addProperty("status", m == null ? 0 : 1);
                v.addProperty("type", parent == null ? 1 : 2);
                v.addProperty("parContent", parent == null ? s(m, "title") : s(parent, "content"));
                v.addProperty("targetName", s(db.byId("users", parent == null ? i(m, "cid") : i(parent, "cid")), "nickName"));
                out.add(v);
            }
            return c.paged(out, 10);
        });

        // ------------------------------------------------------------ my lists of posts

        s.auth("/app/api/customer/mediaList", c -> sortedPage(c, posts(db, m -> i(m, "cid") == c.uid()), NEWEST));
        s.pub("/app/api/customer/otherMediaList", c -> sortedPage(c, posts(db, m -> i(m, "cid") == c.i("cid")), NEWEST));
        s.auth("/app/api/customer/mediaLikeList", c -> {
            Set<String> liked = new HashSet<>(db.targets("like", c.uid()));
            return sortedPage(c, posts(db, m -> liked.contains(String.valueOf(i(m, "id")))), NEWEST);
        });
        s.auth("/app/api/customer/collectList", c -> {
            Set<String> kept = new HashSet<>(db.targets("collect", c.uid()));
            return sortedPage(c, posts(db, m -> kept.contains(String.valueOf(i(m, "id")))), NEWEST);
        });

        // ------------------------------------------------------------ polls

        s.auth("/app/api/vote/voteJoin", c -> {
            JsonObject v = db.byId("votes", c.i("voteId"));
            if (v == null) throw fail("投票不存在");
            if (l(v, "endTime") > 0 && l(v, "endTime") < now()) throw fail("投票已结束");
            if (db.has("vote", c.uid(), i(v, "id"))) throw fail("您已参与过投票");
            List<Integer> chosen = new ArrayList<>();
            for (String id : c.s("ids").split(",")) if (!id.trim().isEmpty()) chosen.add(Integer.parseInt(id.trim()));
            if (chosen.isEmpty()) throw fail("请选择投票选项");
            if (i(v, "type") == 1 && chosen.size() > 1) throw fail("该投票为单选");
            for (int id : chosen) {
                JsonObject opt = null;
                for (JsonElement e : a(v, "voteOptionList")) if (i(e.getAsJsonObject(), "id") == id) opt = e.getAsJsonObject();
                if (opt == null) throw fail("投票选项不存在");
                add(opt, "num", 1);
                db.mark("voteOption", c.uid(), id, true);
            }
            db.mark("vote", c.uid(), i(v, "id"), true);
            add(v, "member", 1);
            JsonObject j = new JsonObject();
            j.addProperty("cid", c.uid());
            j.addProperty("voteId", i(v, "id"));
            j.addProperty("type", c.i("type"));
            j.addProperty("target", c.i("target"));
            j.addProperty("ct", now());
            db.insert("voteJoins", j);
            return null;
        });
        // My polls: on posts (type 1) or on topics (type 2).
        s.auth("app/api/vote/myVote", c -> {
            List<JsonObject> joins = db.where("voteJoins", j -> i(j, "cid") == c.uid() && i(j, "type") == c.i("type"));
            joins.sort(NEWEST);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : joins) {
                JsonObject t = db.byId(c.i("type") == 2 ? "topics" : "media", i(j, "target"));
                if (t != null) out.add(c.i("type") == 2 ? topic(c, t) : media(c, t));
            }
            return c.paged(out, 10);
        });

        // ------------------------------------------------------------ labels, topics, keywords, rankings

        // The interest labels (types 2); the fixed channels (types 1: 推荐, 热门, 视频) are the app's own tabs.
        s.pub("/app/api/label/labelSort", c -> {
            List<JsonObject> l = db.where("labels", o -> i(o, "status") == 1 && i(o, "types") == 2 && s(o, "name").contains(c.s("name").trim()));
            l.sort(Comparator.comparingInt(o -> i(o, "idx")));
            return l;
        });
        s.pub("/app/api/label/findLabel", c -> c.paged(db.table("profileLabels"), 10));
        s.pub("/app/api/rank/label", c -> {
            List<JsonObject> l = db.where("labels", o -> i(o, "types") == 2 && i(o, "status") == 1);
            l.sort(Comparator.comparingInt(o -> -i(o, "useNum")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) out.add(rank(i(o, "id"), s(o, "name"), i(o, "useNum"), 1, 0, ""));
            return out;
        });
        s.pub("/app/api/topic/hotTopic", c -> {
            List<JsonObject> l = topics(c, db.where("topics", t -> i(t, "status") == 1));
            l.sort(Comparator.comparingInt(t -> -i(t, "useNum")));
            return l.subList(0, Math.min(10, l.size()));
        });
        s.pub("/app/api/topic/selectRecommendTopic", c -> {
            List<JsonObject> l = topics(c, db.where("topics", t -> i(t, "status") == 1));
            l.sort(Comparator.comparingInt((JsonObject t) -> -i(t, "setTop")).thenComparingInt(t -> -i(t, "useNum")));
            return l.subList(0, Math.min(3, l.size()));
        });
        s.pub("/app/api/topic/selectTopic", c -> {
            String q = c.s("content").trim();
            List<JsonObject> l = db.where("topics", t -> i(t, "status") == 1 && s(t, "topic").contains(q));
            l.sort(Comparator.comparingInt((JsonObject t) -> -i(t, "setTop")).thenComparing(NEWEST));
            return c.paged(topics(c, l), 10);
        });
        s.pub("/app/api/media/selectTopicDetail", c -> {
            JsonObject t = db.byId("topics", c.i("id"));
            if (t == null) throw fail("话题不存在");
            return topic(c, t);
        });
        s.auth("app/api/topic/createTopic", c -> {
            String name = c.s("topic").trim().replaceAll("^#|#$", "");
            if (name.isEmpty()) throw fail("请输入话题名称");
            if (name.length() > 20) throw fail("话题名称不能超过20个字");
            JsonObject t = db.first("topics", "topic", name);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("topic", name);
                t.addProperty("types", 2);
                t.addProperty("cid", c.uid());
                t.addProperty("ct", now());
                t.addProperty("newTime", now());
                t.addProperty("status", 1);
                t.addProperty("useNum", 0);
                db.insert("topics", t);
            }
            return topic(c, t);
        });
        s.pub("/app/api/keyword/list", c -> {
            List<JsonElement> words = new ArrayList<>();
            for (JsonObject k : db.table("keywords")) words.add(k.get("word"));
            JsonObject page = c.paged(words, 8);
            // "Next batch" wraps around to the first page.
            if (page.getAsJsonArray("data").size() == 0 && !words.isEmpty()) {
                c.body.addProperty("startPage", 1);
                page = c.paged(words, 8);
            }
            return page;
        });

        // ------------------------------------------------------------ questions and answers

        s.pub("/app/api/question/getQuestionType", c -> questionTypes(db, c.i("pid")));
        s.auth("/app/api/question/submitQuestion", c -> {
            if (c.s("content").trim().length() < 5) throw fail("问题描述不少于5个字");
            if (c.i("questionType") != 0 && db.byId("questionTypes", c.i("questionType")) == null) throw fail("问题类型不存在");
            JsonObject q = new JsonObject();
            q.addProperty("types", 1);
            q.addProperty("cid", c.uid());
            q.addProperty("content", c.s("content").trim());
            for (String k : new String[]{"carType", "distance", "questionType", "questionTypeFirst"}) q.addProperty(k, c.i(k));
            q.add("picUrls", c.a("picUrls"));
            q.addProperty("createTime", now());
            q.addProperty("status", 1);
            db.insert("qa", q);
            return i(q, "id");
        });
        // One path, three callers: by type (hot list), by car series and first-level type (tabs), by text and dates (search).
        s.pub("/app/api/question/queryQuestion", c -> {
            String q = c.s("content").trim();
            if (!q.isEmpty()) searched(db, q);
            long from = day(c.s("startDate"), 0), to = day(c.s("endDate"), 86_400_000L);
            // The hot list's filter offers first-level types: a type matches a question's own type or its first level.
            List<JsonObject> l = questions(db, o -> (c.i("questionType") == 0 || i(o, "questionType") == c.i("questionType")
                    || i(o, "questionTypeFirst") == c.i("questionType"))
                    && (c.i("carType") == 0 || i(o, "carType") == c.i("carType"))
                    && (c.i("questionTypeFirst") == 0 || i(o, "questionTypeFirst") == c.i("questionTypeFirst"))
                    && (q.isEmpty() || s(o, "content").contains(q))
                    && (from == 0 || l(o, "createTime") >= from) && (to == 0 || l(o, "createTime") < to));
            return c.paged(qas(c, l), 10);
        });
        // cid 0: the caller's own (the app's own profile page asks so).
        s.pub("/app/api/question/getQuestionByUserId", c -> {
            int cid = c.i("cid") == 0 ? c.uidOr0() : c.i("cid");
            return c.paged(qas(c, questions(db, o -> i(o, "cid") == cid)), 10);
        });
        s.pub("/app/api/question/getHotQuestions", c -> {
            List<JsonObject> l = questions(db, o -> true);
            l.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "isHot")).thenComparingInt(o -> -i(o, "views")));
            return c.paged(qas(c, l), 10);
        });
        s.pub("/app/api/question/getQuestionDetails", c -> qa(c, question(db, c.i("id"))));
        s.pub("/app/api/question/getAllAnswersById", c -> {
            question(db, c.i("id"));
            List<JsonObject> l = db.where("qa", o -> i(o, "types") == 2 && i(o, "pid") == c.i("id"));
            l.sort(Comparator.comparingLong(o -> l(o, "createTime")));
            return c.paged(qas(c, l), 10);
        });
        s.auth("/app/api/question/deleteQuestion", c -> {
            JsonObject q = question(db, c.i("id"));
            if (i(q, "cid") != c.uid()) throw fail("只能删除自己的问题");
            db.table("qa").removeIf(o -> i(o, "id") == i(q, "id") || i(o, "types") == 2 && i(o, "pid") == i(q, "id"));
            return null;
        });
        s.auth("/app/api/question/saveAnswer", c -> {
            JsonObject q = question(db, c.i("questionId"));
            if (c.s("content").trim().isEmpty()) throw fail("请输入回复内容");
            if (i(q, "accept") == 1) throw fail("该问题已采纳，不能再回复");
            JsonObject o = new JsonObject();
            o.addProperty("types", 2);
            o.addProperty("pid", i(q, "id"));
            o.addProperty("cid", c.uid());
            o.addProperty("content", c.s("content").trim());
            o.addProperty("createTime", now());
            o.addProperty("status", 1);
            db.insert("qa", o);
            UserApi.message(db, i(q, "cid"), 2, 7, "回答了你的问题：" + c.s("content").trim(), String.valueOf(i(q, "id")), c.uid());
            return i(o, "id");
        });
        s.auth("app/api/question/deleteAnswer", c -> {
            JsonObject o = db.byId("qa", c.i("id"));
            if (o == null || i(o, "types") != 2) throw fail("回复不存在");
            if (i(o, "cid") != c.uid()) throw fail("只能删除自己的回复");
            if (i(question(db, i(o, "pid")), "accept") == 1) throw fail("问题已采纳，不能删除回复");
            db.remove("qa", i(o, "id"));
            return null;
        });
        // A like on a question or an answer; sent again it takes the like back.
        s.auth("/app/api/question/addLikesCount", c -> {
            JsonObject o = db.byId("qa", c.i("id"));
            if (o == null) throw fail("内容不存在");
            boolean on = !db.has("qaLike", c.uid(), i(o, "id"));
            db.mark("qaLike", c.uid(), i(o, "id"), on);
            return add(o, "likes", on ? 1 : -1);
        });
        // The asker marks the question answered (or takes that back).
        s.auth("/app/api/question/accept", c -> {
            JsonObject q = question(db, c.i("id"));
            if (i(q, "cid") != c.uid()) throw fail("只有提问者可以采纳");
            boolean on = i(q, "accept") == 0;
            q.addProperty("accept", on ? 1 : 0);
            q.addProperty("acceptTime", on ? now() : 0);
            return null;
        });
        s.pub("/app/api/question/getHotSearchRecord", c -> {
            List<JsonObject> l = new ArrayList<>(db.table("qaHotSearch"));
            l.sort(Comparator.comparingInt(o -> -i(o, "count")));
            return l.subList(0, Math.min(10, l.size()));
        });
        s.pub("app/api/question/getAssociation", c -> {
            String q = c.s("content").trim();
            List<JsonObject> out = new ArrayList<>();
            if (q.isEmpty()) return out;
            for (JsonObject o : questions(db, o -> s(o, "content").contains(q))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", i(o, "id"));
                e.addProperty("content", s(o, "content"));
                e.addProperty("localContent", q);
                out.add(e);
                if (out.size() == 10) break;
            }
            return out;
        });
        s.pub("app/api/question/dataview", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("ask", questions(db, q -> true).size());
            o.addProperty("accept", questions(db, q -> i(q, "accept") == 1).size());
            return o;
        });
        s.pub("app/api/question/addViewsCount", c -> add(question(db, c.i("id")), "views", 1));
        s.pub("app/api/question/share", c -> add(question(db, c.i("id")), "share", 1));
    }

    // ---------------------------------------------------------------- posts

    static JsonObject post(Store db, int id) {
        JsonObject m = db.byId("media", id);
        if (m == null || i(m, "status") != 1) throw fail("内容不存在或已删除");
        return m;
    }

    static List<JsonObject> posts(Store db, Predicate<JsonObject> p) {
        return db.where("media", m -> i(m, "status") == 1 && p.test(m));
    }

    static JsonObject sortedPage(BackendServer.Call c, List<JsonObject> l, Comparator<JsonObject> order) {
        l.sort(order);
        return c.paged(views(c, l), 10);
    }

    static List<JsonObject> views(BackendServer.Call c, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : l) out.add(media(c, m));
        return out;
    }

    /** The fields of a user shown next to what they wrote. */
    static JsonObject author(BackendServer.Call c, int cid) {
        JsonObject u = c.db.byId("users", cid);
        JsonObject o = new JsonObject();
        o.addProperty("cid", cid);
        o.addProperty("nickName", s(u, "nickName"));
        o.addProperty("headImg", s(u, "headImg"));
        o.addProperty("certified", i(u, "certified"));
        o.addProperty("cerDetail", s(u, "cerDetail"));
        o.addProperty("levelFlag", i(u, "levelFlag"));
        o.addProperty("follow", c.db.has("follow", c.uidOr0(), cid) ? 1 : 0);
        JsonObject worn = c.db.where("userMedals", m -> i(m, "cid") == cid && i(m, "wearFlag") == 1).stream().findFirst().orElse(null);
        o.addProperty("medalUrl", worn == null ? "" : s(c.db.byId("medals", i(worn, "medalId")), "medalUrl"));
        return o;
    }

    /** A post as Media / MediaDetail, with the author, the viewer's like, follow and favourite, labels, topics, poll. */
    static JsonObject media(BackendServer.Call c, JsonObject m) {
        Store db = c.db;
        JsonObject o = m.deepCopy();
        JsonObject who = author(c, i(m, "cid"));
        for (String k : who.keySet()) o.add(k, who.get(k));
        int id = i(m, "id");
        o.addProperty("creator", i(m, "cid"));
        o.addProperty("mediaLike", db.has("like", c.uidOr0(), id) ? 1 : 0);
        o.addProperty("mediaCollect", db.has("collect", c.uidOr0(), id) ? 1 : 0);
        o.addProperty("cv", i(m, "fav"));
        if (!m.has("canComment")) o.addProperty("canComment", 1);
        o.addProperty("fileNum", a(m, "mediaFileEntityList").size());
        JsonArray labels = new JsonArray();
        for (int l : ids(m, "labelIds")) if (db.byId("labels", l) != null) labels.add(db.byId("labels", l));
        o.add("labelEntityList", labels);
        JsonArray topics = new JsonArray();
        for (int t : ids(m, "topicIds")) if (db.byId("topics", t) != null) topics.add(db.byId("topics", t));
        o.add("topicEntityList", topics);
        JsonObject club = db.byId("carClubs", i(m, "clubId"));
        o.addProperty("clueId", i(m, "clubId"));
        o.addProperty("clueName", s(club, "name"));
        if (i(m, "voteId") != 0) o.add("voteEntity", vote(c, db.byId("votes", i(m, "voteId"))));
        if (i(m, "bannerId") != 0) o.add("bannerEntity", db.byId("banners", i(m, "bannerId")));
        List<JsonObject> comments = db.where("comments", x -> i(x, "mid") == id && i(x, "target") == 0);
        comments.sort(Comparator.comparingInt((JsonObject x) -> -i(x, "fav")).thenComparing(NEWEST));
        if (!comments.isEmpty()) {
            JsonObject by = db.byId("users", i(comments.get(0), "cid"));
            o.addProperty("commentContent", s(comments.get(0), "content"));
            o.addProperty("commentNickName", s(by, "nickName"));
            o.addProperty("commentHeadImg", s(by, "headImg"));
        }
        return o;
    }

    private static Object like(BackendServer.Call c, boolean on) {
        Store db = c.db;
        boolean comment = c.i("types") == 2;
        JsonObject target = comment ? db.byId("comments", c.i("id")) : post(db, c.i("id"));
        if (target == null) throw fail("评论不存在");
        if (!db.mark(comment ? "likeComment" : "like", c.uid(), c.i("id"), on)) throw fail(on ? "已点赞" : "未点赞");
        add(target, "fav", on ? 1 : -1);
        if (on) {
            UserApi.event(db, c.uid(), "like", i(target, "cid"));
            UserApi.message(db, i(target, "cid"), 2, comment ? 0 : i(target, "types"),
                    comment ? "赞了你的评论" : "赞了你的作品", String.valueOf(comment ? i(target, "mid") : i(target, "id")), c.uid());
        }
        return i(target, "fav");
    }

    private static Object createMedia(BackendServer.Call c) {
        Store db = c.db;
        int types = c.i("types");
        if (types < 1 || types > 3) throw fail("作品类型错误");
        String title = c.s("title").trim();
        JsonArray article = c.a("mediaArticleEntityList");
        JsonArray files = c.a("mediaFileEntityList").deepCopy();
        if (types == 2) {
            for (JsonElement e : article) {
                JsonObject p = e.getAsJsonObject();
                if (i(p, "types") == 2) {
                    JsonObject f = new JsonObject();
                    f.addProperty("url", s(p, "content").isEmpty() ? s(p, "cover") : s(p, "content"));
                    files.add(f);
                }
            }
            if (files.size() == 0) throw fail("请至少上传一张图片");
            if (title.isEmpty()) throw fail("请输入内容");
        }
        if (types == 1 && c.s("video").isEmpty()) throw fail("请上传视频");
        if (types == 3 && (title.isEmpty() || article.size() == 0)) throw fail("请输入标题和正文");
        if (c.has("clueId") && c.i("clueId") != 0 && !db.has("clubMember", c.uid(), c.i("clueId"))) throw fail("您不是该车友会成员");
        JsonObject m = new JsonObject();
        m.addProperty("types", types);
        m.addProperty("title", title);
        m.addProperty("cid", c.uid());
        m.addProperty("ct", now());
        m.addProperty("status", 1);
        m.addProperty("canComment", 1);
        for (String k : new String[]{"video", "city", "province", "address", "duration", "topicInfo"}) m.addProperty(k, c.s(k));
        m.addProperty("coverWidth", c.i("coverWidth"));
        m.addProperty("coverHeight", c.i("coverHeight"));
        String cover = c.s("cover");
        if (cover.isEmpty() && files.size() > 0) cover = s(files.get(0).getAsJsonObject(), "url");
        m.addProperty("cover", cover);
        m.addProperty("clubId", c.i("clueId"));
        m.add("mediaArticleEntityList", article);
        JsonArray labelIds = new JsonArray(), topicIds = new JsonArray();
        for (JsonElement e : c.a("labelEntityList")) {
            JsonObject l = db.byId("labels", i(e.getAsJsonObject(), "id"));
            if (l == null) throw fail("标签不存在");
            add(l, "useNum", 1);
            labelIds.add(i(l, "id"));
        }
        for (JsonElement e : c.a("topicEntityList")) {
            JsonObject t = db.byId("topics", i(e.getAsJsonObject(), "id"));
            if (t == null) throw fail("话题不存在");
            t.addProperty("newTime", now());
            topicIds.add(i(t, "id"));
        }
        m.add("labelIds", labelIds);
        m.add("topicIds", topicIds);
        db.insert("media", m);
        int n = 0;
        for (JsonElement e : files) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("id", i(m, "id") * 100 + ++n);
            f.addProperty("mid", i(m, "id"));
        }
        m.add("mediaFileEntityList", files);
        return i(m, "id");
    }

    static List<Integer> ids(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : a(o, k)) l.add(e.getAsInt());
        return l;
    }

    private static boolean overlap(List<Integer> a, List<Integer> b) {
        for (int x : a) if (b.contains(x)) return true;
        return false;
    }

    // ---------------------------------------------------------------- comments, polls, topics

    /** A Comment: author, the viewer's like (follow = 1), replies (son) for a top-level one. */
    private static JsonObject comment(BackendServer.Call c, JsonObject x) {
        Store db = c.db;
        JsonObject o = x.deepCopy();
        JsonObject u = db.byId("users", i(x, "cid"));
        o.addProperty("nickName", s(u, "nickName"));
        o.addProperty("headImg", s(u, "headImg"));
        o.addProperty("follow", db.has("likeComment", c.uidOr0(), i(x, "id")) ? 1 : 0);
        if (i(x, "reply") != 0) o.addProperty("replyNickName", s(db.byId("users", i(db.byId("comments", i(x, "reply")), "cid")), "nickName"));
        if (i(x, "target") == 0) {
            List<JsonObject> sons = db.where("comments", y -> i(y, "target") == i(x, "id"));
            sons.sort(Comparator.comparingLong(y -> l(y, "ct")));
            JsonArray arr = new JsonArray();
            for (JsonObject y : sons) arr.add(comment(c, y));
            o.add("son", arr);
        }
        return o;
    }

    /** A Vote with the viewer's choices (ifJoin) and the days left. */
    static JsonObject vote(BackendServer.Call c, JsonObject v) {
        if (v == null) return null;
        JsonObject o = v.deepCopy();
        o.addProperty("ifJoin", c.db.has("vote", c.uidOr0(), i(v, "id")) ? 1 : 0);
        long left = l(v, "endTime") - now();
        o.addProperty("endDay", left <= 0 ? 0 : (int) (left / 86_400_000L) + 1);
        o.addProperty("status", l(v, "endTime") > 0 && left <= 0 ? 2 : 1);
        for (JsonElement e : a(o, "voteOptionList")) {
            JsonObject opt = e.getAsJsonObject();
            opt.addProperty("voteId", i(v, "id"));
            opt.addProperty("ifJoin", c.db.has("voteOption", c.uidOr0(), i(opt, "id")) ? 1 : 0);
        }
        return o;
    }

    static JsonObject topic(BackendServer.Call c, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("useNum", posts(c.db, m -> ids(m, "topicIds").contains(i(t, "id"))).size());
        if (i(t, "voteId") != 0) {
            o.add("voteEntity", vote(c, c.db.byId("votes", i(t, "voteId"))));
            o.addProperty("question", 1);
        }
        return o;
    }

    private static List<JsonObject> topics(BackendServer.Call c, List<JsonObject> l) {
        return l.stream().map(t -> topic(c, t)).collect(Collectors.toList());
    }

    static JsonObject rank(int id, String name, int useNum, int type, int jumpType, String pagePath) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("use_num", useNum);
        o.addProperty("type", type);
        o.addProperty("jump_type", jumpType);
        o.addProperty("page_path", pagePath);
        return o;
    }

    // ---------------------------------------------------------------- questions and answers

    private static JsonObject question(Store db, int id) {
        JsonObject q = db.byId("qa", id);
        if (q == null || i(q, "types") != 1) throw fail("问题不存在或已删除");
        return q;
    }

    private static List<JsonObject> questions(Store db, Predicate<JsonObject> p) {
        List<JsonObject> l = db.where("qa", o -> i(o, "types") == 1 && p.test(o));
        l.sort(Comparator.comparingLong((JsonObject o) -> l(o, "createTime")).reversed());
        return l;
    }

    private static List<JsonObject> qas(BackendServer.Call c, List<JsonObject> l) {
        return l.stream().map(o -> qa(c, o)).collect(Collectors.toList());
    }

    /** A QABean: author, the viewer's like and follow, type and car names, first picture, official answer. */
    private static JsonObject qa(BackendServer.Call c, JsonObject q) {
        Store db = c.db;
        JsonObject o = q.deepCopy();
        JsonObject who = author(c, i(q, "cid"));
        for (String k : who.keySet()) o.add(k, who.get(k));
        o.addProperty("follow", db.has("follow", c.uidOr0(), i(q, "cid")));
        o.addProperty("ifLike", db.has("qaLike", c.uidOr0(), i(q, "id")));
        o.addProperty("ct", l(q, "createTime"));
        o.addProperty("updateTime", l(q, "createTime"));
        o.addProperty("isHot", i(q, "isHot") == 1);
        o.addProperty("isOpen", true);
        JsonObject question = i(q, "types") == 1 ? q : db.byId("qa", i(q, "pid"));
        o.addProperty("isAccept", i(question, "accept") == 1);
        // An answer by the asker is a follow-up (追问), which the app tells by types 1.
        if (i(q, "types") == 2 && i(q, "cid") == i(question, "cid")) o.addProperty("types", 1);
        o.addProperty("carTypeName", s(db.byId("vehicleSeries", i(question, "carType")), "seriesName"));
        o.addProperty("questionTypeName", s(db.byId("questionTypes", i(question, "questionType")), "content"));
        JsonArray pics = a(q, "picUrls");
        o.addProperty("picUrl", pics.size() > 0 ? s(pics.get(0).getAsJsonObject(), "url") : "");
        if (i(q, "types") == 1) {
            for (JsonObject ans : db.where("qa", x -> i(x, "types") == 2 && i(x, "pid") == i(q, "id"))) {
                JsonObject u = db.byId("users", i(ans, "cid"));
                if (i(u, "staff") != 1) continue;
                JsonObject off = new JsonObject();
                off.addProperty("id", i(ans, "id"));
                off.addProperty("answerId", i(ans, "id"));
                off.addProperty("questionId", i(q, "id"));
                off.addProperty("content", s(ans, "content"));
                off.addProperty("nickName", s(u, "nickName"));
                off.addProperty("certified", i(u, "certified"));
                off.addProperty("types", 2);
                off.addProperty("createTime", l(ans, "createTime"));
                off.addProperty("updateTime", l(ans, "createTime"));
                o.add("questionOfficialAnswer", off);
                break;
            }
        }
        return o;
    }

    /** Question types under a parent (0: first level), each with its children. */
    private static List<JsonObject> questionTypes(Store db, int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.where("questionTypes", t -> i(t, "pid") == pid)) {
            JsonObject o = t.deepCopy();
            List<JsonObject> children = questionTypes(db, i(t, "id"));
            o.add("children", BackendServer.GSON.toJsonTree(children));
            o.addProperty("hasNext", !children.isEmpty());
            out.add(o);
        }
        return out;
    }

    private static void searched(Store db, String q) {
        JsonObject rec = db.first("qaHotSearch", "content", q);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("content", q);
            rec.addProperty("status", true);
            rec.addProperty("createTime", now());
            db.insert("qaHotSearch", rec);
        }
        add(rec, "count", 1);
        rec.addProperty("updateTime", now());
    }

    /** Start of a day "yyyy-MM-dd" (plus offset), or 0 when none is given. */
    private static long day(String date, long offset) {
        if (date.length() < 10) return 0;
        try {
            return java.time.LocalDate.parse(date.substring(0, 10)).atStartOfDay(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli() + offset;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
