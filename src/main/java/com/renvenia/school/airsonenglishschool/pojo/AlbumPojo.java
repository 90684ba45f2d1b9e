/*
 * Holds several response arrays, including albums, gallery, daily classwork, spell bee and fee
 * types; each is null until it is set by deserialization or, for spellbee, by its setter.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class AlbumPojo {
    private ImageVideoPojo[] albums;
    private InstructionsPojo[] gallery;
    /**
     * dclasswork is public, so it can be read directly as well as through getDclasswork.
     */
    public AttendancePojo[] dclasswork;
    private SpellBeePojo[] spellbee;

    public SpellBeePojo[] getSpellbee() {
        return spellbee;
    }

    public void setSpellbee(SpellBeePojo[] spellbee) {
        this.spellbee = spellbee;
    }

    /**
     * feetypes is declared between the methods but is an ordinary public field that getFeetypes
     * returns.
     */
    public StudentFees[] feetypes;

    public ImageVideoPojo[] getAlbums() {
        return albums;
    }

    public InstructionsPojo[] getGallery() {
        return gallery;
    }

    public AttendancePojo[] getDclasswork() {
        return dclasswork;
    }

    public StudentFees[] getFeetypes() {
        return feetypes;
    }


}
