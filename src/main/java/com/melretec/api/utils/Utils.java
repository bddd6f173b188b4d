/*
 * Static helpers: a list check that treats null and size zero alike, and a parser that turns a
 * URI's query into a key-to-value map.
 */
package com.melretec.api.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public class Utils {
    public static boolean isListEmpty(List list){
        return list == null || list.size() == 0;
    }

    public static HashMap<String,Object> getParamsHashMap(Uri uri){
        HashMap<String,Object> result=new HashMap<>();

        String query=uri.getQuery();

        // When getQuery gives null or empty, the text after the first '?' in the full URI string
        // is parsed instead.
        if(TextUtils.isEmpty(query)){
            String url=uri.toString();
            if(url.contains("?")){
                query=url.substring(url.indexOf("?")+1,url.length());
            }
        }

        if(!TextUtils.isEmpty(query)){
            String[] params=query.split("&");
            if (params != null && params.length > 0) {
                for (String param : params) {
                    String[] value=param.split("=");
                    // Only exact key=value pairs are kept, so for the query a=1&b&c=2=3 the map
                    // holds just a→1, and a repeated key keeps its last value.
                    if(value!=null&&value.length==2){
                        result.put(value[0],value[1]);
                    }
                }
            }
        }
        return result;
    }
}
