package stubserver;

import org.w3c.dom.Element;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in server: the personal tab's two XML hosts.
 * feedback.example ("feedback"): keeps the text ("info") and contact of each feedback; an empty
 * text is refused. api.example ("version"): compares the app's version (the base's "version") with
 * the latest version the server is set to (by default none, meaning the app's own) and answers
 * the update in a result element.
 */
public final class PersonalHosts {

    private PersonalHosts() {
    }

    /** feedback.example */
    public static final class Feedback extends XmlHost {
        private final List<String[]> received = new CopyOnWriteArrayList<>();

        Feedback() {
            put("feedback", this::feedback);
        }

        /** Each feedback received so far: {text, contact}. */
        public List<String[]> received() {
            return received;
        }

        private String feedback(Element request) {
            Element param = child(request, "param");
            String text = text(param, "info");
            if (text.isEmpty()) {
                return status("failed", "info is empty");
            }
            received.add(new String[]{text, text(param, "contact")});
            return status("success", "");
        }
    }

    /** api.example */
    public static final class Version extends XmlHost {
        private volatile String latest;

        Version() {
            put("version", this::version);
        }

        /** The latest version offered; null: the app's own, so no update. */
        public void setLatest(String version) {
            latest = version;
        }

        private String version(Element request) {
            String current = text(child(request, "base"), "version");
            if (current.isEmpty()) {
                return status("failed", "base.version is missing");
            }
            String offered = latest == null ? current : latest;
            boolean newer = compare(offered, current) > 0;
            String result = status("success", "")
                    + element("needupdate", newer ? "1" : "0")
                    + element("updateversion", offered)
                    + element("updateinfo", newer ? "新版本 " + offered : "")
                    + element("updatedetail", newer ? "新版本 " + offered + "：修复已知问题" : "")
                    + element("downloadurl", newer ? "http://download.example/voicetrain-" + offered + ".apk" : "");
            return status("success", "") + "<result>" + result + "</result>";
        }

        /** Compares dotted version numbers part by part; a missing part counts as 0. */
        static int compare(String a, String b) {
            String[] x = a.split("\\.");
            String[] y = b.split("\\.");
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int d = Integer.compare(part(x, i), part(y, i));
                if (d != 0) {
                    return d;
                }
            }
            return 0;
        }

        private static int part(String[] parts, int i) {
            try {
                return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
