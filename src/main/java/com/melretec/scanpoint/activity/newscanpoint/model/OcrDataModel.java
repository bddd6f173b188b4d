/*
 * OCR response that adds an auto-to-manual flag and the recognised ticket to the error fields
 * inherited from OcrPointErrorModel.
 */
package com.melretec.scanpoint.activity.newscanpoint.model;

import com.melretec.scanpoint.model.OcrPointErrorModel;
import com.melretec.scanpoint.model.PointTicketModel;

public class OcrDataModel extends OcrPointErrorModel {

    /**
     * Value of autoToManual that makes the OCR presenter switch the view to manual input.
     */
    public static final int AUTO_TO_MANUAL = 1;

    private int autoToManual;

    private PointTicketModel ocrResult;

    public int getAutoToManual() {
        return autoToManual;
    }

    public PointTicketModel getOcrResult() {
        return ocrResult;
    }

    public void setAutoToManual(int autoToManual) {
        this.autoToManual = autoToManual;
    }

    public void setOcrResult(PointTicketModel ocrResult) {
        this.ocrResult = ocrResult;
    }
}
