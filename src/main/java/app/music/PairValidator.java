/*
 * Checks seventeen value and name pairs in argument order, passing each value with its name to
 * Intrinsics.checkNotNullParameter. The first null value throws an exception that carries its
 * paired name, and later pairs are not checked. Nothing is returned, so calling it only serves to
 * fail early on a null string.
 */
package app.music;

import kotlin.jvm.internal.Intrinsics;

public final class PairValidator {
    public static void validate(String value1, String name1, String value2, String name2, String value3, String name3, String value4, String name4, String value5, String name5, String value6, String name6, String value7, String name7, String value8, String name8, String value9, String name9, String value10, String name10, String value11, String name11, String value12, String name12, String value13, String name13, String value14, String name14, String value15, String name15, String value16, String name16, String value17, String name17) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        Intrinsics.checkNotNullParameter(value3, name3);
        Intrinsics.checkNotNullParameter(value4, name4);
        Intrinsics.checkNotNullParameter(value5, name5);
        Intrinsics.checkNotNullParameter(value6, name6);
        Intrinsics.checkNotNullParameter(value7, name7);
        Intrinsics.checkNotNullParameter(value8, name8);
        Intrinsics.checkNotNullParameter(value9, name9);
        Intrinsics.checkNotNullParameter(value10, name10);
        Intrinsics.checkNotNullParameter(value11, name11);
        Intrinsics.checkNotNullParameter(value12, name12);
        Intrinsics.checkNotNullParameter(value13, name13);
        Intrinsics.checkNotNullParameter(value14, name14);
        Intrinsics.checkNotNullParameter(value15, name15);
        Intrinsics.checkNotNullParameter(value16, name16);
        Intrinsics.checkNotNullParameter(value17, name17);
    }
}
