/*
 * Carries one crash report as five strings: device info, user id, email, exception text and time.
 * They are set once in the constructor and only read back through getters, since there are no
 * setters.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class AndroidCrashModel {
    private String device_info;
    private String user_id;
    private String email;
    private String exception;
    private String time;

    /**
     * All five are Strings, so the compiler cannot catch swapped arguments.
     */
    public AndroidCrashModel(String device_info, String user_id, String email, String exception, String time) {
        this.device_info = device_info;
        this.user_id = user_id;
        this.email = email;
        this.exception = exception;
        this.time = time;
    }

    public String getDevice_info() {
        return device_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getEmail() {
        return email;
    }

    public String getException() {
        return exception;
    }

    public String getTime() {
        return time;
    }
}
