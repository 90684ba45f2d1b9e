/*
 * Registers the Study menu's handlers on the given SchoolServer, each answering filtered rows of
 * the Store's tables under a named key with a success flag set by whether any row was found. Dates
 * are parsed by day, and rows are narrowed by on (a given date) or current (not yet past).
 * Attendance comes from the dailyattendance rows that StaffEndpoints writes. A mock test must
 * first be created by SetMocktestPaper.php, because the answer and result handlers fail unless a
 * mocktests row holds that Mock_Test_Id and Std_Id.
 */
package schoolserver;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the school server stand-in (see SchoolServer): what the Study menu's screens ask for:
 * timetables, remarks, attendance, update sheets, class notes, worksheets, projects, vacation work,
 * homework and classwork, syllabus, paper patterns, practice questions, mock tests, marks and their
 * reports, current events, birthdays and the canteen menu. Dates are d/M/yyyy (the date pickers'
 * form); a "current" item is one whose last day (Date_To, else Date_From) is not past. Attendance is
 * the admin's daily attendance (dailyattendance, see StaffEndpoints); it has no "today" of its own:
 * a student's latest record stands for it, and the report periods end there.
 */
final class StudyEndpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d/M/uuuu");

    private StudyEndpoints() {
    }

    static void register(SchoolServer s) {
        // Timetables
        s.add("ActivityTimetable.php", Endpoints.list("timetables", "atime", "Type", "Cls_Id", "Cls_Div_Id", "Act_Day"));
        s.add("Timetablenew.php", r -> {
            List<Map<String, String>> rows = r.db.select("weektimetable", r.values("Cls_Id", "Cls_Div_Id"));
            rows.removeIf(row -> !row.containsKey(r.f("DayDesc")));
            return reply("ctime", rows);
        });
        s.add("TodayClasstimeTT.php", r -> {
            Map<String, String> where = r.values("Type", "Cls_Id", "Cls_Div_Id");
            where.put("Act_Day", LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            List<Map<String, String>> rows = r.db.select("timetables", where);
            rows.forEach(row -> row.put("Act_Desc", row.get("Sub_Name")));
            return reply("ctime", rows);
        });
        s.add("examtimeterm.php", r -> reply("examt", distinct(r.db.select("examtimetables", r.values("Cls_Id")), "Act_Status")));
        s.add("TestExamTimetable.php", r -> {
            Map<String, String> where = r.values("Act_Status=type", "Cls_Id");
            if (!r.f("Cls_Div_Id").isEmpty()) {
                where.put("Cls_Div_Id", r.f("Cls_Div_Id")); // management asks for every division
            }
            return reply("etime", r.db.select("examtimetables", where));
        });
        s.add("TodayClassTT.php", r -> reply("tetime", current(r.db.select("examtimetables", r.values("Cls_Id")))));
        s.add("WeeklySchedule.php", Endpoints.list("weeklyschedule", "weekschedule", "Div", "Cls_Id"));

        // Remarks: "today's" are those of the latest day the student got any
        s.add("InteractViewRemarkNew.php", Endpoints.list("remarks", "remark", "Std_Id"));
        s.add("TodayViewRemarkNew.php", r -> {
            List<Map<String, String>> rows = r.db.select("remarks", r.values("Std_Id"));
            String last = rows.stream().map(StudyEndpoints::remarkDay).max(Comparator.naturalOrder()).orElse("");
            rows.removeIf(row -> !remarkDay(row).equals(last));
            return reply("remarks", rows);
        });
        s.add("ReplyParentRemark.php", r -> {
            if (r.f("Reply").trim().isEmpty() || r.db.find("remarks", "Tch_Std_Id", r.f("Tch_Std_Id")) == null) {
                return Endpoints.fail("Nothing to reply to, or an empty reply.");
            }
            r.db.save("remarks", r.values("Tch_Std_Id"), where("Respond", r.f("Reply"), "Is_Responded", "Y"));
            return Endpoints.reply(true);
        });

        // Attendance and class notes (notes are for days a student was on approved leave)
        s.add("Attendance.php", r -> one(latest(r.db, r.f("Std_Id"))));
        s.add("ClassNotes.php", r -> one(latest(r.db, r.f("Std_Id"))));
        s.add("AttendanceDatewise.php", r -> one(first(on(attendance(r.db, r.values("Std_Id")), day(r.f("Datewise"))))));
        s.add("Datewiseclassnotes.php", r -> one(first(on(attendance(r.db, r.values("Std_Id")), day(r.f("Date_From"))))));
        s.add("ViewAllAttendance.php", r -> reply("products", attendance(r.db, r.values("Std_Id", "Act_Remark=Schedule_Remark"))));
        s.add("SendAbsentRemark.php", r -> {
            Map<String, String> last = latest(r.db, r.f("Std_Id"));
            if (r.f("Parent_Id").isEmpty() || last == null || !"Absent".equals(last.get("Act_Remark"))
                    || r.db.find("presentrequests", "Parent_Id", r.f("Parent_Id"), "Std_Id", r.f("Std_Id"), "Date_From", last.get("Date_From")) != null) {
                return Endpoints.fail("No absence to dispute, or already asked.");
            }
            r.db.insert("presentrequests", where("Parent_Id", r.f("Parent_Id"), "Std_Id", r.f("Std_Id"), "Date_From", last.get("Date_From")));
            return Endpoints.reply(true);
        });
        s.add("ClassnotesforLeave.php", r -> {
            List<Map<String, String>> notes = new ArrayList<>();
            for (Map<String, String> leave : attendance(r.db, where("Std_Id", r.f("Std_Id"), "Act_Remark", "Leave"))) {
                notes.addAll(on(r.db.select("classnotes", r.values("Cls_Id", "Cls_Div_Id")), day(leave.get("Date_From"))));
            }
            return reply("leaveclassnotes", notes);
        });
        s.add("Classnotesfordate.php", r -> reply("datewiseclassnotes",
                on(r.db.select("classnotes", r.values("Cls_Id", "Cls_Div_Id")), day(r.f("Date_From")))));

        // Update sheets, worksheets, projects, vacation work, homework, classwork
        s.add("TodayUpdateSheet.php", r -> reply("updatesheet", current(r.db.select("updatesheets", r.values("Cls_Id", "Div_Id")))));
        s.add("UpdateSheet.php", r -> reply("homework", on(r.db.select("updatesheets", r.values("Cls_Id", "Div_Id")), day(r.f("Date_From")))));
        s.add("Worksheet.php", assignments("Worksheet", "worksheet"));
        s.add("Project.php", assignments("Project", "project"));
        s.add("Vacation.php", assignments("Vacation", "vacation"));
        s.add("Homework.php", assignments("Homework", "homework"));
        s.add("ClassWork.php", r -> reply("classwork", work(r, "Classwork")));
        s.add("DateWiseClasswork.php", r -> reply("dclasswork", on(work(r, "Classwork"), day(r.f("Date_From")))));
        s.add("TodayHomework.php", r -> reply("thomework", current(work(r, "Homework"))));
        s.add("TodayClasswork.php", r -> reply("tclasswork", current(work(r, "Classwork"))));
        s.add("SubName.php", r -> {
            List<Map<String, String>> rows = r.db.select("subjects", Collections.<String, String>emptyMap());
            rows.removeIf(row -> !row.get("Sub_Name").toLowerCase().contains(r.f("t").toLowerCase()));
            return rows;
        });

        // Syllabus, paper patterns, practice questions
        s.add("SyllabusTerm.php", r -> reply("syllabusterm", distinct(r.db.select("syllabus", r.values("Cls_Id")), "Syllabus_Term")));
        s.add("syllabus.php", r -> reply("syllabus", Endpoints.urls(r, r.db.select("syllabus", r.values("Cls_Id", "Syllabus_Term=Term")), "Attachment_Path")));
        s.add("GetCodeFromTerm.php", r -> reply("term", distinct(r.db.select("questionpapers", r.values("Cls_Id", "Stype")), "Act_Code", "Act_Status")));
        s.add("Ppatternsubjects.php", r -> reply("papersub", distinct(papers(r, "Paper Pattern"), "Sub_Name")));
        s.add("PaperPattern.php", r -> {
            List<Map<String, String>> rows = papers(r, "Paper Pattern");
            rows.removeIf(row -> !r.f("Sub_Name").isEmpty() && !r.f("Sub_Name").equals(row.get("Sub_Name")));
            return reply("paperp", Endpoints.urls(r, rows, "Attachment_Path"));
        });
        s.add("PracticeQuestions.php", r -> reply("practiceq", papers(r, "Practice Questions")));

        // Mock tests
        s.add("MocktestSEQ.php", r -> reply("mtest", distinct(r.db.select("mockquestions", r.values("Cls_Id")), "Exam_Type", "Qst_Type", "Sub_Name")));
        s.add("MockTestAvailableQue.php", r -> {
            int n = r.db.select("mockquestions", r.values("Cls_Id", "Qst_Type", "Exam_Type", "Sub_Name")).size();
            Map<String, Object> m = Endpoints.reply(n > 0);
            m.put("Qst_Id", String.valueOf(n));
            return m;
        });
        s.add("SetMocktestPaper.php", r -> {
            int available = r.db.select("mockquestions", r.values("Cls_Id", "Qst_Type", "Exam_Type", "Sub_Name")).size();
            int wanted = number(r.f("Total_Questions"));
            if (r.f("Std_Id").isEmpty() || wanted < 1 || wanted > available) {
                return Endpoints.fail("No such paper for this student.");
            }
            Map<String, String> test = r.values("Std_Id", "Cls_Id", "Exam_Type", "Sub_Name", "Qst_Type", "Total_Questions");
            test.put("Mock_Test_Id", r.db.nextId("mocktests", "Mock_Test_Id"));
            test.put("Act_Date", DAY.format(LocalDate.now()));
            r.db.insert("mocktests", test);
            Map<String, Object> m = Endpoints.reply(true);
            m.put("Mock_Test_Id", test.get("Mock_Test_Id"));
            return m;
        });
        s.add("GetMockTest.php", r -> {
            List<Map<String, String>> rows = r.db.select("mockquestions", r.values("Cls_Id", "Exam_Type", "Qst_Type", "Sub_Name"));
            return reply("examq", rows.subList(0, Math.max(0, Math.min(rows.size(), number(r.f("Total_Questions"))))));
        });
        s.add("InsertMockTestAns.php", r -> {
            if (r.f("Qst_SAnswer").isEmpty() || r.db.find("mocktests", "Mock_Test_Id", r.f("Mock_Test_Id"), "Std_Id", r.f("Std_Id")) == null) {
                return Endpoints.fail("No answer, or no such test.");
            }
            return Endpoints.save("mockanswers", "Std_Id,Mock_Test_Id,Qst_Id", "Qst_SAnswer").answer(r);
        });
        s.add("InsertMockTestResult.php", r -> {
            Map<String, String> test = r.db.find("mocktests", "Mock_Test_Id", r.f("Mock_Test_Id"), "Std_Id", r.f("Std_Id"));
            if (test == null) {
                return Endpoints.fail("No such test.");
            }
            Map<String, String> result = r.values("Sub_Name=Sub_Id", "Obtained_Marks", "Sub_Total_Marks", "Exam_Type");
            result.put("Act_Date", test.get("Act_Date"));
            r.db.save("mockresults", r.values("Std_Id", "Mock_Test_Id"), result);
            return Endpoints.reply(true);
        });
        s.add("MockTestScore.php", Endpoints.list("mockresults", "mockscore", "Std_Id"));

        // Marks, hall of fame and the reports' charts
        s.add("ExamTerm.php", Endpoints.list("examterms", "examterm"));
        s.add("ExamNames.php", Endpoints.list("examterms", "examterm"));
        s.add("SubjectName.php", Endpoints.list("subjects", "subname"));
        s.add("HallOfFame.php", Endpoints.list("halloffame", "hof"));
        s.add("TestExamResult.php", r -> {
            Map<String, String> student = r.db.find("students", "Std_Id", r.f("Std_Id"));
            Map<String, String> where = r.values("Std_Id", "Act_Id");
            where.put("Cls_Id", student == null ? "" : student.get("Cls_Id"));
            return reply("examresult", percent(r.db.select("marks", where), "Std_Percentage"));
        });
        s.add("ExamWiseReport.php", r -> reply("examwisereport",
                percent(r.db.select("marks", r.values("Std_Id", "Sub_Id", "Exam_Type=ExamName")), "Percentage_of_total")));
        s.add("StandardWiseReport.php", r -> reply("standardwisereport",
                percent(r.db.select("marks", r.values("Std_Id", "Cls_Id", "Sub_Id")), "Percentage_of_total")));
        s.add("GetStudentStandards.php", r -> reply("classname", distinct(r.db.select("marks", r.values("Std_Id")), "Cls_Id", "Standard")));
        s.add("TotalMarksReport.php", r -> {
            Map<String, Map<String, String>> byClass = new LinkedHashMap<>();
            for (Map<String, String> mark : r.db.select("marks", r.values("Std_Id", "Sub_Id"))) {
                Map<String, String> total = byClass.computeIfAbsent(mark.get("Cls_Id"),
                        c -> where("Cls_Id", c, "Standard", mark.get("Standard"), "Obtained_Marks", "0", "Sub_Total_Marks", "0"));
                total.put("Obtained_Marks", String.valueOf(number(total.get("Obtained_Marks")) + number(mark.get("Obtained_Marks"))));
                total.put("Sub_Total_Marks", String.valueOf(number(total.get("Sub_Total_Marks")) + number(mark.get("Sub_Total_Marks"))));
            }
            List<Map<String, String>> rows = percent(new ArrayList<>(byClass.values()), "Percentage_of_total");
            rows.forEach(row -> {
                row.put("Marks", row.get("Obtained_Marks"));
                row.put("Outof", row.get("Sub_Total_Marks"));
            });
            return reply("totalmarks", rows);
        });
        s.add("Attendance_Reports.php", r -> {
            Map<String, String> last = latest(r.db, r.f("Std_Id"));
            List<Map<String, String>> rows = attendance(r.db, r.values("Std_Id"));
            String type = r.f("type");
            LocalDate end = last == null ? LocalDate.now() : day(last.get("Date_From"));
            LocalDate start = type.endsWith("Week") ? end.minusWeeks(1) : type.endsWith("Year") ? end.minusYears(1)
                    : end.minusMonths(type.contains("Three") ? 3 : 1);
            rows.removeIf(row -> !day(row.get("Date_From")).isAfter(start));
            return reply("result", rows);
        });

        // Current events, birthdays, canteen
        s.add("CurrentEventCalender.php", Endpoints.list("currentevents", "eventcalender", "Cls_Id", "Div_Id", "Representative", "House"));
        s.add("GetBirthday.php", r -> {
            List<Map<String, String>> rows = r.db.select("students", r.values("Cls_Id"));
            rows.removeIf(row -> !MonthDay.from(dob(row)).equals(MonthDay.now()));
            return reply("birthday", shown(rows));
        });
        s.add("UpcomingBirthdays.php", r -> {
            List<Map<String, String>> rows = r.db.select("students", r.values("Cls_Id"));
            rows.sort(Comparator.comparing(row -> nextBirthday(dob(row))));
            return reply("upcomingbdays", shown(rows));
        });
        s.add("GetBirthdayImages.php", r -> {
            return reply("images", Endpoints.urls(r, r.db.select("birthdaytemplates", Collections.<String, String>emptyMap()), "Attachment_Path"));
        });
        s.add("SendBirthdayWish.php", r -> {
            String today = DAY.format(LocalDate.now());
            if (r.f("User_Id").isEmpty() || r.db.find("birthdaywishes", "User_Id", r.f("User_Id"), "Std_Id", r.f("Std_Id"), "Event_Date_From", today) != null) {
                return Endpoints.fail("Already wished today.");
            }
            Map<String, String> wish = r.values("User_Id", "Std_Id", "Attachment_Path", "Event_Desc");
            wish.put("Event_Id", r.db.nextId("birthdaywishes", "Event_Id"));
            wish.put("Event_Date_From", today);
            wish.put("Is_seek_Respond", "N");
            r.db.insert("birthdaywishes", wish);
            return Endpoints.reply(true);
        });
        s.add("BirthdayInbox.php", r -> {
            boolean inbox = "Inbox".equals(r.f("Status"));
            List<Map<String, String>> rows = r.db.select("birthdaywishes", where(inbox ? "Std_Id" : "User_Id", r.f("Std_Id")));
            for (Map<String, String> row : rows) {
                Map<String, String> other = r.db.find("students", "Std_Id", row.get(inbox ? "User_Id" : "Std_Id"));
                row.put("StudentName", other == null ? "" : other.get("Std_FName") + " " + other.get("Std_LName"));
                if ("".equals(row.get("Attachment_Path"))) { // no card was sent: no picture
                    row.remove("Attachment_Path");
                }
            }
            return reply("binbox", Endpoints.urls(r, rows, "Attachment_Path"));
        });
        s.add("ReplyBirthday.php", r -> {
            if (r.f("Message").trim().isEmpty() || r.db.find("birthdaywishes", "Event_Id", r.f("Event_Id")) == null) {
                return Endpoints.fail("Nothing to reply to, or an empty reply.");
            }
            r.db.save("birthdaywishes", r.values("Event_Id"), where("Suggestion", r.f("Message")));
            return Endpoints.reply(true);
        });
        s.add("CanteenMenu.php", Endpoints.list("canteenmenu", "canteenmenu", "Act_Day=Day"));
    }

    private static Map<String, Object> reply(String key, List<Map<String, String>> rows) {
        Map<String, Object> m = Endpoints.reply(!rows.isEmpty());
        m.put(key, rows);
        return m;
    }

    /** The row's columns at the top of the reply with success "1"; without a row, success "0". */
    private static Map<String, Object> one(Map<String, String> row) {
        Map<String, Object> m = Endpoints.reply(row != null);
        if (row != null) {
            m.putAll(row);
        }
        return m;
    }

    private static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, String> where(String... columnValue) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < columnValue.length; i += 2) {
            m.put(columnValue[i], columnValue[i + 1]);
        }
        return m;
    }

    /** One row for each different combination of the columns, holding only those columns. */
    private static List<Map<String, String>> distinct(List<Map<String, String>> rows, String... columns) {
        LinkedHashSet<Map<String, String>> seen = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            Map<String, String> key = new LinkedHashMap<>();
            for (String c : columns) {
                key.put(c, row.get(c));
            }
            seen.add(key);
        }
        return new ArrayList<>(seen);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate lastDay(Map<String, String> row) {
        return day(row.containsKey("Date_To") ? row.get("Date_To") : row.get("Date_From"));
    }

    /** The rows whose days (Date_From to Date_To, or the one Date_From) hold the date. */
    private static List<Map<String, String>> on(List<Map<String, String>> rows, LocalDate date) {
        rows.removeIf(row -> date == null || date.isBefore(day(row.get("Date_From"))) || date.isAfter(lastDay(row)));
        return rows;
    }

    /** The rows not over yet. */
    private static List<Map<String, String>> current(List<Map<String, String>> rows) {
        rows.removeIf(row -> lastDay(row).isBefore(LocalDate.now()));
        return rows;
    }

    private static Map<String, String> latest(Store db, String stdId) {
        return attendance(db, where("Std_Id", stdId)).stream().max(Comparator.comparing(row -> day(row.get("Date_From")))).orElse(null);
    }

    /** Attendance as the admin's daily attendance keeps it (Att_Date), with the date also as Date_From. */
    private static List<Map<String, String>> attendance(Store db, Map<String, String> where) {
        List<Map<String, String>> rows = db.select("dailyattendance", where);
        rows.forEach(row -> row.put("Date_From", row.get("Att_Date")));
        return rows;
    }

    private static String remarkDay(Map<String, String> remark) {
        return remark.get("Tch_Std_DateTime").substring(0, 10);
    }

    /** Worksheets, projects, vacation work or homework of the class, narrowed by the filters the screen sent. */
    private static Endpoint assignments(String kind, String key) {
        return r -> {
            List<Map<String, String>> rows = work(r, kind);
            if (!r.f("Date_From").isEmpty()) {
                on(rows, day(r.f("Date_From")));
            }
            rows.removeIf(row -> !r.f("Sub_Name").isEmpty() && !r.f("Sub_Name").equalsIgnoreCase(row.get("Sub_Name"))
                    || !r.f("Tch_Name").isEmpty() && !r.f("Tch_Name").equalsIgnoreCase(row.get("Tch_FName") + " " + row.get("Tch_LName"))
                    || !r.f("Act_Remark").isEmpty() && !r.f("Act_Remark").equals(row.get("Act_Remark")));
            return reply(key, rows);
        };
    }

    private static List<Map<String, String>> work(Request r, String kind) {
        return r.db.select("assignments", where("Kind", kind, "Cls_Id", r.f("Cls_Id"), "Div_Id", r.f("Div_Id")));
    }

    private static List<Map<String, String>> papers(Request r, String stype) {
        return r.db.select("questionpapers", where("Stype", stype, "Cls_Id", r.f("Cls_Id"), "Act_Code", r.f("Act_Code")));
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Adds to each mark row its percentage of the total, under the given column. */
    private static List<Map<String, String>> percent(List<Map<String, String>> rows, String column) {
        for (Map<String, String> row : rows) {
            int total = number(row.get("Sub_Total_Marks"));
            row.put(column, String.valueOf(total == 0 ? 0 : Math.round(100f * number(row.get("Obtained_Marks")) / total)));
        }
        return rows;
    }

    /** The students with their date of birth as the app reads it (dd/MM/yyyy). */
    private static List<Map<String, String>> shown(List<Map<String, String>> rows) {
        rows.forEach(row -> row.put("Std_Dob", dob(row).format(DateTimeFormatter.ofPattern("dd/MM/uuuu"))));
        return rows;
    }

    /** The students table keeps dates of birth as MM/dd/yyyy. */
    private static LocalDate dob(Map<String, String> student) {
        return LocalDate.parse(student.get("Std_Dob"), DateTimeFormatter.ofPattern("MM/dd/uuuu"));
    }

    private static LocalDate nextBirthday(LocalDate dob) {
        LocalDate next = MonthDay.from(dob).atYear(LocalDate.now().getYear());
        return next.isBefore(LocalDate.now()) ? next.plusYears(1) : next;
    }
}
