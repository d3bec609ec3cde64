/*
 * Represents one chat line with its content, sender, type and two display flags. Equality and
 * hashing use the type, sender and content only, so the flags do not make two lines differ.
 */
package com.solbenix.live.entity;

import java.util.Objects;

public class TCChatEntity {

    private String content;
    private int type;
    // 是否是进入房间提示
    private boolean isIntoRoomTip;
    // 是否隐藏最后一条Item
    private boolean isHideLastItem;

    /**
     * Read through getSenderName, which turns null into "", but equals and hashCode use this raw
     * field, so a null sender and an empty sender are not equal.
     */
    private String grpSendName;

    /**
     * Returns "" rather than null so text built from the sender never shows the word null.
     */
    public String getSenderName() {
        return grpSendName == null ? "" : grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIntoRoomTip() {
        return isIntoRoomTip;
    }

    public void setIntoRoomTip(boolean intoRoomTip) {
        isIntoRoomTip = intoRoomTip;
    }

    public boolean isHideLastItem() {
        return isHideLastItem;
    }

    public void setHideLastItem(boolean hideLastItem) {
        isHideLastItem = hideLastItem;
    }

    /**
     * Compares type, sender and content, ignoring both flags: two lines of type 1 from "A" saying
     * "hi" are equal even if only one is an into-room tip.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TCChatEntity)) return false;
        TCChatEntity that = (TCChatEntity) obj;
        return this.getType() == that.getType()
                && Objects.equals(grpSendName, that.grpSendName)
                && (this.getContent() != null ?
                this.getContent().equals(that.getContent())
                : that.getContent() == null
        );
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal entries always hash alike; a null
        // sender or content adds 0 before the multiply by 31.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
