/*
 * Holds one record of id, short and long text, image path, type, active flag, log date,
 * class-division label and album id, all as public strings. Each getter and setter reads or writes
 * the matching field directly, so direct field writes and setters change the same value, and
 * nothing is validated.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class SpellBeePojo {


        public String getId() {
            return Id;
        }

        public void setId(String _Id) {
            this.Id = _Id;
        }

        public String getStd_Inst_Short() {
            return Std_Inst_Short;
        }

        public void setStd_Inst_Short(String _Std_Inst_Short) {
            this.Std_Inst_Short = _Std_Inst_Short;
        }

        public String getStd_Inst_Desc() {
            return Std_Inst_Desc;
        }

        public void setStd_Inst_Desc(String _Std_Inst_Desc) {
            this.Std_Inst_Desc = _Std_Inst_Desc;
        }

        /**
         * The image path is stored exactly as given; nothing checks that it points to an existing
         * file.
         */
        public String getStd_Inst_Img_Path() {
            return Std_Inst_Img_Path;
        }

        public void setStd_Inst_Img_Path(String _Std_Inst_Img_Path) {
            this.Std_Inst_Img_Path = _Std_Inst_Img_Path;
        }

        public String getStd_Inst_Type() {
            return Std_Inst_Type;
        }

        public void setStd_Inst_Type(String _Std_Inst_Type) {
            this.Std_Inst_Type = _Std_Inst_Type;
        }

        /**
         * Is_Active is a string, so callers must compare text rather than test a boolean, and a
         * null value is kept as null.
         */
        public String getIs_Active() {
            return Is_Active;
        }

        public void setIs_Active(String _Is_Active) {
            this.Is_Active = _Is_Active;
        }

        /**
         * The log date is text, so sorting by it follows character order: "9/1" sorts after
         * "10/1".
         */
        public String getLog_Date() {
            return Log_Date;
        }

        public void setLog_Date(String _Log_Date) {
            this.Log_Date = _Log_Date;
        }

        /**
         * Std_Class_Div holds class and division together in one string, with no splitting or
         * checks here.
         */
        public String getStd_Class_Div() {
            return Std_Class_Div;
        }

        public void setStd_Class_Div(String _Std_Class_Div) {
            this.Std_Class_Div = _Std_Class_Div;
        }

        public String getAlbum_Id() {
            return Album_Id;
        }

        public void setAlbum_Id(String _Album_Id) {
            this.Album_Id = _Album_Id;
        }

        /**
         * The fields are public and come after the accessors; their placement has no effect on
         * behaviour.
         */
        public String Id;

        public String Std_Inst_Short;

        public String Std_Inst_Desc;

        public String Std_Inst_Img_Path;


        public String Std_Inst_Type;


        public String Is_Active;



        public String Log_Date;


        public String Std_Class_Div;



        public String Album_Id;



}
