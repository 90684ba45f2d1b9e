package schoolserver;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): what push messages, reminders, alert settings and downloads ask for.
 * A user's alert switches are rows of appalerts (User_Id, Event_Act_Id, Alert_On_Off); an alert type or
 * daily activity without a row is on. Files (table files: Path, Content in base64) are served as bytes.
 */
final class BackgroundEndpoints {

    private BackgroundEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("AlertlistStatus.php", r -> switches(r, "Event_Circular_Type_Id", "getAlertList",
                r.db.select("alerttypes", r.values("Event_Circular_Code=alerttype"))));
        s.add("DailyAlertlist.php", r -> switches(r, "Act_Id", "getdailyAlertList",
                r.db.select("dailyalerts", Collections.<String, String>emptyMap())));
        s.add("SetAppAlerts.php", Endpoints.save("appalerts", "User_Id,Event_Act_Id", "Alert_On_Off"));
        s.add("SendReminder.php", r -> {
            if (r.db.find("parents", "Parent_Id", r.f("Parent_Id")) == null) {
                return Endpoints.fail("No such parent.");
            }
            r.db.insert("reminders", r.values("Parent_Id", "Message"));
            return Endpoints.reply(true);
        });
        s.add("files", r -> {
            Map<String, String> file = r.db.find("files", "Path", r.f("Path"));
            return file == null ? Endpoints.fail("No such file.") : Base64.getDecoder().decode(file.get("Content"));
        });
    }

    /** The rows, each with the user's Alert_On_Off for its id ("Y" without a saved choice), under the key. */
    private static Map<String, Object> switches(Request r, String id, String key, List<Map<String, String>> rows) {
        for (Map<String, String> row : rows) {
            Map<String, String> saved = r.db.find("appalerts", "User_Id", r.f("uid"), "Event_Act_Id", row.get(id));
            row.put("Alert_On_Off", saved == null ? "Y" : saved.get("Alert_On_Off"));
        }
        Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
        m.put(key, rows);
        return m;
    }
}
