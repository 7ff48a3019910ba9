// Stand-in for the app's HTTP backend (can't be had): the in-memory state and the work behind each endpoint.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

final class Store {
    private static final Logger LOG = Logger.getLogger("backend");
    private static final Random RANDOM = new Random();
    private static final int PAGE_SIZE = 10;
    private static final int FREE_FRIENDS = 20;
    private static final String UNKNOWN_SEX = "Gender_Type_Unknown";
    private static final String[] LABELS = {"颜值高", "有趣", "靠谱", "温柔", "学霸", "运动达人", "吃货", "文艺", "大方", "暖男"};
    private static final List<Object> BANNERS = List.of(
            map("id", 1, "imgUrl", "https://oss.example/banner/1.jpg", "isEnable", true, "sort", 1, "type", 1),
            map("id", 2, "imgUrl", "https://oss.example/banner/2.jpg", "isEnable", true, "sort", 2, "type", 2));
    // Role plans (name "" marks a plan card; type 1 年卡, 2 季卡, 4 月卡) and the three gifts, ids 1..3.
    private static final List<Map<String, Object>> PLANS = List.of(
            price(21, 2, 1, 360, 198, 0, ""), price(22, 2, 2, 90, 68, 0, ""), price(23, 2, 4, 30, 25, 0, ""),
            price(31, 3, 1, 720, 398, 0, ""), price(32, 3, 2, 180, 128, 0, ""), price(33, 3, 4, 60, 45, 0, ""));
    private static final List<Map<String, Object>> GIFT_PRICES = List.of(
            price(0, 0, 1, 12, 9.9, 1, "花束"), price(0, 0, 2, 2, 1, 2, "花"), price(0, 0, 3, 1, 1, 3, "便便"));

    /** A business failure: its code and text go into the answer's envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: what it sent, who sent it, and the token and sessionId it is answered with. */
    static final class Call {
        JsonObject param = new JsonObject();
        List<Upload> files = new ArrayList<>();
        String token = "", sessionId = "";
        Member me;
    }

    record Upload(String name, byte[] bytes) {}

    private record Label(int from, int to, int id) {}

    /** A member; its plain fields are the app's LoginMemberBean. */
    static final class Member {
        int id, haoqiuNum;
        String wxOpenId = "", phoneNum = "", nickName = "", headImgUrl = "", sex = UNKNOWN_SEX;
        int age;
        String cityCode = "", cityText = "", areaCode = "", areaText = "";
        int status, openRank;
        String openFriendValidate = "AllowType_Type_NeedConfirm", personSignText = "";
        int receiveMsg = 1;
        String lastLoginTime = "", createTime = "", gjLastTime = "", cjLastTime = "";
        int memberRoleId = 1;
        String userSig = "", dueTime = "";
        int userSigId, memberIsInc = 1;
        transient boolean deleting;
        transient final Set<Integer> follows = new HashSet<>(), friends = new HashSet<>();
        // Per gift id 1..3: what the member holds, and what it has received.
        transient final int[] stock = new int[4], gifts = new int[4];
        // Per kind (true = hall): the last reply id the member has read.
        transient final Map<Boolean, Integer> read = new HashMap<>();
    }

    private static final class Post {
        int id, lookupNum;
        boolean saloon, deleted;
        Member author;
        String text, cityCode, cityText, areaCode, areaText;
        final List<String> imgs = new ArrayList<>();
        final Set<Integer> likes = new HashSet<>();
        final long time = System.currentTimeMillis();
    }

    private static final class Reply {
        int id;
        boolean deleted;
        Post post;
        Member from, to;
        String text;
        final long time = System.currentTimeMillis();
    }

    final Map<String, Member> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>(), smsCodes = new HashMap<>();
    // The account behind each ERROR_ACCOUNT_DELETE answer, by the sessionId it went to.
    private final Map<String, Member> deletingBySession = new HashMap<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Reply> replies = new ArrayList<>();
    private final Set<Label> labels = new HashSet<>();
    private final List<Object> orders = new ArrayList<>(), reports = new ArrayList<>();
    private int nextMemberId = 245, postSeq, replySeq, fileSeq, orderSeq;

