/*
 * Receives push notification callbacks from the io.rong push library; both the arrival hook and
 * the click hook do no work of their own and just return false.
 */
package gallevia.njxch.com.gallevia.jpush;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 接受到通知的监听器
 */
public class NotificationReceiver extends PushMessageReceiver{
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        //回调接口，接收到推送下来的通知
        return false;
    }

    //点击通知时回调
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
