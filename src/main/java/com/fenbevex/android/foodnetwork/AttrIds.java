/*
 * Groups literal integer resource ids into five public static arrays that callers read directly.
 * Nothing runs here beyond filling the arrays, and the final class has only these constants.
 */
package com.fenbevex.android.foodnetwork;

/**
 * Holds arrays of attribute ids.
 */
public final class AttrIds {
    /**
     * The attribute ids we care about.
     */
    public static final int[] attrIds = {
            16843039,
            16843840,
            2130968737,
            2130968750,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968756,
            2130968757,
            2130968758,
            2130969188,
            2130969598,
            2130969600,
            2130969601,
            2130969604,
            2130969705,
            2130969708
    };

    /**
     * Two ids, in ascending order like every array in this class.
     */
    public static final int[] styleIds = {
            2130968759,
            2130969046
    };

    public static final int[] layoutIds = {
            2130969290,
            2130969292,
            2130969430,
            2130969805,
            2130969806,
            2130969807
    };

    public static final int[] groupIds = {
            2130969644,
            2130969645
    };

    public static final int[] singleIds = {
            2130969884
    };
}
