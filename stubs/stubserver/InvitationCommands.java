package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in server: the invitation codes of voice-service.example/do (the signed JSON
 * envelope of {@link TrainCommands}). 3004 checks a code ("times": the trainings it adds); 3003
 * binds it to the signed-in user, who gets those trainings ("times": the user's trainings left).
 * A code works once; an unknown code gives "300101", a used one "300102". The codes are printed
 * when the server starts.
 */
final class InvitationCommands {
    private static final int TRAININGS_PER_CODE = 1;

    private final List<String> codes = new ArrayList<>();
    private final Set<String> used = new HashSet<>();
    private final TrainCommands train;

    InvitationCommands(TrainCommands train) {
        this.train = train;
        for (int i = 1; i <= 20; i++) {
            codes.add(String.format("VT%04d", 1000 + i * 37));
        }
        System.out.println("stub server invitation codes: " + String.join(" ", codes));
    }

    JsonHost host() {
        JsonHost host = new JsonHost();
        host.put("3004", train.command(false, (user, param, audio) -> {
            JSONObject error = codeError(param.optString("invitationCode"));
            return error != null ? error : JsonHost.ok().put("times", TRAININGS_PER_CODE);
        }));
        host.put("3003", train.command(true, (user, param, audio) -> {
            String code = param.optString("invitationCode");
            JSONObject error = codeError(code);
            if (error != null) {
                return error;
            }
            used.add(code);
            return JsonHost.ok().put("times", train.addTrainings(user, TRAININGS_PER_CODE));
        }));
        return host;
    }

    private JSONObject codeError(String code) {
        if (!codes.contains(code)) {
            return JsonHost.error("300101", "unknown invitation code");
        }
        return used.contains(code) ? JsonHost.error("300102", "invitation code already used") : null;
    }
}
