/*
 * Carries one feedback message as five strings, fixed by the constructor and read through getters;
 * nothing can change them afterwards.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class FeedbackModel {
    private String email;
    private String query;
    private String name;
    private String device_info;
    private String date_time;

    /**
     * The arguments run email, query, name, device info, date-time; all are Strings, so a swapped
     * pair still compiles.
     */
    public FeedbackModel(String email, String query, String name, String device_info, String date_time) {
        this.email = email;
        this.query = query;
        this.name = name;
        this.device_info = device_info;
        this.date_time = date_time;
    }

    public String getEmail() {
        return email;
    }

    public String getQuery() {
        return query;
    }

    public String getName() {
        return name;
    }

    public String getDevice_info() {
        return device_info;
    }

    public String getDate_time() {
        return date_time;
    }
}