    Store() {
        Member service = newMember("");
        service.nickName = "好逑APP官方客服";
        service.sex = "Gender_Type_Female";
        service.age = 18;
        service.headImgUrl = "upload/avatar/245.png";
        service.personSignText = "有问题请随时联系我们";
        service.memberIsInc = 0;
        // Every user adds the service as a friend at each start (MainViewModel.addCustomerService).
        service.openFriendValidate = "AllowType_Type_AllowAny";
        toIm(service);
        IMCloud.setAllowType(String.valueOf(service.id), V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY);
        nextMemberId = 1001;
    }

    // ---- captcha, SMS, login

    Object safeCode(Call c) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        c.sessionId = UUID.randomUUID().toString();
        captchas.put(c.sessionId, code.toString());
        LOG.info("captcha " + c.sessionId + " " + code);
        return map("img", Base64.getEncoder().encodeToString(png(code.toString())), "thisTime", time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()),
                "sessionId", c.sessionId);
    }

    Object verCode(Call c) {
        String phone = str(c.param, "phoneNum");
        check(phone.matches("1\\d{10}"), "请输入正确的手机号");
        String code = captchas.get(c.sessionId);
        check(code != null && code.equalsIgnoreCase(str(c.param, "saftCode")), "图形验证码错误");
        captchas.remove(c.sessionId);
        String sms = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, sms);
        LOG.info("sms " + phone + " " + sms);
        return map();
    }

    Object register(Call c) {
        Member m = smsMember(c);
        check(m == null || m.deleting, "该手机号已注册，请直接登录");
        if (m == null) {
            m = newMember(str(c.param, "phoneNum"));
            toIm(m);
        }
        return login(c, m);
    }

    Object login(Call c) {
        Member m = smsMember(c);
        check(m != null, "该手机号未注册，请先注册");
        return login(c, m);
    }

    Object wxToken(Call c) {
        String code = str(c.param, "wxCode");
        return map("isLogin", byOpenId(code) != null ? 1 : 0, "wxCode", code);
    }

    /** The WeChat code stands for the openid. With phone fields it binds the openid to that phone's member. */
    Object wxLogin(Call c) {
        String openId = str(c.param, "wxCode");
        if (!c.param.has("phoneNum")) {
            Member m = byOpenId(openId);
            check(m != null, "微信未绑定，请先绑定手机号");
            return login(c, m);
        }
        Member m = smsMember(c);
        if (m == null) {
            m = newMember(str(c.param, "phoneNum"));
            toIm(m);
        }
        m.wxOpenId = openId;
        return login(c, m);
    }

    Object logout(Call c) {
        tokens.remove(c.token);
        return map();
    }

    Object applyLogout(Call c) {
        c.me.deleting = true;
        tokens.values().removeIf(m -> m == c.me);
        return map();
    }

    Object offLogout(Call c) {
        String phone = str(c.param, "phoneNum");
        Member m = phone.isEmpty() ? deletingBySession.get(c.sessionId) : byPhone(phone);
        check(m != null, 4004, "用户不存在");
        m.deleting = false;
        return map();
    }

    // ---- members, labels, gifts, follows

    Object memberInfo(Call c) {
        // The new-friend search names the member by haoqiuNum instead.
        String hq = str(c.param, "haoqiuNum");
        Member t = hq.isEmpty() ? target(c) : members.values().stream().filter(m -> String.valueOf(m.haoqiuNum).equals(hq)).findFirst().orElse(null);
        check(t != null, 4004, "用户不存在");
        Map<String, Object> basic = map("memberId", t.id, "haoqiuNum", t.haoqiuNum, "nickName", t.nickName, "headImgUrl", t.headImgUrl,
                "sex", t.sex, "age", t.age, "personSignText", t.personSignText, "memberRoleId", t.memberRoleId,
                "openFriendValidate", t.openFriendValidate, "openRank", t.openRank, "receiveMsg", t.receiveMsg,
                "cityCode", t.cityCode, "cityText", t.cityText, "areaCode", t.areaCode, "areaText", t.areaText,
                "followNum", members.values().stream().filter(m -> m.follows.contains(t.id)).count(), "followNum1", t.follows.size(),
                "isFriend", false);
        return map("isFollowed", c.me.follows.contains(t.id) ? 1 : 0, "memberForBasicModel", basic,
                "memberForAlbumModels", newest(live(false).filter(p -> p.author == t)).limit(9).map(p -> postJson(p, c.me)).toList(),
                "memberForGiftModels", giftList(t.gifts),
                "memberForLabelModels", labelList(t, c.me).stream().filter(l -> (long) l.get("lableNum") > 0).toList());
    }

    Object edit(Call c) {
        Member me = c.me;
        for (String k : c.param.keySet()) {
            String v = str(c.param, k);
            switch (k) {
                case "nickName" -> {
                    check(!v.isBlank() && v.length() <= 20, "昵称不能为空");
                    me.nickName = v;
                }
                case "sex" -> {
                    check(v.equals("Gender_Type_Male") || v.equals("Gender_Type_Female"), "请选择性别");
                    me.sex = v;
                }
                case "age" -> {
                    int age = num(c.param, k);
                    check(age >= 1 && age <= 100, "年龄应在1到100岁之间");
                    me.age = age;
                }
                case "cityCode" -> me.cityCode = v;
                case "cityText" -> me.cityText = v;
                case "areaCode" -> me.areaCode = v;
                case "areaText" -> me.areaText = v;
                case "personSignText" -> me.personSignText = v;
                case "openFriendValidate" -> me.openFriendValidate = v;
                default -> { }
            }
        }
        profileChanged(me);
        return map();
    }

    Object labels(Call c) {
        return labelList(target(c), c.me);
    }

    Object attachLabel(Call c) {
        Member t = target(c);
        check(t != c.me, "不能给自己贴标签");
        for (String id : str(c.param, "lableIds").split(",")) {
            Label l = new Label(c.me.id, t.id, Integer.parseInt(id.trim()));
            check(!labels.contains(l), "已经贴过这个标签了");
            check(labels.stream().filter(x -> x.from() == l.from() && x.to() == l.to()).count() < 3, "最多只能给好友贴3个标签哦");
            labels.add(l);
        }
        return map();
    }

    Object sendGift(Call c) {
        Member t = target(c);
        int gift = num(c.param, "giftId"), n = num(c.param, "giftNum");
        check(t != c.me, "不能给自己送礼物");
        check(gift >= 1 && gift <= 3 && n >= 1, "礼物或数量不正确");
        check(c.me.stock[gift] >= n, 3002, "礼物数量不足，请先购买");
        c.me.stock[gift] -= n;
        t.gifts[gift] += n;
        return map();
    }

    Object giftStock(Call c) {
        return giftList(c.me.stock);
    }

    Object follow(Call c, boolean on) {
        Member t = target(c);
        check(t != c.me, "不能关注自己");
        if (on) c.me.follows.add(t.id);
        else c.me.follows.remove(t.id);
        return map();
    }

    Object checkAddFriend(Call c) {
        check(c.me.memberRoleId > 1 || c.me.friends.size() < FREE_FRIENDS, 3001, "普通会员最多添加" + FREE_FRIENDS + "个好友，请升级会员");
        return map();
    }

    Object addFriendAndFollow(Call c) {
        Member t = target(c);
        if (t != c.me) {
            c.me.friends.add(t.id);
            c.me.follows.add(t.id);
        }
        return map();
    }

    Object ranking(Call c) {
        return members.values().stream().filter(m -> m.gifts[1] + m.gifts[2] > 0)
                .sorted(Comparator.comparingInt((Member m) -> -(m.gifts[1] + m.gifts[2])).thenComparingInt(m -> m.id)).limit(50)
                .map(m -> map("memberId", m.id, "nickName", m.nickName, "headImgUrl", m.headImgUrl, "sex", m.sex,
                        "memberRoleId", m.memberRoleId, "rankingGiftModels", giftList(m.gifts)))
                .toList();
    }

    // ---- uploads

    Object uploadAvatar(Call c) {
        c.me.headImgUrl = save("avatar", c.files.get(0));
        profileChanged(c.me);
        return c.me;
    }

    Object uploadImgs(Call c, String dir) {
        Map<String, Object> paths = map();
        for (Upload f : c.files) paths.put(String.format("contentImg%02d", paths.size() + 1), save(dir, f));
        return paths;
    }

    // ---- moments (saloon false) and hall posts (saloon true)

    Object publish(Call c, boolean saloon) {
        Post p = new Post();
        p.saloon = saloon;
        p.author = c.me;
        p.text = str(c.param, "contentText");
        for (int i = 1; i <= 9; i++) {
            String img = str(c.param, String.format("contentImg%02d", i));
            if (!img.isEmpty()) p.imgs.add(img);
        }
        check(!p.imgs.isEmpty() || !p.text.isBlank(), "请输入内容或选择图片");
        p.cityCode = str(c.param, "cityCode");
        p.cityText = str(c.param, "cityText");
        p.areaCode = str(c.param, "areaCode");
        p.areaText = str(c.param, "areaText");
        p.id = ++postSeq;
        posts.add(p);
        return map();
    }

    Object momentList(Call c) {
        Stream<Post> s = live(false);
        if (!str(c.param, "toMemberId").isEmpty()) {
            Member t = target(c);
            s = s.filter(p -> p.author == t);
        }
        return map("friendCircleAloneList", page(c, newest(s).map(p -> postJson(p, c.me))), "currentPage", pageNo(c));
    }

    Object followedMoments(Call c) {
        Stream<Post> s = live(false).filter(p -> p.author == c.me || c.me.follows.contains(p.author.id));
        return map("friendCircleFollowList", page(c, newest(s).map(p -> postJson(p, c.me))), "currentPage", pageNo(c));
    }

    Object hallList(Call c) {
        // Each filter only when sent and not empty.
        String sex = str(c.param, "sex"), city = str(c.param, "cityCode"), area = str(c.param, "areaCode");
        Stream<Post> s = live(true).filter(p -> (sex.isEmpty() || sex.equals(p.author.sex))
                && (city.isEmpty() || city.equals(p.cityCode)) && (area.isEmpty() || area.equals(p.areaCode)));
        List<Object> list = page(c, newest(s).map(p -> postJson(p, c.me)));
        return map("currentPage", pageNo(c), "SaloonDynList", list);
    }

    Object myHallList(Call c) {
        List<Object> list = page(c, newest(live(true).filter(p -> p.author == c.me)).map(p -> postJson(p, c.me)));
        return map("currentPage", pageNo(c), "SaloonDynList", list);
    }

    Object detail(Call c, boolean saloon) {
        Post p = post(c, saloon ? "toSaloonId" : "toFriendcId", saloon);
        p.lookupNum++;
        List<Object> rs = liveReplies(p).map(this::replyJson).toList();
        return saloon ? map("saloonDynAloneModel", postJson(p, c.me), "saloonDynReplyInfoModels", rs)
                : map("friendCircleAloneInfoModel", postJson(p, c.me), "friendCircleReplyInfoModelList", rs);
    }

    Object like(Call c, boolean saloon) {
        check(post(c, saloon ? "toSaloonId" : "toFriendcId", saloon).likes.add(c.me.id), "已经赞过了");
        return map();
    }

    Object reply(Call c, boolean saloon) {
        Reply r = new Reply();
        r.post = post(c, saloon ? "toSaloonId" : "toFriendcId", saloon);
        r.to = target(c);
        r.text = str(c.param, "replyText");
        check(!r.text.isBlank(), "请输入回复内容");
        r.id = ++replySeq;
        r.from = c.me;
        replies.add(r);
        return map();
    }

    Object deletePost(Call c, boolean saloon) {
        Post p = post(c, saloon ? "toSaloonId" : "toFriendcAloneId", saloon);
        check(p.author == c.me, 4003, "无权删除");
        p.deleted = true;
        return map();
    }

    Object deleteReply(Call c, boolean saloon) {
        int id = num(c.param, saloon ? "toSaloonDynReplyId" : "toFriendcReplyId");
        Reply r = replies.stream().filter(x -> x.id == id && !x.deleted && !x.post.deleted && x.post.saloon == saloon).findFirst()
                .orElseThrow(() -> new Fail(4004, "回复不存在或已删除"));
        check(r.from == c.me || r.post.author == c.me, 4003, "无权删除");
        r.deleted = true;
        return map();
    }

    /** Replies by others on my posts or to me, newest first; page 1 marks them read. */
    Object myReplies(Call c, boolean saloon) {
        if (pageNo(c) == 1) c.me.read.put(saloon, replySeq);
        List<Object> list = page(c, toMe(c.me, saloon).sorted(Comparator.comparingInt((Reply r) -> -r.id)).map(r -> {
            Map<String, Object> m = postJson(r.post, c.me);
            m.put("nickName", r.from.nickName);
            m.put("headImgUrl", r.from.headImgUrl);
            m.put("replyText", r.text);
            m.put("createTime", time("yyyy-MM-dd HH:mm", r.time));
            return m;
        }));
        return saloon ? map("SaloonReplyList", list, "currentPage", pageNo(c))
                : map("friendCircleReplyList", list, "currentPage", pageNo(c));
    }

    Object reminds(Call c) {
        return map("saloonReplyNum", unread(c.me, true), "friendCircleReplyNum", unread(c.me, false));
    }

    Object banners(Call c) {
        return BANNERS;
    }

    Object report(Call c) {
        check(!str(c.param, "content").isBlank(), "请填写描述");
        reports.add(c.param);
        return map();
    }

    // ---- pay (billing stand-in: orders stay unpaid) and the group invite

    Object payConf(Call c) {
        return map("thisMemberRoleId", c.me.memberRoleId, "thisMemberRoleTime", c.me.dueTime,
                "buyRoleInfo", map("2", PLANS.stream().filter(p -> p.get("roleId").equals(2)).toList(),
                        "3", PLANS.stream().filter(p -> p.get("roleId").equals(3)).toList()),
                "buyGiftInfo", map("1", GIFT_PRICES.get(0), "2", GIFT_PRICES.get(1), "3", GIFT_PRICES.get(2)));
    }

    Object payRole(Call c) {
        int id = num(c.param, "payRolePrizeId");
        return order(c, PLANS.stream().filter(p -> p.get("rolePrizeId").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(4000, "套餐不存在")), 1);
    }

    Object payGift(Call c) {
        int id = num(c.param, "payGiftPrizeId"), n = num(c.param, "payGiftNum");
        check(n >= 1, "请选择礼物数量");
        return order(c, GIFT_PRICES.stream().filter(p -> p.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(4000, "礼物不存在")), n);
    }

    Object invite(Call c) {
        List<String> ids = Arrays.asList(str(c.param, "memberIds").split(","));
        IMCloud.addGroupMembers(str(c.param, "groupId"), ids);
        return map("ActionStatus", "OK", "ErrorCode", 0, "ErrorInfo", "",
                "MemberList", ids.stream().map(id -> map("Member_Account", id, "Result", 1)).toList());
    }

    // ---- helpers

    private Member newMember(String phone) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.haoqiuNum = 100000 + m.id;
        m.phoneNum = phone;
        m.createTime = time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        members.put(m.id, m);
        return m;
    }

    private static void toIm(Member m) {
        IMCloud.importAccount(String.valueOf(m.id), m.nickName, m.headImgUrl, m.memberRoleId);
    }

    private static void profileChanged(Member m) {
        if (!m.nickName.isEmpty() && !m.sex.equals(UNKNOWN_SEX) && !m.headImgUrl.isEmpty()) m.memberIsInc = 0;
        toIm(m);
    }

    /** Checks the SMS code sent for the request's phone; answers that phone's member, or null. */
    private Member smsMember(Call c) {
        String phone = str(c.param, "phoneNum");
        check(!phone.isEmpty() && str(c.param, "phoneCode").equals(smsCodes.get(phone)), "验证码错误");
        return byPhone(phone);
    }

    private Object login(Call c, Member m) {
        if (m.deleting) {
            if (c.sessionId.isEmpty()) c.sessionId = UUID.randomUUID().toString();
            deletingBySession.put(c.sessionId, m);
            throw new Fail(2003, "该账号已申请注销，是否撤销注销？");
        }
        c.token = UUID.randomUUID().toString();
        c.sessionId = UUID.randomUUID().toString();
        tokens.put(c.token, m);
        m.lastLoginTime = time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        m.userSig = IMCloud.userSig(String.valueOf(m.id));
        return map("memberModel", m, "memberIsInc", m.memberIsInc);
    }

    private Member byPhone(String phone) {
        return members.values().stream().filter(m -> m.phoneNum.equals(phone)).findFirst().orElse(null);
    }

    private Member byOpenId(String openId) {
        return members.values().stream().filter(m -> !openId.isEmpty() && m.wxOpenId.equals(openId)).findFirst().orElse(null);
    }

    /** The member named by toMemberId, or the caller when none is named. */
    private Member target(Call c) {
        String id = str(c.param, "toMemberId");
        if (id.isEmpty()) return c.me;
        Member t = members.get(num(c.param, "toMemberId"));
        check(t != null, 4004, "用户不存在");
        return t;
    }

    private List<Map<String, Object>> labelList(Member t, Member me) {
        return IntStream.rangeClosed(1, LABELS.length).mapToObj(i -> map("lableId", i, "lableText", LABELS[i - 1],
                "lableNum", labels.stream().filter(l -> l.to() == t.id && l.id() == i).count(), "lableAddIntegral", 1.0,
                "isLabled", labels.contains(new Label(me.id, t.id, i)))).toList();
    }

    private static List<Object> giftList(int[] counts) {
        return IntStream.rangeClosed(1, 3).mapToObj(i -> (Object) map("id", i, "giftId", i, "giftNum", counts[i])).toList();
    }

    private String save(String dir, Upload f) {
        int dot = f.name().lastIndexOf('.');
        String path = "upload/" + dir + "/" + ++fileSeq + (dot >= 0 ? f.name().substring(dot) : "");
        files.put(path, f.bytes());
        return path;
    }

    private Stream<Post> live(boolean saloon) {
        return posts.stream().filter(p -> p.saloon == saloon && !p.deleted);
    }

    private static Stream<Post> newest(Stream<Post> s) {
        return s.sorted(Comparator.comparingInt((Post p) -> -p.id));
    }

    private Post post(Call c, String key, boolean saloon) {
        int id = num(c.param, key);
        return live(saloon).filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail(4004, "动态不存在或已删除"));
    }

    private Stream<Reply> liveReplies(Post p) {
        return replies.stream().filter(r -> r.post == p && !r.deleted);
    }

    private Stream<Reply> toMe(Member me, boolean saloon) {
        return replies.stream().filter(r -> !r.deleted && !r.post.deleted && r.post.saloon == saloon && r.from != me
                && (r.post.author == me || r.to == me));
    }

    private long unread(Member me, boolean saloon) {
        int seen = me.read.getOrDefault(saloon, 0);
        return toMe(me, saloon).filter(r -> r.id > seen).count();
    }

    private static int pageNo(Call c) {
        return Math.max(1, num(c.param, "toPageNo"));
    }

    private static List<Object> page(Call c, Stream<?> sorted) {
        return sorted.skip((long) (pageNo(c) - 1) * PAGE_SIZE).limit(PAGE_SIZE).map(o -> (Object) o).toList();
    }

    /** One post as every post bean reads it (list items, album, detail, my moments). */
    private Map<String, Object> postJson(Post p, Member me) {
        Member a = p.author;
        Map<String, Object> m = map("saloonId", p.saloon ? p.id : 0, "friendcId", p.saloon ? 0 : p.id, "memberId", a.id,
                "memberRoleId", a.memberRoleId, "nickName", a.nickName, "headImgUrl", a.headImgUrl, "contentText", p.text,
                "admireNum", p.likes.size(), "replyNum", liveReplies(p).count(), "lookupNum", p.lookupNum,
                "ownIsAdmired", p.likes.contains(me.id) ? "1" : "0", "createTime", time("yyyy-MM-dd HH:mm", p.time),
                "releaseTime", ago(p.time), "releaseYear", time("yyyy", p.time), "scaleWh", 0,
                "cityCode", p.cityCode, "cityText", p.cityText, "areaCode", p.areaCode, "areaText", p.areaText);
        for (int i = 1; i <= 9; i++) m.put(String.format("contentImg%02d", i), i <= p.imgs.size() ? p.imgs.get(i - 1) : "");
        return m;
    }

    private Object replyJson(Reply r) {
        return map("saloonReplyId", r.post.saloon ? r.id : 0, "friendcReplyId", r.post.saloon ? 0 : r.id,
                "fromMemberId", r.from.id, "fromNickName", r.from.nickName, "fromHeadImgUrl", r.from.headImgUrl,
                "toMemberId", r.to.id, "toNickName", r.to.nickName, "toHeadImgUrl", r.to.headImgUrl,
                "replyText", r.text, "createTime", time("yyyy-MM-dd HH:mm", r.time));
    }

    private Object order(Call c, Map<String, Object> item, int n) {
        double amount = Double.parseDouble(str(c.param, "payAmount"));
        check(Math.abs(amount - (double) item.get("currentPrice") * n) < 0.01, "支付金额不正确");
        String id = "HQ" + System.currentTimeMillis() + ++orderSeq;
        orders.add(map("orderId", id, "memberId", c.me.id, "item", item, "num", n, "amount", amount,
                "payType", str(c.param, "payType"), "paid", false));
        // The prepayid is only this store's own order id, and appid, partnerid and sign stay
        // empty, where a WeChat Pay prepay order is issued by WeChat Pay and comes signed.
        return map("package", "Sign=WXPay", "appid", "", "sign", "", "partnerid", "", "prepayid", id,
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "aliPayData", "out_trade_no=" + id + "&total_amount=" + amount);
    }

    private static Map<String, Object> price(int rolePrizeId, int roleId, int type, double fact, double current, int id, String name) {
        return map("rolePrizeId", rolePrizeId, "roleId", roleId, "type", type, "factPrice", fact, "currentPrice", current,
                "factIntegral", 0, "currentIntegral", 0, "id", id, "name", name, "giftAddIntegral", 0, "giftAddRankIntegral", 0, "payNum", 1);
    }

    private static byte[] png(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 8 + i * 23, 29 + RANDOM.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String time(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    private static String ago(long t) {
        long min = (System.currentTimeMillis() - t) / 60000;
        return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : time("MM-dd HH:mm", t);
    }

    private static void check(boolean ok, String msg) {
        check(ok, 4000, msg);
    }

    private static void check(boolean ok, int code, String msg) {
        if (!ok) throw new Fail(code, msg);
    }

    /** A field read leniently: string or number, "" when absent. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        String s = str(o, key).trim();
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
