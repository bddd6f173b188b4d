package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * Point record page: a paged list of point entries.
 */
public class UserScoreRecordResultData extends BaseRestfulResultData {

    private BaseRestfulListResultData<Point> pointsRecord;
    private int point;
    private String beginDate;
    private String clearTimeRemind;

    public int getPoint() {
        return point;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getClearTimeRemind() {
        return clearTimeRemind;
    }

    public BaseRestfulListResultData<Point> getPointsRecord() {
        return pointsRecord;
    }

    /**
     * One entry: what it was for, when, the points (negative when spent) and its status (1 while
     * it is being processed).
     */
    public static class Point {
        private String content;
        private String time;
        private int point;
        private int status;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getPoint() {
            return point;
        }

        public int getStatus() {
            return status;
        }
    }
}
