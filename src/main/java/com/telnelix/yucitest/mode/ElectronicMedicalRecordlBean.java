/*
 * Holds one medical record as read-only strings (id, patient name, age, visiting time, sex,
 * illness, message, department) plus a list of photo beans. It is Serializable, so the whole
 * record, photos included, can pass through an Intent.
 */
package com.telnelix.yucitest.mode;

import java.io.Serializable;
import java.util.List;

/**
 * An electronic medical record: patient, visit, department, condition, diagnosis and photos.
 */
public class ElectronicMedicalRecordlBean implements Serializable {
    private String id;
    private String patientname;
    /**
     * Age and sex are strings here, unlike the int sex of DataBean, so they are shown as they are
     * and not parsed.
     */
    private String age;
    private String visitingTimestr;
    private String sex;
    private String illness;
    private String message;
    private String department;
    /**
     * Null when the record has no photo list; each entry carries only a file url.
     */
    private List<ElectronicMedicalRecordlPicBean> piclist;

    public String getId() {
        return id;
    }

    public String getPatientname() {
        return patientname;
    }

    public String getAge() {
        return age;
    }

    public String getVisitingTimestr() {
        return visitingTimestr;
    }

    public String getSex() {
        return sex;
    }

    public String getIllness() {
        return illness;
    }

    public String getMessage() {
        return message;
    }

    public String getDepartment() {
        return department;
    }

    public List<ElectronicMedicalRecordlPicBean> getPiclist() {
        return piclist;
    }
}
