// Stand-in for the macOS Java extension's com.apple.eawt.Application: only the members the
// controller and the firmware utility call. They call it only when running on a Mac.
package com.apple.eawt;

import java.awt.Image;
import java.awt.Taskbar;

public class Application {
    private static final Application application = new Application();

    public static Application getApplication() {
        return application;
    }

    public void setQuitStrategy(QuitStrategy strategy) {
    }

    public void setDockIconImage(Image image) {
        if (Taskbar.isTaskbarSupported() && Taskbar.getTaskbar().isSupported(Taskbar.Feature.ICON_IMAGE)) {
            Taskbar.getTaskbar().setIconImage(image);
        }
    }
}
