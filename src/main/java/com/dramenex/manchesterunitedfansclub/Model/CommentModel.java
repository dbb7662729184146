/*
 * Holds one comment: its text, its time and the sender's user id, built empty and filled through
 * setters.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class CommentModel {
    private String comment;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long comment_time;
    private String user_id;

    public CommentModel() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getComment_time() {
        return comment_time;
    }

    public void setComment_time(long comment_time) {
        this.comment_time = comment_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
