package stubserver;

import com.iflytek.common.lib.util.crypto.CipherUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the stand-in server: the XML ("OSSP") envelope. The body is enciphered with the key
 * made from the last three characters of the "t" query parameter (as the app's
 * KeyedRequestEncrypt does); the command is the "cmd" query parameter or the body's cmd element.
 * The answer is a response document, enciphered the same way.
 */
public class XmlHost implements StubServer.Host {

    /** One XML command: the request's root element in, the response's inner XML out. */
    public interface Command {
        String handle(Element request) throws Exception;
    }

    private final Map<String, Command> commands = new HashMap<>();

    public void put(String cmd, Command command) {
        commands.put(cmd, command);
    }

    @Override
    public byte[] handle(String path, Map<String, String> query, byte[] body) throws Exception {
        byte[] key = key(query.get("t"));
        Element root = parse(CipherUtils.decrypt(body, key));
        String cmd = query.containsKey("cmd") ? query.get("cmd") : text(root, "cmd");
        Command command = commands.get(cmd);
        String inner = command == null ? status("failed", "unknown cmd " + cmd) : command.handle(root);
        return CipherUtils.encrypt(response(inner), key);
    }

    /** The root element of a plain request document. */
    static Element parse(byte[] plain) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(plain)).getDocumentElement();
    }

    /** A plain response document around the given inner XML. */
    static byte[] response(String inner) {
        String answer = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><response>" + inner + "</response>";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] key(String time) {
        byte[] key = new byte[8];
        if (time != null && time.length() >= 3) {
            for (int i = 0; i < 3; i++) {
                key[5 + i] = (byte) time.charAt(time.length() - 3 + i);
            }
        }
        return key;
    }

    /** The text of the first direct child named name, "" when absent. */
    public static String text(Element parent, String name) {
        Element child = child(parent, name);
        return child == null ? "" : child.getTextContent().trim();
    }

    public static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    public static String status(String status, String desc) {
        return element("status", status) + element("descinfo", desc);
    }

    public static String element(String name, String value) {
        String escaped = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }
}
