/*
 * Immutable pairing of a dialog with its priority, built through the Builder; DialogManager orders
 * its queue by the priority and drives the dialog's show, dismiss and isCanShow.
 */
package com.dorvoria.baselibs.dialog.manage;

/**
 * A queued dialog and its priority (higher shows first).
 */
public class DialogParam {
    private final OnDialogListener dialog;
    private final int priority;

    private DialogParam(Builder builder) {
        dialog = builder.dialog;
        priority = builder.priority;
    }

    public OnDialogListener getDialog() {
        return dialog;
    }

    public int getPriority() {
        return priority;
    }

    public static class Builder {
        private OnDialogListener dialog;
        /**
         * Stays 0 when not set, so such dialogs sort after any positive priority.
         */
        private int priority;

        public Builder dialog(OnDialogListener dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public DialogParam build() {
            return new DialogParam(this);
        }
    }
}
