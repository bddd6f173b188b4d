/*
 * An immutable record of a text with its width and height, plus a case-insensitive comparison that
 * allows one trailing carriage return on the stored text.
 */
package com.cysalix.mixc;

/**
 * 用于保存文本的尺寸数据
 */
public class TextSize {
    /**
     * 回车键的16进制编码 0D
     */
    public static final String CARRIAGE_RETURN = "\r";

    public final float width;

    public final float height;

    public final String text;

    public TextSize(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public float getWidth() {
        return width;
    }

    /**
     * 判断当前实例保存的文字是否和目标文字相同（忽略大小写及末尾的回车）
     *
     * @param otherText 目标文字
     * @return 比较结果。true，相同。 false，不同。
     */
    public boolean matchesIgnoreTrailingCr(String otherText) {
        // A null otherText gives false here, while a null stored text throws NullPointerException.
        if (this.text.equalsIgnoreCase(otherText)) {
            return true;
        }
        // Only the stored text is trimmed, and only by one \r: stored "OK\r" matches "ok", but
        // stored "OK" does not match "ok\r".
        if (this.text.endsWith(CARRIAGE_RETURN)) {
            return this.text.substring(
                    0, this.text.length() - 1
            ).equalsIgnoreCase(
                    otherText
            );
        }
        return false;
    }
}
