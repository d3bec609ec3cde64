/*
 * Read-only id, end_at and system_at strings plus a TaskTemplateEntity list named configuration;
 * both times stay raw strings, so comparing end_at with system_at needs parsing first.
 */
package com.dorvoria.solbenix.entity.member;

import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import java.io.Serializable;
import java.util.List;

public class FavourableActivityTemplateEntity implements Serializable {
    private String id;
    private String end_at;
    private String system_at;
    private List<TaskTemplateEntity> configuration;

    public String getId() {
        return id;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getSystem_at() {
        return system_at;
    }

    public List<TaskTemplateEntity> getConfiguration() {
        return configuration;
    }
}
