// Stand-in for Qt's QtActivity (Qt, the host, is not rebuilt): a plain Activity.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * Empty, unlike Qt's QtActivity, which starts Qt.
 */
public class QtActivity extends Activity {
}
