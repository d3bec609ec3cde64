/*
 * Process-wide singleton created eagerly; both stacks are returned as the live objects, so callers
 * push and pop on them directly.
 */
package com.dorvoria.solbenix.tframework;

import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;

import java.util.Stack;

/**
 * 进程内的页面栈：fragments 为所有打开的页面，parentfragments 为各 PopActivity 的首个页面。
 */
public class APP {
    private static final APP INSTANCE = new APP();
    private final Stack<BackHandledFragment> fragments = new Stack<>();
    private final Stack<BackHandledFragment> parentfragments = new Stack<>();

    public static APP getInstance() {
        return INSTANCE;
    }

    public Stack<BackHandledFragment> getFragments() {
        return fragments;
    }

    public Stack<BackHandledFragment> getParentfragments() {
        return parentfragments;
    }

    public BackHandledFragment getLastParentfragment() {
        // Stack.peek throws EmptyStackException on an empty stack, so this returns null instead.
        return parentfragments.isEmpty() ? null : parentfragments.peek();
    }
}
