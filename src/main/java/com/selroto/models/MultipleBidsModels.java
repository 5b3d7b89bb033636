/*
 * Mutable holder for one entry among several bids: a panna, a selected type, points and a selected
 * date, each stored as text with a plain getter and setter and no validation.
 */
package com.selroto.models;

public class MultipleBidsModels {

    String Panna;
    String SelectType;
    String Points;
    String SelectDate;

    public String getPanna() {
        return Panna;
    }

    public void setPanna(String panna) {
        this.Panna = panna;
    }

    public String getSelectType() {
        return SelectType;
    }

    public void setSelectType(String selectType) {
        SelectType = selectType;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }

    public String getSelectDate() {
        return SelectDate;
    }

    public void setSelectDate(String selectDate) {
        SelectDate = selectDate;
    }
}
