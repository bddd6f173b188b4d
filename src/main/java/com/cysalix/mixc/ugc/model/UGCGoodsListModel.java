package com.cysalix.mixc.ugc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.GoodsModel;

/**
 * Paged list result whose items are GoodsModel entries.
 */
public class UGCGoodsListModel extends BaseRestfulListResultData<GoodsModel> {
}
