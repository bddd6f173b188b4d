/*
 * Declares getNewGifts, which takes a string map of parameters and returns an ma0 of a list result
 * of NewGiftModel, with the path v1/newGiftList given in its kh2 annotation.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.melretec.main.model.NewGiftModel;

import java.util.Map;

public interface NewGiftRestful {
    @kh2("v1/newGiftList")
    ma0<ListResultData<NewGiftModel>> getNewGifts(@aw5 Map<String, String> param);
}
