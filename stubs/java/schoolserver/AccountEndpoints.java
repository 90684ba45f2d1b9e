package schoolserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the school server stand-in (see SchoolServer): what sign-up, passwords and children (Login, NewGeneratePasswd, GeneratePassword, FillParentDetails, ChildDetails, ExStudentGeneratePassword, InsertExStudent, AddNewStudent) ask for.
 * OTPs are made here and kept in table otps (Mobile, Usertype, User_Id, OTP); the app is handed the OTP
 * only where its reply class reads one, else it goes "by SMS" (stays in the table). A password set
 * here is a row of table logins, which Login.php checks. A parent's request to add a child is kept in
 * table childrequests for the school to review.
 */
final class AccountEndpoints {

    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("register.php", r -> {
            String mobile = r.f("Parent_Phone1");
            if ("Student".equals(r.f("Usertype"))) {
                Map<String, String> student = r.db.find("students", "Std_Phone", mobile);
                if (student == null || mobile.isEmpty()) {
                    return Endpoints.fail("This mobile number is not registered as Student.");
                }
                otp(r.db, mobile, "Student", student.get("Std_Id"));
                return withRow(Endpoints.reply(true), student);
            }
            Map<String, String> login = r.db.find("logins", "Usertype", "Parent", "Mobile", mobile);
            Map<String, String> parent = r.db.find("parents", "Parent_Phone1", mobile);
            if (parent == null || mobile.isEmpty()) {
                return Collections.singletonMap("success", "3"); // a new parent
            }
            if (login == null || login.get("Password").isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("success", "2"); // known to the school, no password yet
                m.put("Parent_Type", parent.get("Parent_Type"));
                Map<String, String> ids = spouses(r.db, parent);
                // FM_ID joins the two ids from spouses; a father with id 12 and no child on record
                // gives "12_0".
                m.put("FM_ID", ids.get("F") + "_" + ids.get("M"));
                return m;
            }
            otp(r.db, mobile, "Parent", parent.get("Parent_Id"));
            return withRow(Endpoints.reply(true), parent);
        });
        s.add("SendOtp.php", r -> {
            Map<String, String> sent = r.db.find("otps", "Usertype", r.f("Usertype"), "User_Id", r.f("User_Id"));
            if (sent == null || !sent.get("OTP").equals(r.f("Otp")) || r.f("Newpass").isEmpty()) {
                return Endpoints.fail("Invalid OTP.");
            }
            setPassword(r.db, r.f("Usertype"), sent.get("Mobile"), r.f("User_Id"), r.f("Newpass"));
            return Endpoints.reply(true);
        });
        s.add("SendRegistrationOTPNew.php", r -> {
            Map<String, Object> m = Endpoints.reply(!r.f("Mobileno").isEmpty());
            m.put("OTP", otp(r.db, r.f("Mobileno"), "Parent", ""));
            return m;
        });
        s.add("SubmitOTPNew.php", r -> {
            String mobile = r.f("Parent_mobile");
            if (!otpOk(r, mobile)) {
                return Endpoints.fail("Invalid OTP.");
            }
            String fid = r.db.nextId("parents", "Parent_Id");
            // The mother's id is the father's plus one, so for fid "41" mid is "42";
            // Long.parseLong throws NumberFormatException if nextId gives something that is not a
            // number.
            String mid = String.valueOf(Long.parseLong(fid) + 1);
            boolean father = "Father".equals(r.f("Parent_type"));
            r.db.insert("parents", parent(fid, "F", father ? mobile : ""));
            r.db.insert("parents", parent(mid, "M", father ? "" : mobile));
            // The login is tied to the row that holds the mobile: the father's id when Parent_type
            // is "Father", otherwise the mother's.
            setPassword(r.db, "Parent", mobile, father ? fid : mid, r.f("password"));
            Map<String, Object> m = Endpoints.reply(true);
            m.put("FatherId", fid);
            m.put("MotherId", mid);
            return m;
        });
        s.add("UpdateOtpPasswdNew.php", r -> {
            Map<String, String> own = r.db.find("parents", "Parent_Id",
                    "F".equals(r.f("Parent_type")) ? r.f("FatherId") : r.f("MotherId"));
            if (own == null || !otpOk(r, own.get("Parent_Phone1"))) {
                return Endpoints.fail("Invalid OTP.");
            }
            setPassword(r.db, "Parent", own.get("Parent_Phone1"), own.get("Parent_Id"), r.f("password"));
            Map<String, Object> m = Endpoints.reply(true);
            names(r.db, m, "fa_", r.f("FatherId"));
            names(r.db, m, "mo_", r.f("MotherId"));
            return m;
        });
        s.add("ParentRegistrationFormNew.php", r -> {
            r.db.save("parents", r.values("Parent_Id=Parent_F_Id"),
                    r.values("Parent_Fname=FParentFname", "Parent_Lname=FParentLname", "Parent_Phone1=FParentPhone1"));
            r.db.save("parents", r.values("Parent_Id=Parent_M_Id"),
                    r.values("Parent_Fname=MParentFname", "Parent_Lname=MParentLname", "Parent_Phone1=MParentPhone1"));
            StringBuilder ids = new StringBuilder();
            for (Map<String, String> kid : children(r.db, r.f("Parent_F_Id"), r.f("Parent_M_Id"))) {
                // Each id gets a leading space, so children 7 and 9 give " 7 9"; with no children
                // the reply holds the text "null".
                ids.append(' ').append(kid.get("Std_Id")); // the app counts ids after a leading separator
            }
            Map<String, Object> m = Endpoints.reply(true);
            m.put("student_id", ids.length() == 0 ? "null" : ids.toString());
            return m;
        });
        s.add("RegisterStudentProfile.php", r -> {
            Map<String, String> kid = Endpoints.student(r);
            if (kid == null) {
                return Endpoints.fail("No such student.");
            }
            Map<String, Object> m = withRow(Endpoints.reply(true), kid);
            // Only the first character is kept, so "Male" is sent as "M".
            m.put("Gender", text(kid, "Gender").isEmpty() ? "" : kid.get("Gender").substring(0, 1)); // read as "M"/"F"
            m.put("Std_Phone1", text(kid, "Std_Phone"));
            m.put("Bus_Details", text(kid, "Bus_Details"));
            return m;
        });
        // ClassName.php is registered in StaffEndpoints: without admin_id it answers all classes, as here.
        s.add("DivNameParent.php", r -> {
            Map<String, String> cls = r.db.find("classes", "Cls_Name", r.f("ClassName"));
            List<Map<String, String>> divs = cls == null ? new ArrayList<>()
                    : r.db.select("divisions", Collections.singletonMap("Cls_Id", cls.get("Cls_Id")));
            Map<String, Object> m = Endpoints.reply(!divs.isEmpty());
            m.put("divname", divs);
            return m;
        });
        s.add("InsertStudentDetails.php", r -> {
            Map<String, String> kid = student(r);
            if (kid == null) {
                return Endpoints.fail("Please select proper class and division.");
            }
            String id = r.f("S_Id").isEmpty() ? r.db.nextId("students", "Std_Id") : r.f("S_Id");
            kid.put("Parent_F_Id", r.f("Parent_F_Id"));
            kid.put("Parent_M_Id", r.f("Parent_M_Id"));
            r.db.save("students", Collections.singletonMap("Std_Id", id), kid);
            return Endpoints.reply(true);
        });
        s.add("AddNewStudentDetails.php", r -> {
            Map<String, String> kid = student(r);
            if (kid == null) {
                return Endpoints.fail("Please select proper class and division.");
            }
            // A new child is refused when its first and last names match, ignoring case, those of
            // any student or pending request, whoever the parents are.
            for (String table : new String[]{"students", "childrequests"}) {
                for (Map<String, String> other : r.db.select(table, Collections.<String, String>emptyMap())) {
                    if (r.f("Std_FName").equalsIgnoreCase(other.get("Std_FName"))
                            && r.f("Std_LName").equalsIgnoreCase(other.get("Std_LName"))) {
                        return Endpoints.fail("Student already exist.");
                    }
                }
            }
            kid.putAll(r.values("Parent_F_Id", "Parent_M_Id"));
            r.db.insert("childrequests", kid);
            Map<String, Object> m = Endpoints.reply(true);
            m.put("message", "Your request is sent for review.");
            return m;
        });
        s.add("ExStudregister.php", r -> {
            String mobile = r.f("Parent_Phone1");
            Map<String, String> ex = mobile.isEmpty() ? null : r.db.find("exstudents", "Std_Phone1", mobile);
            Map<String, Object> m = ex == null ? Endpoints.reply(false) : withRow(Endpoints.reply(true), ex);
            m.put("OTP", otp(r.db, mobile, "Ex-Student", ex == null ? "" : ex.get("Std_Id")));
            return m;
        });
        s.add("SubmitExStudOTP.php", r -> {
            Map<String, String> ex = r.db.find("exstudents", "Std_Id", r.f("sid"));
            if (ex == null || !otpOk(r, ex.get("Std_Phone1"))) {
                return Endpoints.fail("Invalid OTP.");
            }
            setPassword(r.db, "Ex-Student", ex.get("Std_Phone1"), ex.get("Std_Id"), r.f("password"));
            return Endpoints.reply(true);
        });
        s.add("ExStudSaveOTP.php", r -> {
            if (!otpOk(r, r.f("mobile"))) {
                return Endpoints.fail("Invalid OTP.");
            }
            String id = r.db.nextId("exstudents", "Std_Id");
            r.db.save("exstudents", Collections.singletonMap("Std_Id", id), r.values("Std_Phone1=mobile"));
            setPassword(r.db, "Ex-Student", r.f("mobile"), id, r.f("password"));
            Map<String, Object> m = Endpoints.reply(true);
            m.put("Std_Id", id);
            return m;
        });
        s.add("InsertExStudentDetails.php", r -> {
            if (r.db.find("exstudents", "Std_Id", r.f("Std_Id")) == null) {
                return Endpoints.fail("No such ex-student.");
            }
            r.db.save("exstudents", r.values("Std_Id"), r.values("Std_FName", "Std_LName", "Pass_Out_Year=Std_PassingYear"));
            return Endpoints.reply(true);
        });
    }

    /** Makes a 4-digit OTP for the mobile and keeps it; the one made last counts. */
    private static String otp(Store db, String mobile, String usertype, String userId) {
        // nextInt(10000) gives 0 to 9999 and %04d pads it, so 42 becomes "0042"; saving keyed on
        // Mobile replaces any earlier OTP for that number.
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Usertype", usertype);
        row.put("User_Id", userId);
        row.put("OTP", otp);
        db.save("otps", Collections.singletonMap("Mobile", mobile), row);
        return otp;
    }

    /** Whether the request's Otp is the one kept for the mobile and its password and confirmation agree. */
    private static boolean otpOk(Request r, String mobile) {
        Map<String, String> sent = r.db.find("otps", "Mobile", mobile);
        return sent != null && sent.get("OTP").equals(r.f("Otp"))
                && !r.f("password").isEmpty() && r.f("password").equals(r.f("conf_password"));
    }

    private static void setPassword(Store db, String usertype, String mobile, String userId, String password) {
        Map<String, String> key = new LinkedHashMap<>();
        key.put("Usertype", usertype);
        key.put("Mobile", mobile);
        Map<String, String> values = new LinkedHashMap<>();
        values.put("Password", password);
        values.put("User_Id", userId);
        db.save("logins", key, values);
    }

    private static Map<String, String> parent(String id, String type, String mobile) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Parent_Id", id);
        row.put("Parent_Type", type);
        row.put("Parent_Fname", "");
        row.put("Parent_Lname", "");
        row.put("Parent_R", "N");
        row.put("Parent_Phone1", mobile);
        return row;
    }

    /** The father's and the mother's id of the parent's family ("0" when unknown), from their children. */
    private static Map<String, String> spouses(Store db, Map<String, String> parent) {
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("F", "0");
        ids.put("M", "0");
        // The parent's own id goes under its type first; each child found then overwrites both
        // ids, so the last matching child in the table decides.
        ids.put(parent.get("Parent_Type"), parent.get("Parent_Id"));
        for (Map<String, String> kid : children(db, parent.get("Parent_Id"), parent.get("Parent_Id"))) {
            ids.put("F", kid.get("Parent_F_Id"));
            ids.put("M", kid.get("Parent_M_Id"));
        }
        return ids;
    }

    private static List<Map<String, String>> children(Store db, String fid, String mid) {
        List<Map<String, String>> kids = new ArrayList<>();
        for (Map<String, String> kid : db.select("students", Collections.<String, String>emptyMap())) {
            // && binds before ||, so a match on either id is enough and an empty id matches
            // nothing; spouses passes the same id twice and so finds children where the parent is
            // either father or mother.
            if (fid.equals(kid.get("Parent_F_Id")) && !fid.isEmpty() || mid.equals(kid.get("Parent_M_Id")) && !mid.isEmpty()) {
                kids.add(kid);
            }
        }
        return kids;
    }

    private static void names(Store db, Map<String, Object> m, String prefix, String parentId) {
        Map<String, String> p = db.find("parents", "Parent_Id", parentId);
        m.put(prefix + "fname", p == null ? "" : text(p, "Parent_Fname"));
        m.put(prefix + "lname", p == null ? "" : text(p, "Parent_Lname"));
        m.put(prefix + "phone1", p == null ? "" : text(p, "Parent_Phone1"));
    }

    /** A student row from the request's form fields, the class and division names turned into ids; null when they name none. */
    private static Map<String, String> student(Request r) {
        Map<String, String> cls = r.db.find("classes", "Cls_Name", r.f("ClassName"));
        Map<String, String> div = cls == null ? null
                : r.db.find("divisions", "Cls_Id", cls.get("Cls_Id"), "Div_Grade", r.f("DivName"));
        if (div == null) {
            return null;
        }
        Map<String, String> kid = r.values("Std_FName", "Std_LName", "Gender", "Std_Dob", "Roll_No", "GR_No=Std_GRNo",
                "Std_Phone", "Bus_Details=Busno");
        kid.put("Cls_Id", cls.get("Cls_Id"));
        kid.put("Div_Id", div.get("Div_Id"));
        return kid;
    }

    private static Map<String, Object> withRow(Map<String, Object> m, Map<String, String> row) {
        m.putAll(row);
        return m;
    }

    private static String text(Map<String, String> row, String column) {
        String v = row.get(column);
        return v == null ? "" : v;
    }
}
