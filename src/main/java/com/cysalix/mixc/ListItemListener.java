package com.cysalix.mixc;

import com.melretec.basecommonlib.model.ListItemModule;

/**
 * 列表条目监听器
 *
 */
public interface ListItemListener {
  /**
   * 列表数据被清空
   */
  void onListCleared();

  /**
   * 列表条目被添加
   */
  void onItemAdded(ListItemModule listItemModule);

  /**
   * 列表条目被移除
   */
  void onItemRemoved(ListItemModule listItemModule);
}
