/*
 * Holds a list of SnappedPoints; the getter and setter share the same list reference rather than
 * copying it.
 */
package com.renvenia.school.airsonenglishschool.pojo;

import java.util.ArrayList;

public class SnapToRoadPojo
{
    private ArrayList<SnappedPoints> snappedPoints;

    public ArrayList<SnappedPoints> getSnappedPoints ()
    {
        return snappedPoints;
    }

    public void setSnappedPoints (ArrayList<SnappedPoints> snappedPoints)
    {
        this.snappedPoints = snappedPoints;
    }

    /**
     * The list is printed through string concatenation, so an unset list gives "ClassPojo
     * [snappedPoints = null]" rather than throwing.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [snappedPoints = "+snappedPoints+"]";
    }
}
