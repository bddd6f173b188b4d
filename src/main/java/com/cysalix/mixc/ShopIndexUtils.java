/*
 * Groups shops into 27 buckets by first letter, A to Z and then all others, and reorders the
 * caller's list to match. ensureNotNull creates each bucket when its first shop arrives.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.ArrayList;
import java.util.List;

public class ShopIndexUtils {
    /**
     * 确保ArrayList对象不空
     * @param list
     */
    public static ArrayList<BaseShopModel> ensureNotNull(ArrayList<BaseShopModel> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 执行索引分组，返回每个分组组成的数组，并按分组顺序重排主数组。
     * 注：该方法会就地修改入参主数组！
     *
     * @param data 包含所有商铺列表的主数组
     *
     * @return 长度为27的数组，前26项依次为A-Z开头的商铺分组，
     *           最后一项为首字母为空或非字母的商铺分组；没有成员的分组为null
     */
    public static ArrayList<BaseShopModel>[] groupByFirstLetter(List<BaseShopModel> data) {
        // Indexes 0 to 25 hold A to Z and index 26 holds empty or non-letter initials; buckets
        // with no shops stay null.
        ArrayList<BaseShopModel>[] groups = new ArrayList[27];
        ArrayList<BaseShopModel> sorted = new ArrayList<>();  // 按分组顺序重建的主数组
        for (int i = 0; i < data.size(); ++i) {
            BaseShopModel shop = data.get(i);
            if (TextUtils.isEmpty(shop.getShopFirstLetter())) {
                groups[26] = ensureNotNull(groups[26]); // 首字母为空时归入最后一组
                groups[26].add(shop);
            } else {
                // Uppercased first so that lowercase initials land in the same bucket; for
                // example, "b" becomes 'B' and goes to index 1.
                char c = shop.getShopFirstLetter().toUpperCase().charAt(0);
                // Digits, symbols and non-Latin characters all fall outside 'A' to 'Z' and go to
                // bucket 26.
                if (c < 'A' || c > 'Z') {
                    groups[26] = ensureNotNull(groups[26]); // A-Z之外的字符归入最后一组
                    groups[26].add(shop);
                    continue;
                }
                // For example, 'C' - 'A' gives index 2.
                int n = c - 'A';
                groups[n] = ensureNotNull(groups[n]);
                groups[n].add(shop);
            }
        }
        // Joining the buckets in index order keeps shops in their input order within each letter.
        for (int i = 0; i < groups.length; ++i) {
            if (groups[i] != null) {
                sorted.addAll(groups[i]);
            }
        }
        // The input list is cleared and refilled, so it must be mutable.
        data.clear();
        data.addAll(sorted);

        return groups;
    }
}
