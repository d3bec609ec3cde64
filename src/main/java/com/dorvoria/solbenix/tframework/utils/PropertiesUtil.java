/*
 * Lazily creates one shared instance that loads key/value settings from
 * "/assets/settings.properties" on the classpath. Typed getters read a raw string and fall back to
 * the caller's default when the key is absent. The debug flags default to false.
 */
package com.dorvoria.solbenix.tframework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
    private static PropertiesUtil mInstance;
    private Properties mProperties;
    private static final String PROPERTIES_BASE = "assets";
    private static final String PROPERTIES_FILE = "settings.properties";

    public static final String DEBUG = "debug";
    public static final String DEBUG_SHOW_GALLERY = "debug.showgallery";

    private PropertiesUtil() {
        mProperties = new Properties();

        // On an IOException the stack trace is printed and the properties stay empty, so every
        // getter returns its default.
        try (InputStream in =
                    this.getClass().getResource(String.format("/%s/%s", PROPERTIES_BASE, PROPERTIES_FILE)).openStream()) {
            mProperties.load(in);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public static PropertiesUtil getInstance() {
        // The file is read only on the first call, and later calls reuse that instance.
        if (mInstance == null) {
            mInstance = new PropertiesUtil();
        }

        return mInstance;
    }

    public String getProperty(String key) {
        return mProperties.getProperty(key);
    }

    public String getStringProperty(String key, String defVal) {
        String value = getProperty(key);
        return value == null ? defVal : value;
    }

    public Integer getIntegerProperty(String key, Integer defVal) {
        String intVal = getProperty(key);
        if (intVal != null) {
            // Text that is not a base-10 integer, such as "1.5", throws NumberFormatException
            // rather than returning defVal.
            return Integer.valueOf(intVal);
        } else {
            return defVal;
        }
    }

    public Boolean getBooleanProperty(String key, Boolean defVal) {
        String boolVal = getProperty(key);
        if (boolVal != null) {
            // Only "true", in any letter case, yields true; any other present value such as "yes"
            // yields false, not defVal.
            return Boolean.valueOf(boolVal);
        } else {
            return defVal;
        }
    }

    public boolean getIsDebugEnabled() {
        return getBooleanProperty(DEBUG, false);
    }

    public boolean getShowGallery() {
        return getBooleanProperty(DEBUG_SHOW_GALLERY, false);
    }
}
