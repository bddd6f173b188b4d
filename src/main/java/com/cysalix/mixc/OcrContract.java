package com.cysalix.mixc;

import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;

/**
 * Real-time receipt OCR (gateway mixc.app.member.realtime.ocr): the picture's URL and the mall.
 */
public interface OcrContract {
    interface Model {
        void requestOcr(String ossUrl, String mallCode, LoadCallback<OcrDataModel> loadCallback);
    }
}
