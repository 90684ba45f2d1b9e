package schoolserver;

import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): what the Activities, Alumni and Eventopedia menus and the FAQ ask for.
 * Table teacherincharge holds every Activities sub-menu's rows by Act_Title (newsletter articles that parents
 * send become its "Download/Share" rows); the alumni, Eventopedia and FAQ screens have a table each.
 * Attachment columns hold paths on this server, answered as full addresses.
 */
final class ActivitiesEndpoints {

    private ActivitiesEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("getTeacherInChargeDetails.php", addresses("teacherincharge", "activity", "Attachment_Path", "Act_Title", "Std_Id", "Cls_Id", "Div_Id"));
        s.add("SendNewsLetter_Article.php", r -> {
            Map<String, String> child = r.db.find("students", "Std_Id", r.f("Std_Id"));
            if (child == null || !(r.f("Parent_Id").equals(child.get("Parent_F_Id")) || r.f("Parent_Id").equals(child.get("Parent_M_Id")))
                    || r.f("Article_Name").trim().isEmpty() || r.f("Article_Desc").trim().isEmpty()) {
                return Endpoints.fail("An article needs a title, a description and the parent's own child.");
            }
            Map<String, String> row = r.values("Act_Status=Article_Name", "Act_Desc=Article_Desc", "Parent_Id", "Author_Id=Std_Id");
            row.put("Article_Id", r.db.nextId("teacherincharge", "Article_Id"));
            row.put("Attachment_Path", r.f("Attachment_Path").isEmpty() ? "uploads/NoPreviewAvailable.jpg" : "uploads/article" + row.get("Article_Id") + ".jpg");
            if (!r.f("Attachment_Path").isEmpty()) { // the picture, served at that path
                Endpoints.keep(r, row.get("Attachment_Path"), r.f("Attachment_Path"));
            }
            row.put("Student_Name", child.get("Std_FName") + " " + child.get("Std_LName"));
            for (String all : new String[]{"Std_Id", "Cls_Id", "Div_Id"}) {
                row.put(all, "All");
            }
            row.put("Act_Title", "Download/Share");
            r.db.insert("teacherincharge", row);
            return Endpoints.reply(true);
        });
        s.add("GetSuccessStory.php", addresses("alumnistories", "activity", "Attachment_Path", "Menu_Title"));
        s.add("ExStudentCirculars.php", addresses("alumniinvitations", "circulars", "Event_Circular_Attachment", "Exsid"));
        s.add("ExStudentAlbums.php", addresses("alumnialbums", "albums", "Album_Path", "Type"));
        s.add("GetExamEvent.php", Endpoints.list("eventopedia", "activity", "Event"));
        s.add("getexameventdetails.php", r -> {
            Map<String, String> event = r.db.find("eventopedia", "Act_Name", r.f("EventName"));
            Map<String, Object> m = Endpoints.reply(event != null);
            m.put("Success", m.remove("success"));
            if (event != null) {
                m.putAll(event);
            }
            return m;
        });
        s.add("getFaq.php", Endpoints.list("faqs", "faq", "Menu_Title"));
    }

    /** A list endpoint whose rows give the path column as a full address on this server. */
    @SuppressWarnings("unchecked")
    private static Endpoint addresses(String table, String key, String column, String... where) {
        return r -> {
            Map<String, Object> m = (Map<String, Object>) Endpoints.list(table, key, where).answer(r);
            Endpoints.urls(r, (List<Map<String, String>>) m.get(key), column);
            return m;
        };
    }
}
