// Stand-in for Android-PickerView's R (com.bigkoo.pickerview.R): its view ids, defined in res/values/libs_ids.xml.
package com.bigkoo.pickerview;

public final class R {
    private R() {}

    public static final class id extends com.dorvoria.solbenix.R.id {}
}
