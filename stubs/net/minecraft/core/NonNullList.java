// Stand-in for the game's NonNullList: a list that holds a default instead of null.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;
    protected NonNullList(List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }
    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    @SuppressWarnings("unchecked") public static <E> NonNullList<E> withSize(int size, E def) { Object[] a = new Object[size]; Arrays.fill(a, def); return new NonNullList<>(Arrays.asList((E[]) a), def); }
    @Override public E get(int i) { return list.get(i); }
    /**
     * Null becomes the default value here; the game's list rejects null with an exception.
     */
    @Override public E set(int i, E e) { return list.set(i, e == null ? defaultValue : e); }
    @Override public void add(int i, E e) { list.add(i, e); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
    @Override public void clear() { if (defaultValue == null) list.clear(); else for (int i = 0; i < size(); i++) set(i, defaultValue); }
}
