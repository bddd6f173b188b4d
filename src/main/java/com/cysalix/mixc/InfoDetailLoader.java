package com.cysalix.mixc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.InfoDetailModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a picture-and-text description: either its JSON form ({"text": html, "imgList": [...]})
 * or plain HTML, whose &lt;img src&gt; pictures become the image list.
 */
public class InfoDetailLoader {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    public static InfoDetailModel parseInfoDetail(String detail) {
        if (!TextUtils.isEmpty(detail) && detail.trim().startsWith("{")) {
            try {
                InfoDetailModel model = new Gson().fromJson(detail, InfoDetailModel.class);
                if (model != null) {
                    return model;
                }
            } catch (JsonParseException ignored) {
                // not JSON after all: read it as HTML
            }
        }
        InfoDetailModel model = new InfoDetailModel();
        model.setText(detail);
        List<ImageModel> images = new ArrayList<>();
        if (detail != null) {
            Matcher matcher = IMG_SRC.matcher(detail);
            while (matcher.find()) {
                images.add(new ImageModel(matcher.group(1)));
            }
        }
        model.setImgList(images);
        return model;
    }
}
