/*
 * Strips emoji code points from text. A null input becomes an empty string, so callers can use the
 * result without a null check.
 */
package ella.user.server.util;

public class RemoveEmojiCode {

    private RemoveEmojiCode() {
    }

    /**
     * 去掉文字中的emoji表情（辅助平面字符、变体选择符、零宽连接符及杂项符号）
     */
    public static String removeEmoji(String source) {
        if (source == null) {
            return "";
        }
        // The \x{...} ranges match whole code points, so a character above U+FFFF is removed as
        // one unit rather than leaving half a surrogate pair.
        return source.replaceAll("[\\x{10000}-\\x{10FFFF}\\x{2600}-\\x{27BF}\\x{FE00}-\\x{FE0F}\\x{200D}\\x{20E3}]", "");
    }
}
