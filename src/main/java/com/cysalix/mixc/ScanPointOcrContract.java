package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;
import com.melretec.scanpoint.model.OcrPointErrorModel;

/**
 * The photo page as the OCR presenter sees it: the recognized receipt, an error with its actions,
 * or the server's switch to manual review.
 */
public interface ScanPointOcrContract {
    interface OcrView extends IBaseView {
        void showOcrResult(OcrDataModel result);

        void showOcrError(OcrPointErrorModel model);

        void switchToManualInput();
    }
}
