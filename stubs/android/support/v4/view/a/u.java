package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Stand-in for the support library's implementation for API 19 and up: a platform provider whose
 * calls go through the bridge v to the compat provider.
 */
class u implements r {
    @Override
    public Object a(q provider) {
        final ac bridge = new v(this, provider);
        // The library's bridge passes on the view id, text, action and arguments; this one drops
        // them.
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                return (AccessibilityNodeInfo) bridge.c();
            }

            @Override
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                return bridge.b();
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                return bridge.a();
            }
        };
    }
}
