/*
 * Stands in for the app's backend: clubs, activities and places (car clubs, club activities and
 * their sign-ups, older activities, provinces and cities, dealers and service stores, advisers,
 * roadside rescue, car series and models, loans, rankings of cars and clubs, live rooms). Part of
 * the stand-in server (see BackendServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.BackendServer.fail;
import static server.BackendServer.now;
import static server.Store.a;
import static server.Store.add;
import static server.Store.i;
import static server.Store.l;
import static server.Store.s;

final class PlaceApi {

    private PlaceApi() {
    }

    static final String[] STATUS_NAMES = {"", "全部", "报名未开始", "报名中", "活动未开始", "进行中", "已结束"};

    static void register(BackendServer s) {
        Store db = s.db;

        // ------------------------------------------------------------ car clubs

        s.pub("app/api/clue/cluePage", c -> {
            String model = c.s("carModel"), province = c.s("province"), city = c.s("city"), name = c.s("name").trim();
            List<JsonObject> l = db.where("carClubs", o -> i(o, "status") == 1
                    && (model.isEmpty() || model.equals("0") || s(o, "carModel").equals(model))
                    && (province.isEmpty() || s(o, "province").startsWith(province) || s(o, "city").startsWith(city))
                    && (name.isEmpty() || s(o, "name").contains(name)));
            return c.paged(clubs(c, l), 10);
        });
        s.pub("app/api/clue/getClueInfo", c -> club(c, club(db, c.i("clueId"))));
        s.pub("app/api/clue/clueMemberList", c -> {
            JsonObject club = club(db, c.i("clueId"));
            List<JsonObject> members = UserApi.profiles(c, db.holders("clubMember", i(club, "id")));
            return c.paged(members, 10);
        });
        s.pub("app/api/clue/media", c -> {
            club(db, c.i("clueId"));
            return ContentApi.sortedPage(c, ContentApi.posts(db, m -> i(m, "clubId") == c.i("clueId")),
                    "hot".equals(c.s("order")) ? ContentApi.HOTTEST : ContentApi.NEWEST);
        });
        s.auth("app/api/clue/addClueMember", c -> {
            JsonObject club = club(db, c.i("clueId"));
            if (!db.mark("clubMember", c.uid(), i(club, "id"), true)) throw fail("您已是该车友会成员");
            return null;
        });
        s.auth("app/api/clue/outClue", c -> {
            JsonObject club = club(db, c.i("clueId"));
            if (i(club, "cid") == c.uid()) throw fail("会长不能退出车友会");
            if (!db.mark("clubMember", c.uid(), i(club, "id"), false)) throw fail("您不是该车友会成员");
            return null;
        });
        s.auth("app/api/clue/myClue", c -> {
            List<JsonObject> l = db.where("carClubs", o -> db.has("clubMember", c.uid(), i(o, "id")));
            return clubs(c, l);
        });
        s.pub("/app/api/clue/rank", c -> {
            List<JsonObject> l = clubs(c, db.where("carClubs", o -> i(o, "status") == 1));
            l.sort(Comparator.comparingInt(o -> -i(o, "memberNum")));
            return l.stream().map(o -> ContentApi.rank(i(o, "id"), s(o, "name"), i(o, "memberNum"), 3, 0, String.valueOf(i(o, "id"))))
                    .collect(Collectors.toList());
        });

        // ------------------------------------------------------------ club activities (club lohas)

        s.pub("/app/api/clueActivity/province", c -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject a : db.table("clubLohas")) out.put(s(a, "provinceCode"), s(a, "province"));
            return codes(out);
        });
        s.pub("/app/api/clueActivity/city", c -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (JsonObject a : db.table("clubLohas")) {
                if (s(a, "provinceCode").equals(c.s("address_code"))) out.put(s(a, "cityCode"), s(a, "city"));
            }
            return codes(out);
        });
        // Activities of the city first (stage 0), then the others (stage 1); sPage is the offset within the stage.
        s.pub("/app/api/clueActivity/home", c -> {
            String city = c.s("city");
            int limit = c.size(10);
            List<JsonObject> here = new ArrayList<>(), others = new ArrayList<>();
            for (JsonObject a : activities(db)) {
                if (!city.isEmpty() && !city.equals("全国") && (s(a, "city").contains(city) || city.contains(s(a, "city")))) here.add(a);
                else others.add(a);
            }
            int stage = c.i("stage"), offset = c.i("s_page");
            List<JsonObject> out = new ArrayList<>();
            while (out.size() < limit && stage <= 1) {
                List<JsonObject> from = stage == 0 ? here : others;
                while (out.size() < limit && offset < from.size()) out.add(from.get(offset++));
                if (offset >= from.size() && stage == 0) {
                    stage = 1;
                    offset = 0;
                } else {
                    break;
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", BackendServer.GSON.toJsonTree(activities(c, out)));
            o.addProperty("stage", stage);
            o.addProperty("sPage", offset);
            return o;
        });
        s.pub("/app/api/clueActivity/list", c -> {
            String province = c.s("province"), city = c.s("cityCode");
            List<JsonObject> l = activities(db).stream().filter(a -> (c.i("status") <= 1 || status(a) == c.i("status"))
                    && (province.isEmpty() || province.equals("0") || s(a, "provinceCode").equals(province))
                    && (city.isEmpty() || city.equals("0") || s(a, "cityCode").equals(city))
                    && (!c.has("iscarowner") || i(a, "iscarowner") == c.i("iscarowner"))).collect(Collectors.toList());
            return list(activities(c, c.slice(l, 10)));
        });
        s.pub("/app/api/clueActivity/detail", c -> {
            JsonObject a = activity(db, c.i("id"));
            JsonObject o = activities(c, List.of(a)).get(0);
            int uid = fmUser(s, c, false);
            o.addProperty("isApply", uid != 0 && applied(db, uid, i(a, "id")) ? 1 : 0);
            o.addProperty("canApply", status(a) == 3 && (i(a, "maxApply") == 0 || i(a, "applynumber") < i(a, "maxApply")) ? 1 : 0);
            o.addProperty("applynumber", String.valueOf(i(a, "applynumber")));
            o.addProperty("fmToken", c.s("fmToken"));
            List<Integer> fans = db.holders("wantGo", i(a, "id"));
            JsonObject zan = new JsonObject();
            zan.addProperty("myZan", uid != 0 && fans.contains(uid) ? 1 : 0);
            JsonArray members = new JsonArray();
            for (int f : fans) {
                JsonObject u = db.byId("users", f);
                JsonObject m = new JsonObject();
                m.addProperty("accountId", String.valueOf(f));
                m.addProperty("avatar", s(u, "headImg"));
                m.addProperty("gender", String.valueOf(i(u, "gender")));
                m.addProperty("nickname", s(u, "nickName"));
                members.add(m);
            }
            zan.add("zanMembers", members);
            o.add("zanInfo", zan);
            o.addProperty("zans", String.valueOf(fans.size()));
            o.addProperty("deaCover", s(db.first("stores", "dealerName", s(a, "deaName")), "imgUrl"));
            return o;
        });
        s.auth("app/api/clueActivity/like", c -> {
            int uid = fmUser(s, c, true);
            JsonObject a = activity(db, Integer.parseInt(c.s("activity_id").isEmpty() ? "0" : c.s("activity_id")));
            boolean on = !db.has("wantGo", uid, i(a, "id"));
            db.mark("wantGo", uid, i(a, "id"), on);
            return on ? 1 : 0;
        });
        s.auth("app/api/clueActivity/myLike", c -> {
            int uid = fmUser(s, c, true);
            return list(activities(c, activities(db).stream().filter(a -> db.has("wantGo", uid, i(a, "id"))).collect(Collectors.toList())));
        });
        s.auth("/app/api/clueActivity/myActivity", c -> {
            int uid = fmUser(s, c, true);
            List<JsonObject> l = activities(db).stream().filter(a -> applied(db, uid, i(a, "id"))).collect(Collectors.toList());
            return list(activities(c, c.slice(l, 10)));
        });
        s.auth("/app/api/clueActivity/apply", c -> {
            int uid = fmUser(s, c, true);
            JsonObject a = activity(db, c.i("id"));
            if (status(a) != 3) throw fail("当前不在报名时间内");
            if (i(a, "iscarowner") == 1 && UserApi.carMaster(db, uid) == 0) throw fail("该活动仅限车主报名");
            if (applied(db, uid, i(a, "id"))) throw fail("您已报名该活动");
            JsonArray people = c.a("data");
            if (people.size() == 0) throw fail("请填写报名人信息");
            for (JsonElement e : people) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "name").trim().isEmpty() || !s(p, "phone").matches("1\\d{10}")) throw fail("请填写正确的姓名和手机号");
            }
            if (i(a, "maxApply") > 0 && i(a, "applynumber") + people.size() > i(a, "maxApply")) throw fail("报名人数已满");
            JsonObject r = new JsonObject();
            r.addProperty("cid", uid);
            r.addProperty("activityId", i(a, "id"));
            r.add("people", people);
            r.addProperty("ct", now());
            db.insert("clubLohasApplies", r);
            add(a, "applynumber", people.size());
            return null;
        });
        s.auth("app/api/clueActivity/commentPage", c -> {
            int uid = fmUser(s, c, true);
            JsonObject me = db.byId("users", uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : UserApi.mineList(db, "comments", uid)) {
                JsonObject a = db.where("clubLohas", o -> i(o, "mid") == i(x, "mid")).stream().findFirst().orElse(null);
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("content", s(x, "content"));
                o.addProperty("ct", l(x, "ct"));
                o.addProperty("head_img", s(me, "headImg"));
                o.addProperty("nick_name", s(me, "nickName"));
                o.addProperty("title", s(a, "title"));
                o.addProperty("activity_id", i(a, "id"));
                o.addProperty("comment_id", i(x, "id"));
                out.add(o);
            }
            return c.paged(out, 10);
        });
        s.pub("/app/api/clueActivity/threadList", c -> {
            List<JsonObject> l = db.where("clubThreads", t -> i(t, "activityId") == c.i("activityId"));
            l.sort(Comparator.comparingLong((JsonObject t) -> l(t, "timeline")).reversed());
            JsonObject o = new JsonObject();
            o.addProperty("count", l.size());
            o.add("list", BackendServer.GSON.toJsonTree(c.slice(l, 10).stream().map(PlaceApi::thread).collect(Collectors.toList())));
            return o;
        });
        s.pub("/app/api/clueActivity/threadDetail", c -> {
            JsonObject t = db.byId("clubThreads", c.i("id"));
            if (t == null) throw fail("动态不存在");
            add(t, "views", 1);
            return thread(t);
        });

        // ------------------------------------------------------------ older activities (lohas)

        s.pub("/app/api/activity/activityBannerList", c -> db.where("lohas", o -> i(o, "banner") == 1));
        s.pub("/app/api/activity/activityList", c -> {
            String province = c.s("province");
            List<JsonObject> l = db.table("lohas").stream().map(PlaceApi::lohas)
                    .filter(o -> (c.i("status") == 0 || i(o, "status") == c.i("status"))
                            && (province.isEmpty() || c.i("whole") == 1 || s(o, "province").startsWith(province)))
                    .sorted(Comparator.comparingLong((JsonObject o) -> l(o, "startTime")).reversed())
                    .collect(Collectors.toList());
            return c.paged(l, 10);
        });
        s.pub("/app/api/activity/activityDetail", c -> {
            JsonObject o = db.byId("lohas", c.i("id"));
            if (o == null) throw fail("活动不存在");
            return lohas(o);
        });

        // ------------------------------------------------------------ provinces, dealers, stores, advisers

        s.pub("/app/api/car/getProvince", c -> db.where("provinces", p -> !c.has("type") || c.i("type") == 0 || i(p, "type") == c.i("type")));
        s.pub("/app/api/car/getDealerByProvince", c -> stores(db, o -> (c.s("province").isEmpty() || s(o, "province").startsWith(c.s("province")))
                && (c.s("city").isEmpty() || s(o, "city").startsWith(c.s("city")))
                && (c.i("types") == 0 || i(o, "types") == c.i("types"))
                && (c.i("level") == 0 || i(o, "level") == c.i("level"))));
        s.pub("/app/api/shopArea/shopProvince", c -> {
            Map<String, String> seen = new LinkedHashMap<>();
            for (JsonObject o : stores(db, o -> factory(c, o))) seen.put(s(o, "provinceId"), s(o, "province"));
            List<JsonObject> out = new ArrayList<>();
            seen.forEach((id, name) -> {
                JsonObject p = new JsonObject();
                p.addProperty("provinceId", Integer.parseInt(id));
                p.addProperty("provinceName", name);
                out.add(p);
            });
            return out;
        });
        s.pub("/app/api/shopArea/shopCity", c -> {
            Map<String, String> seen = new LinkedHashMap<>();
            for (JsonObject o : stores(db, o -> factory(c, o) && i(o, "provinceId") == c.i("provinceId"))) seen.put(s(o, "cityId"), s(o, "city"));
            List<JsonObject> out = new ArrayList<>();
            seen.forEach((id, name) -> {
                JsonObject p = new JsonObject();
                p.addProperty("cityCode", Integer.parseInt(id));
                p.addProperty("cityName", name);
                out.add(p);
            });
            return out;
        });
        s.pub("/app/api/shopArea/shopDealer", c -> stores(db, o -> factory(c, o) && i(o, "cityId") == c.i("cityId")
                && (c.i("seriesId") == 0 || Store.a(o, "seriesIds").toString().matches(".*\\b" + c.i("seriesId") + "\\b.*"))));
        s.pub("app/api/dealer/getDealerByCode", c -> {
            JsonObject store = db.first("stores", "dealerCode", c.s("dealerCode"));
            if (store == null) throw fail("经销商不存在");
            JsonObject o = store.deepCopy();
            o.addProperty("title", s(store, "dealerName"));
            o.add("adviserEntities", BackendServer.GSON.toJsonTree(db.where("advisers", a -> s(a, "dealerCode").equals(c.s("dealerCode")))));
            o.add("staffEntities", BackendServer.GSON.toJsonTree(db.where("staff", a -> s(a, "dealerCode").equals(c.s("dealerCode")))));
            return o;
        });
        s.pub("app/api/dealer/serviceProvince", c -> {
            Map<String, JsonArray> byProvince = new LinkedHashMap<>();
            for (JsonObject o : stores(db, o -> i(o, "types") == 2)) {
                JsonArray cities = byProvince.computeIfAbsent(s(o, "province"), k -> new JsonArray());
                boolean known = false;
                for (JsonElement e : cities) known |= s(e.getAsJsonObject(), "city").equals(s(o, "city"));
                if (!known) {
                    JsonObject city = new JsonObject();
                    city.addProperty("city", s(o, "city"));
                    city.addProperty("province", s(o, "province"));
                    city.addProperty("selected", false);
                    cities.add(city);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            byProvince.forEach((p, cities) -> {
                JsonObject o = new JsonObject();
                o.addProperty("province", p);
                o.add("citys", cities);
                o.addProperty("selected", false);
                out.add(o);
            });
            return out;
        });
        s.pub("app/api/dealer/rescueDealer", c -> stores(db, o -> i(o, "rescue") == 1
                && (c.s("province").isEmpty() || s(o, "province").startsWith(c.s("province")))
                && (c.s("city").isEmpty() || s(o, "city").startsWith(c.s("city")))));
        s.auth("app/api/car/rescue", c -> {
            if (db.first("stores", "dealerCode", c.s("dealerCode")) == null) throw fail("请选择救援服务站");
            if (!c.s("phone").matches("1\\d{10}")) throw fail("请输入正确的手机号");
            JsonObject o = c.body.deepCopy();
            o.addProperty("cid", c.uid());
            o.addProperty("ct", now());
            db.insert("rescues", o);
            return null;
        });

        // ------------------------------------------------------------ cars, loans, rankings, live rooms

        s.pub("/app/api/car/shopCar", c -> db.where("vehicleSeries", o -> c.i("factory") == 0 || i(o, "factory") == c.i("factory")));
        s.pub("/app/api/car/getModelBySeriesId", c -> db.where("vehicleModels", o -> i(o, "seriesId") == c.i("seriesId")));
        s.pub("/app/api/car/getCarSeriesZhb", c -> db.table("nonMallCars"));
        s.pub("/app/api/rank/carModel", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.table("vehicleSeries")) {
                int owners = db.where("vehicles", v -> s(v, "series").equals(s(o, "seriesName"))).size();
                out.add(ContentApi.rank(i(o, "id"), s(o, "seriesName"), i(o, "heat") + owners, 2, 1, String.valueOf(i(o, "carSeriesId"))));
            }
            out.sort(Comparator.comparingInt(o -> -i(o, "use_num")));
            return out;
        });
        s.pub("/app/api/shopArea/getFinanceConfig", c -> {
            JsonObject f = db.where("finance", o -> i(o, "factory") == c.i("factory")).stream().findFirst().orElse(null);
            if (f == null) throw fail("暂无金融方案");
            JsonObject o = new JsonObject();
            if (c.i("factory") == 1) {
                JsonArray list = new JsonArray();
                for (JsonElement e : a(f, "banks")) {
                    JsonObject b = e.getAsJsonObject(), x = new JsonObject();
                    x.addProperty("bankId", i(b, "id"));
                    x.addProperty("bankName", s(b, "name"));
                    JsonArray ratios = new JsonArray();
                    for (JsonElement r : a(f, "ratios")) {
                        JsonObject ratio = new JsonObject();
                        ratio.add("ratio", r);
                        ratio.add("mouth", a(f, "months"));
                        ratios.add(ratio);
                    }
                    x.add("ratios", ratios);
                    list.add(x);
                }
                o.add("list", list);
            } else {
                JsonArray banks = new JsonArray();
                for (JsonElement e : a(f, "banks")) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", i(e.getAsJsonObject(), "id"));
                    b.addProperty("value", s(e.getAsJsonObject(), "name"));
                    banks.add(b);
                }
                o.add("bank", banks);
                o.add("ratio", a(f, "ratios"));
                o.add("month", a(f, "months"));
            }
            return o;
        });
        // Equal monthly instalments at the institution's yearly rate.
        s.pub("/app/api/shopArea/getRatioReckon", c -> {
            double price = Double.parseDouble(c.s("carPrice").isEmpty() ? "0" : c.s("carPrice"));
            if (price <= 0) {
                JsonObject model = db.byId("vehicleModels", c.i("carModelId"));
                price = model == null ? 0 : Double.parseDouble(s(model, "price").replaceAll("[^0-9.]", "").isEmpty() ? "0" : s(model, "price").replaceAll("[^0-9.]", ""));
            }
            if (price <= 0 || c.i("month") <= 0) throw fail("请选择车型和期数");
            double rate = 0;
            for (JsonObject f : db.where("finance", o -> i(o, "factory") == c.i("factory"))) {
                for (JsonElement e : a(f, "banks")) if (i(e.getAsJsonObject(), "id") == c.i("bankId")) rate = e.getAsJsonObject().get("rate").getAsDouble();
            }
            double first = price * c.i("ratio") / 100.0, loan = price - first, r = rate / 12, n = c.i("month");
            double month = r == 0 ? loan / n : loan * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
            JsonObject o = new JsonObject();
            o.addProperty("firstPay", String.format("%.2f", first));
            o.addProperty("monthPay", String.format("%.2f", month));
            o.addProperty("interest", String.format("%.2f", month * n - loan));
            return o;
        });
        s.pub("/app/api/shopArea/pushRatioConfig", c -> {
            if (c.s("name").trim().isEmpty() || !c.s("phone").matches("1\\d{10}")) throw fail("请填写正确的姓名和手机号");
            // dealerId is the store's dealer id (the app sends ServiceStore.dealerId), not its row id.
            if (c.i("dealerId") != 0 && db.first("stores", "dealerId", c.s("dealerId")) == null) throw fail("经销商不存在");
            JsonObject o = c.body.deepCopy();
            o.addProperty("ct", now());
            db.insert("financeClues", o);
            return null;
        });
        s.pub("live/api/live/findLives", c -> {
            // "type" is the live state the tab shows (101 live, 102 not started, 103 replay).
            List<JsonObject> l = db.where("liveRooms", o -> !c.has("type") || i(o, "live_status") == c.i("type"));
            int size = c.size(10);
            JsonObject o = new JsonObject();
            o.addProperty("errcode", 0);
            o.addProperty("errmsg", "ok");
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject r : c.slice(l, 10)) {
                JsonObject v = r.deepCopy();
                JsonObject anchor = db.byId("users", i(r, "cid"));
                v.add("customerEntity", anchor);
                v.addProperty("isFollow", db.has("follow", c.uidOr0(), i(r, "cid")));
                rooms.add(v);
            }
            o.add("roomInfo", BackendServer.GSON.toJsonTree(rooms));
            o.addProperty("total", (l.size() + size - 1) / size);
            o.addProperty("page", c.page());
            o.addProperty("limit", size);
            return o;
        });
    }

    // ---------------------------------------------------------------- car clubs

    private static JsonObject club(Store db, int id) {
        JsonObject o = db.byId("carClubs", id);
        if (o == null || i(o, "status") != 1) throw fail("车友会不存在");
        return o;
    }

    /** A CarClub with its member and post counts and whether the viewer is a member. */
    private static JsonObject club(BackendServer.Call c, JsonObject club) {
        JsonObject o = club.deepCopy();
        int id = i(club, "id");
        o.addProperty("memberNum", c.db.holders("clubMember", id).size());
        o.addProperty("mediaNum", ContentApi.posts(c.db, m -> i(m, "clubId") == id).size());
        o.addProperty("activityNum", c.db.where("clubLohas", a -> i(a, "clubId") == id).size());
        o.addProperty("isJoin", c.db.has("clubMember", c.uidOr0(), id) ? 1 : 0);
        o.addProperty("realName", s(c.db.byId("users", i(club, "cid")), "nickName"));
        if (!o.has("bannerList")) o.add("bannerList", new JsonArray());
        return o;
    }

    private static List<JsonObject> clubs(BackendServer.Call c, List<JsonObject> l) {
        return l.stream().map(o -> club(c, o)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- club activities

    /** The user of the club-activity service: by fmToken when sent, else the logged-in user. */
    private static int fmUser(BackendServer s, BackendServer.Call c, boolean required) {
        if (c.has("fmToken")) {
            Integer uid = s.fmTokens.get(c.s("fmToken"));
            if (uid != null) return uid;
            if (required) throw fail(401, "登录已失效，请重新进入");
        }
        if (c.uid != null) return c.uid;
        if (required) throw fail(401, "请先登录");
        return 0;
    }

    private static JsonObject activity(Store db, int id) {
        JsonObject a = db.byId("clubLohas", id);
        if (a == null) throw fail("活动不存在");
        return a;
    }

    private static List<JsonObject> activities(Store db) {
        List<JsonObject> l = new ArrayList<>(db.table("clubLohas"));
        l.sort(Comparator.comparingInt((JsonObject a) -> status(a) == 6 ? 1 : 0).thenComparing(Comparator.comparingLong((JsonObject a) -> l(a, "timelineStart")).reversed()));
        return l;
    }

    /** 2 sign-up not open, 3 signing up, 4 not started, 5 going on, 6 over. */
    static int status(JsonObject a) {
        long t = now();
        if (t < l(a, "applyStart")) return 2;
        if (t <= l(a, "applyEnd")) return 3;
        if (t < l(a, "timelineStart")) return 4;
        if (t <= l(a, "timelineEnd")) return 5;
        return 6;
    }

    private static boolean applied(Store db, int uid, int activityId) {
        return !db.where("clubLohasApplies", r -> i(r, "cid") == uid && i(r, "activityId") == activityId).isEmpty();
    }

    private static List<JsonObject> activities(BackendServer.Call c, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            JsonObject o = a.deepCopy();
            o.addProperty("status", status(a));
            o.addProperty("statusName", STATUS_NAMES[status(a)]);
            o.addProperty("applyStatus", c.uid != null && applied(c.db, c.uid, i(a, "id")) ? 1 : 0);
            o.addProperty("iscarowner", String.valueOf(i(a, "iscarowner")));
            // the club-activity service gives its times in seconds
            for (String k : new String[]{"applyStart", "applyEnd", "timelineStart", "timelineEnd"}) o.addProperty(k, l(a, k) / 1000);
            out.add(o);
        }
        return out;
    }

    /** A thread as the club-activity service gives it: its time in seconds. */
    private static JsonObject thread(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("timeline", l(t, "timeline") / 1000);
        return o;
    }

    private static JsonObject list(List<JsonObject> l) {
        JsonObject o = new JsonObject();
        o.add("list", BackendServer.GSON.toJsonTree(l));
        return o;
    }

    private static List<JsonObject> codes(Map<String, String> m) {
        List<JsonObject> out = new ArrayList<>();
        m.forEach((code, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("addressCode", code);
            o.addProperty("name", name);
            out.add(o);
        });
        return out;
    }

    /** A Lohas with its status from its dates (1 warming up, 2 going on, 3 over). */
    private static JsonObject lohas(JsonObject o) {
        JsonObject v = o.deepCopy();
        long t = now();
        v.addProperty("status", t < l(o, "startTime") ? 1 : t <= l(o, "endTime") ? 2 : 3);
        return v;
    }

    // ---------------------------------------------------------------- stores

    private static List<JsonObject> stores(Store db, java.util.function.Predicate<JsonObject> p) {
        return db.where("stores", o -> i(o, "status") == 1 && p.test(o));
    }

    private static boolean factory(BackendServer.Call c, JsonObject store) {
        return c.i("factory") == 0 || i(store, "factory") == c.i("factory");
    }
}
