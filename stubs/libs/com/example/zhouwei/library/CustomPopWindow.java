// Stand-in for CustomPopWindow (com.example.zhouwei.library.CustomPopWindow): the app only dismisses one, and never
// builds one.
package com.example.zhouwei.library;

public class CustomPopWindow {
    public void dissmiss() {}
}
