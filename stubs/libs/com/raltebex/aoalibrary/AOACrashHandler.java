// Stand-in for the AOA camera library's crash handler (com.raltebex.aoalibrary.AOACrashHandler, not served):
// the library installs it on init; here it installs nothing.
package com.raltebex.aoalibrary;

class AOACrashHandler {
    void init() {
    }
}
