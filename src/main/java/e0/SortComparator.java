package e0;

import java.util.Comparator;

import n5.LanguageItem;

/** The app's comparator lambdas, told apart by index: 2 orders the learn screen's languages by name. */
public final class SortComparator implements Comparator<Object> {
    private final int index;

    public SortComparator(int index) {
        this.index = index;
    }

    @Override
    public int compare(Object a, Object b) {
        if (index != 2) {
            throw new IllegalArgumentException("SortComparator index " + index);
        }
        return ((LanguageItem) a).getName().compareTo(((LanguageItem) b).getName());
    }
}
