package com.cysalix.mixc;

import com.util.pay.model.PayTypeModel;

/**
 * A pay-type row that binds a PayTypeModel.
 */
public interface PayMethodView {

    void refresh();

    void bindData(PayTypeModel payTypeModel);
}
