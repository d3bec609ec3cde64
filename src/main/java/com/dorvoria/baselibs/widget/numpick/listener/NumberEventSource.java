/*
 * Holds an int value, counts every call to setNumber, and notifies registered
 * PropertyChangeListeners only when the stored value actually changes.
 */
package com.dorvoria.baselibs.widget.numpick.listener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class NumberEventSource {
    private int number;
    private PropertyChangeSupport changeSupport;
    private int inputCount;

    public NumberEventSource() {
        changeSupport = new PropertyChangeSupport(this);
    }

    public void setListener(PropertyChangeListener pcl) {
        changeSupport.addPropertyChangeListener(pcl);
    }

    public void removeListener(PropertyChangeListener pcl) {
        changeSupport.removePropertyChangeListener(pcl);
    }

    public int getNumber() {
        return number;
    }

    public int getInputCount() {
        return inputCount;
    }

    // fire a property change notification
    public void setNumber(int number) {
        // The count goes up before the equality check, so setting the same value again still
        // raises inputCount even though no event fires.
        inputCount++;
        if (this.number == number) {
            return;
        }
        this.number = number;
        // The property name and old value are both null, so a listener gets only the new value
        // from getNewValue(). Because the old value is null, the support object fires on every
        // call that reaches this line.
        changeSupport.firePropertyChange(null, null, getNumber());
    }
}
