package schoolserver;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): what the home pages (ParentChildHome,
 * NavHomePage, NewHomePage, ShortcutMenu, the teacher's and the admin's home) ask for as they open: the
 * alert count, the flash question and its answers, the survey prompt, the menu flags, the reminders,
 * the banner, the app version and the push token.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("getAlertsCount.php", r -> {
            Map<String, Object> m = Endpoints.reply(true);
            m.put("alertcount", Collections.singletonList(Collections.singletonMap("count",
                    r.db.select("alerts", r.values("User_Id", "Std_Id")).size())));
            return m;
        });
        s.add("flashMsg.php", r -> {
            List<Map<String, String>> rows = r.db.select("flashmessages", r.values("Cls_Id", "Div_Id", "House"));
            // Questions this user has already answered for this student are dropped, so success is
            // "0" once every matching question is answered.
            for (Iterator<Map<String, String>> i = rows.iterator(); i.hasNext(); ) {
                if (answered(r, i.next().get("Msg_Id"))) {
                    i.remove();
                }
            }
            Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
            m.put("msgArray", rows);
            return m;
        });
        s.add("insertFlash.php", r -> {
            if (r.db.find("flashmessages", "Msg_Id", r.f("Msg_Id")) == null) {
                return Endpoints.fail("No such question.");
            }
            if (answered(r, r.f("Msg_Id"))) {
                // An answer already on record gives success "2", and nothing new is stored.
                return Collections.singletonMap("success", "2");
            }
            r.db.insert("flashresponses", r.values("Msg_Id", "User_Id", "Std_Id", "Response1", "Response2"));
            return Endpoints.reply(true);
        });
        s.add("GetServeyAlert.php", r -> {
            for (Map<String, String> survey : r.db.select("surveyalerts", r.values("userid"))) {
                if (r.db.find("surveyanswers", "userid", r.f("userid"), "surveyTitle", survey.get("Act_Desc")) == null) {
                    Map<String, Object> m = Endpoints.reply(true);
                    m.put("Act_Desc", survey.get("Act_Desc"));
                    return m;
                }
            }
            return Endpoints.reply(false);
        });
        s.add("SaveSurvey.php", Endpoints.insert("surveyanswers", "userid", "surveyTitle", "status"));
        s.add("getActiveMenu.php", Endpoints.row("activemenu"));
        s.add("AllReminder.php", Endpoints.list("eventcalender", "eventcalender", "Cls_Id", "Div_Id"));
        s.add("TestExamReminder.php", Endpoints.list("testexams", "eventcalender", "Cls_Id", "Div_Id"));
        s.add("demo.php", r -> Endpoints.reply(r.db.find("parents", "Parent_Id", r.f("User_Id")) != null));
        s.add("SendRegId.php", Endpoints.save("regids", "User_Id", "RegId", "Device_Type"));
        s.add("UpdateVersionInfo.php", r -> {
            r.db.save("versioninfo", r.values("Uid"), r.values("Version"));
            // The version is saved per Uid first; the reply is then the first appversion row,
            // because row is given no filter columns.
            return Endpoints.row("appversion").answer(r);
        });
        s.add("urlList.php", r -> Endpoints.urls(r, r.db.select("banners", Collections.<String, String>emptyMap()), "url"));
    }

    /** Whether this user has answered the flash question for this student. */
    private static boolean answered(Request r, String msgId) {
        return r.db.find("flashresponses", "Msg_Id", msgId, "User_Id", r.f("User_Id"), "Std_Id", r.f("Std_Id")) != null;
    }
}
