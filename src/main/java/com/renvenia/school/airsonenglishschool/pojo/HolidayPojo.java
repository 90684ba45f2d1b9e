/*
 * Holds one holiday as three strings: date, day and description, each with a getter and setter.
 * The fields are package-private, so code outside this package uses the accessors; the date stays
 * text, so ordering holidays requires parsing it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class HolidayPojo {

    String Hld_Date,Hld_Day,Day_Description;



    public void setDay_Description(String day_Description) {
        Day_Description = day_Description;
    }

    public void setHld_Day(String hld_Day) {
        Hld_Day = hld_Day;
    }

    public void setHld_Date(String hld_Date) {
        Hld_Date = hld_Date;
    }

    public String getHld_Date() {
        return Hld_Date;
    }

    public String getHld_Day() {
        return Hld_Day;
    }

    public String getDay_Description() {
        return Day_Description;
    }
}
