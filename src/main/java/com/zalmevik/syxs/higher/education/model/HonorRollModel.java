/*
 * Row model for one student entry, with a selection flag and the name and points kept as strings.
 * The fields are public and also have getters and setters, so both paths change the same state.
 * Points must be parsed before any numeric comparison.
 */
package com.zalmevik.syxs.higher.education.model;

public class HonorRollModel {

    public boolean isChoose;

    public String StudentName;

    public String StudentPoint;

    public  HonorRollModel(boolean  isChoose,String  StudentName,String StudentPoint){

        this.isChoose=isChoose;
        this.StudentName=StudentName;
        this.StudentPoint=StudentPoint;

    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentPoint() {
        return StudentPoint;
    }

    public void setStudentPoint(String studentPoint) {
        StudentPoint = studentPoint;
    }
}
