/*
 * Registers handlers on the given SchoolServer that answer staff, management, admin and
 * bus-tracking requests from the Store's in-memory tables, reading request fields through r.f and
 * answering maps built by Endpoints.reply or Endpoints.fail. Most handlers check the sender
 * against the staff table before they answer or write. The writes (alerts, text messages,
 * attendance, remarks, roll numbers, circulars, update sheets and each bus's Next counter) change
 * what later requests read. The daily attendance saved here is what StudyEndpoints reads back for
 * students.
 */
package schoolserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the school server stand-in (see SchoolServer): what the teachers', management's and admins' screens, and the bus service ask for.
 * Class and division lists for staff (a staff id gets a "--Select ..--" entry first), the management
 * views of alerts, circulars, update sheets, timetables, classwork, homework, events, fees and buses,
 * and the admin's writes: dummy alerts and text messages, attendance, remarks, roll numbers,
 * circulars and update sheets. The bus service answers a bus's next point on its route per request.
 */
final class StaffEndpoints {

    private static final Map<String, String> NONE = Collections.emptyMap();

    private StaffEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("ClassName.php", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            boolean staff = staff(r);
            if (!r.f("admin_id").isEmpty()) {
                rows.add(pair("Cls_Id", "", "Cls_Name", "--Select Class--"));
            }
            if (staff || r.f("admin_id").isEmpty()) {
                rows.addAll(r.db.select("classes", NONE));
            }
            Map<String, Object> m = Endpoints.reply(staff || r.f("admin_id").isEmpty());
            m.put("Date_From", today());
            m.put("clsname", rows);
            return m;
        });
        s.add("DivNameAdmin.php", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            rows.add(pair("Div_Id", "", "Div_Grade", "--Select division--"));
            Map<String, String> cls = r.db.find("classes", "Cls_Name", r.f("ClassName"));
            // Without admin_id (a parent's profile screen) it answers the divisions, as ClassName.php does.
            if (cls != null && (staff(r) || r.f("admin_id").isEmpty())) {
                rows.addAll(r.db.select("divisions", Collections.singletonMap("Cls_Id", cls.get("Cls_Id"))));
            }
            return list("divname", rows);
        });
        s.add("studname.php", r -> {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> st : r.db.select("students", NONE)) {
                if (contains(st.get("Std_FName") + " " + st.get("Std_LName"), r.f("t"))) {
                    found.add(pair("Std_FName", st.get("Std_FName"), "Std_LName", st.get("Std_LName"), "Std_Id", st.get("Std_Id")));
                }
            }
            return found;
        });
        // TeacherName.php (the teachers for the remark's teacher box) is registered in InteractEndpoints.

        // The management's views.
        s.add("MgmtAlertList.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            List<Map<String, String>> newestFirst = r.db.select("alerts", NONE);
            Collections.reverse(newestFirst);
            for (Map<String, String> a : newestFirst) {
                Map<String, String> st = r.db.find("students", "Std_Id", a.get("Std_Id"));
                String cls = st == null ? "All" : st.get("Cls_Id");
                String div = st == null ? "All" : st.get("Div_Id");
                a.put("Div_Remark", "All".equals(cls) ? "All classes" : classDiv(r.db, cls, div));
                if (match(r.f("ClassName"), cls) && match(r.f("DivName"), div) && out.size() < pager(r)
                        && seen.add(a.get("Alt_Desc") + "|" + a.get("Log_Date") + "|" + a.get("Div_Remark"))) {
                    out.add(a);
                }
            }
            return list("mgmtalertlist", out);
        });
        s.add("ManagementCirculars.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            List<Map<String, String>> newestFirst = r.db.select("admincirculars", r.values("Is_For_Board_School=Circular_Type"));
            Collections.reverse(newestFirst);
            for (Map<String, String> c : newestFirst) {
                if (match(r.f("ClassName"), c.get("Cls_Id")) && match(r.f("DivName"), c.get("Div_Id")) && out.size() < pager(r)) {
                    out.add(c);
                }
            }
            return list("mgmtcirculars", out);
        });
        s.add("MgmtUpdateSheet.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> u : r.db.select("adminupdatesheets", NONE)) {
                if (match(r.f("ClassName"), u.get("Cls_Id")) && match(r.f("DivName"), u.get("Div_Id"))) {
                    u.put("Cls_Name", classDiv(r.db, u.get("Cls_Id"), u.get("Div_Id")));
                    out.add(u);
                }
            }
            return list("mgmthomework", out);
        });
        s.add("ClassTTManagement.php", r -> list("managementclass", r.db.select("classes", NONE)));
        s.add("ClassTTMgmtDiv.php", r -> list("divisionclass", r.db.select("divisions", r.values("Cls_Id"))));
        s.add("MgmtClassTT.php", Endpoints.list("mgmttimetables", "mgmt", "Type", "Cls_Id", "Cls_Div_Id", "Act_Day"));
        s.add("MgmtClswork.php", r -> list("mgmtclassw", withClassNames(r.db, "mgmtclassworks")));
        s.add("MgmtHomework.php", r -> list("mgmthomework", withClassNames(r.db, "mgmthomeworks")));
        s.add("MgmtEventCalendar.php", Endpoints.list("mgmtevents", "mgmteventcalender"));
        s.add("MgmtTotalAlertCount.php", r -> {
            Map<String, Object> m = Endpoints.reply(staff(r));
            m.put("Alerts_count", r.db.select("alerts", NONE).size());
            m.put("Circulars_count", r.db.select("admincirculars", NONE).size());
            m.put("Timetable_count", r.db.select("mgmttimetables", NONE).size());
            m.put("updatesheet_count", r.db.select("adminupdatesheets", NONE).size());
            m.put("Bus_count", r.db.select("schoolbuses", NONE).size());
            m.put("Gallery_count", r.db.select("albums", NONE).size());
            return m;
        });
        cheques(s, "ChequeToBeCollected.php", "ToBeCollected", "TobeCollected_Cheques", "Total_tobeCollected_Amt");
        cheques(s, "NoDepositFees.php", "Collected", "Collected_Cheques", "Total_Collected_Amt");
        cheques(s, "DepositFees.php", "Deposited", "Deposited_Cheques", "Total_Deposited_Amt");
        cheques(s, "ClearedFees.php", "Cleared", "Cleared_Cheques", "Total_Cleared_Amt");
        cheques(s, "BouncedDetails.php", "Bounced", "Bounced_Cheques", "Total_Bounced_Fees");
        cheques(s, "Rejectedfeesmanagement.php", "Rejected", "Rejected_Cheques", "Total_Rejected_Fees");
        s.add("PendingFeesmanagement.php", r -> {
            Map<String, Object> m = Endpoints.reply(true);
            m.put("Total_Pending_Fees", sum(r.db.select("feedues", NONE)));
            return m;
        });
        s.add("MgmtBusDetails.php", r -> {
            Map<String, Object> m = Endpoints.reply(true);
            m.put("BusDetail", r.db.select("schoolbuses", Collections.singletonMap("Is_Active", "Y")));
            return m;
        });
        s.add("MgmtBusId.php", Endpoints.row("schoolbuses", "Bus_Id"));
        // The bus service: each request for a serial number answers the next point of its route.
        s.add("busUrlList.php", r -> {
            List<Map<String, String>> route = r.db.select("busroutes", r.values("Serial_NO"));
            if (route.isEmpty()) {
                return Endpoints.fail("Unknown bus " + r.f("Serial_NO"));
            }
            Map<String, String> seen = r.db.find("bustracking", "Serial_NO", r.f("Serial_NO"));
            int next = seen == null ? 0 : Integer.parseInt(seen.get("Next"));
            r.db.save("bustracking", r.values("Serial_NO"), Collections.singletonMap("Next", String.valueOf((next + 1) % route.size())));
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("latitude", Double.valueOf(route.get(next).get("latitude")));
            location.put("longitude", Double.valueOf(route.get(next).get("longitude")));
            return Collections.singletonMap("data", Collections.singletonMap("location", location));
        });

        // The admin's writes.
        s.add("SendDummyAlert.php", r -> {
            List<Map<String, String>> kids = students(r.db, r.f("alert_class"), r.f("alert_div"));
            if (!staff(r) || kids.isEmpty()) {
                return Endpoints.fail("No students to send to.");
            }
            if ("sms".equals(r.f("alert_type"))) {
                Map<String, String> sms = r.values("Cls_Name=alert_class", "Div_Grade=alert_div", "Text=alert_description", "Admin_Id=admin_id");
                sms.put("Recipients", String.valueOf(kids.size()));
                r.db.insert("textmessages", sms);
                return Endpoints.reply(true);
            }
            for (Map<String, String> kid : kids) {
                Map<String, String> alert = r.values("Alt_Desc=alert_message", "Act_Desc=alert_description", "Log_Date=alert_date_from", "Date_To=alert_date_to");
                alert.put("Alert_Id", r.db.nextId("alerts", "Alert_Id"));
                alert.put("User_Id", "All");
                alert.put("Std_Id", kid.get("Std_Id"));
                alert.put("Event_Circular_Type", "Alert");
                r.db.insert("alerts", alert);
            }
            return Endpoints.reply(true);
        });
        s.add("getStudentsList.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> st : students(r.db, r.f("att_class"), r.f("att_div"))) {
                out.add(pair("Std_Name", st.get("Std_FName") + " " + st.get("Std_LName"), "Std_Id", st.get("Std_Id"), "Std_RollNo", st.get("Roll_No")));
            }
            return list("studentlist", out);
        });
        s.add("submitattendance.php", r -> {
            List<Map<String, String>> kids = students(r.db, r.f("att_class"), r.f("att_div"));
            if (!staff(r) || kids.isEmpty() || parse(r.f("att_date")) == null) {
                return Endpoints.fail("Attendance not saved.");
            }
            List<String> absent = new ArrayList<>();
            for (String id : r.f("absentStudId").split(",")) {
                absent.add(id.trim());
            }
            for (Map<String, String> kid : kids) {
                Map<String, String> key = r.values("Att_Date=att_date");
                key.put("Std_Id", kid.get("Std_Id"));
                r.db.save("dailyattendance", key, pair("Act_Remark", absent.contains(kid.get("Std_Id")) ? "Absent" : "Present", "Admin_Id", r.f("admin_id")));
            }
            return Endpoints.reply(true);
        });
        s.add("SendStudentRemark.php", r -> {
            if (r.db.find("students", "Std_Id", r.f("std_id")) == null
                    || r.db.find("subjectteachers", "Tch_Id", r.f("tch_id")) == null || !staff(r)) {
                return Endpoints.fail("Unknown student or teacher.");
            }
            return Endpoints.insert("adminremarks", "Std_Id=std_id", "Tch_Id=tch_id", "Date_From=remark_date_from",
                    "Date_To=remark_date_to", "Remark=remark_message", "Admin_Id=admin_id").answer(r);
        });
        s.add("getupdatesheetstatus.php", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            Date day = parse(r.f("Date_From"));
            boolean sheets = "updatesheet".equals(r.f("type")), board = "Gallery".equals(r.f("type")); // the screen's type for Board Circulars
            for (Map<String, String> d : (sheets || board) && day != null ? r.db.select("divisions", NONE) : NONE_ROWS) {
                boolean done = false;
                for (Map<String, String> u : sheets ? r.db.select("adminupdatesheets", pair("Cls_Id", d.get("Cls_Id"), "Div_Id", d.get("Div_Id")))
                        : r.db.select("admincirculars", pair("Is_For_Board_School", "B", "Cls_Id", d.get("Cls_Id"), "Div_Id", d.get("Div_Id")))) {
                    done |= day.equals(parse(u.get(sheets ? "Date_From" : "Event_Circular_From_Date")));
                }
                out.add(pair("clsdiv", classDiv(r.db, d.get("Cls_Id"), d.get("Div_Id")), "status", done ? "Done" : "Pending"));
            }
            Map<String, Object> m = Endpoints.reply(!out.isEmpty());
            m.put("updateSheet", out);
            return m;
        });
        s.add("getStudentList.php", r -> {
            List<Map<String, String>> rows = r.db.select("students", r.values("Cls_Id=ClassName", "Div_Id=DivName"));
            Map<String, Object> m = Endpoints.reply(staff(r) && !rows.isEmpty());
            m.put("RollDetails", staff(r) ? rows : NONE_ROWS);
            return m;
        });
        s.add("updateRollNo.php", r -> {
            Map<String, String> st = r.db.find("students", "Std_Id", r.f("Std_Id"), "Cls_Id", r.f("ClassName"), "Div_Id", r.f("DivName"));
            if (st == null || !staff(r) || r.f("Roll_No").isEmpty()) {
                return Endpoints.fail("No such student in this division.");
            }
            Map<String, String> other = r.db.find("students", "Cls_Id", r.f("ClassName"), "Div_Id", r.f("DivName"), "Roll_No", r.f("Roll_No"));
            if (other != null && !other.get("Std_Id").equals(r.f("Std_Id"))) {
                Map<String, Object> m = Endpoints.fail("Roll number " + r.f("Roll_No") + " already exists.");
                m.put("Message", m.get("message"));
                m.put("Roll_No", st.get("Roll_No"));
                return m;
            }
            r.db.save("students", r.values("Std_Id"), r.values("Roll_No"));
            Map<String, Object> m = Endpoints.reply(true);
            m.put("Message", "Roll number updated.");
            m.put("Roll_No", r.f("Roll_No"));
            return m;
        });
        s.add("insertAdminCircularDemo.php", r -> {
            Map<String, String> cls = r.db.find("classes", "Cls_Name", r.f("Class_Name"));
            Map<String, String> div = cls == null ? null : r.db.find("divisions", "Cls_Id", cls.get("Cls_Id"), "Div_Grade", r.f("Div_Grade"));
            if (div == null || !staff(r, "Admin_Id")) {
                return Endpoints.fail("Unknown class, division or admin.");
            }
            Map<String, String> c = r.values("Event_Circular_Name=Circular_Name", "Is_For_Board_School=Is_For_Board",
                    "Event_Circular_To_Date=Date_To", "Event_Circular_Descpt=Circular_Desc", "Tch_Id=Admin_Id");
            String id = r.db.nextId("admincirculars", "Event_Circular_Id");
            c.put("Event_Circular_Id", id);
            c.put("Event_Circular_No", "C" + id);
            c.put("Event_Circular_From_Date", today());
            c.put("Event_Circular_Attachment", attachment(r.f("Attachment_Path")));
            c.put("TeacherFullName", r.db.find("staff", "Usr_Login_Id", r.f("Admin_Id")).get("Usr_Name"));
            c.put("Cls_Id", cls.get("Cls_Id"));
            c.put("Div_Id", div.get("Div_Id"));
            r.db.insert("admincirculars", c);
            return Endpoints.reply(true);
        });
        s.add("insertupdate.php", r -> {
            if (r.db.find("divisions", "Cls_Id", r.f("Update_Class"), "Div_Id", r.f("Update_Div_Id")) == null || !staff(r, "Update_Admin_id")) {
                return Endpoints.fail("Unknown class, division or admin.");
            }
            Map<String, String> u = r.values("Cls_Id=Update_Class", "Div_Id=Update_Div_Id", "Date_To=Update_Date_To",
                    "Alt_Desc=Update_Alt_Desc", "Admin_Id=Update_Admin_id");
            u.put("Update_Id", r.db.nextId("adminupdatesheets", "Update_Id"));
            u.put("Date_From", today());
            u.put("Attachment_Path", attachment(r.f("Update_Attachment_Path")));
            r.db.insert("adminupdatesheets", u);
            return Endpoints.reply(true);
        });
    }

    private static final List<Map<String, String>> NONE_ROWS = Collections.emptyList();

    /** A cheque stage: how many cheques are in it and their total. */
    private static void cheques(SchoolServer s, String name, String status, String count, String total) {
        s.add(name, r -> {
            List<Map<String, String>> rows = r.db.select("feecheques", Collections.singletonMap("Cheque_Status", status));
            Map<String, Object> m = Endpoints.reply(true);
            m.put(count, String.valueOf(rows.size()));
            m.put(total, sum(rows));
            return m;
        });
    }

    private static String sum(List<Map<String, String>> rows) {
        long total = 0;
        for (Map<String, String> row : rows) {
            total += Long.parseLong(row.get("Fees_Amount"));
        }
        return String.valueOf(total);
    }

    /** Whether the request's admin_id (or the named field) is a staff member's id. */
    private static boolean staff(Request r) {
        return staff(r, "admin_id");
    }

    private static boolean staff(Request r, String field) {
        return r.db.find("staff", "Usr_Login_Id", r.f(field)) != null;
    }

    /** The students of the class and division named (by class name and division grade); "0" for all. */
    private static List<Map<String, String>> students(Store db, String className, String grade) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> st : db.select("students", NONE)) {
            Map<String, String> cls = db.find("classes", "Cls_Id", st.get("Cls_Id"));
            Map<String, String> div = db.find("divisions", "Div_Id", st.get("Div_Id"));
            if (cls != null && div != null && ("0".equals(className) || cls.get("Cls_Name").equals(className))
                    && ("0".equals(grade) || div.get("Div_Grade").equals(grade))) {
                out.add(st);
            }
        }
        Collections.sort(out, (a, b) -> Integer.parseInt(a.get("Roll_No")) - Integer.parseInt(b.get("Roll_No")));
        return out;
    }

    private static List<Map<String, String>> withClassNames(Store db, String table) {
        List<Map<String, String>> rows = db.select(table, NONE);
        for (Map<String, String> row : rows) {
            db.join(row, "classes", "Cls_Id");
        }
        return rows;
    }

    /** "V-A" for class 5, division 51. */
    private static String classDiv(Store db, String clsId, String divId) {
        Map<String, String> cls = db.find("classes", "Cls_Id", clsId);
        Map<String, String> div = db.find("divisions", "Div_Id", divId);
        return (cls == null ? clsId : cls.get("Cls_Name")) + "-" + (div == null ? "All" : div.get("Div_Grade"));
    }

    /** An empty wanted value or a row meant for all matches. */
    private static boolean match(String wanted, String value) {
        return wanted.isEmpty() || "All".equals(value) || wanted.equals(value);
    }

    private static int pager(Request r) {
        return r.f("PagerNo").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.f("PagerNo"));
    }

    private static boolean contains(String text, String part) {
        return !part.trim().isEmpty() && text.toLowerCase().contains(part.trim().toLowerCase());
    }

    /** An uploaded Base64 JPEG kept as a data: link the app can open; none gives "". */
    private static String attachment(String base64) {
        return base64.isEmpty() ? "" : "data:image/jpeg;base64," + base64.replaceAll("\\s", "");
    }

    private static Map<String, Object> list(String key, List<Map<String, String>> rows) {
        Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
        m.put(key, rows);
        return m;
    }

    private static Map<String, String> pair(String... columnValue) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < columnValue.length; i += 2) {
            m.put(columnValue[i], columnValue[i + 1]);
        }
        return m;
    }

    /** The app's dates are day/month/year (dd/M/yyyy); null when not one. */
    private static Date parse(String date) {
        SimpleDateFormat f = new SimpleDateFormat("d/M/yyyy");
        f.setLenient(false);
        try {
            return f.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat("dd/M/yyyy").format(new Date());
    }
}
