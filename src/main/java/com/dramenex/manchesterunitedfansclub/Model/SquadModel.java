/*
 * Holds one squad player: name, jersey number, position and profile picture, each a String, built
 * empty and set field by field.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class SquadModel {
    private String playerName;
    /**
     * A String, so a number with a leading zero keeps it, and nothing checks that it is numeric.
     */
    private String playerJerseyNo;
    private String playerPosition;
    private String playerProfilePic;

    public SquadModel() {
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerJerseyNo() {
        return playerJerseyNo;
    }

    public void setPlayerJerseyNo(String playerJerseyNo) {
        this.playerJerseyNo = playerJerseyNo;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerProfilePic() {
        return playerProfilePic;
    }

    public void setPlayerProfilePic(String playerProfilePic) {
        this.playerProfilePic = playerProfilePic;
    }
}
