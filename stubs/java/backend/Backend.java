// Stand-in for the app's HTTP backend (can't be had): a loopback HTTPS server the app reaches through the JVM's proxy
// setting, which points at a tunnel here that answers each CONNECT; its key is the one the build makes and the tests trust.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;

public final class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    // Endpoints that answer without a login.
    private static final Set<String> OPEN = Set.of("/hq/haoqiuSafeCode/outer", "/hq/smsValidate/V1", "/hq/auth/V2/register",
            "/hq/auth/V2/login", "/hq/auth/code2token", "/hq/auth/wxlogin", "/hq/auth/offLogout");
    private static final Map<String, Function<Store.Call, Object>> ROUTES = new HashMap<>();
    // Paths whose next request the server fails, as it does when it is down for a moment.
    private static final Set<String> FAIL_NEXT = ConcurrentHashMap.newKeySet();
    private static HttpsServer server;
    private static int tunnel;
    private static Store store;

    /** Starts the server once per JVM and answers the port of its tunnel, the proxy for the app's https requests. */
    public static synchronized int start() {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            store = new Store();
            route(store);
            try {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
                ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                tunnel = proxy.getLocalPort();
                daemon(() -> {
                    while (true) {
                        try {
                            Socket client = proxy.accept();
                            daemon(() -> tunnel(client));
                        } catch (IOException e) {
                            return;
                        }
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", Backend::handle);
            server.start();
        }
        return tunnel;
    }

    /** One proxied connection: its CONNECT request is answered, then its bytes go both ways to the server. */
    private static void tunnel(Socket client) {
        // Whatever host the CONNECT request names, its head is only read past and the tunnel
        // always leads to this loopback server, where a standard HTTP proxy would open a
        // connection to the named host.
        try (client; Socket tls = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            // The request's head ends at its first blank line.
            for (int matched = 0, b; matched < 4 && (b = in.read()) >= 0; ) {
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    in.transferTo(tls.getOutputStream());
                    tls.shutdownOutput();
                } catch (IOException ignored) {
                    // the other direction closes both
                }
            });
            tls.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // the app or the server closed the connection
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** The next request to {@code path} (e.g. "/hq/V1/saloon/getSaloonDynList") answers a server error. */
    public static void failNext(String path) {
        FAIL_NEXT.add(path);
    }

    private static void route(Store s) {
        Map<String, Function<Store.Call, Object>> r = ROUTES;
        r.put("/hq/haoqiuSafeCode/outer", s::safeCode);
        r.put("/hq/smsValidate/V1", s::verCode);
        r.put("/hq/auth/V2/register", s::register);
        r.put("/hq/auth/V2/login", s::login);
        r.put("/hq/auth/code2token", s::wxToken);
        r.put("/hq/auth/wxlogin", s::wxLogin);
        r.put("/hq/auth/logout", s::logout);
        r.put("/hq/auth/applyLogout", s::applyLogout);
        r.put("/hq/auth/offLogout", s::offLogout);
        r.put("/hq/V1/member/getMemberInfo", s::memberInfo);
        r.put("/hq/V1/member/editMemberInfo", s::edit);
        r.put("/hq/V1/member/getLableConfList", s::labels);
        r.put("/hq/V1/member/addMemberLable", s::attachLabel);
        r.put("/hq/V1/member/giveMemberGift", s::sendGift);
        r.put("/upload/V1/uploadHeadImg", s::uploadAvatar);
        r.put("/upload/V1/uploadFriendCircleImg", c -> s.uploadImgs(c, "friendcircle"));
        r.put("/upload/V1/uploadSaloonImg", c -> s.uploadImgs(c, "saloon"));
        r.put("/hq/V1/fcAlone/releFriendCircle", c -> s.publish(c, false));
        r.put("/hq/V1/fcAlone/getFriendCircleAll", s::momentList);
        r.put("/hq/V1/fcFollow/getFriendCircleFollowList", s::followedMoments);
        r.put("/hq/V1/fcAlone/getFriendCircleInfo", c -> s.detail(c, false));
        r.put("/hq/V1/fcAlone/admireFriendCircle", c -> s.like(c, false));
        r.put("/hq/V1/fcAlone/replyFriendCircle", c -> s.reply(c, false));
        r.put("/hq/V1/fcAlone/getMyReplyList", c -> s.myReplies(c, false));
        r.put("/hq/V1/fcAlone/delFriendCircle", c -> s.deletePost(c, false));
        r.put("/hq/V1/fcAlone/delFriendcReply", c -> s.deleteReply(c, false));
        r.put("/hq/V1/fcFollow/addFriendCircleFollow", c -> s.follow(c, true));
        r.put("/hq/V1/fcFollow/delFriendCircleFollow", c -> s.follow(c, false));
        r.put("/hq/V1/saloon/releSaloonDyn", c -> s.publish(c, true));
        r.put("/hq/V1/saloon/getSaloonDynList", s::hallList);
        r.put("/hq/V1/saloon/mySaloonDynList", s::myHallList);
        r.put("/hq/V1/saloon/admireSaloonDyn", c -> s.like(c, true));
        r.put("/hq/V1/saloon/replySaloonDyn", c -> s.reply(c, true));
        r.put("/hq/V1/saloon/getSaloonDynInfo", c -> s.detail(c, true));
        r.put("/hq/V1/saloon/delSaloonDyn", c -> s.deletePost(c, true));
        r.put("/hq/V1/saloon/delSaloonDynReply", c -> s.deleteReply(c, true));
        r.put("/hq/V1/saloon/getSaloonReplyList", c -> s.myReplies(c, true));
        r.put("/hq/V1/saloon/getRotationImg", s::banners);
        r.put("/hq/checkin/addFriends", s::checkAddFriend);
        r.put("/hq/checkin/addFriendsAndFollow", s::addFriendAndFollow);
        r.put("/hq/V1/remind/getMemberReminds", s::reminds);
        r.put("/hq/V1/ranking/getRankList", s::ranking);
        r.put("/hq/V1/report/add", s::report);
        r.put("/hq/V1/goPay/getPayRoleGiftPriceConf", s::payConf);
        r.put("/hq/V1/goPay/goPayMemberRole", s::payRole);
        r.put("/hq/V1/goPay/getGiftSurplus", s::giftStock);
        r.put("/hq/V1/goPay/goPayGift", s::payGift);
        r.put("/hq/tx/V1/group/addGroupMmember", s::invite);
    }

    /** One request, on the server's own thread: an endpoint in the envelope, or else an uploaded file. */
    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Function<Store.Call, Object> endpoint = ROUTES.get(path);
        if (endpoint == null) {
            byte[] file = store.files.get(path.substring(1));
            send(ex, file == null ? 404 : 200, String.valueOf(URLConnection.guessContentTypeFromName(path)), file == null ? new byte[0] : file);
            return;
        }
        Store.Call c = new Store.Call();
        JsonObject env = null;
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            // The json part (sent twice by the 9-image uploads: the first one counts) and the files.
            for (byte[][] part : parts(body, type.substring(type.indexOf("boundary=") + 9))) {
                Matcher name = FILENAME.matcher(new String(part[0], StandardCharsets.UTF_8));
                if (name.find()) c.files.add(new Store.Upload(name.group(1), part[1]));
                else if (env == null) env = JsonParser.parseString(new String(part[1], StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } else if (body.length > 0) {
            env = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (env != null) {
            c.token = Store.str(env, "token");
            c.sessionId = Store.str(env, "sessionId");
            if (env.has("param")) c.param = env.getAsJsonObject("param");
        }
        JsonObject out = new JsonObject();
        try {
            if (FAIL_NEXT.remove(path)) throw new Store.Fail(4000, "服务器错误，请稍后重试");
            if (!OPEN.contains(path)) {
                c.me = store.tokens.get(c.token);
                if (c.me == null) throw new Store.Fail(2001, "登录已失效，请重新登录");
            }
            Object data = endpoint.apply(c);
            out.addProperty("errCode", 0);
            out.addProperty("errorMsg", "ok");
            out.add("data", GSON.toJsonTree(data));
        } catch (Store.Fail f) {
            out.addProperty("errCode", f.code);
            out.addProperty("errorMsg", f.getMessage());
        } catch (RuntimeException e) {
            Logger.getLogger("backend").log(Level.WARNING, path, e);
            out.addProperty("errCode", 4000);
            out.addProperty("errorMsg", "服务器错误，请稍后重试");
        }
        out.addProperty("token", c.token);
        out.addProperty("sessionId", c.sessionId);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** The parts of a multipart body, each as {header bytes, content bytes}. */
    private static List<byte[][]> parts(byte[] body, String boundary) {
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[][]> parts = new ArrayList<>();
        int at = indexOf(all, sep, 0);
        while (at >= 0 && at + sep.length + 1 < all.length && all[at + sep.length] != '-') {
            int start = at + sep.length + 2, next = indexOf(all, sep, start);
            if (next < 0) break;
            int split = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            parts.add(new byte[][]{Arrays.copyOfRange(all, start, split), Arrays.copyOfRange(all, split + 4, next)});
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }
}
