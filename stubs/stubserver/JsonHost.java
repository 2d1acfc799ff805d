package stubserver;

import com.iflytek.common.lib.util.zip.GZipUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in server: the JSON envelope. The command is the "c" query parameter; the
 * body comes gzipped (plain is taken too). The answer is the command's JSON with "retCode" (and
 * "desc"), gzipped.
 */
public class JsonHost implements StubServer.Host {

    /** One JSON command: the query and the plain body in, the answer out. */
    public interface Command {
        JSONObject handle(Map<String, String> query, byte[] body) throws Exception;
    }

    private final Map<String, Command> commands = new HashMap<>();

    public void put(String cmd, Command command) {
        commands.put(cmd, command);
    }

    @Override
    public byte[] handle(String path, Map<String, String> query, byte[] body) throws Exception {
        byte[] plain = body;
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            plain = GZipUtils.decompress(body);
        }
        Command command = commands.get(query.get("c"));
        JSONObject answer = command == null ? error("800001", "unknown command " + query.get("c"))
                : command.handle(query, plain);
        return GZipUtils.compress(answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static JSONObject ok() throws Exception {
        return new JSONObject().put("retCode", "000000").put("desc", "success");
    }

    public static JSONObject error(String retCode, String desc) {
        try {
            return new JSONObject().put("retCode", retCode).put("desc", desc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
