/*
 * Wraps a response made of a code, a message and a DataDTO payload. The payload's path and size
 * can be read, while category, position, sort, file_draft and file_size can only be set. A caller
 * can therefore fill in those five after the payload arrives, or replace the whole payload with
 * setData.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class PrivateFileBean implements Serializable {
    private String code;
    private String message;
    private DataDTO data;

    /**
     * code is a String, so checks against it need equals rather than ==.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright; the previous DataDTO is not modified.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        private String path;
        /**
         * size is a long while file_size is a String, so copying one into the other needs a
         * conversion; for example, String.valueOf(2048L) gives "2048".
         */
        private long size;
        private String category;
        private String position;
        private String sort;
        private String file_draft;
        private String file_size;

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setFile_draft(String file_draft) {
            this.file_draft = file_draft;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }
    }
}
