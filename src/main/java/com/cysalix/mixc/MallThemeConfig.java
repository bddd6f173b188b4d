/*
 * Holds display data: a JSON text of colors and image addresses per card level, and two maps from
 * mall code to mall name filled once by the static block. Its cardLevelThemes array has seven
 * entries identified by cardLevel; under each itemStyle, privilegeCardColors carries sourceType 3
 * and sourceCardStyles holds a sourceType 1 entry, the only one with a discount object, then a
 * sourceType 4 entry. Nothing here parses the text, so an edit must keep it valid JSON with
 * escaped quotes and no trailing commas. Being a constant built from concatenated literals, the
 * string is inlined into referencing classes, which need recompiling after edits.
 */
package com.cysalix.mixc;

import java.util.HashMap;

/**
 * 品牌特权页各会员卡等级的主题配置 - JSON格式
 */
public class MallThemeConfig {
    
    // 使用JSON格式定义各卡等级的主题配色与图片
    public static final String themeConfigJson = 
    "{\n" +
    "    \"cardLevelThemes\": [\n" +
    "        {\n" +
    "            \"cardLevel\": \"V1_POINT_CARD\",\n" +
    "            \"themeColor\": \"#2C454E\",\n" +
    "            \"bgColor\": \"#EDF5F7\",\n" +
    "            \"circleBgColor\":\"#81BECC\",\n" +
    "            \"circleColor\":\"#81BECC\",\n" +
    "            \"consumeDescTextColor\": \"#333333\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#2C454E\",\n" +
    "                \"lineStartColor\": \"#81BECC\",\n" +
    "                \"lineMidColor\": \"#3381BECC\",\n" +
    "                \"lineEndColor\": \"#0081BECC\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#80FFFFFF\",\n" +
    "                \"textColor\": \"#B22C454E\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#D0EFF6\",\n" +
    "                \"categorySelectedEndColor\": \"#81BECC\",\n" +
    "                \"categorySelectedTopStartColor\": \"#D0EFF6\",\n" +
    "                \"categorySelectedTopEndColor\": \"#81BECC\",\n" +
    "                \"categorySelectedTextColor\": \"#000000\",\n" +
    "                \"categoryUnselectedStartColor\": \"#FFFFFF\",\n" +
    "                \"categoryUnselectedEndColor\": \"#EFEFEF\",\n" +
    "                \"categoryUnselectedTextColor\": \"#999999\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#3394D7E6\",\n" +
    "                \"brandSelectedTextColor\": \"#2C454E\",\n" +
    "                \"brandSelectedStrokeColor\": \"#00000000\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#999999\",\n" +
    "                \"brandUnselectStrokeColor\": \"#1A000000\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#B7DEE8\",\n" +
    "                \"tabBgEndColor\": \"#EDF5F7\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#2C454E\",\n" +
    "                \"currentMallBrandBgColor\": \"#4DD0EFF6\",\n" +
    "                \"currentMallBrandTextColor\": \"#B22C454E\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#FFFFFF\",\n" +
    "                    \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                    \"fillStartColor\": \"#CDEFF8\",\n" +
    "                    \"fillEndColor\": \"#EDF5F7\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#FFFFFF\",\n" +
    "                        \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                        \"fillStartColor\": \"#D1F1F8\",\n" +
    "                        \"fillEndColor\": \"#F5FDFF\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B22C454E\",\n" +
    "                    \"titleColor\": \"#2C454E\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#332C454E\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B22C454E\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#FFFFFF\",\n" +
    "                        \"fillStartColor\": \"#AEE0EC\",\n" +
    "                        \"fillEndColor\": \"#81BECC\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_1.png\",\n" +
    "                    \"imageCoverColor\":\"#EFEFFCFF\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#D0EFF6\",\n" +
    "                            \"borderEndColor\": \"#00D0EFF6\",\n" +
    "                            \"fillStartColor\": \"#EAFBFF\",\n" +
    "                            \"fillEndColor\": \"#33EAFBFF\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#2C454E\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#E8F4F7\",\n" +
    "                        \"getCouponTextColor\": \"#4A6B77\",\n" +
    "                        \"amountTextColor\": \"#CC2C454E\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#D5E9EF\",\n" +
    "                            \"lineMidColor\": \"#D5E9EF\",\n" +
    "                            \"lineEndColor\": \"#D5E9EF\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#D5E9EF\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/1.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v1.png\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#81BECC\",\n" +
    "                            \"nameColor\": \"#CC81BECC\"\n" +
    "                        }\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#D0EFF6\",\n" +
    "                            \"borderEndColor\": \"#00D0EFF6\",\n" +
    "                            \"fillStartColor\": \"#EAFBFF\",\n" +
    "                            \"fillEndColor\": \"#33EAFBFF\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#2C454E\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#E8F4F7\",\n" +
    "                        \"getCouponTextColor\": \"#4A6B77\",\n" +
    "                        \"amountTextColor\": \"#CC2C454E\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#D5E9EF\",\n" +
    "                            \"lineMidColor\": \"#D5E9EF\",\n" +
    "                            \"lineEndColor\": \"#D5E9EF\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#D5E9EF\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/1.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v1.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#CC333333\",\n" +
    "                    \"dividerColor\": \"#1A000000\"\n" +
    "                }\n" +
    "            }\n" +
    "        },\n" +
    "        {\n" +
    "            \"cardLevel\": \"V2_SILVER_CARD\",\n" +
    "            \"themeColor\": \"#2C283E\",\n" +
    "            \"bgColor\": \"#EFEAF4\",\n" +
    "            \"circleBgColor\":\"#C2BFE4\",\n" +
    "            \"circleColor\":\"#8F8ACA\",\n" +
    "            \"consumeDescTextColor\": \"#333333\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#2C283E\",\n" +
    "                \"lineStartColor\": \"#8F8ACA\",\n" +
    "                \"lineMidColor\": \"#338F8ACA\",\n" +
    "                \"lineEndColor\": \"#008F8ACA\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#80FFFFFF\",\n" +
    "                \"textColor\": \"#B22C283E\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#D7D5F6\",\n" +
    "                \"categorySelectedEndColor\": \"#8F8ACA\",\n" +
    "                \"categorySelectedTextColor\": \"#000000\",\n" +
    "                \"categorySelectedTopStartColor\": \"#D7D5F6\",\n" +
    "                \"categorySelectedTopEndColor\": \"#8F8ACA\",\n" +
    "                \"categoryUnselectedStartColor\": \"#FFFFFF\",\n" +
    "                \"categoryUnselectedEndColor\": \"#EFEFEF\",\n" +
    "                \"categoryUnselectedTextColor\": \"#999999\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#DEDCF4\",\n" +
    "                \"brandSelectedTextColor\": \"#2C283E\",\n" +
    "                \"brandSelectedStrokeColor\": \"#00000000\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#999999\",\n" +
    "                \"brandUnselectStrokeColor\": \"#1A000000\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#DFDDFB\",\n" +
    "                \"tabBgEndColor\": \"#EFEAF4\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#2C283E\",\n" +
    "                \"currentMallBrandBgColor\": \"#4DE7E5FF\",\n" +
    "                \"currentMallBrandTextColor\": \"#B22C283E\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#FFFFFF\",\n" +
    "                    \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                    \"fillStartColor\": \"#F9F9FF\",\n" +
    "                    \"fillEndColor\": \"#00F9F9FF\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#FFFFFF\",\n" +
    "                        \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                        \"fillStartColor\": \"#DFDDFF\",\n" +
    "                        \"fillEndColor\": \"#F4F3FF\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B22C283E\",\n" +
    "                    \"titleColor\": \"#2C283E\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#332C283E\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B22C283E\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#FFFFFF\",\n" +
    "                        \"fillStartColor\": \"#C9C4FF\",\n" +
    "                        \"fillEndColor\": \"#8F8ACA\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_2.png\",\n" +
    "                    \"imageCoverColor\":\"#EFF0EFFF\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#DFDCFC\",\n" +
    "                            \"borderEndColor\": \"#00DFDCFC\",\n" +
    "                            \"fillStartColor\": \"#F2F1FF\",\n" +
    "                            \"fillEndColor\": \"#80F2F1FF\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#333333\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#E7E5FF\",\n" +
    "                        \"getCouponTextColor\": \"#2C283E\",\n" +
    "                        \"amountTextColor\": \"#CC2C283E\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#DFDCFC\",\n" +
    "                            \"lineMidColor\": \"#DFDCFC\",\n" +
    "                            \"lineEndColor\": \"#DFDCFC\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#DFDCFC\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V2_SILVER_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v2.png\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#8F8ACA\",\n" +
    "                            \"nameColor\": \"#CC8F8ACA\"\n" +
    "                        }\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#DFDCFC\",\n" +
    "                            \"borderEndColor\": \"#00DFDCFC\",\n" +
    "                            \"fillStartColor\": \"#F2F1FF\",\n" +
    "                            \"fillEndColor\": \"#80F2F1FF\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#333333\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#E7E5FF\",\n" +
    "                        \"getCouponTextColor\": \"#2C283E\",\n" +
    "                        \"amountTextColor\": \"#CC2C283E\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#DFDCFC\",\n" +
    "                            \"lineMidColor\": \"#DFDCFC\",\n" +
    "                            \"lineEndColor\": \"#DFDCFC\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#DFDCFC\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V2_SILVER_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v2.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#CC333333\",\n" +
    "                    \"dividerColor\": \"#1A000000\"\n" +
    "                }\n" +
    "            }\n" +
    "        },\n" +
    "        {\n" +
    "            \"cardLevel\": \"V3_GOLD_CARD\",\n" +
    "            \"themeColor\": \"#27130F\",\n" +
    "            \"bgColor\": \"#F6F2EC\",\n" +
    "            \"circleBgColor\":\"#C6A984\",\n" +
    "            \"circleColor\":\"#C6A984\",\n" +
    "            \"consumeDescTextColor\": \"#333333\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#27130F\",\n" +
    "                \"lineStartColor\": \"#D9A765\",\n" +
    "                \"lineMidColor\": \"#33D9A765\",\n" +
    "                \"lineEndColor\": \"#00D9A765\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#80FFFFFF\",\n" +
    "                \"textColor\": \"#B227130F\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#FFE5B5\",\n" +
    "                \"categorySelectedEndColor\": \"#F4C17E\",\n" +
    "                \"categorySelectedTextColor\": \"#000000\",\n" +
    "                \"categorySelectedTopStartColor\": \"#FFECC7\",\n" +
    "                \"categorySelectedTopEndColor\": \"#FAD098\",\n" +
    "                \"categoryUnselectedStartColor\": \"#FFFFFF\",\n" +
    "                \"categoryUnselectedEndColor\": \"#EFEFEF\",\n" +
    "                \"categoryUnselectedTextColor\": \"#999999\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#F7E7CC\",\n" +
    "                \"brandSelectedTextColor\": \"#2C283E\",\n" +
    "                \"brandSelectedStrokeColor\": \"#9DC8D2\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#999999\",\n" +
    "                \"brandUnselectStrokeColor\": \"#1A000000\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#FFE7BE\",\n" +
    "                \"tabBgEndColor\": \"#F6F2EC\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#27130F\",\n" +
    "                \"currentMallBrandBgColor\": \"#80FFF0D4\",\n" +
    "                \"currentMallBrandTextColor\": \"#CBA26B\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#F6E2C4\",\n" +
    "                    \"borderEndColor\": \"#00EECEA9\",\n" +
    "                    \"fillStartColor\": \"#FFEED9\",\n" +
    "                    \"fillEndColor\": \"#FFFAF4\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#FFFFFF\",\n" +
    "                        \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                        \"fillStartColor\": \"#FFEED9\",\n" +
    "                        \"fillEndColor\": \"#FFFAF4\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B227130F\",\n" +
    "                    \"titleColor\": \"#27130F\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#33604019\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B2604019\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#664D3B\",\n" +
    "                        \"fillStartColor\": \"#FFE1AA\",\n" +
    "                        \"fillEndColor\": \"#F4C88E\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_3.png\",\n" +
    "                    \"imageCoverColor\":\"#EFFFF8F0\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#FFF5E2\",\n" +
    "                            \"borderEndColor\": \"#00FFF5E2\",\n" +
    "                            \"fillStartColor\": \"#FFFAF1\",\n" +
    "                            \"fillEndColor\": \"#33FFFAF1\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#333333\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#FCF2DF\",\n" +
    "                        \"getCouponTextColor\": \"#966906\",\n" +
    "                        \"amountTextColor\": \"#CC27130F\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#F6E6C8\",\n" +
    "                            \"lineMidColor\": \"#F6E6C8\",\n" +
    "                            \"lineEndColor\": \"#F6E6C8\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#F6E6C8\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V3_GOLD_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v3.png\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#CBA26B\",\n" +
    "                            \"nameColor\": \"#CCCBA26B\"\n" +
    "                        }\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#FFF5E2\",\n" +
    "                            \"borderEndColor\": \"#00FFF5E2\",\n" +
    "                            \"fillStartColor\": \"#FFFAF1\",\n" +
    "                            \"fillEndColor\": \"#33FFFAF1\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#333333\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#FCF2DF\",\n" +
    "                        \"getCouponTextColor\": \"#966906\",\n" +
    "                        \"amountTextColor\": \"#CC27130F\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#F6E6C8\",\n" +
    "                            \"lineMidColor\": \"#F6E6C8\",\n" +
    "                            \"lineEndColor\": \"#F6E6C8\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#F6E6C8\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V3_GOLD_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v3.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#CC333333\",\n" +
    "                    \"dividerColor\": \"#1A000000\"\n" +
    "                }\n" +
    "            }\n" +
    "        },\n" +
    "        {\n" +
    "            \"cardLevel\": \"V3_PLATINUM_CARD\",\n" +
    "            \"themeColor\": \"#492E23\",\n" +
    "            \"bgColor\": \"#F5EFEC\",\n" +
    "            \"circleBgColor\":\"#C6A984\",\n" +
    "            \"circleColor\":\"#C7A67D\",\n" +
    "            \"consumeDescTextColor\": \"#333333\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#492E23\",\n" +
    "                \"lineStartColor\": \"#E0C4B8\",\n" +
    "                \"lineMidColor\": \"#33E0C4B8\",\n" +
    "                \"lineEndColor\": \"#00E0C4B8\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#80FFFFFF\",\n" +
    "                \"textColor\": \"#B2492E23\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#FFEBE2\",\n" +
    "                \"categorySelectedEndColor\": \"#DFBEAF\",\n" +
    "                \"categorySelectedTextColor\": \"#000000\",\n" +
    "                \"categorySelectedTopStartColor\": \"#FFEBE2\",\n" +
    "                \"categorySelectedTopEndColor\": \"#DFBEAF\",\n" +
    "                \"categoryUnselectedStartColor\": \"#FFFFFF\",\n" +
    "                \"categoryUnselectedEndColor\": \"#EFEFEF\",\n" +
    "                \"categoryUnselectedTextColor\": \"#999999\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#F9E7DB\",\n" +
    "                \"brandSelectedTextColor\": \"#2C283E\",\n" +
    "                \"brandSelectedStrokeColor\": \"#00000000\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#999999\",\n" +
    "                \"brandUnselectStrokeColor\": \"#1A000000\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#FAE4DA\",\n" +
    "                \"tabBgEndColor\": \"#F5EFEC\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#492E23\",\n" +
    "                \"currentMallBrandBgColor\": \"#80FFF1EB\",\n" +
    "                \"currentMallBrandTextColor\": \"#B2492E23\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#FFFFFF\",\n" +
    "                    \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                    \"fillStartColor\": \"#FFEAE1\",\n" +
    "                    \"fillEndColor\": \"#FFF9F6\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#FFFFFF\",\n" +
    "                        \"borderEndColor\": \"#00FFFFFF\",\n" +
    "                        \"fillStartColor\": \"#FFEAE1\",\n" +
    "                        \"fillEndColor\": \"#FFF9F6\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B2492E23\",\n" +
    "                    \"titleColor\": \"#492E23\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#33492E23\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B2492E23\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#492E23\",\n" +
    "                        \"fillStartColor\": \"#FFE1D5\",\n" +
    "                        \"fillEndColor\": \"#EAC7B8\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_4.png\",\n" +
    "                    \"imageCoverColor\":\"#EFFFF6F2\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#FFF1EB\",\n" +
    "                            \"borderEndColor\": \"#00FFF1EB\",\n" +
    "                            \"fillStartColor\": \"#FFF7F3\",\n" +
    "                            \"fillEndColor\": \"#4DFFF7F3\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#333333\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#FFF1EB\",\n" +
    "                        \"getCouponTextColor\": \"#492E23\",\n" +
    "                        \"amountTextColor\": \"#CC492E23\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#F8E1D8\",\n" +
    "                            \"lineMidColor\": \"#F8E1D8\",\n" +
    "                            \"lineEndColor\": \"#F8E1D8\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#F8E1D8\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V3_PLATINUM_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v4.png\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#D9A765\",\n" +
    "                            \"nameColor\": \"#CCD9A765\"\n" +
    "                        }\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#FFFFFF\",\n" +
    "                            \"borderStartColor\": \"#FFF1EB\",\n" +
    "                            \"borderEndColor\": \"#00FFF1EB\",\n" +
    "                            \"fillStartColor\": \"#FFF7F3\",\n" +
    "                            \"fillEndColor\": \"#4DFFF7F3\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#333333\",\n" +
    "                        \"subTitleColor\": \"#999999\",\n" +
    "                        \"getCouponBgColor\": \"#FFF1EB\",\n" +
    "                        \"getCouponTextColor\": \"#492E23\",\n" +
    "                        \"amountTextColor\": \"#CC492E23\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#F8E1D8\",\n" +
    "                            \"lineMidColor\": \"#F8E1D8\",\n" +
    "                            \"lineEndColor\": \"#F8E1D8\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#F8E1D8\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V3_PLATINUM_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v4.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#CC333333\",\n" +
    "                    \"dividerColor\": \"#1A000000\"\n" +
    "                }\n" +
    "            }\n" +
    "        },\n" +
    "        {\n" +
    "            \"cardLevel\": \"V3_CENTURION_CARD\",\n" +
    "            \"themeColor\": \"#FFE2B8\",\n" +
    "            \"bgColor\": \"#1C1611\",\n" +
    "            \"circleBgColor\":\"#FFE2B8\",\n" +
    "            \"circleColor\":\"#FFE2B8\",\n" +
    "            \"consumeDescTextColor\": \"#FFFFFF\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#FFE2B8\",\n" +
    "                \"lineStartColor\": \"#C9A672\",\n" +
    "                \"lineMidColor\": \"#33C9A672\",\n" +
    "                \"lineEndColor\": \"#00C9A672\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#14FFFFFF\",\n" +
    "                \"textColor\": \"#B2FFE2B8\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#FFE2B8\",\n" +
    "                \"categorySelectedEndColor\": \"#C9A672\",\n" +
    "                \"categorySelectedTextColor\": \"#FFE2B8\",\n" +
    "                \"categorySelectedTopStartColor\": \"#FFE2B8\",\n" +
    "                \"categorySelectedTopEndColor\": \"#C9A672\",\n" +
    "                \"categoryUnselectedStartColor\": \"#5D4F3E\",\n" +
    "                \"categoryUnselectedEndColor\": \"#3A2F20\",\n" +
    "                \"categoryUnselectedTextColor\": \"#66FFFFFF\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#7C694E\",\n" +
    "                \"brandSelectedTextColor\": \"#FFE2B8\",\n" +
    "                \"brandSelectedStrokeColor\": \"#000000\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#66FFFFFF\",\n" +
    "                \"brandUnselectStrokeColor\": \"#33FFFFFF\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#40342A\",\n" +
    "                \"tabBgEndColor\": \"#1C1611\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#CCFFFFFF\",\n" +
    "                \"currentMallBrandBgColor\": \"#1AFFE2B8\",\n" +
    "                \"currentMallBrandTextColor\": \"#FFE2B8\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#33FFE2B8\",\n" +
    "                    \"borderEndColor\": \"#14FFE2B8\",\n" +
    "                    \"fillStartColor\": \"#FFEDE5\",\n" +
    "                    \"fillEndColor\": \"#FFDEBE\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#66FFE2B8\",\n" +
    "                        \"borderEndColor\": \"#14FFE2B8\",\n" +
    "                        \"fillStartColor\": \"#392D1E\",\n" +
    "                        \"fillEndColor\": \"#241C13\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B2FFE2B8\",\n" +
    "                    \"titleColor\": \"#FFE2B8\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#33FFE2B8\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B2FFE2B8\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#2F1F11\",\n" +
    "                        \"fillStartColor\": \"#E1C090\",\n" +
    "                        \"fillEndColor\": \"#B29162\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_5.png\",\n" +
    "                    \"imageCoverColor\":\"#EF1F180F\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#000000\",\n" +
    "                            \"borderStartColor\": \"#33FFE2B8\",\n" +
    "                            \"borderEndColor\": \"#00FFE2B8\",\n" +
    "                            \"fillStartColor\": \"#241C10\",\n" +
    "                            \"fillEndColor\": \"#E5241C10\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#F1D8BE\",\n" +
    "                        \"subTitleColor\": \"#80FFFFFF\",\n" +
    "                        \"getCouponBgColor\": \"#29F1D8BE\",\n" +
    "                        \"getCouponTextColor\": \"#F1D8BE\",\n" +
    "                        \"amountTextColor\": \"#CCFFE2B8\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#443A2D\",\n" +
    "                            \"lineMidColor\": \"#443A2D\",\n" +
    "                            \"lineEndColor\": \"#443A2D\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#443A2D\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V3_CENTURION_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v5.png\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#FFE2B8\",\n" +
    "                            \"nameColor\": \"#CCFFE2B8\"\n" +
    "                        }\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#000000\",\n" +
    "                            \"borderStartColor\": \"#33FFE2B8\",\n" +
    "                            \"borderEndColor\": \"#00FFE2B8\",\n" +
    "                            \"fillStartColor\": \"#241C10\",\n" +
    "                            \"fillEndColor\": \"#E5241C10\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#F1D8BE\",\n" +
    "                        \"subTitleColor\": \"#80FFFFFF\",\n" +
    "                        \"getCouponBgColor\": \"#29F1D8BE\",\n" +
    "                        \"getCouponTextColor\": \"#F1D8BE\",\n" +
    "                        \"amountTextColor\": \"#CCFFE2B8\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#443A2D\",\n" +
    "                            \"lineMidColor\": \"#443A2D\",\n" +
    "                            \"lineEndColor\": \"#443A2D\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#443A2D\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/V3_CENTURION_CARD.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v5.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#70FFFFFF\",\n" +
    "                    \"dividerColor\": \"#1FFFFFFF\"\n" +
    "                }\n" +
    "            }\n" +
    "        },\n" +
    "        {\n" +
    "            \"cardLevel\": \"G1\",\n" +
    "            \"themeColor\": \"#D1ECF2\",\n" +
    "            \"bgColor\": \"#0F1B1E\",\n" +
    "            \"circleBgColor\":\"#D1ECF2\",\n" +
    "            \"circleColor\":\"#D1ECF2\",\n" +
    "            \"consumeDescTextColor\": \"#FFFFFF\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#D1ECF2\",\n" +
    "                \"lineStartColor\": \"#70A7AD\",\n" +
    "                \"lineMidColor\": \"#3370A7AD\",\n" +
    "                \"lineEndColor\": \"#0070A7AD\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#14FFFFFF\",\n" +
    "                \"textColor\": \"#B2D1ECF2\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#B7E3ED\",\n" +
    "                \"categorySelectedEndColor\": \"#477E89\",\n" +
    "                \"categorySelectedTextColor\": \"#D1ECF2\",\n" +
    "                \"categorySelectedTopStartColor\": \"#B7E3ED\",\n" +
    "                \"categorySelectedTopEndColor\": \"#65AAB7\",\n" +
    "                \"categoryUnselectedStartColor\": \"#42666E\",\n" +
    "                \"categoryUnselectedEndColor\": \"#243F46\",\n" +
    "                \"categoryUnselectedTextColor\": \"#66FFFFFF\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#44656B\",\n" +
    "                \"brandSelectedTextColor\": \"#D1ECF2\",\n" +
    "                \"brandSelectedStrokeColor\": \"#000000\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#66FFFFFF\",\n" +
    "                \"brandUnselectStrokeColor\": \"#33E8F8FB\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#283B40\",\n" +
    "                \"tabBgEndColor\": \"#0F1B1E\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#CCFFFFFF\",\n" +
    "                \"currentMallBrandBgColor\": \"#1AD1ECF2\",\n" +
    "                \"currentMallBrandTextColor\": \"#D1ECF2\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#33D1ECF2\",\n" +
    "                    \"borderEndColor\": \"#14D1ECF2\",\n" +
    "                    \"fillStartColor\": \"#3D70A7AD\",\n" +
    "                    \"fillEndColor\": \"#0070A7AD\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#66D1ECF2\",\n" +
    "                        \"borderEndColor\": \"#14D1ECF2\",\n" +
    "                        \"fillStartColor\": \"#2E4C52\",\n" +
    "                        \"fillEndColor\": \"#142529\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B2D1ECF2\",\n" +
    "                    \"titleColor\": \"#D1ECF2\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#4D70A7AD\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B2D1ECF2\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#172F2F\",\n" +
    "                        \"fillStartColor\": \"#97C7D1\",\n" +
    "                        \"fillEndColor\": \"#4C8288\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_6.png\",\n" +
    "                    \"imageCoverColor\":\"#EF13252A\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#000000\",\n" +
    "                            \"borderStartColor\": \"#33D1ECF2\",\n" +
    "                            \"borderEndColor\": \"#00D1ECF2\",\n" +
    "                            \"fillStartColor\": \"#132528\",\n" +
    "                            \"fillEndColor\": \"#D6132528\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#D1ECF2\",\n" +
    "                        \"subTitleColor\": \"#80D1ECF2\",\n" +
    "                        \"getCouponBgColor\": \"#29E8F8FB\",\n" +
    "                        \"getCouponTextColor\": \"#E8F8FB\",\n" +
    "                        \"amountTextColor\": \"#CCD1ECF2\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#394A4D\",\n" +
    "                            \"lineMidColor\": \"#394A4D\",\n" +
    "                            \"lineEndColor\": \"#394A4D\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#394A4D\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/G1_02.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v62.png\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#D1ECF2\",\n" +
    "                            \"nameColor\": \"#CCD1ECF2\"\n" +
    "                        }\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#000000\",\n" +
    "                            \"borderStartColor\": \"#33D1ECF2\",\n" +
    "                            \"borderEndColor\": \"#00D1ECF2\",\n" +
    "                            \"fillStartColor\": \"#132528\",\n" +
    "                            \"fillEndColor\": \"#D6132528\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#D1ECF2\",\n" +
    "                        \"subTitleColor\": \"#80D1ECF2\",\n" +
    "                        \"getCouponBgColor\": \"#29E8F8FB\",\n" +
    "                        \"getCouponTextColor\": \"#E8F8FB\",\n" +
    "                        \"amountTextColor\": \"#CCD1ECF2\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#394A4D\",\n" +
    "                            \"lineMidColor\": \"#394A4D\",\n" +
    "                            \"lineEndColor\": \"#394A4D\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#394A4D\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/G1_02.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v62.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#70FFFFFF\",\n" +
    "                    \"dividerColor\": \"#1FFFFFFF\"\n" +
    "                }\n" +
    "            }\n" +
    "        },\n" +
    "        {\n" +
    "            \"cardLevel\": \"G2\",\n" +
    "            \"themeColor\": \"#D6C0DF\",\n" +
    "            \"bgColor\": \"#150C18\",\n" +
    "            \"circleBgColor\":\"#D6C0DF\",\n" +
    "            \"circleColor\":\"#D6C0DF\",\n" +
    "            \"consumeDescTextColor\": \"#FFFFFF\",\n" +
    "            \"cardSelectionColors\": {\n" +
    "                \"textColor\": \"#D6C0DF\",\n" +
    "                \"lineStartColor\": \"#6D5076\",\n" +
    "                \"lineMidColor\": \"#336D5076\",\n" +
    "                \"lineEndColor\": \"#006D5076\"\n" +
    "            },\n" +
    "            \"myReceivedColors\": {\n" +
    "                \"fillColor\": \"#14FFFFFF\",\n" +
    "                \"textColor\": \"#B2D6C0DF\"\n" +
    "            },\n" +
    "            \"categoryTabStyle\": {\n" +
    "                \"categorySelectedStartColor\": \"#D1ABE1\",\n" +
    "                \"categorySelectedEndColor\": \"#694475\",\n" +
    "                \"categorySelectedTextColor\": \"#E4D5EA\",\n" +
    "                \"categorySelectedTopStartColor\": \"#C093D2\",\n" +
    "                \"categorySelectedTopEndColor\": \"#8A5999\",\n" +
    "                \"categoryUnselectedStartColor\": \"#5A3E66\",\n" +
    "                \"categoryUnselectedEndColor\": \"#3B2446\",\n" +
    "                \"categoryUnselectedTextColor\": \"#66FFFFFF\"\n" +
    "            },\n" +
    "            \"brandTabStyle\": {\n" +
    "                \"brandSelectedBgColor\": \"#5F406E\",\n" +
    "                \"brandSelectedTextColor\": \"#E4D5EA\",\n" +
    "                \"brandSelectedStrokeColor\": \"#000000\",\n" +
    "                \"brandUnselectedBgColor\": \"#00000000\",\n" +
    "                \"brandUnselectedTextColor\": \"#66FFFFFF\",\n" +
    "                \"brandUnselectStrokeColor\": \"#33F1D8BE\"\n" +
    "            },\n" +
    "            \"tabBgStyle\": {\n" +
    "                \"tabBgStartColor\": \"#402B4A\",\n" +
    "                \"tabBgEndColor\": \"#150C18\"\n" +
    "            },\n" +
    "            \"itemStyle\": {\n" +
    "                \"brandNameTextColor\": \"#CCFFFFFF\",\n" +
    "                \"currentMallBrandBgColor\": \"#1AD6C0DF\",\n" +
    "                \"currentMallBrandTextColor\": \"#D6C0DF\",\n" +
    "                \"bgColors\": {\n" +
    "                    \"borderStartColor\": \"#33D6C0DF\",\n" +
    "                    \"borderEndColor\": \"#14D6C0DF\",\n" +
    "                    \"fillStartColor\": \"#3D6D5076\",\n" +
    "                    \"fillEndColor\": \"#006D5076\"\n" +
    "                },\n" +
    "                \"privilegeCardColors\": {\n" +
    "                    \"sourceType\": 3,\n" +
    "                    \"bgStyle\": {\n" +
    "                        \"borderStartColor\": \"#66D6C0DF\",\n" +
    "                        \"borderEndColor\": \"#14D6C0DF\",\n" +
    "                        \"fillStartColor\": \"#3D2646\",\n" +
    "                        \"fillEndColor\": \"#1F1124\"\n" +
    "                    },\n" +
    "                    \"imageColor\": \"#B2D6C0DF\",\n" +
    "                    \"titleColor\": \"#D6C0DF\",\n" +
    "                    \"tagColors\": {\n" +
    "                        \"borderColor\": \"#33E4D5EA\",\n" +
    "                        \"fillColor\": \"#00000000\",\n" +
    "                        \"titleColor\": \"#B2E4D5EA\"\n" +
    "                    },\n" +
    "                    \"buttonColors\": {\n" +
    "                        \"textColor\": \"#180720\",\n" +
    "                        \"fillStartColor\": \"#9F7AAE\",\n" +
    "                        \"fillEndColor\": \"#714F7B\"\n" +
    "                    },\n" +
    "                    \"vImageUrl\": \"https://cdn.example/app/brandprivilege/image_v_7.png\",\n" +
    "                    \"imageCoverColor\":\"#EF26172C\"\n" +
    "                },\n" +
    "                \"sourceCardStyles\": [\n" +
    "                    {\n" +
    "                        \"sourceType\": 1,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#000000\",\n" +
    "                            \"borderStartColor\": \"#33D1ECF2\",\n" +
    "                            \"borderEndColor\": \"#00D1ECF2\",\n" +
    "                            \"fillStartColor\": \"#26162D\",\n" +
    "                            \"fillEndColor\": \"#B226162D\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#D6C0DF\",\n" +
    "                        \"subTitleColor\": \"#80D6C0DF\",\n" +
    "                        \"getCouponBgColor\": \"#2ED6C0DF\",\n" +
    "                        \"getCouponTextColor\": \"#D6C0DF\",\n" +
    "                        \"amountTextColor\": \"#CCD6C0DF\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#413346\",\n" +
    "                            \"lineMidColor\": \"#413346\",\n" +
    "                            \"lineEndColor\": \"#413346\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#413346\",\n" +
    "                        \"discount\": {\n" +
    "                            \"valueColor\": \"#D6C0DF\",\n" +
    "                            \"nameColor\": \"#CCD6C0DF\"\n" +
    "                        },\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/G2_02.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v72.png\"\n" +
    "                    },\n" +
    "                    {\n" +
    "                        \"sourceType\": 4,\n" +
    "                        \"bgStyle\": {\n" +
    "                            \"baseColor\": \"#000000\",\n" +
    "                            \"borderStartColor\": \"#33D1ECF2\",\n" +
    "                            \"borderEndColor\": \"#00D1ECF2\",\n" +
    "                            \"fillStartColor\": \"#26162D\",\n" +
    "                            \"fillEndColor\": \"#B226162D\"\n" +
    "                        },\n" +
    "                        \"titleColor\": \"#D6C0DF\",\n" +
    "                        \"subTitleColor\": \"#80D6C0DF\",\n" +
    "                        \"getCouponBgColor\": \"#2ED6C0DF\",\n" +
    "                        \"getCouponTextColor\": \"#D6C0DF\",\n" +
    "                        \"amountTextColor\": \"#CCD6C0DF\",\n" +
    "                        \"dashedLineColor\": {\n" +
    "                            \"lineStartColor\": \"#413346\",\n" +
    "                            \"lineMidColor\": \"#413346\",\n" +
    "                            \"lineEndColor\": \"#413346\"\n" +
    "                        },\n" +
    "                        \"solidLineColor\": \"#413346\",\n" +
    "                        \"borderImageUrl\": \"https://cdn.example/app/brandprivilege/G2_02.png\",\n" +
    "                      \"borderLotteryImageUrl\":\"https://cdn.example/app/brandprivilege/border/v72.png\"\n" +
    "                    }\n" +
    "                ],\n" +
    "                \"more\": {\n" +
    "                    \"moreColor\": \"#70FFFFFF\",\n" +
    "                    \"dividerColor\": \"#1FFFFFFF\"\n" +
    "                }\n" +
    "            }\n" +
    "        }\n" +
    "    ]\n" +
    "}";
    
