/*
 * List helpers that treat two elements as equal when the given Comparator returns 0, building
 * intersection, union and difference on top of an order-preserving duplicate filter; new lists get
 * twice the source size as capacity.
 */
package com.allelio.library.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ListUtil {

    public static <T> List<T> copyList(List<T> list) {
        if (isEmpty(list)) {
            return new ArrayList<>(0);
        } else {
            List<T> copy = new ArrayList<>(list.size() << 1);
            copy.addAll(list);
            return copy;
        }
    }

    /**
     * Keeps the first of each group of comparator-equal items, in original order, by scanning the
     * copy built so far, so cost grows with the square of the size; an empty or null list is
     * returned as given.
     */
    public static <T> List<T> removeRepeatItem(List<T> list, Comparator<T> comparator) {
        if (isEmpty(list)) {
            return list;
        }

        List<T> copy = new ArrayList<>(list.size() << 1);
        for (int i = 0; i < list.size(); i++) {
            boolean isAdd = true;
            T tmp = list.get(i);
            for (T t : copy) {
                if (comparator.compare(tmp, t) == 0) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                copy.add(tmp);
            }
        }

        return copy;
    }

    /**
     * 交集
     */
    public static <T> List<T> intersect(List<T> data1, List<T> data2, Comparator<T> comparator) {
        if (isEmpty(data1) || isEmpty(data2)) {
            return new ArrayList<>(0);
        }

        List<T> union = new ArrayList<>();
        // Each data1 item is added once per matching data2 item, so [2,2,3] against [2,3,3] yields
        // 2,2,3,3 before duplicates are removed to [2,3].
        for (int i = 0; i < data1.size(); i++) {
            T s1 = data1.get(i);
            for (int j = 0; j < data2.size(); j++) {
                if (comparator.compare(s1, data2.get(j)) == 0) {
                    union.add(s1);
                }
            }
        }

        union = removeRepeatItem(union, comparator);
        return union;
    }


    /**
     * 并集
     */
    public static <T> List<T> union(List<T> data1, List<T> data2, Comparator<T> comparator) {
        // When one side is empty the other argument itself is returned, not a copy, and without
        // duplicate removal.
        if (isEmpty(data1)) {
            return data2;
        }
        if (isEmpty(data2)) {
            return data1;
        }
        List<T> union = copyList(data1);
        union.addAll(data2);
        union = removeRepeatItem(union, comparator);
        return union;
    }

    public static <T> List<T> onlyInBefore(List<T> data1, List<T> data2, Comparator<T> comparator) {
        // With either list empty, data1 itself is returned unchanged; otherwise data1's items with
        // no match in data2 are kept, including their own duplicates.
        if (isEmpty(data1) || isEmpty(data2)) {
            return data1;
        }

        List<T> after = new ArrayList<>();
        for (T s : data1) {
            boolean isAdd = true;
            for (T s1 : data2) {
                if (comparator.compare(s, s1) == 0) {
                    isAdd = false;
                    break;
                }
            }

            if (isAdd) {
                after.add(s);
            }
        }

        return after;
    }

    public static <T> List<T> onlyInAfter(List<T> data1, List<T> data2, Comparator<T> comparator) {
        // Arguments are swapped, giving the items of data2 that match nothing in data1.
        return onlyInBefore(data2, data1, comparator);
    }


    public static <T> List<T> convertList(List<? extends T> datas) {
        List<T> list = new ArrayList<>(datas.size() << 1);
        list.addAll(datas);
        return list;
    }

    public static <T> boolean isEmpty(List<T> datas) {
        if (datas == null || datas.size() == 0) {
            return true;
        }
        return false;
    }

    public static <T> boolean isNotEmpty(List<T> datas) {
        return !isEmpty(datas);
    }

}
