/*
 * Builds the study menu data as an ordered map from each group title to its child items, all read
 * from string array resources through the given Context. Titles come from R.array.study, and only
 * the timetable, syllabus and test-result groups get children; every other group maps to an empty
 * list. Each getData call rereads the resources into the public array fields and returns a new
 * map.
 */
package com.renvenia.school.airsonenglishschool.expandableviews;

import android.content.Context;

import com.renvenia.school.airsonenglishschool.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StudyExpandListData {
    /**
     * Filled in on each getData call with the resource arrays last read; they are null until then.
     */
    public String[] study, timetables, portion, test_exam_results;
    Context context;

    //builds the study menu: group titles mapped to their child lists
    public StudyExpandListData(Context c) {
        context = c;
    }

    /**
     * Requires R.array.study to have at least 16 entries, timetables at least 2, syllabus at least
     * 3 and test_exam_results at least 2; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public LinkedHashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();
        List<String> flcs = new ArrayList<String>();
        List<String> portions = new ArrayList<String>();
        List<String> hwork = new ArrayList<String>();
        List<String> mycal = new ArrayList<String>();
        mycal.add("My Calendar");
        List<String> update_sheet = new ArrayList<String>();
        List<String> study_updt = new ArrayList<String>();
        List<String> debate_qestn = new ArrayList<String>();
        List<String> octice = new ArrayList<String>();
        List<String> project = new ArrayList<String>();
        List<String> majorminor_qestn = new ArrayList<String>();
        List<String> impqstn = new ArrayList<String>();
        List<String> chpt_notes = new ArrayList<String>();
        List<String> smrtbook = new ArrayList<String>();
        List<String> qp = new ArrayList<String>();

        study = context.getResources().getStringArray(R.array.study);
        timetables = context.getResources().getStringArray(R.array.timetables);
        List<String> time_tables = new ArrayList<String>();
        time_tables.add(timetables[0]);
        time_tables.add(timetables[1]);
        // The third timetable child is fixed English text, not taken from resources.
        time_tables.add("Weekly Test Schedule");
        portion = context.getResources().getStringArray(R.array.syllabus);
        List<String> portions_marks = new ArrayList<String>();
        portions_marks.add(portion[0]);
        portions_marks.add(portion[1]);
        portions_marks.add(portion[2]);
        test_exam_results = context.getResources().getStringArray(R.array.test_exam_results);
        List<String> marks_results = new ArrayList<String>();
        marks_results.add(test_exam_results[0]);
        marks_results.add(test_exam_results[1]);

        // Insertion order here is the display order of the groups. If two study titles are equal,
        // the later put replaces the earlier list and that group disappears.
        expandableListDetail.put(study[0], time_tables);
        // An empty list gives a group with nothing to show when it is expanded.
        expandableListDetail.put(study[1], flcs);
        expandableListDetail.put(study[2], portions);
        expandableListDetail.put(study[3], study_updt);
        expandableListDetail.put(study[4], hwork);
        expandableListDetail.put(study[5], update_sheet);
        expandableListDetail.put(study[6], debate_qestn);
        expandableListDetail.put(study[7], portions_marks);
        expandableListDetail.put(study[8], octice);
        expandableListDetail.put(study[9], marks_results);
        expandableListDetail.put(study[10], project);
        expandableListDetail.put(study[11], majorminor_qestn);
        expandableListDetail.put(study[12], impqstn);
        expandableListDetail.put(study[13], chpt_notes);
        expandableListDetail.put(study[14], smrtbook);
        expandableListDetail.put(study[15], qp);
        return expandableListDetail;
    }
}
