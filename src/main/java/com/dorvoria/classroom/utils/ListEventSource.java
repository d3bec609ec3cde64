/*
 * Remembers the last class list it was given. It raises one property change event carrying the new
 * list when a list with a different set of ids arrives, and listeners are added through
 * setListener.
 */
package com.dorvoria.classroom.utils;

import com.dorvoria.classroom.entity.SmallClassEntity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListEventSource {

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void setListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    private List<SmallClassEntity> classList;

    public List<SmallClassEntity> getClassList() {
        return classList;
    }

    public void setClassList(List<SmallClassEntity> classList) {
        if (!compareList(this.classList, classList)) {
            this.classList = classList;
            // The old value passed is null, so PropertyChangeSupport does not drop the event as an
            // unchanged value; the property name is null as well.
            changeSupport.firePropertyChange(null, null, getClassList());
        }
    }

    /**
     * 比较两个一维数组(使用Set的双Foreach,比两个Foreach时间复杂度降一个数量级)
     *
     * @param oldList 作为key的数组(也就是如果要取一个短数组的话用短数组)
     */
    private boolean compareList(List<SmallClassEntity> oldList, List<SmallClassEntity> newList) {
        // No list seen yet counts as different, so the first call fires.
        if (oldList == null) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }
        // Compares by id only and ignores order, so ids [1,2] and [2,1] count as equal. Because
        // the set drops repeats, [1,1,2] and [1,2,2] also pass the size and membership checks.
        Set<Object> set = new HashSet<>();
        for (SmallClassEntity oldSth : oldList) {
            set.add(oldSth.getId());
        }
        for (SmallClassEntity newSth : newList) {
            if (!set.contains(newSth.getId())) {
                return false;
            }
        }
        return true;
    }

}
