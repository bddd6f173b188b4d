/*
 * Gives a shorter name for a mutable ArrayList of CardGroupModel entries.
 */
package com.cysalix.mixc

import com.belberio.lib.page.model.CardGroupModel

public typealias CardGroupModelList<T> = ArrayList<CardGroupModel<T>>
