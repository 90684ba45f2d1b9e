package schoolserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): what the Interact menu's screens ask for.
 * Communion (teacher messages to a parent or student, with replies), a parent's messages to teachers
 * and their replies, leave applications, what's new, the daily words and manners, feedback, the PTA
 * channel between parents and their class's representative, and surveys with each parent's answers.
 */
final class InteractEndpoints {

    private InteractEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("CommunionMsg.php", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : r.db.select("communion", Collections.<String, String>emptyMap())) {
                String to = row.get("To_Id");
                if (to.equals(r.f("User_Id")) || to.equals(r.f("parent_mid")) || to.equals(r.f("parent_fid"))) {
                    rows.add(withTeacher(r.db, row));
                }
            }
            return listReply("communion", Endpoints.urls(r, rows, "Attachment_Path"));
        });
        s.add("ReplyCommunion.php", r -> reply(r, "communion", "Suggestion=Suggestion", "Log_Date"));

        s.add("MessagingSubject.php", Endpoints.list("messagesubjects", "msubject"));
        s.add("ClassTeacherName.php", r -> {
            Map<String, String> student = r.db.find("students", "Std_Id", r.f("Std_Id"));
            if (student == null || r.db.find("staff", "Usr_Login_Id", student.get("Tch_Id")) == null) {
                return Endpoints.fail("No class teacher.");
            }
            Map<String, Object> m = Endpoints.reply(true);
            m.putAll(withTeacher(r.db, student));
            return m;
        });
        s.add("TeacherName.php", r -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> t : r.db.select("subjectteachers", Collections.<String, String>emptyMap())) {
                if (contains(t.get("Tch_FName") + " " + t.get("Tch_LName"), r.f("t"))) {
                    found.add(t);
                }
            }
            return found;
        });
        s.add("WriteMsgByParent.php", r -> {
            if (r.f("Event_Desc").trim().isEmpty()) {
                return Endpoints.fail("The message is empty.");
            }
            if (r.f("Tch_CC_Id").isEmpty()) {
                return Endpoints.fail("No teacher chosen.");
            }
            Map<String, String> row = r.values("User_Id", "Std_Id", "Tch_Id", "Tch_CC_Id", "TchType", "Event_Subject", "Event_Desc");
            add(r, "parentmessages", row, "Event_Date_From", "Suggestion", "", "Event_Date_To", "", "Remark", "Pending", "Escalated", "N");
            return Endpoints.reply(true);
        });
        s.add("ParentMsgInbox.php", Endpoints.list("parentmessages", "pinbox", "User_Id=Parent_Id", "Std_Id"));
        s.add("ParentExcalation.php", r -> {
            Map<String, String> where = r.values("User_Id=Parent_Id");
            where.put("Escalated", "Y");
            return listReply("peinbox", r.db.select("parentmessages", where));
        });

        s.add("LeaveApplication.php", r -> {
            Map<String, String> row = r.values("Event_Type", "Event_Desc", "User_Id", "Parent_Id", "Std_Id", "Event_Date_From",
                    "Event_Date_To", "Tch_Id", "Event_Subject", "Attachment_Path");
            add(r, "leaveapplications", row, "Log_Date", "Suggestion", "", "Remark", "Pending");
            return Endpoints.reply(true);
        });
        s.add("ViewParentLeaveApp.php", Endpoints.list("leaveapplications", "pleavedetail", "Parent_Id", "Std_Id"));

        s.add("WhatsNewImg.php", r -> listReply("whatsnewimg", withBase(r, "whatsnewimages")));
        s.add("WhatsNewVideo.php", r -> listReply("whatsnewvideo", withBase(r, "whatsnewvideos")));
        s.add("MannerHabit.php", Endpoints.list("studentinstructions", "mannerhabit", "Std_Inst_Type"));
        s.add("WordsWorth.php", Endpoints.list("wordsworth", "wordsworth", "Cls_Id", "Div_Id"));
        s.add("Worthywords.php", Endpoints.list("worthywords", "worthywords", "Cls_Id", "Div_Id"));
        s.add("Spellbee.php", Endpoints.list("spellbee", "spellbee", "Cls_Id", "Div_Id"));

        s.add("FeedbackSubject.php", Endpoints.list("feedbacksubjects", "fsubject"));
        s.add("FeedbackSSubject.php", Endpoints.list("feedbacksubsubjects", "fssubject", "Event_Circular_Desc=Event_SSubject"));
        s.add("WriteFeedbackByParent.php", r -> {
            if (r.f("Event_Desc").trim().isEmpty()) {
                return Endpoints.fail("The comment is empty.");
            }
            Map<String, String> row = r.values("User_Id", "Parent_Id", "Std_Id", "Tch_Id", "Tch_CC_Id", "Event_Subject", "Remark", "Event_Desc");
            // The app shows the feedback's status from Attachment_Path.
            add(r, "parentfeedback", row, "Log_Date", "Suggestion", "", "Attachment_Path", "Pending");
            return Endpoints.reply(true);
        });
        s.add("ParentFeedbackInbox.php", Endpoints.list("parentfeedback", "pfpinbox", "Parent_Id", "Std_Id"));

        s.add("AllClassTeacherName.php", r -> {
            List<Map<String, String>> names = new ArrayList<>();
            for (Map<String, String> t : r.db.select("subjectteachers", r.values("Cls_Id", "Div_Id"))) {
                names.add(Collections.singletonMap("TeacherName", t.get("Tch_FName") + " " + t.get("Tch_LName")));
            }
            Map<String, Object> m = Endpoints.reply(!names.isEmpty());
            m.put("allclstchname", names);
            return m;
        });
        s.add("Parentname.php", r -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> p : classParents(r)) {
                if (contains(p.get("Parent_Fname") + " " + p.get("Parent_Lname"), r.f("t"))) {
                    found.add(p);
                }
            }
            return found;
        });
        s.add("PTAName.php", r -> {
            for (Map<String, String> p : classParents(r)) {
                if ("Y".equals(p.get("Parent_R"))) {
                    Map<String, Object> m = Endpoints.reply(true);
                    m.put("PTAParentName", p.get("Parent_Fname") + " " + p.get("Parent_Lname"));
                    m.put("Parent_Id", p.get("Parent_Id"));
                    return m;
                }
            }
            return Endpoints.fail("The class has no PTA representative.");
        });
        // The representative writes to a parent, or with User_Id "0" to the class teacher named.
        s.add("WritePTAMsgByPTAParent.php", r -> ptaMessage(r, "0".equals(r.f("User_Id")) ? "PTAToTeacher" : "PTAToParent"));
        s.add("WritePTAMsgByNormalParent.php", r -> ptaMessage(r, "NormalParent"));
        s.add("PTAMsgInbox.php", r -> {
            Map<String, String> cls = r.db.find("classes", "Cls_Id", r.f("Cls_Id"));
            List<Map<String, String>> rows = r.db.select("ptamessages", r.values("To_Id=User_Id", "Event_Type"));
            for (Map<String, String> row : rows) {
                Map<String, String> from = r.db.find("parents", "Parent_Id", row.get("From_Id"));
                row.put("ParentName", from == null ? "" : from.get("Parent_Fname") + " " + from.get("Parent_Lname"));
                row.put("Cls_Name", cls == null ? "" : cls.get("Cls_Name"));
            }
            return listReply("ptainbox", rows);
        });
        s.add("ReplyPTAMsgbyparent.php", r -> reply(r, "ptamessages", "Suggestion=Message", "Event_Date_To"));

        s.add("getsurveytype.php", Endpoints.list("surveys", "surveytype"));
        s.add("FillASurvey.php", r -> {
            List<Map<String, String>> questions = r.db.select("surveyquestions", r.values("scode"));
            for (Map<String, String> q : questions) {
                q.put("qCount", String.valueOf(questions.size()));
                Map<String, String> answer = r.db.find("surveyopinions", "User_Id", r.f("Parent_Id"), "Survey_Id", q.get("Survey_Id"),
                        "Std_Id", r.f("Std_Id"));
                if (answer != null) {
                    q.put("Survey_Opinion", answer.get("Survey_Opinion"));
                }
            }
            return listReply("fillservery", questions);
        });
        s.add("FillASurveyOption.php", r -> {
            if (r.db.find("surveyquestions", "Survey_Id", r.f("Survey_Id")) == null || r.f("Survey_Opinion").isEmpty()) {
                return Endpoints.fail("No such question or no answer.");
            }
            return Endpoints.save("surveyopinions", "User_Id,Survey_Id,Std_Id", "Survey_Opinion").answer(r);
        });
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    private static Map<String, Object> listReply(String key, List<Map<String, String>> rows) {
        Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
        m.put(key, rows);
        return m;
    }

    private static boolean contains(String name, String typed) {
        return name.toLowerCase(Locale.US).contains(typed.trim().toLowerCase(Locale.US));
    }

    /** Stores the row with the next Event_Id and today's date in dateColumn, plus the given column/value pairs. */
    private static void add(Request r, String table, Map<String, String> row, String dateColumn, String... columnValue) {
        row.put("Event_Id", r.db.nextId(table, "Event_Id"));
        row.put(dateColumn, today());
        for (int i = 0; i < columnValue.length; i += 2) {
            row.put(columnValue[i], columnValue[i + 1]);
        }
        r.db.insert(table, row);
    }

    /** Stores a reply ("Column=Field") and today's date on the row of the request's Event_Id. */
    private static Map<String, Object> reply(Request r, String table, String text, String dateColumn) {
        Map<String, String> values = r.values(text);
        if (r.db.find(table, "Event_Id", r.f("Event_Id")) == null || values.values().iterator().next().trim().isEmpty()) {
            return Endpoints.fail("No such message or an empty reply.");
        }
        values.put(dateColumn, today());
        r.db.save(table, r.values("Event_Id"), values);
        return Endpoints.reply(true);
    }

    /** The row with Tch_FName and Tch_LName of the staff member its Tch_Id names. */
    private static Map<String, String> withTeacher(Store db, Map<String, String> row) {
        Map<String, String> staff = db.find("staff", "Usr_Login_Id", row.get("Tch_Id"));
        String name = staff == null ? "" : staff.get("Usr_Name");
        int space = name.indexOf(' ');
        Map<String, String> m = new LinkedHashMap<>(row);
        m.put("Tch_FName", space < 0 ? name : name.substring(0, space));
        m.put("Tch_LName", space < 0 ? "" : name.substring(space + 1));
        return m;
    }

    /** Paths stored under the server become addresses. */
    private static List<Map<String, String>> withBase(Request r, String table) {
        return Endpoints.urls(r, r.db.select(table, Collections.<String, String>emptyMap()), "Std_Inst_Img_Path");
    }

    /** The parents (Parent_Fname, Parent_Lname, Parent_Id, Parent_R) of the students of the request's class and division. */
    private static List<Map<String, String>> classParents(Request r) {
        List<Map<String, String>> parents = new ArrayList<>();
        for (Map<String, String> kid : r.db.select("students", r.values("Cls_Id", "Div_Id"))) {
            for (String id : new String[]{kid.get("Parent_F_Id"), kid.get("Parent_M_Id")}) {
                Map<String, String> p = r.db.find("parents", "Parent_Id", id);
                if (p != null && !parents.contains(p)) {
                    parents.add(p);
                }
            }
        }
        return parents;
    }

    private static Map<String, Object> ptaMessage(Request r, String type) {
        if (r.f("Event_Desc").trim().isEmpty() || r.f("User_Id").isEmpty()) {
            return Endpoints.fail("No message or no one to send it to.");
        }
        Map<String, String> row = r.values("From_Id=Parent_Id", "To_Id=User_Id", "Std_Id", "Tch_Name", "Tch_CC_Id", "Event_Subject", "Event_Desc");
        row.put("Event_Type", type);
        add(r, "ptamessages", row, "Event_Date_From", "Is_seek_Respond", "Y", "Suggestion", "", "Event_Date_To", "");
        return Endpoints.reply(true);
    }
}
