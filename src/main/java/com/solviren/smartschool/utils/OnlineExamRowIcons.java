/*
 * Supplies fixed drawable resource ids for online-exam rows: one id for an all-topics row and two
 * 23-entry arrays for subject and topic rows. It declares no methods, so callers read these fields
 * and do any selection themselves.
 */
package com.solviren.smartschool.utils;

import com.solviren.smartschool.R;

/** Drawable ids for online-exam subject and topic rows. */
public final class OnlineExamRowIcons {

    /**
     * The private constructor stops instantiation, since the class only carries static constants.
     */
    private OnlineExamRowIcons() {
    }

    /**
     * This is the same drawable as index 2 of both arrays, so an all-topics row can look like a
     * row that lands on that index.
     */
    public static final int ALL_TOPICS_ICON = R.drawable.chapter_classic;

    /**
     * Holds 23 entries, and the ids repeat after the twelfth, so different positions can share an
     * icon. Positions 13 to 15 are not in first-block order. Each row picks an entry by the hash of
     * its name.
     */
    public static final int[] SUBJECT_ICONS = {
            R.drawable.chapter_math,
            R.drawable.chapter_science,
            R.drawable.chapter_classic,
            R.drawable.chapter_social,
            R.drawable.chapter_geography,
            R.drawable.chapter_measures,
            R.drawable.chapter_economics,
            R.drawable.chapter_literature,
            R.drawable.chapter_globe,
            R.drawable.chapter_trends,
            R.drawable.chapter_finance,
            R.drawable.chapter_tuition,
            R.drawable.chapter_math,
            R.drawable.chapter_science,
            R.drawable.chapter_social,
            R.drawable.chapter_classic,
            R.drawable.chapter_geography,
            R.drawable.chapter_measures,
            R.drawable.chapter_economics,
            R.drawable.chapter_literature,
            R.drawable.chapter_globe,
            R.drawable.chapter_trends,
            R.drawable.chapter_finance
    };

    /**
     * Lists the same 23 ids in the same order as SUBJECT_ICONS, so equal indexes give equal icons
     * in both arrays. For example, index 14 and index 3 both give chapter_social. Valid indexes
     * run 0 to 22, and index 23 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] TOPIC_ICONS = {
            R.drawable.chapter_math,
            R.drawable.chapter_science,
            R.drawable.chapter_classic,
            R.drawable.chapter_social,
            R.drawable.chapter_geography,
            R.drawable.chapter_measures,
            R.drawable.chapter_economics,
            R.drawable.chapter_literature,
            R.drawable.chapter_globe,
            R.drawable.chapter_trends,
            R.drawable.chapter_finance,
            R.drawable.chapter_tuition,
            R.drawable.chapter_math,
            R.drawable.chapter_science,
            R.drawable.chapter_social,
            R.drawable.chapter_classic,
            R.drawable.chapter_geography,
            R.drawable.chapter_measures,
            R.drawable.chapter_economics,
            R.drawable.chapter_literature,
            R.drawable.chapter_globe,
            R.drawable.chapter_trends,
            R.drawable.chapter_finance
    };
}
