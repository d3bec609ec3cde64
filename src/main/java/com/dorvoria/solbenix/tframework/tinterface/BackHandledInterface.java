/*
 * Declares a single callback that hands an implementer the selected BackHandledFragment.
 */
package com.dorvoria.solbenix.tframework.tinterface;

import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;

/**
 * fragment back 事件处理的接口
 */
public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment backHandledFragment);
}
