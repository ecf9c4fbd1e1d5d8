// Stand-in for the part of Android that creates a bound service and hands its binder to the
// client that binds it; Robolectric answers bindService with no service of its own.
package host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Makes the app's services answer bindService with their own binder, as the system does. */
public final class BoundServices {
    private BoundServices() {
    }

    /** Creates the service and names its binder for every bindService of an intent naming it. */
    public static void serve(Application app, Class<? extends Service> service) {
        Intent bind = new Intent().setClassName(app, service.getName());
        Service created = Robolectric.setupService(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, service), created.onBind(bind));
    }
}
