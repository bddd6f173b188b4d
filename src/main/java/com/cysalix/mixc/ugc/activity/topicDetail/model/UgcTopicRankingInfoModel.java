/*
 * Carries a topic's ranking data and two display rules derived from it. The start, end and rank
 * times are kept as strings and are not parsed here.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.model;

import java.io.Serializable;
import java.util.List;

public class UgcTopicRankingInfoModel implements Serializable{
    private String endTime;
    private String rankTime;
    private int ranking;
    private int rankingCount;
    private String rankingId;
    private List<String> rankingList;
    private String rankingType;
    /**
     * Flag read by couldShowTimeDurationView. Only the value 1 enables the time range view, and
     * any other value, including the default 0, hides it.
     */
    private int showed;
    private String startTime;

    public boolean couldShowTimeDurationView(){
       return showed == 1;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRankTime() {
        return rankTime;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRankingCount() {
        return rankingCount;
    }

    public String getRankingId() {
        return rankingId;
    }

    public List<String> getRankingList() {
        return rankingList;
    }

    public String getRankingType() {
        return rankingType;
    }

    public int getShowed() {
        return showed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRankTime(String rankTime) {
        this.rankTime = rankTime;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRankingCount(int rankingCount) {
        this.rankingCount = rankingCount;
    }

    public void setRankingId(String rankingId) {
        this.rankingId = rankingId;
    }

    public void setRankingList(List<String> rankingList) {
        this.rankingList = rankingList;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }

    public void setShowed(int showed) {
        this.showed = showed;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * All three conditions must hold: a non-null list, at least one entry, and ranking exactly 1.
     * For example, a two-name list with ranking 2 gives false, and ranking 1 with an empty list
     * also gives false. The null check runs first, so isEmpty is never called on null.
     */
    public boolean showHonorListContent(){
        return rankingList != null && !rankingList.isEmpty() && ranking == 1;
    }
}
