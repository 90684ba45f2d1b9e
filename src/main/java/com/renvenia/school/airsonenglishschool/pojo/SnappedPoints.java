package com.renvenia.school.airsonenglishschool.pojo;

/**
 * One element of SnapToRoadPojo's snappedPoints list. No code reads its fields.
 */
public class SnappedPoints {
}
