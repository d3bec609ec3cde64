/*
 * Serializable holder for two strings, muscle_polarized and muscle_standard, with no behavior.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

public class EquipmentPhotoBean implements Serializable {

    public static final long serialVersionUID = 1000000890L;

    public String muscle_polarized;
    public String muscle_standard;
}
