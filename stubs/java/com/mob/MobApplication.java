// Stand-in for the Mob SDK's MobApplication (com.mob): the SDK's services are not used here, so
// there is nothing to set up beyond a plain Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
