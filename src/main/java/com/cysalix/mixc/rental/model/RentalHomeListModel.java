package com.cysalix.mixc.rental.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * @desc 借物主页列表数据
 */
public class RentalHomeListModel extends BaseRestfulListResultData<RentalHomeListItemModel> {
}
