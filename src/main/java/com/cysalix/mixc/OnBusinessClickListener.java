/*
 * Callback that receives the business object when one is clicked.
 */
package com.cysalix.mixc;

import com.jalbemex.common.model.NewBuinessClass;

public interface OnBusinessClickListener {

    void onclick(NewBuinessClass buisness);
}
