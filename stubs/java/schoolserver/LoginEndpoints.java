package schoolserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): the login screen's endpoints and the way on to
 * each role's home. A login is a row of table logins (Usertype, Mobile, Password, User_Id); the reply
 * holds the user's row of the role's own table. Also a parent's children, the picked child's record and
 * the app's session key.
 */
final class LoginEndpoints {

    /** Each user type's own table and its id column. */
    private static final Map<String, String[]> USERS = new HashMap<>();

    static {
        USERS.put("Parent", new String[]{"parents", "Parent_Id"});
        USERS.put("Student", new String[]{"students", "Std_Id"});
        USERS.put("Ex-Student", new String[]{"exstudents", "Std_Id"});
        USERS.put("Teacher", new String[]{"staff", "Usr_Login_Id"});
        USERS.put("Admin", new String[]{"staff", "Usr_Login_Id"});
        USERS.put("Management", new String[]{"staff", "Usr_Login_Id"});
    }

    private LoginEndpoints() {
    }

    static void register(SchoolServer s) {
        s.add("Login.php", r -> {
            Map<String, Object> m = login(r.db, r.f("Usertype"), r.f("Mobileno"), r.f("Password"));
            if (m.containsKey("Parent_Id")) {
                m.put("student_count", String.valueOf(children(r.db, (String) m.get("Parent_Id")).size()));
            }
            return m;
        });
        s.add("ExStudLogin.php", r -> login(r.db, "Ex-Student", r.f("Mobileno"), r.f("Password")));
        s.add("ManagementLogin.php", r -> login(r.db, r.f("Usr_Type"), r.f("Usr_Mobile_No"), r.f("Usr_Password1")));
        s.add("Pchildhome.php", r -> {
            List<Map<String, String>> kids = children(r.db, r.f("Parent_Id"));
            Map<String, Object> m = Endpoints.reply(!kids.isEmpty());
            m.put("result", kids);
            return m;
        });
        s.add("StudentDetails.php", Endpoints.row("students", "Std_Id=User_Id"));
        s.add("UpdateMobileSession.php", Endpoints.save("mobilesessions", "Usertype,User_Id", "sess_key"));
    }

    /** The user's row (success "1") when the mobile has a login of that type with this password. */
    static Map<String, Object> login(Store db, String type, String mobile, String password) {
        Map<String, String> login = db.find("logins", "Usertype", type, "Mobile", mobile);
        Map<String, String> user = login == null || !USERS.containsKey(type) ? null
                : db.find(USERS.get(type)[0], USERS.get(type)[1], login.get("User_Id"));
        if (user == null) {
            return Endpoints.fail("This mobile number is not registered as " + type + ".");
        }
        if (password.isEmpty() || !password.equals(login.get("Password"))) {
            return Endpoints.fail("Wrong password.");
        }
        Map<String, Object> m = Endpoints.reply(true);
        m.put("message", "Logged in.");
        m.putAll(user);
        return m;
    }

    /** The students whose father or mother has this id, with their class and division names. */
    static List<Map<String, String>> children(Store db, String parentId) {
        List<Map<String, String>> kids = new ArrayList<>();
        if (!parentId.isEmpty()) {
            kids.addAll(db.select("students", Collections.singletonMap("Parent_F_Id", parentId)));
            kids.addAll(db.select("students", Collections.singletonMap("Parent_M_Id", parentId)));
        }
        for (Map<String, String> kid : kids) {
            db.join(kid, "classes", "Cls_Id");
            db.join(kid, "divisions", "Div_Id");
            kid.put("Class_Name", kid.get("Cls_Name"));
        }
        return kids;
    }
}
