// Stand-in for the macOS Java extension's com.apple.eawt.QuitStrategy.
package com.apple.eawt;

public enum QuitStrategy {
    SYSTEM_EXIT_0,
    CLOSE_ALL_WINDOWS
}
