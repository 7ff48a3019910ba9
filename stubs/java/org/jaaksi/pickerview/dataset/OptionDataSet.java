// Stand-in for the jaaksi pickerview library (not served): one option of a picker column and its sub-options.
package org.jaaksi.pickerview.dataset;

import java.util.List;

public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    // Null or empty ends the column chain.
    List<? extends OptionDataSet> getSubs();
}
