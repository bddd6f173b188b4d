package com.cysalix.mixc;

import com.util.pay.model.PayTypeModel;

/**
 * A pay-type row that shows its pay type.
 */
public interface PayMethodView {
    void refresh();

    void bindData(PayTypeModel payTypeModel);
}
