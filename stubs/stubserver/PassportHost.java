package stubserver;

import com.iflytek.common.lib.util.codec.BodyCodec;

import org.w3c.dom.Element;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in server: the passport host (POST /inputpass/account?v=2.0&c=101..106). The
 * body is the request XML in BodyCodec; the answer is a response document with status ("000000"
 * when done) and descinfo, in BodyCodec too. It keeps the users (phone and the password as the app
 * encodes it), the SMS codes it "sends" (printed, and read with {@link #sentCode}), the verified
 * codes and the sessions.
 */
public final class PassportHost implements StubServer.Host {
    static final String OK = "000000";
    static final String BAD_REQUEST = "100001";
    static final String REGISTERED = "100002";
    static final String NO_USER = "100003";
    static final String WRONG_PASSWORD = "100004";
    static final String WRONG_CODE = "100005";
    static final String NOT_VERIFIED = "100006";
    static final String NO_SESSION = "100007";

    private static final String[] COMMANDS = {"loginWithPassword", "register", "logoff", "upuserinfo", "sendcode", "verifycode"};

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    /** phone → {flowno, code} of the last code sent. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** phone + "|" + flowno of each code verified and not used yet. */
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    /** sid → phone. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(20000);
    private final SecureRandom random = new SecureRandom();
    private volatile String lastUid;

    /** The SMS code last sent to phone, null if none is waiting. */
    public String sentCode(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[1];
    }

    /** The anonymous uid in the base of the last request. */
    public String lastUid() {
        return lastUid;
    }

    public boolean hasSession(String sid) {
        return sessions.containsKey(sid);
    }

    @Override
    public byte[] handle(String path, Map<String, String> query, byte[] body) throws Exception {
        Element request = XmlHost.parse(BodyCodec.decode(body));
        return BodyCodec.encode(XmlHost.response(answer(path, query.get("c"), request)));
    }

    private String answer(String path, String c, Element request) {
        int index = "/inputpass/account".equals(path) && c != null && c.matches("10[1-6]") ? Integer.parseInt(c) - 101 : -1;
        if (index < 0 || !COMMANDS[index].equals(XmlHost.text(request, "cmd"))) {
            return XmlHost.status(BAD_REQUEST, "unknown command " + path + " c=" + c);
        }
        Element base = XmlHost.child(request, "base");
        if (XmlHost.text(base, "aid").isEmpty() || XmlHost.text(base, "df").isEmpty()) {
            return XmlHost.status(BAD_REQUEST, "base.aid or base.df is missing");
        }
        lastUid = XmlHost.text(base, "uid");
        Element param = XmlHost.child(request, "param");
        String phone = XmlHost.text(param, "username");
        if (phone.isEmpty()) {
            return XmlHost.status(BAD_REQUEST, "username is missing");
        }
        switch (index) {
            case 0:
                return login(phone, XmlHost.text(param, "password"));
            case 1:
                return register(phone, XmlHost.text(param, "password"), XmlHost.text(param, "regfrom"));
            case 2:
                return logoff(phone, XmlHost.text(base, "sid"));
            case 3:
                return updatePassword(phone, XmlHost.text(param, "password"));
            case 4:
                return sendCode(phone, XmlHost.text(param, "flowno"));
            default:
                return verifyCode(phone, XmlHost.text(param, "code"), XmlHost.text(param, "flowno"));
        }
    }

    private String login(String phone, String password) {
        if (!passwords.containsKey(phone)) {
            return XmlHost.status(NO_USER, "该手机号尚未注册");
        }
        if (!passwords.get(phone).equals(password)) {
            return XmlHost.status(WRONG_PASSWORD, "密码错误");
        }
        String sid = "sid" + nextId.incrementAndGet();
        sessions.put(sid, phone);
        return XmlHost.status(OK, "登录成功") + "<userinfo>" + XmlHost.element("sid", sid)
                + XmlHost.element("userid", userIds.get(phone)) + XmlHost.element("username", phone)
                + XmlHost.element("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)))
                + XmlHost.element("phone", phone) + XmlHost.element("figureurl", "") + "</userinfo>";
    }

    private String register(String phone, String password, String regFrom) {
        if (!isEncoded(password) || regFrom.isEmpty()) {
            return XmlHost.status(BAD_REQUEST, "password or regfrom is missing");
        }
        if (passwords.containsKey(phone)) {
            return XmlHost.status(REGISTERED, "该手机号已注册");
        }
        if (!verified.remove(phone + "|0")) {
            return XmlHost.status(NOT_VERIFIED, "请先验证手机号");
        }
        passwords.put(phone, password);
        userIds.put(phone, String.valueOf(nextId.incrementAndGet()));
        return XmlHost.status(OK, "注册成功");
    }

    private String logoff(String phone, String sid) {
        if (!phone.equals(sessions.get(sid))) {
            return XmlHost.status(NO_SESSION, "会话无效");
        }
        sessions.remove(sid);
        return XmlHost.status(OK, "已退出");
    }

    private String updatePassword(String phone, String password) {
        if (!passwords.containsKey(phone)) {
            return XmlHost.status(NO_USER, "该手机号尚未注册");
        }
        if (!isEncoded(password)) {
            return XmlHost.status(BAD_REQUEST, "password is missing");
        }
        if (!verified.remove(phone + "|1")) {
            return XmlHost.status(NOT_VERIFIED, "请先验证手机号");
        }
        passwords.put(phone, password);
        sessions.values().removeIf(phone::equals);
        return XmlHost.status(OK, "密码已重置");
    }

    private String sendCode(String phone, String flowNo) {
        if ("0".equals(flowNo) && passwords.containsKey(phone)) {
            return XmlHost.status(REGISTERED, "该手机号已注册");
        }
        if ("1".equals(flowNo) && !passwords.containsKey(phone)) {
            return XmlHost.status(NO_USER, "该手机号尚未注册");
        }
        if (!"0".equals(flowNo) && !"1".equals(flowNo)) {
            return XmlHost.status(BAD_REQUEST, "flowno must be 0 or 1");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{flowNo, code});
        System.out.println("[stub passport] SMS code for " + phone + ": " + code);
        return XmlHost.status(OK, "验证码已发送");
    }

    private String verifyCode(String phone, String code, String flowNo) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(flowNo) || !sent[1].equals(code)) {
            return XmlHost.status(WRONG_CODE, "验证码错误");
        }
        codes.remove(phone);
        verified.add(phone + "|" + flowNo);
        return XmlHost.status(OK, "验证成功");
    }

    /** The app sends the password as a reversed 40-digit hex SHA-1 (CredentialEncoder). */
    private static boolean isEncoded(String password) {
        return password.matches("[0-9a-f]{40}");
    }
}
