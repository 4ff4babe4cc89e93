/*
 * WebChromeClient subclass that declares only a file-chooser callback interface: one method for a
 * single-Uri callback with an accept type, and one for a Uri-array callback.
 */
package gallevia.njxch.com.gallevia.firstpage;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 网页选择文件时交给 OpenFileChooserCallBack
 */
public class ReWebChomeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
