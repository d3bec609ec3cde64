/*
 * Holds the current user profile and notifies registered PropertyChangeListeners when a different
 * one is set. Listeners are added and removed through PropertyChangeSupport. setProfileEntity
 * serializes both profiles with ParseUtils.toJson, so two separate objects with the same field
 * values count as equal and fire nothing.
 */
package com.dorvoria.solbenix.listener;

import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.ParseUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class UserProfileSourceListener {

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void setListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    private UserProfileEntity profileEntity;

    public UserProfileEntity getProfileEntity() {
        return profileEntity;
    }

    public void setProfileEntity(UserProfileEntity profileEntity) {
        String oldProfileEntity = ParseUtils.toJson(this.profileEntity);
        String newProfileEntity = ParseUtils.toJson(profileEntity);
        // Profiles are compared by their JSON. The first set always passes.
        if (this.profileEntity==null || !newProfileEntity.equals(oldProfileEntity)){
            this.profileEntity = profileEntity;
            // The event has no property name and a null old value. PropertyChangeSupport always
            // delivers an event whose old value is null, so every listener added through
            // setListener gets the new profile.
            changeSupport.firePropertyChange(null, null, getProfileEntity());
        }

    }

}
