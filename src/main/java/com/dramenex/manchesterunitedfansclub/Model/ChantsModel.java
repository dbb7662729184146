/*
 * Holds one chant's title and message; the empty constructor and the getter/setter pairs let it be
 * built blank and filled field by field, with unset fields left null.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class ChantsModel {
    private String chant_title;
    private String chant_message;

    public ChantsModel() {
    }

    public String getChant_title() {
        return chant_title;
    }

    public void setChant_title(String chant_title) {
        this.chant_title = chant_title;
    }

    public String getChant_message() {
        return chant_message;
    }

    public void setChant_message(String chant_message) {
        this.chant_message = chant_message;
    }
}
