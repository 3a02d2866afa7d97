// Stand-in for the Firebase Cloud Messaging servers: the app's topic subscriptions and delivery to its messaging service.
package standin.firebase;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class Messaging {

    public static final Set<String> TOPICS = Collections.synchronizedSet(new TreeSet<>());

    private Messaging() {
    }

    /** Hands a message (a notification when title is not null) to the service the manifest registers for MESSAGING_EVENT. */
    public static void deliver(Context context, String title, String body, Map<String, String> data) throws Exception {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(service, context.getApplicationContext());
        service.onMessageReceived(new RemoteMessage("0:" + System.currentTimeMillis(), data,
                title == null ? null : new RemoteMessage.Notification(title, body)));
    }
}
