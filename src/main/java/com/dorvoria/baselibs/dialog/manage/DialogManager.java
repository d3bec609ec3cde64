/*
 * Singleton queue of DialogParam entries kept in descending priority, with at most one entry
 * showing. add only inserts; show either displays the head or, if the head outranks the showing
 * dialog, dismisses that one with crowd-out. The dismiss listener frees the slot, puts a
 * crowded-out dialog back in the queue and calls show again, so each dismissal moves the queue
 * forward.
 */
package com.dorvoria.baselibs.dialog.manage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows queued dialogs one at a time, highest priority first. A queued dialog of higher priority
 * crowds out the one on screen (dismiss(true)), which goes back to the queue.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    private final List<DialogParam> queue = new ArrayList<>();
    private DialogParam current;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(DialogParam param) {
        // Null params, params without a dialog and params already queued are ignored; DialogParam
        // defines no equals, so contains compares identity.
        if (param == null || param.getDialog() == null || queue.contains(param)) {
            return;
        }
        int i = 0;
        // Skipping entries of equal priority puts the new one after them, so equal priorities show
        // in arrival order: priorities 5,3,3 plus a new 3 give 5,3,3,3 with the new one last.
        while (i < queue.size() && queue.get(i).getPriority() >= param.getPriority()) {
            i++;
        }
        queue.add(i, param);
    }

    public synchronized void show() {
        if (queue.isEmpty()) {
            return;
        }
        DialogParam next = queue.get(0);
        if (current != null) {
            // The crowded-out dialog's listener requeues it and calls show, which then displays
            // the higher one; a head of lower or equal priority waits.
            if (next.getPriority() > current.getPriority()) {
                current.getDialog().dismiss(true);
            }
            return;
        }
        // If the head cannot show yet, nothing else is tried until a later show call.
        if (!next.getDialog().isCanShow()) {
            return;
        }
        queue.remove(0);
        current = next;
        next.getDialog().setOnDismissListener(crowdOut -> {
            synchronized (DialogManager.this) {
                // Only a slot still held by this dialog is freed, so a late dismissal cannot free
                // a newer current dialog.
                if (current == next) {
                    current = null;
                }
                if (crowdOut) {
                    add(next);
                }
            }
            // show is called after leaving the block; it takes the lock itself.
            show();
        });
        next.getDialog().show();
    }

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    public synchronized void clear() {
        queue.clear();
        current = null;
    }
}
