package schoolserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static schoolserver.Endpoints.urls;

/**
 * Part of the school server stand-in (see SchoolServer): what the Info menu's screens ask for. Alerts;
 * albums and their media for news and the gallery (a medium marked Is_New is a new post); the student's
 * and the parents' profiles, the school and the class teacher; health records, the current ailment and
 * the ailment history; the digital diary; circulars (the school's and those the admin sent), favourites
 * and replies; lost and found; holidays and calendar events; the fee structure, cheques paid, fees
 * pending and receipts; pocket money given and spent. Stored paths are answered as addresses on this
 * server.
 */
final class InfoEndpoints {

    private static final Map<String, String> NONE = Collections.emptyMap();

    private InfoEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("AletsList.php", Endpoints.list("alerts", "getNewAlertList", "User_Id", "Std_Id"));

        // News and gallery
        s.add("Albums.php", r -> list("albums", urls(r, r.db.select("albums",
                r.values("Cls_Id", "Div_Id", "House", "Representative")), "Album_Path")));
        s.add("Gallery.php", r -> list("gallery", media(r, r.values("Album_Id"))));
        s.add("NewsGridImages.php", r -> list("newsgrid", media(r, r.values("Album_Id"))));
        s.add("NewsDetails.php", r -> {
            List<Map<String, String>> rows = urls(r, r.db.select("newshighlights", r.values("Album_Id")), "Std_Inst_Img_Path");
            Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
            if (!rows.isEmpty()) {
                m.putAll(rows.get(0));
            }
            return m;
        });
        s.add("NewsImages.php", r -> list("newsimg", media(r, with(r.values("Cls_Id", "Div_Id"), "Std_Inst_Type", "Image"))));
        s.add("NewsVideo.php", r -> list("newsvideos", media(r, with(r.values("Cls_Id", "Div_Id"), "Std_Inst_Type", "Video"))));
        s.add("NewPosts.php", r -> {
            List<Map<String, String>> rows = media(r, with(r.values("Album_Id", "Cls_Id", "Div_Id"), "Is_New", "Y"));
            Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
            if (!rows.isEmpty()) {
                m.put("newpost", rows); // the app reads a missing list as "no new posts"
            }
            return m;
        });
        s.add("NewpostsGetCount.php", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, String> row : r.db.select("albummedia", Collections.singletonMap("Is_New", "Y"))) {
                Integer n = counts.get(row.get("Album_Id"));
                counts.put(row.get("Album_Id"), n == null ? 1 : n + 1);
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                rows.add(pair("Album_Id", e.getKey(), "Noofposts", String.valueOf(e.getValue())));
            }
            return list("countposts", rows);
        });

        // Profiles
        s.add("StudentProfile.php", r -> {
            Map<String, String> st = Endpoints.student(r);
            if (st == null) {
                return Endpoints.fail("No such student.");
            }
            Map<String, String> tch = r.db.find("staff", "Usr_Login_Id", st.get("Tch_Id"));
            if (tch != null) {
                st.put("Teachername", tch.get("Usr_Name"));
                st.put("Tch_Phone1", tch.get("Usr_Mobile_No"));
                st.put("Tch_Email", tch.get("Usr_Email"));
            }
            Map<String, Object> m = Endpoints.reply(true);
            m.putAll(st);
            return m;
        });
        s.add("UpdateStudentProfile.php", r -> {
            Map<String, String> cls = r.db.find("classes", "Cls_Name", r.f("classname"));
            Map<String, String> div = cls == null ? null
                    : r.db.find("divisions", "Cls_Id", cls.get("Cls_Id"), "Div_Grade", r.f("divname"));
            Map<String, String> st = r.db.find("students", "Std_Id", r.f("uid"));
            if (st == null || div == null) {
                return Endpoints.fail("No such student, class or division.");
            }
            if (!r.f("rollno").equals("0") && !r.f("rollno").isEmpty()) {
                Map<String, String> other = r.db.find("students", "Cls_Id", div.get("Cls_Id"), "Div_Id", div.get("Div_Id"), "Roll_No", r.f("rollno"));
                if (other != null && !other.get("Std_Id").equals(r.f("uid"))) {
                    Map<String, Object> m = Endpoints.fail("Roll number " + r.f("rollno") + " is taken in this division.");
                    m.put("rollno", st.get("Roll_No"));
                    return m;
                }
            }
            Map<String, String> values = r.values("Std_FName=stud_fname", "Std_LName=stud_lname", "Std_Dob=stud_dob",
                    "Gender=stud_gender", "GR_No=grno", "Roll_No=rollno", "House_Team=house", "Bus_Details=busno", "Hobbies=hobby");
            values.put("Cls_Id", div.get("Cls_Id"));
            values.put("Div_Id", div.get("Div_Id"));
            r.db.save("students", Collections.singletonMap("Std_Id", r.f("uid")), values);
            Map<String, Object> m = Endpoints.reply(true);
            m.put("message", "Profile updated.");
            return m;
        });
        s.add("MotherProfile.php", r -> parent(r, r.f("Parent_M_Id").isEmpty() ? r.f("Parent_F_Id") : r.f("Parent_M_Id"), "M"));
        s.add("FatherProfile.php", r -> parent(r, r.f("Parent_F_Id").isEmpty() ? r.f("Parent_M_Id") : r.f("Parent_F_Id"), "F"));
        s.add("GuardianProfile.php", r -> parent(r, r.f("Parent_M_Id"), "G"));
        s.add("Schooldetails.php", Endpoints.row("school"));
        s.add("TeacherDetails.php", r -> {
            Map<String, String> tch = r.db.find("staff", "Usr_Login_Id", r.f("Tch_Id"));
            if (tch == null) {
                return Endpoints.fail("No such teacher.");
            }
            String[] name = tch.get("Usr_Name").split(" ", 2);
            Map<String, Object> m = Endpoints.reply(true);
            m.put("Tch_FName", name[0]);
            m.put("Tch_LName", name.length > 1 ? name[1] : "");
            m.put("Tch_Phone1", tch.get("Usr_Mobile_No"));
            m.put("Tch_Email", tch.get("Usr_Email"));
            return m;
        });

        // Health
        s.add("ViewStudentHealthInfo.php", Endpoints.row("studenthealth", "Std_Id"));
        s.add("UpdateStudentHealth.php", Endpoints.save("studenthealth", "Std_Id", "Std_Blood_Grp", "Std_Height", "Std_Weight",
                "Family_Doctor_Name", "Family_Doctor_Number", "Emergency_Contact_Name", "Emergency_Contact_No"));
        s.add("StudentHealthDetails.php", Endpoints.save("studenthealth", "Std_Id", "Has_Disorder", "Disorder_Details",
                "Has_Allergy", "Allergy_Details", "Has_Phobia", "Phobia_Details", "Is_Attention_Required", "Special_Attention"));
        s.add("ViewHealthHistory.php", Endpoints.list("healthhistory", "health", "Std_Id"));
        s.add("ViewCurrentHealth.php", Endpoints.row("currenthealth", "Std_Id"));
        s.add("StudentHealthMore.php", r -> {
            Map<String, String> row = r.values("Std_Id", "Ailment_Date", "Ailment_Details", "Ailment_Medicine",
                    "Ailment_Prescription", "Physician_Name", "Physician_Contact_No");
            row.put("Ailment_Doc_Path", upload(r, "Ailment_Doc_Path", "files/health/" + r.f("Std_Id") + "-"));
            r.db.insert("healthhistory", row);
            r.db.save("currenthealth", r.values("Std_Id"), row);
            return Endpoints.reply(true);
        });

        s.add("GetDigitalDiary.php", r -> {
            List<Map<String, String>> rows = urls(r, r.db.select("digitaldiary", NONE), "Attachment_Path");
            Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
            if (!rows.isEmpty()) {
                m.putAll(rows.get(rows.size() - 1));
            }
            return m;
        });

        // Circulars: the school's own and those the admin sent (which seek no response)
        s.add("Circulars.php", r -> {
            List<Map<String, String>> rows = r.db.select("circulars",
                    r.values("Is_For_Board_School=Circular_Type", "Cls_Id", "Div_Id", "House", "Representative"));
            rows.addAll(r.db.select("admincirculars", r.values("Is_For_Board_School=Circular_Type", "Cls_Id", "Div_Id")));
            for (Map<String, String> c : rows) {
                Map<String, String> tch = r.db.find("staff", "Usr_Login_Id", c.get("Tch_Id"));
                c.put("TeacherFullName", tch == null ? "" : tch.get("Usr_Name"));
                Map<String, String> fav = r.db.find("mycirculars", "User_Id", r.f("User_Id"), "Event_Circular_Id", c.get("Event_Circular_Id"), "Status", "Y");
                c.put("Status", fav == null ? "" : "Y");
                Map<String, String> reply = r.db.find("circularreplies", "Event_Id", c.get("Event_Circular_Id"), "User_Id", r.f("User_Id"), "Std_Id", r.f("Std_Id"));
                c.put("Reply", reply == null ? "" : reply.get("Event_Desc"));
                putIfAbsent(c, "Is_Seek_Response", "N");
                putIfAbsent(c, "Remark", "");
            }
            return list("circulars", urls(r, rows, "Event_Circular_Attachment"));
        });
        s.add("SendCircularFavorite.php", r -> {
            Map<String, String> c = circular(r.db, r.f("Event_Id"));
            if (c == null) {
                return Endpoints.fail("No such circular.");
            }
            c.put("My_Cir_Id", r.db.nextId("mycirculars", "My_Cir_Id"));
            c.put("User_Id", r.f("User_Id"));
            c.put("Circular_Subject", r.f("Circular_Subject"));
            c.put("Status", "Y");
            r.db.insert("mycirculars", c);
            return Endpoints.reply(true);
        });
        s.add("MyCircular.php", r -> list("mycircularinbox",
                urls(r, r.db.select("mycirculars", with(r.values("User_Id"), "Status", "Y")), "Event_Circular_Attachment")));
        s.add("UpdateCirculars.php", r -> {
            if (r.db.find("mycirculars", "My_Cir_Id", r.f("My_Cir_Id")) == null) {
                return Endpoints.fail("No such circular.");
            }
            r.db.save("mycirculars", r.values("My_Cir_Id"), Collections.singletonMap("Status", "N"));
            return Endpoints.reply(true);
        });
        s.add("SendCircularcommentbyparent.php", r -> {
            if (circular(r.db, r.f("Event_Id")) == null) {
                return Endpoints.fail("No such circular.");
            }
            r.db.insert("circularreplies", r.values("Event_Id", "Event_Type", "Event_Subject", "Event_Desc", "User_Id", "Std_Id", "Tch_Id"));
            return Endpoints.reply(true);
        });

        // Lost and found
        s.add("LostFound.php", r -> {
            Map<String, String> row = r.values("Incident_Type", "Incident_Date", "Item_Name", "Item_Desc", "Incident_Place",
                    "Std_GRNo", "User_Id", "Posted_By", "Incident_Status");
            String id = r.db.nextId("lostfound", "LF_Id");
            row.put("LF_Id", id);
            String photo = upload(r, "Item_Attachment", "files/lostfound/" + id + "-");
            row.put("Item_Attachment", photo.isEmpty() ? r.base + "files/NoPreviewAvailable.jpg" : photo);
            row.put("Log_Date", today());
            r.db.insert("lostfound", row);
            return Endpoints.reply(true);
        });
        s.add("ViewParentLostFound.php", r -> list("lfdata",
                urls(r, r.db.select("lostfound", r.values("User_Id", "Incident_Type")), "Item_Attachment")));
        s.add("RecoverLostData.php", r -> {
            if (r.db.find("lostfound", "LF_Id", r.f("LF_Id"), "User_Id", r.f("User_Id")) == null) {
                return Endpoints.fail("No such entry.");
            }
            r.db.save("lostfound", r.values("LF_Id"), r.values("Incident_Status"));
            return Endpoints.reply(true);
        });

        // Holidays and calendar events (the school's events, and those of a class)
        s.add("Holiday.php", Endpoints.list("holidays", "holiday"));
        s.add("EventCalenderDisplay.php", r -> {
            List<Map<String, String>> rows = r.db.select("mgmtevents", NONE);
            rows.addAll(r.db.select("classevents", r.values("Cls_Id", "Div_Id", "House", "Representative")));
            return list("eventcalender", rows);
        });

        // Fees: the class's fee structure; an offline payment is a cheque (table feecheques)
        s.add("DisplayFees.php", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> fee : r.db.select("feestructure", r.values("Cls_Id"))) {
                rows.add(pair("Act_Desc", fee.get("Fees_Type"), "Date_To", fee.get("Date_To"), "Act_Remark", fee.get("Fees_Amount")));
            }
            return list("displayfees", rows);
        });
        s.add("Feetype.php", r -> list("feetypes", pending(r.db, r.f("Std_Id"))));
        s.add("PendingFees.php", r -> list("pendingfees", pending(r.db, r.f("Std_Id"))));
        s.add("FeeSummary.php", Endpoints.list("feecheques", "summaryfees", "Std_Id"));
        s.add("FeeReceipts.php", r -> list("receipts", urls(r, r.db.select("feereceipts", r.values("Std_Id")), "Attachment_Path")));
        s.add("BankName.php", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> bank : r.db.select("banks", NONE)) {
                if (bank.get("Bank_Name").toLowerCase().contains(r.f("t").toLowerCase())) {
                    rows.add(bank);
                }
            }
            return rows;
        });
        s.add("InsertOfflinePayment.php", r -> {
            if (r.f("Payment_Mode").isEmpty() || r.f("Cheque_No").isEmpty()) {
                return Endpoints.fail("Payment mode and cheque number are needed.");
            }
            boolean due = false;
            for (Map<String, String> fee : pending(r.db, r.f("Std_Id"))) {
                due |= fee.get("Fees_Type").equals(r.f("Fees_Type"));
            }
            if (!due) {
                return Endpoints.fail("This fee is not due.");
            }
            Map<String, String> row = r.values("Cheque_No", "Std_Id", "Fees_Amount", "Parent_Id", "Cls_Id", "Div_Id",
                    "Fees_Type", "Cheque_Date", "Bank_Name", "Branch_Name", "Payment_Mode");
            row.put("Cheque_Status", "ToBeCollected");
            row.put("Log_Date", today());
            r.db.insert("feecheques", row);
            return Endpoints.reply(true);
        });

        // Pocket money: given by the parent, spent by the student
        s.add("ParentPocketMoney.php", r -> pocket(r, "pocketmoney", "Parent_Id", "Std_Id", "PM_Date_From", "PM_Date_To", "PM_Amount", "PM_Purpose", "Cls_Id"));
        s.add("StudentPocketMoney.php", r -> pocket(r, "pocketexpenses", "Std_Id", "PM_Date_From", "PM_Date_To", "PM_Exp", "PM_Purpose", "Cls_Id"));
        // The parent's screen sends the parent's id under Std_Id.
        s.add("ViewParentPocketMoney.php", Endpoints.list("pocketmoney", "ppocket", "Parent_Id=Std_Id"));
        s.add("ViewStudentPocketMoney.php", Endpoints.list("pocketexpenses", "spocket", "Std_Id"));
    }

    private static Map<String, Object> list(String key, List<Map<String, String>> rows) {
        Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
        m.put(key, rows);
        return m;
    }

    /** The album media matching the request's columns, with their addresses on this server. */
    private static List<Map<String, String>> media(Request r, Map<String, String> where) {
        return urls(r, r.db.select("albummedia", where), "Std_Inst_Img_Path", "Img_Thumb");
    }

    /** A parent's row of the given type ("M", "F" or "G") whose id the app sent. */
    private static Map<String, Object> parent(Request r, String id, String type) {
        Map<String, String> p = r.db.find("parents", "Parent_Id", id);
        if (p == null || (type.equals("G") != "G".equals(p.get("Parent_Type")))) {
            return Endpoints.fail("No such parent.");
        }
        Map<String, Object> m = Endpoints.reply(true);
        m.putAll(p);
        return m;
    }

    private static Map<String, String> circular(Store db, String id) {
        Map<String, String> c = db.find("circulars", "Event_Circular_Id", id);
        return c != null ? c : db.find("admincirculars", "Event_Circular_Id", id);
    }

    /** The fee types of the student's class not yet paid by a cheque that is still good. */
    private static List<Map<String, String>> pending(Store db, String stdId) {
        Map<String, String> st = db.find("students", "Std_Id", stdId);
        List<Map<String, String>> due = new ArrayList<>();
        if (st == null) {
            return due;
        }
        for (Map<String, String> fee : db.select("feestructure", Collections.singletonMap("Cls_Id", st.get("Cls_Id")))) {
            boolean paid = false;
            for (Map<String, String> cheque : db.select("feecheques", pair("Std_Id", stdId, "Fees_Type", fee.get("Fees_Type")))) {
                paid |= !cheque.get("Cheque_Status").equals("Rejected") && !cheque.get("Cheque_Status").equals("Bounced");
            }
            if (!paid) {
                due.add(pair("Fees_Type", fee.get("Fees_Type"), "Fees_Amount", fee.get("Fees_Amount"), "Std_Id", stdId));
            }
        }
        return due;
    }

    private static Map<String, Object> pocket(Request r, String table, String... columns) {
        if (r.db.find("students", "Std_Id", r.f("Std_Id")) == null) {
            return Endpoints.fail("No such student.");
        }
        Map<String, String> row = r.values(columns);
        row.put("PM_Date", today());
        r.db.insert(table, row);
        return Endpoints.reply(true);
    }

    /**
     * Keeps a Base64 image the app sent in the field as a file (table files, as BackgroundEndpoints
     * serves them) and answers its address; "" when none was sent.
     */
    private static String upload(Request r, String field, String prefix) {
        String data = r.f(field).replaceAll("\\s", "");
        if (data.isEmpty()) {
            return "";
        }
        String path = prefix + (r.db.select("files", NONE).size() + 1) + ".jpg";
        Endpoints.keep(r, path, data);
        return r.base + "files?Path=" + path;
    }

    private static Map<String, String> with(Map<String, String> where, String column, String value) {
        where.put(column, value);
        return where;
    }

    private static void putIfAbsent(Map<String, String> row, String column, String value) {
        if (row.get(column) == null) {
            row.put(column, value);
        }
    }

    private static Map<String, String> pair(String... columnValue) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < columnValue.length; i += 2) {
            m.put(columnValue[i], columnValue[i + 1]);
        }
        return m;
    }

    private static String today() {
        return new SimpleDateFormat("dd/M/yyyy").format(new Date());
    }
}
