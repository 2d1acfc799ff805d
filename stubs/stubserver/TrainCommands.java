package stubserver;

import com.iflytek.sdk.common.util.checksum.FileChecksum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in server: the voice-training commands of train.example/do (JSON envelope,
 * version 2.0: cmd, base, param). Every request must carry the signature "s" made as the app's
 * SignUtils makes it; the user is the base's userId and needs a sid ("100005" otherwise).
 * A user has one training, plus one per bound invitation code, less the voices submitted.
 * 4001 the sample to read, 4002 trainings left, 4003 a new session, 4004 the upload of one
 * sentence's WAV (multipart), 4005 the check of that WAV (300009 silent, 300010 too short),
 * 4006 the submit with a voice name (every sentence checked), 4008 the user's voices. Nothing
 * is trained: a submitted voice is listed as done (status 2).
 */
final class TrainCommands {
    static final String SAMPLE_ID = "sample1";
    private static final String[] SENTENCES = {
            "今天的天气很好，我们一起去公园散步吧。",
            "春天来了，小河边的柳树长出了新芽。",
            "请把桌上的那本书递给我，谢谢。"};
    private static final int SILENT_PEAK = 1000;
    private static final double MIN_SECONDS = 1.0;

    /** One command of a signed request: its user (null if none was sent), param and audio part. */
    interface Handler {
        JSONObject handle(User user, JSONObject param, byte[] audio) throws Exception;
    }

    static final class User {
        int bonus;
        final List<JSONObject> voices = new ArrayList<>();

        int trainingsLeft() {
            return 1 + bonus - voices.size();
        }
    }

    private static final class Session {
        final User user;
        final Map<String, byte[]> uploads = new HashMap<>();
        final Set<String> checked = new HashSet<>();

