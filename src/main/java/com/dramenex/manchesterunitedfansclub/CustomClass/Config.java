package com.dramenex.manchesterunitedfansclub.CustomClass;

/**
 * Realtime Database paths (and the storage folder of player pictures) used across the app.
 */
public class Config {
    public static final String UserProfileUrl = "RedGlory/user_profile";
    public static final String userCrashesAndroid = "RedGlory/user_crashes_android";
    public static final String deviceToken = "RedGlory/device_token";
    public static final String ClubChantsUrl = "RedGlory/club_chants";
    public static final String squadsUrl = "RedGlory/current_squad";
    public static final String playerProfileUrl = "RedGlory/player_profile";
    // Storage folder; callers append "<player>.jpg".
    public static final String playerPicUrl = "ManUnited/player_profile/";
    public static final String premierLeague = "RedGlory/premier_league";
    public static final String UserQueryUrl = "RedGlory/user_query";
    public static final String staticTextURl = "RedGlory/StaticText/RedGlory";
}