    // 商场编码到商场名称的映射
    public static final HashMap<String, String> mallNames = new HashMap<>();
    /**
     * As with mallNames, final fixes only the reference: any caller can still put or remove
     * entries, and every reader sees the change. HashMap is unsynchronized; the entries written in
     * the static block reach all threads through class initialization, but a write made later
     * needs outside synchronization before other threads read it.
     */
    public static final HashMap<String, String> mallNamesAlt = new HashMap<>();
    
    static {
        // The static block runs once, when the class is initialized, so both maps are filled
        // before code in another class can read either field. HashMap keeps no insertion order, so
        // iterating mallNames need not follow the order of these puts.
        mallNames.put("0202A003", "示例商场A");
        // This code is present only in mallNames. mallNames.get("1702A001") returns this name,
        // while the same lookup on mallNamesAlt returns null; since no value in either map is
        // null, a null from get always means the code is absent.
        mallNames.put("1702A001", "示例商场B");
        // Keys are matched with String equality, so lookup is exact. "20001" finds this entry, but
        // an Integer 20001 passed to get returns null, and so does the string with surrounding
        // spaces.
        mallNames.put("20001", "示例商场C");
        mallNames.put("20015", "示例商场D");
        // Codes here range from five to ten characters, and nothing pads, trims or changes their
        // case. Leading zeros count as well, so "202A003" would not find the entry stored under
        // "0202A003".
        mallNames.put("330100A001", "示例商场E");
        mallNames.put("1402A001", "示例商场F");
        mallNames.put("20064", "示例商场G");
        // After this put, mallNames holds eight entries, one more than mallNamesAlt. All keys are
        // distinct, so none of these calls replaces an earlier value.
        mallNames.put("500000A001", "示例商场H");
        
        // 第二份映射，不含编码 1702A001
        mallNamesAlt.put("0202A003", "示例商场A");
        // Each mallNamesAlt entry repeats, as its own literal, the name that mallNames gives the
        // same code. The two maps share no storage, so renaming a mall means editing both lists.
        mallNamesAlt.put("20001", "示例商场C");
        mallNamesAlt.put("20015", "示例商场D");
        mallNamesAlt.put("330100A001", "示例商场E");
        // A put on a key that is already present would replace the earlier name and return it.
        // Adding a code that is already listed therefore changes the existing mapping rather than
        // adding a new entry.
        mallNamesAlt.put("1402A001", "示例商场F");
        mallNamesAlt.put("20064", "示例商场G");
        // mallNamesAlt ends with seven entries. Its key set is the key set of mallNames minus one
        // code, so any code found here is also found in mallNames, with the same name.
        mallNamesAlt.put("500000A001", "示例商场H");
    }
}
