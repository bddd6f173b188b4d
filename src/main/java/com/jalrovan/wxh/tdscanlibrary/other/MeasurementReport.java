/*
 * Holds the data of one measurement report. mtId, seqId, apMac and level are public strings that
 * can be set directly or through setters. mttype, isassociated, noisefloor and time are private
 * and reached only through getters and setters. None of the setters checks its value, and toString
 * renders all eight fields.
 */
package com.jalrovan.wxh.tdscanlibrary.other;

public class MeasurementReport {
    public String mtId ;
    public String seqId ;
    public String apMac ;
    public String level ;
    /**
     * Stored as a signed byte, so a value above 127 passed in as a cast int reads back negative,
     * e.g. 200 becomes -56.
     */
    private byte   mttype;
    private byte   isassociated;
    private byte   noisefloor;
    private int    time;

    /**
     * Leaves the four strings null and the four numeric fields zero until the setters run.
     */
    public MeasurementReport() {
    }

    public String getApMac() {
        return apMac;
    }

    public byte getIsassociated() {
        return isassociated;
    }

    public String getLevel() {
        return level;
    }

    public String getMtId() {
        return mtId;
    }

    public byte getMttype() {
        return mttype;
    }

    public byte getNoisefloor() {
        return noisefloor;
    }

    public String getSeqId() {
        return seqId;
    }

    public int getTime() {
        return time;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    public void setIsassociated(byte isassociated) {
        this.isassociated = isassociated;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMtId(String mtId) {
        this.mtId = mtId;
    }

    public void setMttype(byte mttype) {
        this.mttype = mttype;
    }

    public void setNoisefloor(byte noisefloor) {
        this.noisefloor = noisefloor;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and a null string prints as null without quotes;
        // bytes print as signed decimals.
        return "MeasurementReport{" +
                "mtId='" + mtId + '\'' +
                ", seqId='" + seqId + '\'' +
                ", apMac='" + apMac + '\'' +
                ", level='" + level + '\'' +
                ", mttype=" + mttype +
                ", isassociated=" + isassociated +
                ", noisefloor=" + noisefloor +
                ", time=" + time +
                '}';
    }
}