        Session(User user) {
            this.user = user;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    JsonHost host() {
        JsonHost host = new JsonHost();
        host.put("4001", command(true, (user, param, audio) -> sample()));
        host.put("4002", command(true, (user, param, audio) -> JsonHost.ok().put("times", user.trainingsLeft())));
        host.put("4003", command(true, (user, param, audio) -> createSession(user)));
        host.put("4004", command(true, this::upload));
        host.put("4005", command(true, this::check));
        host.put("4006", command(true, this::submit));
        host.put("4008", command(true, (user, param, audio) -> JsonHost.ok().put("voice", new JSONArray(user.voices))));
        return host;
    }

    /** Checks the envelope and signature, finds the user and runs the handler, one at a time. */
    JsonHost.Command command(boolean userNeeded, Handler handler) {
        return (query, body) -> {
            byte[][] parts = parts(body);
            JSONObject request = new JSONObject(new String(parts[0], StandardCharsets.UTF_8));
            JSONObject base = request.optJSONObject("base");
            if (base == null || !request.optString("cmd").equals(query.get("c"))) {
                return JsonHost.error("800002", "bad request");
            }
            String expected = sign(parts[0], query.get("t"), base.optString("appid"));
            if (expected == null || !expected.equals(query.get("s"))) {
                return JsonHost.error("800003", "signature mismatch");
            }
            String userId = base.optString("userId");
            if (userNeeded && (userId.isEmpty() || base.optString("sid").isEmpty())) {
                return JsonHost.error("100005", "login expired");
            }
            JSONObject param = request.optJSONObject("param");
            synchronized (this) {
                User user = userId.isEmpty() ? null : users.computeIfAbsent(userId, id -> new User());
                return handler.handle(user, param == null ? new JSONObject() : param, parts[1]);
            }
        };
    }

    /** As SignUtils: MD5 of "appid=A&body=MD5(json)&timestamp=T&userid=" (the app sends no userid). */
    static String sign(byte[] json, String time, String appId) {
        if (time == null || time.isEmpty() || appId.isEmpty()) {
            return null;
        }
        String source = "appid=" + appId + "&body=" + FileChecksum.compute(json) + "&timestamp=" + time + "&userid=";
        return FileChecksum.compute(source.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The JSON part and the audio part (null when absent) of a body: plain JSON, or the multipart
     * of the upload, whose parts are read by their Content-Length.
     */
    static byte[][] parts(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--")) {
            return new byte[][] {body, null};
        }
        byte[][] parts = new byte[2][];
        int from = 0;
        int lengthAt;
        while ((lengthAt = text.indexOf("Content-Length:", from)) >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", lengthAt);
            int length = Integer.parseInt(text.substring(lengthAt + 15, text.indexOf("\r\n", lengthAt)).trim());
            boolean audio = text.substring(from, lengthAt).contains("application/x-audio");
            byte[] data = new byte[Math.max(0, Math.min(length, body.length - headEnd - 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts[audio ? 1 : 0] = data;
            from = headEnd + 4 + data.length;
        }
        if (parts[0] == null) {
            parts[0] = "{}".getBytes(StandardCharsets.UTF_8);
        }
        return parts;
    }

    private JSONObject sample() throws Exception {
        JSONArray subSamples = new JSONArray();
        for (int i = 0; i < SENTENCES.length; i++) {
            subSamples.put(new JSONObject().put("id", String.valueOf(i + 1)).put("title", "")
                    .put("type", "sentence").put("content", SENTENCES[i]));
        }
        JSONObject sample = new JSONObject().put("sampleId", SAMPLE_ID).put("title", "")
                .put("type", "prose").put("subSamples", subSamples);
        return JsonHost.ok().put("samples", new JSONArray().put(sample));
    }

    private JSONObject createSession(User user) throws Exception {
        if (user.trainingsLeft() <= 0) {
            return JsonHost.error("300014", "no trainings left");
        }
        String resourceId = "r" + nextId.incrementAndGet();
        sessions.put(resourceId, new Session(user));
        return JsonHost.ok().put("resouceId", resourceId);
    }

    /** The user's session of the param's resourceId, or null. */
    private Session session(User user, JSONObject param) {
        Session session = sessions.get(param.optString("resourceId"));
        return session != null && session.user == user ? session : null;
    }

    /** The param's sub-sample id when the param names the sample and one of its sentences, else null. */
    private static String sentence(JSONObject param) {
        String id = param.optString("subSampleId");
        boolean known = id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= SENTENCES.length;
        return SAMPLE_ID.equals(param.optString("sampleId")) && known ? id : null;
    }

    private JSONObject upload(User user, JSONObject param, byte[] audio) throws Exception {
        Session session = session(user, param);
        String id = sentence(param);
        if (session == null || id == null) {
            return JsonHost.error("300007", "unknown session or sentence");
        }
        if (audio == null || audio.length <= 44) {
            return JsonHost.error("300001", "audio part missing or empty");
        }
        session.uploads.put(id, audio);
        session.checked.remove(id);
        return JsonHost.ok();
    }

    private JSONObject check(User user, JSONObject param, byte[] audio) throws Exception {
        Session session = session(user, param);
        String id = sentence(param);
        byte[] wav = session == null || id == null ? null : session.uploads.get(id);
        if (wav == null) {
            return JsonHost.error("300008", "no audio uploaded");
        }
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = header.getInt(28);
        int peak = 0;
        for (int i = 44; i + 1 < wav.length; i += 2) {
            peak = Math.max(peak, Math.abs((int) header.getShort(i)));
        }
        if (peak < SILENT_PEAK) {
            return JsonHost.error("300009", "audio is silent");
        }
        if (byteRate <= 0 || (wav.length - 44) < byteRate * MIN_SECONDS) {
            return JsonHost.error("300010", "audio is too short");
        }
        session.checked.add(id);
        return JsonHost.ok();
    }

    private JSONObject submit(User user, JSONObject param, byte[] audio) throws Exception {
        Session session = session(user, param);
        String name = param.optString("voiceName");
        if (session == null || !"00".equals(param.optString("action")) || name.isEmpty()) {
            return JsonHost.error("300007", "unknown session, action or name");
        }
        if (session.checked.size() < SENTENCES.length) {
            return JsonHost.error("300012", "not every sentence is checked");
        }
        if (user.trainingsLeft() <= 0) {
            return JsonHost.error("300014", "no trainings left");
        }
        String voiceId = param.optString("resourceId");
        sessions.remove(voiceId);
        JSONObject jobInfo = new JSONObject().put("jobId", "job" + voiceId).put("vcn", "vcn" + voiceId)
                .put("status", 2).put("createdTime", System.currentTimeMillis())
                .put("engineInfo", new JSONObject().put("engineId", "stub").put("version", "1.0"));
        user.voices.add(new JSONObject().put("voiceId", voiceId).put("type", "train").put("showName", name)
                .put("imgUrl", "").put("auditionAudio", "").put("auditionText", "").put("desc", "")
                .put("volume", 50).put("rate", 50).put("status", 2).put("jobInfo", jobInfo));
        return JsonHost.ok().put("jobInfo", jobInfo);
    }

    /** Adds trainings to a user (bound invitation codes; inside a command); returns the trainings left. */
    int addTrainings(User user, int count) {
        user.bonus += count;
        return user.trainingsLeft();
    }
}
