/*
 * Holds one league-table row: rank, team name, played games, goals, GA, GD and points, built empty
 * and filled through setters.
 */
package com.dramenex.manchesterunitedfansclub.Model;

public class PremierLeagueModel {
    /**
     * Numbers are kept as Strings, so sorting by them or doing sums needs parsing first; compared
     * as text, "10" sorts before "2".
     */
    private String rank;
    private String teamName;
    private String playedGames;
    private String goals;
    /**
     * The capitalised fields pair with getGA/setGA and getGD/setGD.
     */
    private String GA;
    private String GD;
    private String points;

    public PremierLeagueModel() {
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPlayedGames() {
        return playedGames;
    }

    public void setPlayedGames(String playedGames) {
        this.playedGames = playedGames;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getGA() {
        return GA;
    }

    public void setGA(String GA) {
        this.GA = GA;
    }

    public String getGD() {
        return GD;
    }

    public void setGD(String GD) {
        this.GD = GD;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
