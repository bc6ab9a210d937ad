/*
 * Tests whether a value counts as empty: null, a blank String, or an empty Map, List or Object
 * array.
 */
package com.gun0912.library.util;

import java.util.List;
import java.util.Map;

/**
 *
 * Object 관련 유틸리티
 */
public class ObjectUtils {

    /**
     * null값 체크함수
     *
     * @return boolean
     */

    public static boolean isEmpty(Object s) {
        if (s == null) {
            return true;
        }
        // Whitespace-only strings count as empty, e.g. "  " gives true. A Set, or a primitive
        // array such as an empty int[], is not an Object[] and falls through to false.
        if ((s instanceof String) && (((String) s).trim().length() == 0)) {
            return true;
        }
        if (s instanceof Map) {
            return ((Map<?, ?>) s).isEmpty();
        }
        if (s instanceof List) {
            return ((List<?>) s).isEmpty();
        }
        if (s instanceof Object[]) {
            return (((Object[]) s).length == 0);
        }
        return false;
    }


}
