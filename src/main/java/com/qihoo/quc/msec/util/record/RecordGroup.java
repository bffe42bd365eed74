package com.qihoo.quc.msec.util.record;

import java.util.List;

/**
 * The login records of one day, under that day's label (today, yesterday or MM-dd).
 */
public class RecordGroup {
    private String date;
    /**
     * RecordListAdapter casts each element to LoginRecord, so only LoginRecord belongs here.
     */
    private List records;

    public void setDate(String date) {
        this.date = date;
    }

    public void setRecords(List records) {
        this.records = records;
    }

    public String getDate() {
        return date;
    }

    public List getRecords() {
        return records;
    }
}
