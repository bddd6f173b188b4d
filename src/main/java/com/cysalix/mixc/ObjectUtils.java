/*
 * Static helpers for null and emptiness checks and for null-tolerant object operations. Each
 * container kind has an isEmpty/isNotEmpty pair chosen by the argument's compile-time type, and
 * the isEmpty(Object) overload repeats those checks by runtime type for references typed only as
 * Object. The remaining methods throw on null, turn values into strings, compare, test equality or
 * hash, treating null as a value.
 */
package com.cysalix.mixc;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.SimpleArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

public final class ObjectUtils {

  public ObjectUtils() {
    // The constructor throws, so the class is used only through its static methods.
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  //region 集合
  public static boolean isNotEmpty(Collection collection) {
    return !isEmpty(collection);
  }

  public static boolean isEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isNotEmpty(Map map) {
    return !isEmpty(map);
  }

  public static boolean isEmpty(Map map) {
    return map == null || map.isEmpty();
  }
  //endregion

  public static boolean isNotEmpty(Object obj) {
    return !isEmpty(obj);
  }

  /**
   * A value typed as Object lands here, and the checks run by runtime type. Any object that
   * matches none of them, or is a non-empty container, counts as not empty. For example, new
   * int[0] and an empty StringBuilder are empty, while " " and an Integer are not.
   */
  public static boolean isEmpty(Object obj) {
    if (obj == null) {
      return true;
    }

    // Array.getLength also works for primitive arrays, so int[] and Object[] are both covered.
    if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
      return true;
    }

    if (obj instanceof CharSequence && obj.toString().length() == 0) {
      return true;
    }

    if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
      return true;
    }

    if (obj instanceof Map && ((Map) obj).isEmpty()) {
      return true;
    }

    if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
      return true;
    }

    if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
      return true;
    }

    // The androidx and the android.util LongSparseArray types are checked separately.
    if (obj instanceof androidx.collection.LongSparseArray && ((androidx.collection.LongSparseArray) obj).size() == 0) {
      return true;
    }

    if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
      return true;
    }

    return false;
  }

  public static boolean isNotEmpty(CharSequence charSequence) {
    return !isEmpty(charSequence);
  }

  public static boolean isEmpty(CharSequence charSequence) {
    return charSequence == null || charSequence.toString().length() == 0;
  }

  public static boolean isNotEmpty(SimpleArrayMap arrayMap) {
    return !isEmpty(arrayMap);
  }

  public static boolean isEmpty(SimpleArrayMap arrayMap) {
    return arrayMap == null || arrayMap.isEmpty();
  }

  public static boolean isNotEmpty(androidx.collection.LongSparseArray longsparseMap) {
    return !isEmpty(longsparseMap);
  }

  public static boolean isEmpty(androidx.collection.LongSparseArray longsparseMap) {
    return longsparseMap == null || longsparseMap.size() == 0;
  }

  @RequiresApi(api = 18)
  public static boolean isNotEmpty(SparseLongArray sparseLongArray) {
    return !isEmpty(sparseLongArray);
  }

  @RequiresApi(api = 18)
  public static boolean isEmpty(SparseLongArray sparseLongArray) {
    return sparseLongArray == null || sparseLongArray.size() == 0;
  }

  public static boolean isNotEmpty(SparseIntArray sparseIntArray) {
    return !isEmpty(sparseIntArray);
  }

  public static boolean isEmpty(SparseIntArray sparseIntArray) {
    return sparseIntArray == null || sparseIntArray.size() == 0;
  }

  public static boolean isNotEmpty(SparseBooleanArray sparseBooleanArray) {
    return !isEmpty(sparseBooleanArray);
  }

  public static boolean isEmpty(SparseBooleanArray sparseBooleanArray) {
    return sparseBooleanArray == null || sparseBooleanArray.size() == 0;
  }

  public static boolean isNotEmpty(SparseArray sparseArray) {
    return !isEmpty(sparseArray);
  }

  public static boolean isEmpty(SparseArray sparseArray) {
    return sparseArray == null || sparseArray.size() == 0;
  }

  @RequiresApi(api = 16)
  public static boolean isNotEmpty(LongSparseArray longSparseArray) {
    return !isEmpty(longSparseArray);
  }

  @RequiresApi(api = 16)
  public static boolean isEmpty(LongSparseArray longSparseArray) {
    return longSparseArray == null || longSparseArray.size() == 0;
  }

  //region 强制输出非空异常
  public static <T> T requireNonNull(T object) {
    //noinspection ConstantConditions
    object.getClass();
    // The getClass call above throws NullPointerException on null without a message; otherwise the
    // same reference comes back unchanged.
    return object;
  }

  public static <T> T requireNonNullWithMessage(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  public static void requireNonNulls(Object... objects) {
    //noinspection ConstantConditions
    objects.getClass();
    //noinspection ConstantConditions
    for (Object arg : objects) {
      // Both the varargs array and each element are dereferenced, so a null array or the first
      // null element throws; the method returns nothing when all are set.
      arg.getClass();
    }
  }
  //endregion

  public static String stringify(Object object) {
    // String.valueOf turns null into the text "null".
    return String.valueOf(object);
  }

  public static String toStringOrDefault(Object object, String defaultValue) {
    // defaultValue is returned as given, even if it is null.
    return object != null ? object.toString() : defaultValue;
  }

  public static <T> int compareNullable(T a, T b, @NonNull Comparator<? super T> cmp) {
    // Two identical references, including two nulls, give 0 without calling cmp; a single null is
    // still passed to cmp, which must accept it.
    return a == b ? 0 : cmp.compare(a, b);
  }

  public static boolean equalsSafe(Object object, Object obj) {
    // null equals only null; otherwise the first argument's equals decides, so the result may
    // differ if the arguments are swapped.
    return object == obj || (object != null && object.equals(obj));
  }


  public static <T> T firstNonNull(T a, T b) {
    return a == null ? b : a;
  }

  public static int hashCodeOf(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  public static int hashAll(Object... objects) {
    // Arrays.hashCode depends on order and folds each element in with factor 31; no arguments give
    // 1 and a null array gives 0.
    return Arrays.hashCode(objects);
  }

}
