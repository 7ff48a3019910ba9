/*
 * Wraps an id and a name so a plain string can act as a picker option; display text and value both
 * come from name, and it has no sub-options.
 */
package org.jaaksi.pickerview.dataset;

import java.util.List;

/**
 * 由于String没有实现OptionDataSet协议，所以提供该类响应String.
 * Save setted String
 */

public class PickViewString implements OptionDataSet {
    public String name;
    public int id;

    public PickViewString(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public String getValue() {
        // String.valueOf turns a null name into the text "null" instead of returning null.
        return String.valueOf(name);
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }
}
