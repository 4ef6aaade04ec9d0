/*
 * Stands in for the app's backend: accounts and what belongs to one user (login by SMS code,
 * profile, follows, messages, cars, sign-in and tasks, medals, prizes, partner and bank cards,
 * reservations, feedback, reports). Part of the stand-in server (see BackendServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.BackendServer.fail;
import static server.BackendServer.now;
import static server.Store.add;
import static server.Store.i;
import static server.Store.s;

final class UserApi {

    private UserApi() {
    }

    /** SMS codes live 5 minutes and take 5 wrong tries; 3 login sends in 10 minutes ask for the image check. */
    static final long CODE_LIFE = 5 * 60_000L;
    static final int CODE_TRIES = 5;
    static final int SENDS_BEFORE_CHECK = 3;

    static void register(BackendServer s) {
        Store db = s.db;

        // ------------------------------------------------------------ login

        s.pub("/app/api/login/checkImgVerify", c -> recentSends(s, mobile(c)) >= SENDS_BEFORE_CHECK);

        s.pub("/app/api/login/sendSmsForLogin", c -> {
            String mobile = mobile(c);
            if (recentSends(s, mobile) >= SENDS_BEFORE_CHECK && (c.s("randStr").isEmpty() || c.s("ticket").isEmpty())) {
                throw fail("请先完成图形验证");
            }
            s.smsSent.computeIfAbsent(mobile, k -> new ArrayList<>()).add(now());
            return sendCode(s, mobile);
        });

        s.pub("/app/api/login/customerLogin", c -> {
            String mobile = mobile(c);
            checkCode(s, mobile, c.s("verifyCode"));
            JsonObject u = db.first("users", "mobile", mobile);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("mobile", mobile);
                u.addProperty("nickName", "用户" + mobile.substring(7));
                u.addProperty("headImg", "");
                u.addProperty("status", 1);
                u.addProperty("ct", now());
                u.addProperty("profileDone", false);
                db.insert("users", u);
            }
            if (!c.s("audience").isEmpty()) u.addProperty("audience", c.s("audience"));
            c.header("token", s.newToken(i(u, "id")));
            JsonObject info = new JsonObject();
            info.addProperty("id", i(u, "id"));
            info.addProperty("nickname", s(u, "nickName"));
            info.addProperty("mobile", mobile);
            info.addProperty("avatar", s(u, "headImg"));
            info.addProperty("province", s(u, "province"));
            info.addProperty("city", s(u, "city"));
            info.addProperty("newFlag", u.has("profileDone") && !u.get("profileDone").getAsBoolean() ? 1 : 0);
            info.addProperty("partner", i(u, "partner"));
            info.addProperty("carMaster", carMaster(db, i(u, "id")));
            return info;
        });

        s.auth("/app/api/login/customerUpdate", c -> {
            JsonObject u = c.me();
            for (String k : new String[]{"nickName", "headImg", "notes", "province", "city"}) {
                if (c.has(k)) u.addProperty(k, c.s(k));
            }
            if (c.has("nickName") && c.s("nickName").trim().isEmpty()) throw fail("昵称不能为空");
            for (String k : new String[]{"gender", "age"}) if (c.i(k) > 0) u.addProperty(k, c.i(k));
            if (c.body.has("customerLabelEntityList")) u.add("customerLabelEntityList", c.a("customerLabelEntityList"));
            u.addProperty("profileDone", true);
            return null;
        });

        // ------------------------------------------------------------ profiles, follows

        s.auth("/app/api/customer/customerInfo", c -> profile(c, c.me()));
        s.pub("/app/api/customer/otherCustomerInfo", c -> profile(c, user(db, c.i("cid"))));
        s.pub("app/api/customer/selectCustomerByPhone", c -> {
            JsonObject u = db.first("users", "mobile", c.s("mobile"));
            if (u == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i(u, "id")));
            return o;
        });

        s.auth("/app/api/customer/follow", c -> {
            int target = c.i("attentionId");
            user(db, target);
            if (target == c.uid()) throw fail("不能关注自己");
            if (!db.mark("follow", c.uid(), target, true)) throw fail("已关注");
            message(db, target, 3, 0, "关注了你", "", c.uid());
            return null;
        });
        s.auth("/app/api/customer/reFollow", c -> {
            if (!db.mark("follow", c.uid(), c.i("attentionId"), false)) throw fail("未关注");
            return null;
        });
        s.auth("app/api/recommendedPeople/followList", c -> {
            int n = 0;
            for (JsonElement e : c.a("__root__")) {
                int target = i(e.getAsJsonObject(), "attentionId");
                if (target != c.uid() && db.byId("users", target) != null && db.mark("follow", c.uid(), target, true)) n++;
            }
            return n;
        });
        s.auth("/app/api/customer/fansList", c -> c.paged(profiles(c, db.holders("follow", c.uid())), 10));
        s.pub("/app/api/customer/otherFansList", c -> c.paged(profiles(c, db.holders("follow", c.i("target"))), 10));
        s.auth("/app/api/customer/attentionList", c -> c.paged(profiles(c, ints(db.targets("follow", c.uid()))), 10));
        s.pub("/app/api/customer/otherAttentionList", c -> c.paged(profiles(c, ints(db.targets("follow", c.i("target")))), 10));
        s.pub("/app/api/customer/searchCustomer", c -> {
            String q = c.s("content").trim();
            List<Integer> ids = db.where("users", u -> !q.isEmpty() && s(u, "nickName").contains(q)).stream()
                    .map(u -> i(u, "id")).collect(Collectors.toList());
            return c.paged(profiles(c, ids), 10);
        });

        // Recommended people to follow after sign-up: talents with the chosen labels first.
        s.pub("app/api/recommendedPeople/findList", c -> {
            List<JsonObject> all = talents(c, new ArrayList<>());
            return all.subList(0, Math.min(6, all.size()));
        });
        s.pub("app/api/recommendedPeople/getTalentListForExclude", c -> {
            List<Integer> seen = new ArrayList<>();
            for (JsonElement e : c.a("impressedUsers")) seen.add(e.getAsInt());
            List<JsonObject> next = talents(c, seen);
            next = next.subList(0, Math.min(6, next.size()));
            JsonArray impressed = c.a("impressedUsers").deepCopy();
            for (JsonObject t : next) impressed.add(i(t, "id"));
            JsonObject o = new JsonObject();
            o.add("impressedUsers", impressed);
            o.add("resultList", BackendServer.GSON.toJsonTree(next));
            return o;
        });

        // ------------------------------------------------------------ session helpers for other services

        s.auth("/app/api/fm/getFmToken", c -> {
            if (!c.s("phone").equals(s(c.me(), "mobile"))) throw fail("手机号与当前账号不一致");
            String t = "fm" + BackendServer.hex(12);
            s.fmTokens.put(t, c.uid());
            return t;
        });
        s.auth("app/oss/getStsToken", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", "STS." + BackendServer.hex(8));
            o.addProperty("accessKeySecret", BackendServer.hex(16));
            o.addProperty("securityToken", BackendServer.hex(24));
            o.addProperty("bucketName", "xkapp");
            o.addProperty("endpoint", s.baseUrl());
            o.addProperty("bucketUrl", s.baseUrl() + "/oss/");
            o.addProperty("liveSeconds", 3600);
            o.addProperty("expireTimestamp", (int) (now() / 1000 + 3600));
            return o;
        });
        s.auth("/app/api/qiniu/fileToken", c -> BackendServer.hex(16));

        // ------------------------------------------------------------ messages

        s.auth("app/api/msg/checkForUnread", c -> db.where("messages", m -> i(m, "cid") == c.uid() && i(m, "read") == 0).size());
        s.auth("/app/api/msg/msgCategoryList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cat : db.table("messageCategories")) {
                List<JsonObject> mine = myMessages(db, c.uid(), i(cat, "category"));
                JsonObject o = cat.deepCopy();
                o.addProperty("unreadNum", (int) mine.stream().filter(m -> i(m, "read") == 0).count());
                if (!mine.isEmpty()) o.addProperty("content", s(mine.get(0), "title").isEmpty() ? s(mine.get(0), "content").replace("split", " ") : s(mine.get(0), "title"));
                out.add(o);
            }
            return out;
        });
        s.auth("/app/api/msg/msgList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : myMessages(db, c.uid(), c.i("category"))) {
                JsonObject o = m.deepCopy();
                // msgId is the message itself (rated by it); id is what a tap opens: the post of an
                // interaction (its id is the link), the user of a new-fan message (followed by it).
                o.addProperty("msgId", i(m, "id"));
                if (i(m, "category") == 2) o.addProperty("id", i(m, "link"));
                if (i(m, "category") == 3) o.addProperty("id", i(m, "sourceCId"));
                o.addProperty("followFlag", db.has("follow", c.uid(), i(m, "sourceCId")) ? 1 : 0);
                if (i(m, "sourceCId") > 0) {
                    JsonObject from = db.byId("users", i(m, "sourceCId"));
                    o.addProperty("imageUrl", s(from, "headImg"));
                    if (i(m, "category") == 3) { // a new fan: the app shows the content, with the fan's name
                        o.addProperty("title", s(from, "nickName"));
                        o.addProperty("content", s(from, "nickName") + " " + s(m, "content"));
                    }
                }
                out.add(o);
            }
            return c.paged(out, 10);
        });
        s.auth("app/api/msg/readMsgForCategory", c -> {
            JsonObject cat = db.byId("messageCategories", c.i("categoryId"));
            int category = cat == null ? c.i("categoryId") : i(cat, "category");
            int n = 0;
            for (JsonObject m : myMessages(db, c.uid(), category)) if (i(m, "read") == 0) {
                m.addProperty("read", 1);
                n++;
            }
            return n;
        });
        s.auth("/app/api/msg/readMsg", c -> {
            mine(db, "messages", c.i("id"), c.uid()).addProperty("read", 1);
            return null;
        });
        s.auth("app/api/msg/feedback", c -> {
            JsonObject m = mine(db, "messages", c.i("id"), c.uid());
            if (i(m, "satisfyFlag") != 0) throw fail("已评价");
            if (c.i("satisfyFlag") != 1 && c.i("satisfyFlag") != 2) throw fail("评价无效");
            m.addProperty("satisfyFlag", c.i("satisfyFlag"));
            return null;
        });

        // ------------------------------------------------------------ cars

        s.auth("/app/api/customer/vehicleInfo", c -> db.where("vehicles", v -> i(v, "cid") == c.uid()));
        // Binds the cars the dealer system holds under the user's mobile.
        s.auth("app/api/customer/syncVin", c -> {
            int n = 0;
            for (JsonObject d : db.where("dmsVehicles", d -> s(d, "mainPhone").equals(s(c.me(), "mobile")))) {
                if (db.first("vehicles", "vin", s(d, "vin")) == null) {
                    bind(db, c.uid(), d);
                    n++;
                }
            }
            return n;
        });
        s.auth("/app/api/customer/bindCar", c -> {
            String vin = c.s("vin").trim().toUpperCase();
            JsonObject d = db.first("dmsVehicles", "vin", vin);
            if (vin.length() != 17 || d == null) throw fail("未查询到该车辆信息，请核对车架号");
            JsonObject bound = db.first("vehicles", "vin", vin);
            if (bound != null) throw fail(i(bound, "cid") == c.uid() ? "该车辆已绑定" : "该车辆已被其他账号绑定");
            if (!s(d, "mainPhone").equals(s(c.me(), "mobile"))) {
                throw fail(20000, "该车辆登记的手机号与当前账号不一致，可提交资料申请变更");
            }
            bind(db, c.uid(), d);
            return null;
        });
        s.auth("/app/api/customer/unbindCar", c -> {
            checkCode(s, s(c.me(), "mobile"), c.s("verifyCode"));
            JsonObject v = db.first("vehicles", "vin", c.s("vin"));
            if (v == null || i(v, "cid") != c.uid()) throw fail("未绑定该车辆");
            db.remove("vehicles", i(v, "id"));
            return null;
        });
        // Reads the VIN printed on the licence photo that was uploaded to the bucket.
        s.auth("/app/api/customer/vehicleLicense", c -> read(c, "[A-HJ-NPR-Z0-9]{17}", "未识别到车架号，请手动输入"));
        s.auth("app/api/customer/changeOwnerPhone", c -> {
            for (String k : new String[]{"certFrontUrl", "certBackUrl", "driveLicenseFrontUrl", "driveLicenseBackUrl", "vin"}) {
                if (!c.has(k)) throw fail("请上传完整资料");
            }
            JsonObject o = c.body.deepCopy();
            o.addProperty("cid", c.uid());
            o.addProperty("ct", now());
            o.addProperty("status", 0);
            db.insert("ownerChanges", o);
            return null;
        });
        s.auth("app/api/customer/idCardCheck", c -> uploaded(db, c, "certFrontUrl", "certBackUrl"));
        s.auth("app/api/customer/checkVehicle", c -> uploaded(db, c, "driveLicenseFrontUrl", "driveLicenseBackUrl"));
        s.auth("app/api/customer/updateServiceAd", c -> {
            JsonObject v = db.first("vehicles", "vin", c.s("vin"));
            if (v == null || i(v, "cid") != c.uid()) throw fail("未绑定该车辆");
            JsonObject dealer = db.first("stores", "dealerCode", c.s("dealerCode"));
            if (dealer == null) throw fail("经销商不存在");
            v.addProperty("serviceDealerCode", c.s("dealerCode"));
            v.addProperty("serviceDealerName", s(dealer, "dealerName"));
            v.addProperty("serviceDealerAddress", s(dealer, "dealerAddress"));
            v.addProperty("serviceAdName", c.s("adName"));
            v.addProperty("serviceAdPhone", c.s("adPhone"));
            return null;
        });
        s.auth("/app/api/customer/wjdcInfoToCrm", c -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject q : db.where("questionnaires", q -> i(q, "cid") == c.uid() && i(q, "done") == 0)) {
                JsonObject e = new JsonObject();
                e.addProperty("vin", s(q, "vin"));
                e.addProperty("dealerCode", s(q, "dealerCode"));
                list.add(e);
            }
            o.add("list", list);
            return o;
        });

        // ------------------------------------------------------------ sign-in, tasks, coins, medals, prizes

        s.auth("/app/api/customer/signIn", c -> {
            if (signOn(db, c.uid(), LocalDate.now()) != null) throw fail("今日已签到");
            JsonObject y = signOn(db, c.uid(), LocalDate.now().minusDays(1));
            JsonObject d = new JsonObject();
            d.addProperty("cid", c.uid());
            d.addProperty("ct", now());
            d.addProperty("cd", LocalDate.now().toString());
            d.addProperty("duration", y == null ? 1 : i(y, "duration") + 1);
            db.insert("signs", d);
            int[] rewards = {1, 2, 3, 4, 5, 7, 10};
            coins(db, c.uid(), rewards[Math.min(i(d, "duration"), 7) - 1], "签到");
            event(db, c.uid(), "sign");
            return null;
        });
        s.auth("/app/api/customer/checkSign", c -> signOn(db, c.uid(), LocalDate.now()));
        s.auth("/app/api/customer/getTodaySign", c -> {
            JsonObject o = new JsonObject();
            o.add("today", signOn(db, c.uid(), LocalDate.now()));
            o.add("yesterday", signOn(db, c.uid(), LocalDate.now().minusDays(1)));
            return o;
        });
        s.auth("/app/api/customer/taskStatus", c -> {
            JsonObject o = new JsonObject();
            for (JsonObject t : db.table("tasks")) {
                String kind = s(t, "kind");
                int num = kind.equals("finish") ? (c.me().has("profileDone") ? i(c.me(), "profileDone") : 1)
                        : kind.equals("collectLike") ? likesReceivedToday(db, c.uid()) : eventsToday(db, c.uid(), kind);
                JsonObject e = new JsonObject();
                e.addProperty("num", Math.min(num, i(t, "target")));
                e.addProperty("target", i(t, "target"));
                o.add(kind, e);
                if (kind.equals("collectLike")) {
                    o.addProperty("num", String.valueOf(num));
                    o.addProperty("target", String.valueOf(i(t, "target")));
                }
            }
            return o;
        });
        s.auth("/app/api/customer/customerFmb", c -> db.where("fmbLog", f -> i(f, "cid") == c.uid()).stream().mapToInt(f -> i(f, "fmb")).sum());
        s.auth("/app/api/customer/fmbList", c -> {
            JsonObject o = new JsonObject();
            List<JsonObject> logs = db.where("fmbLog", f -> i(f, "cid") == c.uid());
            logs.sort(Comparator.comparing((JsonObject f) -> s(f, "fmbDate")).reversed());
            o.add("fmbList", BackendServer.GSON.toJsonTree(logs));
            return o;
        });
        s.auth("/app/api/customer/getUserCouponCount", c -> db.where("coupons", f -> i(f, "cid") == c.uid() && i(f, "used") == 0).size());
        s.auth("/app/api/customer/customerMedal", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.table("medals")) {
                JsonObject o = m.deepCopy();
                JsonObject own = owned(db, c.uid(), i(m, "id"));
                if (own != null) {
                    o.addProperty("cid", c.uid());
                    o.addProperty("ct", Store.l(own, "ct"));
                    o.addProperty("wearFlag", i(own, "wearFlag"));
                }
                out.add(o);
            }
            return out;
        });
        s.auth("/app/api/customer/wearMedal", c -> {
            JsonObject own = owned(db, c.uid(), c.i("medalId"));
            if (own == null) throw fail("尚未获得该勋章");
            for (JsonObject o : db.where("userMedals", o -> i(o, "cid") == c.uid())) o.addProperty("wearFlag", 0);
            own.addProperty("wearFlag", 1);
            return null;
        });
        s.auth("/app/api/customer/removeWear", c -> {
            JsonObject own = owned(db, c.uid(), c.i("medalId"));
            if (own == null || i(own, "wearFlag") == 0) throw fail("未佩戴该勋章");
            own.addProperty("wearFlag", 0);
            return null;
        });
        s.auth("app/api/draw/myPrize", c -> c.paged(mineList(db, "prizes", c.uid()), 10));
        s.auth("app/api/draw/deitAddrs", c -> {
            JsonObject p = mine(db, "prizes", c.i("id"), c.uid());
            if (c.s("userName").isEmpty() || c.s("phone").isEmpty() || c.s("addrs").isEmpty()) throw fail("请填写完整的收货信息");
            p.addProperty("userName", c.s("userName"));
            p.addProperty("phone", c.s("phone"));
            p.addProperty("addrs", c.s("addrs"));
            p.addProperty("status", 1);
            return null;
        });
        s.auth("game/api/speed/shareAddChance", c -> add(c.me(), "gameChances", 1));

        // ------------------------------------------------------------ reservations, feedback, reports

        s.auth("/app/api/customer/customerMaintenanceList", c -> mineList(db, "maintenance", c.uid()));
        s.auth("/app/api/customer/customerTestDriverList", c -> mineList(db, "testDrives", c.uid()));
        s.auth("/app/api/customer/customerUpgrade", c -> mineList(db, "replacements", c.uid()));
        s.auth("/app/api/customer/addFeedback", c -> {
            if (c.s("content").trim().isEmpty()) throw fail("请输入反馈内容");
            JsonObject o = c.body.deepCopy();
            o.addProperty("cid", c.uid());
            o.addProperty("ct", now());
            db.insert("feedback", o);
            return null;
        });
        s.pub("/app/api/report/reasonList", c -> db.table("reportReasons"));
        s.auth("/app/api/report/reportCustomer", c -> {
            if (db.byId("reportReasons", c.i("reason")) == null) throw fail("请选择举报原因");
            JsonObject o = c.body.deepCopy();
            o.addProperty("cid", c.uid());
            o.addProperty("ct", now());
            db.insert("reports", o);
            return null;
        });

        // ------------------------------------------------------------ partner programme, bank cards, pay password

        s.auth("app/api/authentication/checkIsPartner", c -> i(c.me(), "partner") == 1);
        s.auth("app/api/authentication/getSMSVerifyCode", c -> sendCode(s, s(c.me(), "mobile")));
        // An ID card photo (multipart "file", side in "idCardSide"), kept in the bucket.
        s.auth("app/api/authentication/upLoadFile", c -> {
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) throw fail("请上传身份证照片");
            String key = "idcard/" + c.uid() + "-" + c.s("idCardSide");
            db.files.put(key, file);
            db.table("idCards").removeIf(o -> i(o, "cid") == c.uid() && s(o, "side").equals(c.s("idCardSide")));
            JsonObject o = new JsonObject();
            o.addProperty("cid", c.uid());
            o.addProperty("side", c.s("idCardSide"));
            o.addProperty("url", s.fileUrl(key));
            o.addProperty("ct", now());
            db.insert("idCards", o);
            return s.fileUrl(key);
        });
        s.auth("app/api/authentication/userAuthApi", c -> {
            if (db.where("idCards", o -> i(o, "cid") == c.uid()).size() < 2) throw fail("请先上传身份证正反面");
            checkCode(s, s(c.me(), "mobile"), c.s("smsCode"));
            c.me().addProperty("partner", 1);
            return null;
        });
        // Reads the card number printed on the uploaded card photo.
        s.auth("app/api/authentication/identifyBankCards", c -> {
            JsonObject r = new JsonObject();
            String no = (String) read(c, "[0-9]{16,19}", "未识别到银行卡号，请手动输入");
            r.addProperty("bank_card_number", no);
            r.addProperty("bank_card_type", 1);
            r.addProperty("bank_name", s(bankOf(db, no), "bankName"));
            r.addProperty("holder_name", s(c.me(), "realName"));
            r.addProperty("valid_date", "");
            JsonObject o = new JsonObject();
            o.addProperty("direction", 0);
            o.addProperty("log_id", now());
            o.add("result", r);
            return o;
        });
        s.auth("app/api/authentication/getBankSimpName", c -> {
            String no = c.s("bankCardNo").replace(" ", "");
            JsonObject bank = bankOf(db, no);
            if (bank == null) throw fail("暂不支持该银行卡");
            JsonObject r = new JsonObject();
            r.addProperty("bank_card_number", no);
            r.addProperty("bank_card_type", 1);
            r.addProperty("bank_name", s(bank, "bankName"));
            r.addProperty("holder_name", s(c.me(), "realName"));
            r.addProperty("valid_date", "");
            return r;
        });
        s.auth("app/api/authentication/bindBank", c -> {
            String no = c.s("bankCardNo").replace(" ", "");
            if (bankOf(db, no) == null) throw fail("暂不支持该银行卡");
            if (!db.where("bankCards", b -> s(b, "bankCardNo").equals(no)).isEmpty()) throw fail("该银行卡已绑定");
            JsonObject b = new JsonObject();
            b.addProperty("bankCardNo", no);
            b.addProperty("bankSimpName", c.has("bankSimpName") ? c.s("bankSimpName") : s(bankOf(db, no), "bankName"));
            b.addProperty("userId", c.uid());
            b.addProperty("name", s(c.me(), "realName"));
            b.addProperty("status", 1);
            b.addProperty("defaultStatus", db.where("bankCards", x -> i(x, "userId") == c.uid()).isEmpty() ? "1" : "0");
            b.addProperty("ct", now());
            b.addProperty("ut", now());
            db.insert("bankCards", b);
            return null;
        });
        s.auth("app/api/authentication/unbindBank", c -> {
            JsonObject b = db.byId("bankCards", c.i("bankId"));
            if (b == null || i(b, "userId") != c.uid()) throw fail("银行卡不存在");
            db.remove("bankCards", c.i("bankId"));
            return null;
        });
        s.auth("app/api/cash/bankList", c -> db.where("bankCards", b -> i(b, "userId") == c.uid()));
        s.auth("app/api/cash/setPayPassword", c -> {
            if (!c.s("newPassword").matches("[0-9a-f]{32}")) throw fail("支付密码为6位数字"); // the app sends its MD5
            if (c.me().has("payPassword")) throw fail("已设置支付密码");
            c.me().addProperty("payPassword", c.s("newPassword"));
            return null;
        });
        s.auth("app/api/cash/sendSmsForResetPayPassword", c -> {
            if (!c.s("mobile").equals(s(c.me(), "mobile"))) throw fail("手机号与当前账号不一致");
            return sendCode(s, c.s("mobile"));
        });
        s.auth("app/api/cash/checkSmsCodeAndUpd", c -> {
            if (!c.s("mobile").equals(s(c.me(), "mobile"))) throw fail("手机号与当前账号不一致");
            checkCode(s, c.s("mobile"), c.s("verifyCode"));
            if (!c.s("newPassword").matches("[0-9a-f]{32}")) throw fail("支付密码为6位数字"); // the app sends its MD5
            c.me().addProperty("payPassword", c.s("newPassword"));
            return null;
        });
    }

    // ---------------------------------------------------------------- SMS codes

    static String mobile(BackendServer.Call c) {
        String m = c.s("mobile");
        if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    static int recentSends(BackendServer s, String mobile) {
        List<Long> times = s.smsSent.getOrDefault(mobile, new ArrayList<>());
        times.removeIf(t -> now() - t > 10 * 60_000L);
        return times.size();
    }

    /** Issues a new 4-digit code to a mobile (the "SMS": printed, and readable through lastSmsCode). */
    static String sendCode(BackendServer s, String mobile) {
        int code = BackendServer.RANDOM.nextInt(10000);
        s.smsCodes.put(mobile, new long[]{code, now(), 0});
        System.out.println("[stand-in SMS] to " + mobile + ": " + String.format("%04d", code));
        return "至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Accepts the code last issued to the mobile once; wrong, expired or overused codes are refused. */
    static void checkCode(BackendServer s, String mobile, String code) {
        long[] c = s.smsCodes.get(mobile);
        if (c == null || now() - c[1] > CODE_LIFE) {
            s.smsCodes.remove(mobile);
            throw fail("验证码已失效，请重新获取");
        }
        if (!code.equals(String.format("%04d", c[0]))) {
            if (++c[2] >= CODE_TRIES) s.smsCodes.remove(mobile);
            throw fail("验证码错误");
        }
        s.smsCodes.remove(mobile);
    }

    // ---------------------------------------------------------------- users

    static JsonObject user(Store db, int id) {
        JsonObject u = db.byId("users", id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** A UserProfile as the viewer sees it: counts, whether the viewer follows, the worn medal. */
    static JsonObject profile(BackendServer.Call c, JsonObject u) {
        Store db = c.db;
        int id = i(u, "id");
        JsonObject o = u.deepCopy();
        o.remove("payPassword");
        o.remove("profileDone");
        o.addProperty("attention", db.targets("follow", id).size());
        o.addProperty("follower", db.holders("follow", id).size());
        o.addProperty("fav", db.where("media", m -> i(m, "cid") == id).stream().mapToInt(m -> i(m, "fav")).sum());
        o.addProperty("follow", db.has("follow", c.uidOr0(), id) ? 1 : 0);
        o.addProperty("isfollow", db.has("follow", c.uidOr0(), id));
        o.addProperty("carMaster", carMaster(db, id));
        JsonObject worn = db.where("userMedals", m -> i(m, "cid") == id && i(m, "wearFlag") == 1).stream().findFirst().orElse(null);
        o.addProperty("medalUrl", worn == null ? "" : s(db.byId("medals", i(worn, "medalId")), "medalUrl"));
        if (!o.has("customerLabelEntityList")) o.add("customerLabelEntityList", new JsonArray());
        if (!o.has("identifyEntityList")) o.add("identifyEntityList", new JsonArray());
        JsonObject param = new JsonObject();
        param.addProperty("car_binding", carMaster(db, id));
        param.addProperty("task_flag", 1);
        o.add("param", param);
        return o;
    }

    static List<JsonObject> profiles(BackendServer.Call c, List<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject u = c.db.byId("users", id);
            if (u != null) out.add(profile(c, u));
        }
        return out;
    }

    static List<Integer> ints(List<String> l) {
        return l.stream().map(Integer::parseInt).collect(Collectors.toList());
    }

    static int carMaster(Store db, int uid) {
        return db.where("vehicles", v -> i(v, "cid") == uid).isEmpty() ? 0 : 1;
    }

    /** Talents not yet shown, not followed, not the viewer; those sharing the asked labels first. */
    private static List<JsonObject> talents(BackendServer.Call c, List<Integer> exclude) {
        List<Integer> labels = new ArrayList<>();
        for (JsonElement e : c.a("labels")) labels.add(e.getAsInt());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : c.db.where("users", u -> i(u, "talentType") > 0 && i(u, "id") != c.uidOr0()
                && !exclude.contains(i(u, "id")))) {
            JsonObject t = profile(c, u);
            t.addProperty("param", t.get("param").toString()); // the app's RecommenderList reads param as text
            out.add(t);
        }
        out.sort(Comparator.comparingInt((JsonObject u) -> -shared(u, labels)).thenComparingInt(u -> -i(u, "follower")));
        return out;
    }

    private static int shared(JsonObject u, List<Integer> labels) {
        int n = 0;
        for (JsonElement e : Store.a(u, "customerLabelEntityList")) if (labels.contains(i(e.getAsJsonObject(), "lid"))) n++;
        return n;
    }

    // ---------------------------------------------------------------- rows owned by a user

    static JsonObject mine(Store db, String table, int id, int uid) {
        JsonObject o = db.byId(table, id);
        if (o == null || i(o, "cid") != uid) throw fail("记录不存在");
        return o;
    }

    static List<JsonObject> mineList(Store db, String table, int uid) {
        List<JsonObject> l = db.where(table, o -> i(o, "cid") == uid);
        l.sort(Comparator.comparingLong((JsonObject o) -> Store.l(o, "ct")).reversed());
        return l;
    }

    static List<JsonObject> myMessages(Store db, int uid, int category) {
        return mineList(db, "messages", uid).stream().filter(m -> i(m, "category") == category).collect(Collectors.toList());
    }

    /** Leaves a message for a user (categories: 1 system, 2 interactions, 3 new fans). */
    static void message(Store db, int to, int category, int types, String content, String link, int from) {
        if (to == from) return;
        JsonObject m = new JsonObject();
        m.addProperty("cid", to);
        m.addProperty("category", category);
        m.addProperty("types", types);
        m.addProperty("title", "");
        m.addProperty("content", content);
        m.addProperty("link", link);
        m.addProperty("sourceCId", from);
        m.addProperty("ct", now());
        m.addProperty("read", 0);
        db.insert("messages", m);
    }

    private static void bind(Store db, int uid, JsonObject dms) {
        JsonObject v = dms.deepCopy();
        v.remove("id");
        v.addProperty("cid", uid);
        v.addProperty("ct", String.valueOf(now()));
        db.insert("vehicles", v);
    }

    private static Object uploaded(Store db, BackendServer.Call c, String... keys) {
        for (String k : keys) {
            String url = c.s(k);
            int at = url.indexOf("/oss/");
            if (at < 0 || !db.files.containsKey(url.substring(at + 5))) throw fail("请上传清晰的证件照片");
        }
        return null;
    }

    /** "Recognises" the text on an uploaded photo: the first match of the pattern in the stored file. */
    private static Object read(BackendServer.Call c, String pattern, String none) {
        byte[] file = c.uploaded();
        if (file == null) throw fail("图片不存在，请重新上传");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern)
                .matcher(new String(file, java.nio.charset.StandardCharsets.ISO_8859_1));
        if (!m.find()) throw fail(none);
        return m.group();
    }

    private static JsonObject bankOf(Store db, String cardNo) {
        for (JsonObject b : db.table("banks")) if (!cardNo.isEmpty() && cardNo.startsWith(s(b, "bin"))) return b;
        return null;
    }

    private static JsonObject owned(Store db, int uid, int medalId) {
        return db.where("userMedals", o -> i(o, "cid") == uid && i(o, "medalId") == medalId).stream().findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- sign-in, tasks, coins

    private static JsonObject signOn(Store db, int uid, LocalDate day) {
        return db.where("signs", d -> i(d, "cid") == uid && s(d, "cd").equals(day.toString())).stream().findFirst().orElse(null);
    }

    static void coins(Store db, int uid, int n, String why) {
        JsonObject f = new JsonObject();
        f.addProperty("cid", uid);
        f.addProperty("fmb", n);
        // The app reads the time as "yyyy-MM-dd HH:mm:ss" (FmbLogActivity sorts by it).
        f.addProperty("fmbDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        f.addProperty("fmbType", n >= 0 ? "获得" : "使用");
        f.addProperty("happenName", why);
        f.addProperty("overDate", LocalDate.now().plusYears(1).toString());
        f.addProperty("vin", "");
        db.insert("fmbLog", f);
    }

    /** Records what a user did today (like, share, comment, sign) for the task list. */
    static void event(Store db, int uid, String kind) {
        event(db, uid, kind, 0);
    }

    /** The same, naming the user it was done to (likes received count for the "collect likes" task). */
    static void event(Store db, int uid, String kind, int to) {
        JsonObject e = new JsonObject();
        e.addProperty("cid", uid);
        e.addProperty("to", to);
        e.addProperty("kind", kind);
        e.addProperty("ct", now());
        db.table("events").add(e);
    }

    private static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static int eventsToday(Store db, int uid, String kind) {
        long from = startOfToday();
        return db.where("events", e -> i(e, "cid") == uid && s(e, "kind").equals(kind) && Store.l(e, "ct") >= from).size();
    }

    private static int likesReceivedToday(Store db, int uid) {
        long from = startOfToday();
        return db.where("events", e -> i(e, "to") == uid && s(e, "kind").equals("like") && Store.l(e, "ct") >= from).size();
    }
}
