/*
 * Holds fee and cheque data for a student as public strings: one payment's cheque, bank, type,
 * amount, status and attachment details with its ids, plus summary figures such as totals,
 * pending, collected, cleared, rejected, bounced and deposited amounts and counts. Only the
 * per-payment fields and Total_Fees have getters and setters; the other summary fields are used
 * directly as public fields. Nothing here derives a total from other fields, so the figures match
 * only if whoever sets them keeps them consistent.
 */
package com.renvenia.school.airsonenglishschool.pojo;

public class StudentFees {

    public String getTotal_Fees() {
        return Total_Fees;
    }

    public void setTotal_Fees(String total_Fees) {
        this.Total_Fees = total_Fees;
    }

    public String getParent_Id() {
        return Parent_Id;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment still
     * writes the field rather than the parameter.
     */
    public void setParent_Id(String parent_Id) {
        Parent_Id = parent_Id;
    }

    public String getCheque_No() {
        return Cheque_No;
    }

    public void setCheque_No(String cheque_No) {
        this.Cheque_No = cheque_No;
    }

    public String getCheque_Date() {
        return Cheque_Date;
    }

    public void setCheque_Date(String cheque_Date) {
        this.Cheque_Date = cheque_Date;
    }

    public String getBank_Name() {
        return Bank_Name;
    }

    public void setBank_Name(String bank_Name) {
        this.Bank_Name = bank_Name;
    }

    public String getBranch_Name() {
        return Branch_Name;
    }

    public void setBranch_Name(String branch_Name) {
        this.Branch_Name = branch_Name;
    }

    public String getPayment_Type() {
        return Payment_Type;
    }

    public void setPayment_Type(String payment_Type) {
        this.Payment_Type = payment_Type;
    }

    public String getLog_Date() {
        return Log_Date;
    }

    public void setLog_Date(String log_Date) {
        this.Log_Date = log_Date;
    }

    public String getAttachment_Path() {
        return Attachment_Path;
    }

    public void setAttachment_Path(String attachment_Path) {
        this.Attachment_Path = attachment_Path;
    }

    public String getAccountant_Id() {
        return Accountant_Id;
    }

    public void setAccountant_Id(String accountant_Id) {
        this.Accountant_Id = accountant_Id;
    }

    public String getFees_Type() {
        return Fees_Type;
    }

    public void setFees_Type(String fees_Type) {
        this.Fees_Type = fees_Type;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        this.Std_Id = std_Id;
    }

    public String getCls_Id() {
        return Cls_Id;
    }

    public void setCls_Id(String cls_Id) {
        this.Cls_Id = cls_Id;
    }

    public String getDiv_Id() {
        return Div_Id;
    }

    public void setDiv_Id(String div_Id) {
        this.Div_Id = div_Id;
    }

    /**
     * Fees_Amount is text, so adding amounts needs parsing first; "100" + "50" concatenates to
     * "10050".
     */
    public String getFees_Amount() {
        return Fees_Amount;
    }

    public void setFees_Amount(String fees_Amount) {
        this.Fees_Amount = fees_Amount;
    }

    /**
     * Cheque_Status is a free string; no set of allowed values is enforced here.
     */
    public String getCheque_Status() {
        return Cheque_Status;
    }

    public void setCheque_Status(String cheque_Status) {
        this.Cheque_Status = cheque_Status;
    }

    /**
     * Total_Fees is the only summary field with accessors; the pending, cheque-count and
     * per-status totals below are public fields only.
     */
    public String Total_Fees;

    public String Total_Pending_Fees;

    /**
     * These cheque fields hold counts as strings, separate from the matching Total_ amount fields,
     * and nothing links a count to its amount.
     */
    public String Collected_Cheques;

    public String Cleared_Cheques;

    public String Rejected_Cheques;

    public String Bounced_Cheques;

    public String TobeCollected_Cheques;

    public String Deposited_Cheques;

    public String Total_Collected_Amt;

    public String Parent_Id;

    public String Total_tobeCollected_Amt;

    public String Total_Deposited_Amt;

    public String Total_Cleared_Amt;

    public String Total_Rejected_Fees;

    public String Total_Bounced_Fees;

    /**
     * Cheque_Due_Date has no accessor, unlike Cheque_Date, so it is read and written only as a
     * public field.
     */
    public String Cheque_Due_Date;

    /**
     * Tuition, other and term fees are stored independently, and nothing requires them to add up
     * to Total_Fees.
     */
    public String Tuition_Fees;

    public String Other_Fees;

    public String Term_Fees;

    public String Cheque_No;

    public String Cheque_Date;

    public String Bank_Name;

    public String Branch_Name;

    public String Payment_Type;

    public String Log_Date;

    public String Attachment_Path;

    public String Accountant_Id;

    public String Fees_Type;

    public String Std_Id;

    public String Cls_Id;

    public String Div_Id;

    public String Fees_Amount;

     public String Cheque_Status;

    /**
     * success has no accessor and is set and read directly as a public field.
     */
    public String success;
}
