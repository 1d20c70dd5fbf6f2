/*
 * Static helpers that map a float linearly and build strings, either by concatenation or by
 * appending to a caller's StringBuilder and returning its whole contents; no state is shared
 * between calls.
 */
package text;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringOps {

    /**
     * Shifts by from, scales, then adds offset: value 5, from 2, scale 3, offset 1 gives (5-2)*3+1
     * = 10.
     */
    public static float mapValue(float value, float from, float scale, float offset) {
        return (value - from) * scale + offset;
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder holder) {
        // The result keeps any text already in holder, and holder itself keeps the appended text.
        holder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return holder.toString();
    }

    public static String concat(String a, Object b) {
        // A null b is written as "null".
        return a + b;
    }

    public static String concatWithSuffix(String a, Object b, String suffix) {
        return a + b + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String attrName) {
        sb.append(parser.getPositionDescription());
        sb.append(attrName);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    // Builds the concatenation and discards it.
    public static void concatIgnored(String a, Object b) {
        String result = a + b;
    }
}
