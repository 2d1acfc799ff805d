package stubserver;

import org.w3c.dom.Element;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in server: "anonlogin" gives each new device (told by the base's ua, imei
 * and androidid) a new uid; a request without a base or without its ua is refused.
 */
final class AnonLoginCommands implements XmlHost.Command {
    private final Map<String, String> uidByDevice = new ConcurrentHashMap<>();
    private final AtomicLong nextUid = new AtomicLong(100000);

    @Override
    public String handle(Element request) {
        Element base = XmlHost.child(request, "base");
        String ua = XmlHost.text(base, "ua");
        if (ua.isEmpty()) {
            return XmlHost.status("failed", "base.ua is missing");
        }
        String device = ua + "|" + XmlHost.text(base, "imei") + "|" + XmlHost.text(base, "androidid");
        boolean isNew = !uidByDevice.containsKey(device);
        String uid = uidByDevice.computeIfAbsent(device, d -> "u" + nextUid.incrementAndGet());
        return XmlHost.status("success", "")
                + "<userinfo>" + XmlHost.element("uid", uid) + XmlHost.element("sid", "s" + uid)
                + XmlHost.element("isnew", isNew ? "1" : "0") + "</userinfo>";
    }
}
